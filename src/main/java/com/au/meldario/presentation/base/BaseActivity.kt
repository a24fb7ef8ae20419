/*
 * Base activity that runs shared startup checks, the location-permission flow used by geofence
 * scenes, error routing and re-login. onCreate installs a process-wide uncaught exception handler
 * and starts the maintenance, minimum-version and notification-permission checks; onResume sends
 * foreground analytics and, in MainActivity, starts HandsFreeService and runs the geofence
 * permission check. That check goes through checkPermission, which may hand control to system
 * settings or the runtime prompt; the answer comes back through onRequestPermissionsResult or
 * permissionResultLauncher, which call checkPermission again and then
 * navigateToNextScreenWithPermissionGranted. The flags isDialogDismissListener and
 * isGeofencePermissionDialogShowing decide which dialog may appear next.
 */
package com.au.meldario.presentation.base

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.au.meldario.application.HomeApp
import com.au.meldario.application.JComUtils
import com.au.meldario.application.ProductType
import com.au.meldario.common.LolaAuthenticationNeedReloginException
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.ErrorCode
import com.au.meldario.data.api.gpstracker.GPSTracker01Api
import com.au.meldario.data.api.gpstracker.GPSTracker01Data
import com.au.meldario.data.geofence.GeofenceManager
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.announce.AnnounceUpdateDialogFragment
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsActivity
import com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot.GPSTracker01NotificationSpotUpdateTipDialog
import com.au.meldario.presentation.screen.failure.MultiContractOwnerWarningActivity
import com.au.meldario.presentation.screen.failure.MultiContractUserWarningActivity
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.scene.AddSceneActivity
import com.au.meldario.presentation.screen.scene.CheckLocationModeDialogFragment
import com.au.meldario.presentation.screen.scene.SceneListFragment
import com.au.meldario.presentation.screen.signin.ReloadAuIdSignInActivity
import com.au.meldario.presentation.view.GeofencePermissionDialogFragment
import com.au.meldario.presentation.view.SorryActivity
import com.au.meldario.service.HandsFreeService
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.ReceiveFcmService
import com.au.gartanix.model.RemoteOperationSetting
import com.au.gartanix.model.Scene
import com.au.gartanix.ui.SignInActivity
import com.au.gartanix.withhome.ui.WHomeReloadAuIdSignInActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.exceptions.CompositeException
import retrofit2.HttpException
import java.util.Calendar
import java.util.Date

/**
 * Many subscribe calls below drop the returned Disposable, and this suppression covers those
 * ignored results for the whole class.
 */
@SuppressLint("CheckResult")
abstract class BaseActivity : RxAppCompatActivity() {

    /**
     * Main-thread handler; checkPermission posts the location-mode dialog through it, so the
     * dialog is shown in a later main-thread message instead of inside the caller's current
     * callback.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * When set, uncaughtExceptionHandler passes every exception to this instead of
     * defaultHandleError, including CompositeException without unpacking it.
     */
    private var errorHandler: ((Throwable) -> Unit)? = null
    private var isGeofencePermissionDialogShowing = false
    /**
     * Scene handed to checkLocationPermissionForScene and held across the trip to settings or the
     * permission prompt; navigateToNextScreenWithPermissionGranted opens AddSceneActivity for it
     * once and then clears it.
     */
    private var scene: Scene? = null
    /**
     * Starts true and is set false only by checkLocationPermissionForScene. It picks the dialog
     * titles, messages and button labels, and onResume runs the geofence check only while it is
     * still true.
     */
    var isJustAfterLogin = true
    /**
     * When true, the no-prompt branch of the geofence check shows the GPS tracker tip dialog. The
     * positive button clears it; a denied permission with rationale available, or a return from
     * settings with location permission still missing, sets it again.
     */
    private var isDialogDismissListener = true
    /**
     * True only while reSignIn is in flight; doFinally resets it on success, error or disposal.
     */
    var isWaitingReLogin = false
    /**
     * Passed to HandsFreeService.start on this activity's first onResume as MainActivity and false
     * on every later one.
     */
    private var firstTimeStartHandsFreeService = true


    /**
     * From Android 10 the background permission is listed first. On Android 10 the runtime request
     * in checkPermission uses this order, so grantResults[0] in onRequestPermissionsResult is the
     * background location result.
     */
    private fun getPermissionsForLocation(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Returns false at the first permission in the list that is not granted, so the result is true
     * only when every entry is granted; on Android 10 and later that means fine and background
     * location.
     */
    private fun isLocationPermissionsGranted(): Boolean {

        for (permission in getPermissionsForLocation()) {
            if (applicationContext.packageManager.checkPermission(
                    permission,
                    applicationContext.packageName
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    private fun isLocationMode(): Boolean {
        val locationMode = getLocationMode()
        // Only high-accuracy mode counts; battery-saving, sensors-only and off all make this
        // return false.
        if (locationMode != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
            DebugLog.d(TAG, "location mode:$locationMode")
            return false
        }
        return true
    }

    /**
     * On Android 6 and later it reloads the settings with blockingFirst, which blocks the calling
     * thread until the first emission. Below that it reuses the stored list, which starts empty
     * and so gives false. A null flag counts as off.
     */
    private fun isRemoteLockOperationSet(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mServiceConfigList = HandsFreeService.getRemoteOperationSetting(
                HomeApp.instance.applicationContext,
                false
            )
                .blockingFirst()
        }
        return mServiceConfigList.any { (it.handsFreeEnabled == true || it.remoteAutoLockEnabled == true) }
    }

    /**
     * Latest remote-operation settings read by isRemoteLockOperationSet; replaced as a whole on
     * each reload.
     */
    private var mServiceConfigList: List<RemoteOperationSetting> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the process-wide default handler on every onCreate. The lambda holds this
        // activity, so crashes on any thread are handled by the most recently created activity.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            uncaughtExceptionHandler(thread, throwable)
        }

        // maintenance info
        HomeApp.instance.fetchMaintenanceInfo().subscribe {
            // Any non-empty maintenance text sends the user to SorryActivity; an empty one leaves
            // the screen as it is.
            if (!TextUtils.isEmpty(it)) {
                startActivity(SorryActivity.callOn(applicationContext))
            }
        }

        //最小バージョン
        HomeApp.instance.fetchMinimumVersion()
            .subscribe({
                if (it != HomeApp.instance.getVersionName()) {
                    // XXX レスポンスから取得した最小バージョンと現在のバージョンが異なる場合実施する...
                    DebugLog.d(TAG, "REQUIRED_UPDATE $it")
                    // The dialog cannot be cancelled, so only its two buttons close it, and both
                    // end the task with finishAffinity. The update button first opens the store
                    // URL from resources.
                    AlertDialog.Builder(this, R.style.BlueButtonDialog)
                        .setMessage(getString(R.string.versions_force_update, it))
                        .setCancelable(false)
                        .setPositiveButton("アップデート") { _, _ ->
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = getString(R.string.update_app_url).toUri()
                            startActivity(intent)
                            finishAffinity()
                        }
                        .setNegativeButton("アプリを閉じる") { _, _ ->
                            finishAffinity()
                        }
                        .create()
                        .show()
                }
            }, {
                // XXX エラー発生時の処理...
                DebugLog.d(TAG, "ERROR $it")
            })

        // POST_NOTIFICATIONS is a runtime permission only from Android 13. It is requested only
        // when missing, and the answer is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!isGrantedPostNotificationPermission()) {
                val permission: Observable<Boolean> =
                    RxPermissions(this).request(Manifest.permission.POST_NOTIFICATIONS)
                permission.subscribe { DebugLog.d(TAG, "POST_NOTIFICATIONS granted=$it") }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The launch event is sent only when the app-level flag says the app was not in the
        // foreground. The next line flips it to true, so later resumes send nothing until the flag
        // is false again.
        if (!HomeApp.instance.lastStatusIsForground) {
            HomeApp.instance.lastStatusIsForground = !HomeApp.instance.lastStatusIsForground
            DebugLog.d(TAG, "HomeApp.instance.isFirstForeground:${HomeApp.instance.isFirstForeground}" + " ga_uuid:" + Installation(HomeApp.instance.preferences()).gaUuid)
            // The third argument tells the first foreground apart from a return to the foreground;
            // isFirstForeground is cleared right after, so only the first send uses the launch
            // label.
            HomeApp.instance.analyticsSender.sendEventTracking(
                "起動",
                "起動",
                if (HomeApp.instance.isFirstForeground) "起動" else "フォアグラウンド復帰"
            )
            HomeApp.instance.isFirstForeground = false
        }

        // HandsFreeService start and the geofence check run only when the concrete activity is
        // MainActivity.
        val inMainActivity = this is MainActivity
        if (inMainActivity) {
            HandsFreeService.start(this, false, firstTimeStartHandsFreeService)
            firstTimeStartHandsFreeService = false
        }

        if (inMainActivity && isJustAfterLogin) {
            checkLocationAuServicePermissionAndGpsTracker01NotificationSpotUpdateTipDialog()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only REQUEST_PERMISSION results are handled, and only the first entry of grantResults
        // and permissions is read.
        if (requestCode == REQUEST_PERMISSION && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant is not the end: checkPermission is called again to check location mode
                // and show its dialog, and navigation happens only if that also passes.
                if (checkPermission()) navigateToNextScreenWithPermissionGranted()
            } else {
                DebugLog.d(
                    TAG,
                    "shouldShowRequestPermissionRationale:${
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            permissions[0]
                        )
                    }"
                )
                // When a rationale can still be shown, the tip dialog is enabled again for the
                // next check. Otherwise the system prompt will not appear again, so a dialog
                // offers the app details settings screen instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        permissions[0]
                    )
                ) {
                    isDialogDismissListener = true

                } else {
                    GeofencePermissionDialogFragment.Builder()
                        .setTitle(getString(R.string.geofence_permissions_to_setting_dialog_title))
                        .setMessage(getString(R.string.geofence_permissions_to_setting_dialog_message))
                        .setPositiveButton("設定画面を開く") {
                            //設定画面に飛ばす
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.data = Uri.fromParts("package", packageName, null)
                            // Launched through permissionResultLauncher, so coming back from
                            // settings runs the same re-check as other settings trips.
                            permissionResultLauncher.launch(intent)
                        }
                        .setNegativeButton("許可しない", null)
                        .create()
                        .show(supportFragmentManager, "MainActivity")

                }
            }
        }
    }

    /**
     * Returns at once for the home security camera plan or while the geofence dialog is up. A
     * dialog is considered only when the stored isGeofencePermissionDialogShow is false or a
     * remote lock is set, and location is not fully usable. For example, with permissions granted
     * but battery-saving mode on, the geo list is fetched.
     */
    private fun checkLocationAuServicePermissionAndGpsTracker01NotificationSpotUpdateTipDialog() {
        if (JComUtils.isHomeSecurityCameraPlan()) return
        if (isGeofencePermissionDialogShowing) return

        if ((!Installation(HomeApp.instance.preferences()).isGeofencePermissionDialogShow || isRemoteLockOperationSet())
            && (!isLocationPermissionsGranted() || !isLocationMode())
        ) {
            GeofenceManager.getAvailableGeoList().subscribe({
                // With no geos and no remote lock there is nothing that needs location, so the
                // subclass hook is notified and only the tip dialog is shown.
                if (it.isEmpty() && !isRemoteLockOperationSet()) {
                    allLocationPermissionIsOK().subscribe()
                    gpsTracker01NotificationSpotUpdateTipDialog()
                } else {
                    // The wording depends on whether this runs right after login or from the scene
                    // list, and on whether the OS is Android 11 or later.
                    GeofencePermissionDialogFragment.Builder()
                        .setTitle(getString(if (isJustAfterLogin) R.string.geofence_permissions_dialog_title else R.string.geofence_permissions_at_scene_list_dialog_title))
                        .setMessage(
                            if (isJustAfterLogin) {
                                getString(
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) R.string.geofence_permissions_dialog_message
                                    else R.string.geofence_permissions_dialog_message_os_under_11
                                )
                            } else {
                                getString(
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) R.string.geofence_permissions_at_scene_list_dialog_message
                                    else R.string.geofence_permissions_at_scene_list_dialog_message_os_under_11
                                )
                            }
                        )
                        .setPositiveButton(if (isJustAfterLogin) "許可" else "設定をオン") {
                            if (checkPermission()) allLocationPermissionIsOK().subscribe()
                            // Set false so the next pass through the else branch does not show the
                            // tip dialog; it is set true again in onRequestPermissionsResult or in
                            // the permissionResultLauncher callback.
                            isDialogDismissListener = false
                        }.setNegativeButton(if (isJustAfterLogin) "設定オフ" else "許可しない") {
                            gpsTracker01NotificationSpotUpdateTipDialog()
                        }.setDialogDismissListener {
                            // 権限付与ダイアログ
                            isGeofencePermissionDialogShowing = false
                        }
                        .setDialogCancelListener {
                            gpsTracker01NotificationSpotUpdateTipDialog()
                        }
                        .create()
                        .show(supportFragmentManager, "MainActivity")
                    // Set after show and cleared by the dismiss listener; the early return at the
                    // top of this function uses it so repeated onResume calls do not stack
                    // dialogs.
                    isGeofencePermissionDialogShowing = true
                }
            }, {
                // Errors from loading the geo list go to Apis.handleError with an empty callback,
                // so no dialog is shown for them here.
                Apis.handleError(it) {
                }
            })
        } else {
            // When nothing needs a prompt, callers from the scene list still get a confirmation
            // dialog, and a positive answer that passes checkPermission notifies
            // allLocationPermissionIsOK.
            if (!isJustAfterLogin) {
                isGrantedLocationPermission().flatMap {
                    if (it) allLocationPermissionIsOK()
                    else Observable.just(Unit) // OFF選択の場合
                }.subscribe()
            }
            if (isDialogDismissListener)
                gpsTracker01NotificationSpotUpdateTipDialog()
        }
    }

    /**
     * The tip dialog is shown only for product types other than JCOM_HOME, outside the home
     * security camera plan, in MainActivity, and when the never-show preference is off. It is then
     * shown only if the server check emits true; errors from that check are swallowed.
     */
    private fun gpsTracker01NotificationSpotUpdateTipDialog() {
        if (HomeApp.productType != ProductType.JCOM_HOME) {
            if (JComUtils.isHomeSecurityCameraPlan()) return
            if (this is MainActivity) {
                if (Installation(HomeApp.instance.preferences()).isGPSTracker01NotificationSpotUpdateTipDialogNeverShow) {
                    return
                }

                isGpsTrackerNotificationSsidLatLngNotNull().subscribe({
                    if (it) {
                        val dialog = GPSTracker01NotificationSpotUpdateTipDialog.create()
                        dialog.setListener(object :
                            GPSTracker01NotificationSpotUpdateTipDialog.OnTransitSettingListener {
                            override fun onClick() {
                                startActivity(GPSTracker01SettingsActivity.callOnSpotLocationUpdate(applicationContext, "spotUpdate"))
                            }
                        })
                        dialog.show(supportFragmentManager, "MainActivity")
                    }
                }, {})
            }
        }
    }

    /**
     * Emits true when some device has an SSID notification config with both latitude and longitude
     * null, and false otherwise, including for an empty device list. For example, an SSID config
     * with latitude null and longitude set does not match, so it gives false.
     */
    private fun isGpsTrackerNotificationSsidLatLngNotNull() : Observable<Boolean> {
        return GPSTracker01Api.create().getGpsTracker01Devices().map {
            if (it.isNotEmpty()) {
                it.forEach { deviceData ->
                    if (deviceData.notificationConfigs.isEmpty()) {
                        // Skips to the next device; return@map true below ends the whole check at
                        // the first match.
                        return@forEach
                    }
                    deviceData.notificationConfigs.forEach { config ->
                        if (config.type == GPSTracker01Data.NotificationType.SSID) {
                            if (config.latitude == null && config.longitude == null) {
                                return@map true
                            }
                        }
                    }
                }
            }
            return@map false
        }
    }

    /**
     * True when GeofenceManager reports at least one available geo.
     */
    private fun hasMyScenes(): Observable<Boolean> {
        return GeofenceManager.getAvailableGeoList().map {
            it.isNotEmpty()
        }
    }

    /**
     * Cold: each subscription shows a new dialog. The positive button emits the result of
     * checkPermission, so it is true only if permission and high-accuracy mode are already in
     * place; otherwise checkPermission starts the settings or prompt flow and false is emitted.
     */
    private fun isGrantedLocationPermission(): Observable<Boolean> {
        // Declining emits false and completes.
        return Observable.create { emitter ->
            GeofencePermissionDialogFragment.Builder()
                .setTitle(getString(if (isJustAfterLogin) R.string.geofence_permissions_dialog_title else R.string.geofence_permissions_at_scene_list_dialog_title))
                .setMessage(
                    if (isJustAfterLogin) {
                        getString(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) R.string.geofence_permissions_dialog_message
                            else R.string.geofence_permissions_dialog_message_os_under_11
                        )
                    } else {
                        getString(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) R.string.geofence_permissions_at_scene_list_dialog_message
                            else R.string.geofence_permissions_at_scene_list_dialog_message_os_under_11
                        )
                    }
                )
                .setPositiveButton(if (isJustAfterLogin) "許可" else "設定をオン") {
                    emitter.onNext(checkPermission())
                    emitter.onComplete()
                }
                .setNegativeButton(if (isJustAfterLogin) "設定オフ" else "許可しない") {
                    emitter.onNext(false)
                    emitter.onComplete()
                }
                .create()
                .show(supportFragmentManager, "MainActivity")
        }
    }

    /**
     * Stores the scene and switches the dialogs to scene-list wording. With no geos the dialog is
     * skipped and the answer is treated as granted. Example: geos exist, the user taps the
     * positive button, permission is missing, so false is emitted; when the user comes back from
     * settings with permission on, navigateToNextScreenWithPermissionGranted opens
     * AddSceneActivity for the stored scene.
     */
    fun checkLocationPermissionForScene(scene: Scene): Observable<Boolean> {
        DebugLog.d(TAG, "scene:$scene")
        this.scene = scene
        isJustAfterLogin = false
        return hasMyScenes()
            .flatMap {
                if (it) isGrantedLocationPermission()
                else Observable.just(true)
            }
            .flatMap { isGranted ->
                if (isGranted) allLocationPermissionIsOK().map { true }
                else Observable.just(false)
            }
    }

    /**
     * Returns true only when permissions are granted and mode is high accuracy, after showing the
     * tip dialog. Each false return means a settings screen, prompt or mode dialog was started,
     * and its outcome arrives later through permissionResultLauncher or
     * onRequestPermissionsResult.
     */
    fun checkPermission(): Boolean {
        DebugLog.d(TAG, "isLocationPermissionsGranted:${isLocationPermissionsGranted()}")
        if (!isLocationPermissionsGranted()) {
            // From Android 11 it opens the app details settings instead of the runtime prompt;
            // earlier versions use the prompt with REQUEST_PERMISSION.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                permissionResultLauncher.launch(intent)
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    getPermissionsForLocation(),
                    REQUEST_PERMISSION
                )
            }
            return false
        }

        if (!isLocationMode()) {
            handler.post {
                CheckLocationModeDialogFragment.Builder()
                    .setPositiveButton {
                        // Goes through permissionResultLauncher, so coming back from location
                        // settings runs checkPermission again.
                        permissionResultLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                    .setNegativeButton {
                        gpsTracker01NotificationSpotUpdateTipDialog()
                    }
                    .setDialogCancelListener {
                        gpsTracker01NotificationSpotUpdateTipDialog()
                    }
                    .create()
                    .show(supportFragmentManager, "AddSceneActivity")
            }
            return false
        }

        gpsTracker01NotificationSpotUpdateTipDialog()
        return true
    }

    private fun getLocationMode(): Int {
        return Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE)
    }

    /**
     * Registered in a property initializer so registration happens while the activity is being
     * constructed, before it is started. Both RESULT_OK and RESULT_CANCELED are treated as a
     * return from settings; any other result code is ignored.
     */
    private val permissionResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK || it.resultCode == Activity.RESULT_CANCELED) {
                DebugLog.d(TAG, "isLocationPermissionsGranted:${isLocationPermissionsGranted()}")
                // If permission is still missing, the tip dialog is enabled again and no
                // navigation happens.
                if (!isLocationPermissionsGranted()) {
                    isDialogDismissListener = true
                    return@registerForActivityResult
                }

                // This second checkPermission can still show the location-mode dialog and return
                // false.
                if (checkPermission()) { // 権限ONにするを選択した場合
                    navigateToNextScreenWithPermissionGranted()
                }
            }
        }

    /**
     * With a launcher the result comes back to that launcher; either way the slide-in-from-right
     * transition is applied.
     */
    fun startActivitySlideIn(intent: Intent, launcher: ActivityResultLauncher<Intent>? = null) {
        if (launcher != null) {
            launcher.launch(intent)
        } else {
            startActivity(intent)
        }
        overridePendingTransition(
            R.animator.slide_in_right,
            R.animator.slide_out_left
        )
    }

    /**
     * Uses the reverse transition of startActivitySlideIn.
     */
    fun finishSlideOut() {
        finish()
        overridePendingTransition(
            R.animator.slide_in_left,
            R.animator.slide_out_right
        )
    }

    /**
     * Open for subclasses. It notifies the allLocationPermissionIsOK hook, then opens
     * AddSceneActivity only when the container shows SceneListFragment and a scene is pending,
     * clearing it so it opens only once.
     */
    open fun navigateToNextScreenWithPermissionGranted() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
        allLocationPermissionIsOK().subscribe()
        DebugLog.d(TAG, "scene:$scene")
        if (currentFragment is SceneListFragment) {
            scene?.let {
                startActivity(AddSceneActivity.callOn(applicationContext, it))
                scene = null
            }
        }
    }

    /**
     * Hook for subclasses that act once location can be used. The default emits one Unit and
     * completes, and callers here subscribe without reading it.
     */
    open fun allLocationPermissionIsOK(): Observable<Unit> {
        return Observable.just(Unit)
    }

    /**
     * Order of handling: a set errorHandler takes everything; otherwise each inner error of a
     * CompositeException is handled on its own, and any other throwable goes straight to
     * defaultHandleError.
     */
    private val uncaughtExceptionHandler: (Thread, Throwable) -> Unit = { _, e ->
        val name = localClassName
        DebugLog.e(TAG, "uncaughtExceptionHandler $name ${e.printStackTrace()}")
        when {
            errorHandler != null -> errorHandler!!(e)
            e is CompositeException -> e.exceptions.forEach { defaultHandleError(it) }
            else -> defaultHandleError(e)
        }
    }

    /**
     * Checked in order: network errors open NoNetworkActivity; HTTP 403, 409 and 401 each log out,
     * warn or re-login; other HTTP codes return with no action. Only non-HTTP, non-network errors
     * are sent to Crashlytics.
     */
    open fun defaultHandleError(e: Throwable) {
        if (NoNetworkActivity.isNetworkError(e)) {
            DebugLog.d(TAG, javaClass.simpleName)
            startActivity(NoNetworkActivity.callOn(applicationContext))
            return
        }

        if (e is HttpException) {
            // A 403 logs out: it sends a logout event and clears stored Installation data before
            // opening the product-specific sign-in screen. For JCOM_HOME and HOME_SECURITY_CAMERA
            // the branch throws an Exception.
            if (e.code() == 403) {
                HomeApp.instance.analyticsSender.sendLogoutEvent("HTTPエラー" + e.code())
                Installation(HomeApp.instance.preferences()).clear()
                when (HomeApp.productType) {
                    ProductType.AU_HOME -> startActivity(ReloadAuIdSignInActivity.callOn(applicationContext))
                    ProductType.WITH_HOME -> startActivity(WHomeReloadAuIdSignInActivity.callOn(applicationContext))
                    ProductType.JCOM_HOME -> throw Exception()
                    ProductType.HOME_SECURITY_CAMERA -> throw Exception()
                }
                return
            }

            // 二重契約の場合
            if (e.code() == 409) {
                // The error body decides the screen: owner contract opens a warning, user contract
                // logs out and then warns, and an unreadable body goes to SignInActivity. Other
                // parsed codes do nothing.
                val result = Apis.errorResult(e)
                result?.let {
                    if (it.code == ErrorCode.MULTI_CONTRACT_OWNER.code)
                        startActivity(
                            MultiContractOwnerWarningActivity.callOn(
                                applicationContext,
                                it
                            )
                        )
                    else if (it.code == ErrorCode.MULTI_CONTRACT_USER.code) {
                        HomeApp.instance.analyticsSender.sendLogoutEvent("HTTPエラー" + e.code() + ", サービスエラーコード:" + result.code)
                        Installation(HomeApp.instance.preferences()).clear()
                        startActivity(
                            MultiContractUserWarningActivity.callOn(
                                applicationContext,
                                it
                            )
                        )
                    }
                }

                if (result == null)
                    startActivity(SignInActivity.call(applicationContext))
                return
            }

            // 期限切れなどのトークンによる認証エラー
            if (e.code() == 401) {
                // Set in relogin's error handler after a failed forced re-login, so further 401s
                // stop triggering new re-login attempts.
                if (HomeApp.instance.isReloginFailed) {
                    DebugLog.d(TAG, "defaultHandler: ignore RELOGIN_CODE")
                    return
                }
                // A first, non-forced attempt; relogin itself retries with force when the service
                // asks for it.
                relogin(false)
                return
            }
            return
        }

        DebugLog.d(TAG, "defaultHandler: send crashlytics")
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    /**
     * Shows non-empty announce text at most once per local calendar day. The time is stored before
     * showing, so a second call the same day shows nothing.
     */
    fun showUpdateAnnouce() {
        HomeApp.instance.fetchAnnounceUpdateInfo().subscribe {
            if (!TextUtils.isEmpty(it)) {
                if (isFirstTimeAnnouce()) {
                    Installation(HomeApp.instance.preferences()).lastAnnounceTime =
                        System.currentTimeMillis()
                    AnnounceUpdateDialogFragment.call(it)
                        .show(supportFragmentManager, MainActivity::class.simpleName)
                }
            }
        }
    }

    /**
     * The FCM token is cleared on a separate thread whatever happens next. With no authentication
     * service or with re-login turned off, it logs out to SignInActivity and finishes this
     * activity.
     */
    fun relogin(force: Boolean) {
        DebugLog.d(TAG, "relogin force=$force")
        val t = Thread { ReceiveFcmService.clearToken() }
        t.start()
        val authenticationService = HomeApp.instance.authenticationService
        if (authenticationService == null || !HomeApp.instance.serviceProperties.isRelogin) {
            HomeApp.instance.analyticsSender.sendLogoutEvent("トークン切れ（authenticationServiceがNull）")
            Installation(HomeApp.instance.preferences()).clear()
            startActivity(SignInActivity.call(this))
            finish()
            return
        }
        isWaitingReLogin = true
        authenticationService.reSignIn(this, force)
            .doFinally {
                isWaitingReLogin = false
            }.subscribe({
                DebugLog.d(TAG, "relogin success")
                // On success every attached fragment's onResume is called directly so each can
                // reload with the new token.
                val fragmentList = supportFragmentManager.fragments
                for (fragment in fragmentList) {
                    fragment.onResume()
                }
            }, {
                DebugLog.d(TAG, "relogin error $it")
                // A non-forced attempt that needs re-login retries once with force=true. A failed
                // forced attempt, or any other error, sets isReloginFailed and returns to sign-in.
                if (it is LolaAuthenticationNeedReloginException && !force) {
                    this.relogin(true)
                } else {
                    HomeApp.instance.isReloginFailed = true
                    startActivity(SignInActivity.call(this))
                    finish()
                }

            })
    }

    /**
     * Compares the local-time year, month and day of the stored announce time with now. Example:
     * last shown at 23:50, now 00:10 the next day, so the dates differ and it returns true.
     */
    private fun isFirstTimeAnnouce() : Boolean {
        var date = Calendar.getInstance()
        date.time = Date(Installation(HomeApp.instance.preferences()).lastAnnounceTime)
        val previousYear = date.get(Calendar.YEAR)
        val previousMonth = date.get(Calendar.MONTH)
        val previousDay = date.get(Calendar.DAY_OF_MONTH)

        date = Calendar.getInstance()
        date.time = Date(System.currentTimeMillis())
        val currentYear = date.get(Calendar.YEAR)
        val currentMonth = date.get(Calendar.MONTH)
        val currentDay = date.get(Calendar.DAY_OF_MONTH)

        return !(previousYear == currentYear && previousMonth == currentMonth && previousDay == currentDay)
    }

    private fun isGrantedPostNotificationPermission() : Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }

    companion object {

        private val TAG: String = BaseActivity::class.java.simpleName

        /**
         * Intent extra names and one extra value kept as constants, so the screens that send and
         * read these extras use the same strings.
         */
        const val INTENT_EXTRA_KEY_CAMERA_NAME = "cameraName"
        const val INTENT_EXTRA_KEY_UID = "uid"
        const val INTENT_EXTRA_KEY_VTKT = "vtkt"
        const val INTENT_EXTRA_KEY_LAUNCH_TYPE = "launchType"
        const val INTENT_EXTRA_KEY_TARGET = "target"
        const val INTENT_EXTRA_VALUE_ACCOUNT_LINK = "accountLink"
        const val INTENT_EXTRA_KEY_CONTRACTOR_ID = "contractor_id"
        const val INTENT_EXTRA_KEY_PRODUCT_NAME = "productName"
        /**
         * Matches the check in onRequestPermissionsResult; the requests in checkPermission use
         * this same code.
         */
        const val REQUEST_PERMISSION = 1000

    }

}
