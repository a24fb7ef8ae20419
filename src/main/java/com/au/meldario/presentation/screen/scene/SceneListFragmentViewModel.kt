/*
 * Backs the scene list screen: it keeps a background colour stream in step with service
 * configuration updates, loads scenes from the web API sorted by name, and passes delete and
 * manual-run requests straight through to the API. It also decides whether scenes may be created,
 * by combining the available geofence list with location permission and location mode checks. The
 * config subscription made in init is held in configDisposable and released in onCleared.
 */
package com.au.meldario.presentation.screen.scene

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.SimpleResponse
import com.au.meldario.data.geofence.GeofenceManager
import com.au.meldario.util.DebugLog
import com.au.gartanix.model.Scene
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import retrofit2.HttpException
import retrofit2.Response

class SceneListFragmentViewModel : ViewModel() {

    /**
     * BehaviorSubject starts with the current colour, so a subscriber gets a value at once; the
     * init block pushes each later change.
     */
    val backgroundColor: Subject<String> = BehaviorSubject.createDefault(HomeApp.instance.serviceProperties.corporationBackgroundColor)
    private var sceneList: List<Scene> = listOf()
    private var configDisposable: Disposable? = null

    init {
        val serviceProperties = HomeApp.instance.serviceProperties
        // When onConfigUpdated is null, nothing is subscribed and the colour keeps its initial
        // value.
        configDisposable = serviceProperties.onConfigUpdated?.subscribe {
            backgroundColor.onNext(serviceProperties.corporationBackgroundColor)
        }
    }

    override fun onCleared() {
        // Disposing first stops config callbacks from pushing into backgroundColor once the
        // ViewModel is cleared.
        configDisposable?.dispose()
        super.onCleared()
    }

    fun getSceneList(): Observable<List<Scene>> =
            Apis().web.getScenes()
                    .map {
                        // sortBy sorts it.data in place, so the same list is cached and emitted;
                        // for example, names "b" and "a" come out as "a", "b".
                        if (it.data.size > 1) {
                            it.data.sortBy { scene -> scene.name }
                        }
                        // The last successful result is kept in sceneList; an error fallback does
                        // not overwrite it.
                        sceneList = it.data
                        sceneList
                    }
                    .onErrorResumeNext { throwable: Throwable ->
                        if (throwable is HttpException && throwable.code() == 503) {
                            // A 503 is passed on as an error so the subscriber's error handler receives it;
                            // every other failure becomes an empty list.
                            Observable.error<List<Scene>>(throwable)
                        } else {
                            Observable.just<List<Scene>>(listOf())
                        }
                    }

    fun deleteScene(sceneId: String): Observable<Response<Void>> = Apis().web.deleteScenes(sceneId)

    /**
     * The second argument marks the run as manual.
     */
    fun executeSceneManual(sceneId: String): Observable<SimpleResponse> = Apis().web.initiateSceneTask(sceneId, "manual")

    fun isScenePermitted(): Observable<Boolean> {
        // Each subscription starts a new geofence query and emits exactly one Boolean, then
        // completes.
        return Observable.create<Boolean> { subscriber ->
            GeofenceManager.getAvailableGeoList().subscribe({ list ->
                val permission = if (list.isNotEmpty()) checkPermission() else true
                subscriber.onNext(permission)
                subscriber.onComplete()
            }, { throwable ->
                Apis.handleError(throwable) {
                }
                // A failed geofence query goes through Apis.handleError with an empty callback and
                // reports not permitted.
                subscriber.onNext(false)
                subscriber.onComplete()
            })
        }
    }

    // Scene作成に必要なアクセス権限をチェック
    private fun checkPermission(): Boolean {
        // From Android Q on, background location is required; on earlier versions, fine location
        // is enough.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(HomeApp.instance.applicationContext,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(HomeApp.instance.applicationContext,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
        if (permission) {
            val locationMode = getLocationMode()
            // Only high-accuracy mode passes, so a granted permission still gives false in any
            // other mode.
            if (locationMode != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                DebugLog.d("AddSceneActivity", "location mode:$locationMode")
                return false
            }
            return true
        }
        return false
    }

    private fun getLocationMode(): Int {
        return Settings.Secure.getInt(HomeApp.instance.applicationContext.contentResolver,
                Settings.Secure.LOCATION_MODE)
    }

}
