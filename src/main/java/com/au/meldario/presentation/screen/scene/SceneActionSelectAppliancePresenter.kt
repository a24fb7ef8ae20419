/*
 * Loads the choices a scene-action screen offers: appliance remotes, learning remotes with their
 * signals, and smart plugs. Each list is fetched through Ir02Apis or Smartplug03Apis and mapped
 * into the Scene* model types. Every public method returns a cold Observable built with
 * Observable.create, so each subscription sends a fresh request, delivers its result on the
 * Android main thread, emits one list and completes. The appliances, learningRemocons and
 * smartplugs fields keep the last mapped lists, and fetchItems fills appliances before
 * learningRemocons.
 */
package com.au.meldario.presentation.screen.scene

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.Smartplug03Apis
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ghome.domain.entity.LearningRemoconBrief
import com.au.gartanix.ghome.domain.entity.LearningRemoconButton
import com.au.gartanix.ghome.domain.entity.Smartplug03Status
import com.au.gartanix.model.SceneAppliance
import com.au.gartanix.model.SceneApplianceCommand
import com.au.gartanix.model.SceneLearningRemocon
import com.au.gartanix.model.SceneLearningRemoconSignal
import com.au.gartanix.model.SceneSmartplug
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

class SceneActionSelectAppliancePresenter {
    /**
     * These three lists hold the last results stored by getApplianceList, getLearningRemoconList
     * and getSmartplug03; each stays empty until its request succeeds, and each success replaces
     * the whole list.
     */
    var appliances: List<SceneAppliance> = mutableListOf()
    var learningRemocons: List<SceneLearningRemocon> = mutableListOf()
    var smartplugs: List<SceneSmartplug> = mutableListOf()
    fun fetchItems(): Observable<List<SceneLearningRemocon>> {
        // The learning-remocon request starts only after the appliance list emits, and that list
        // is not passed downstream, so callers read it from appliances instead. An error in the
        // first request ends the chain before the second request starts.
        return getApplianceList().flatMap {
            getLearningRemoconList()
        }
    }


    //シーン家電リモコン取得ボタン
    fun getLearningRemoconSignalList(learningRemoconId: Long): Observable<List<SceneLearningRemoconSignal>> {
        // Emits the signals of one learning remote as a single list and does not store them in a
        // field. setDisposable ties the inner request to this Observable, so disposing the
        // returned Observable also disposes the request.
        return Observable.create<List<SceneLearningRemoconSignal>> { subscriber ->
            subscriber.setDisposable(Ir02Apis().web.getLearningRemocon(learningRemoconId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ learningRemoconDetail ->
                        val sceneLearningRemoconSignals = learningRemoconDetail.signals.map {
                            createSceneLearningRemoconSignalFrom(it)
                        }
                        subscriber.onNext(sceneLearningRemoconSignals)
                        subscriber.onComplete()
                    }, {
                        // An HTTP 401 is rethrown from the error callback instead of being
                        // reported or passed to onError. Every other error is reported under the
                        // same label and forwarded to the subscriber, and the other fetch methods
                        // handle errors the same way.
                        if (it is HttpException && it.code() == 401) {
                            throw it
                        }
                        Apis.errorResult("シーン家電リモコン設定", it)
                        subscriber.onError(it)
                    }))
        }
    }


    //家電リモコン取得
    private fun getApplianceList() : Observable<List<SceneAppliance>> {
        return Observable.create<List<SceneAppliance>> { subscriber ->
            subscriber.setDisposable(Ir02Apis().web.getApplianceRemoconList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ applianceRemocons ->

                        //種別22番は表示しない
                        val modifiedRemocons = applianceRemocons.filter {
                            // Only entries whose kind id is 22 are removed, and the remaining
                            // entries keep the order the server sent.
                            val kindId = it.applianceKindId
                            (kindId != 22L) }

                        // The list is stored before it is emitted, so appliances already holds the
                        // filtered result when fetchItems moves on to the learning remocons.
                        appliances = modifiedRemocons.map {
                            createSceneApplianceFrom(it)
                        }
                        subscriber.onNext(appliances)
                        subscriber.onComplete()
                    }, {
                        if (it is HttpException && it.code() == 401) {
                            throw it
                        }
                        Apis.errorResult("シーン家電リモコン設定", it)
                        subscriber.onError(it)
                    }))
        }
    }



    private fun getLearningRemoconList() : Observable<List<SceneLearningRemocon>> {
        return Observable.create<List<SceneLearningRemocon>> { subscriber ->
            subscriber.setDisposable(Ir02Apis().web.getLearningRemoconList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ learningRemocons ->
                        val sceneLearningRemocons = learningRemocons.map {
                            createSceneLearningRemoconFrom(it)
                        }
                        // The field is updated before onNext, so a subscriber that reads
                        // learningRemocons inside its callback sees the new list.
                        this.learningRemocons = sceneLearningRemocons
                        subscriber.onNext(this.learningRemocons)
                        subscriber.onComplete()
                    }, {
                        if (it is HttpException && it.code() == 401) {
                            throw it
                        }
                        Apis.errorResult("シーン家電リモコン設定", it)
                        subscriber.onError(it)
                    }))
        }
    }


    /**
     * This request is separate from fetchItems and must be subscribed to on its own before
     * smartplugs is filled.
     */
    fun getSmartplug03(): Observable<List<SceneSmartplug>> {
        return Observable.create<List<SceneSmartplug>> { subscriber ->

                subscriber.setDisposable(Smartplug03Apis().web
                        .getSmartplug03Statuses()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ smartplugs ->
                            val sceneSmartplugs = smartplugs.map {
                                createSceneSmartplugFrom(it)
                            }
                            this.smartplugs = sceneSmartplugs
                            subscriber.onNext(this.smartplugs)
                            subscriber.onComplete()
                        }, {
                            if (it is HttpException && it.code() == 401) {
                                throw it
                            }
                            Apis.errorResult("シーン家電リモコン設定", it)
                            subscriber.onError(it)
                        }))
        }
    }




    /**
     * The default command depends on the kind: a remote whose kind is ApplianceRemocon.KIND_TV
     * gets "power", and any other kind gets "off". The kind id is also copied into the
     * SceneAppliance.
     */
    private fun createSceneApplianceFrom(applianceRemocon: ApplianceRemocon) =
            SceneAppliance(applianceRemocon.name, applianceRemocon.id, false,
                    SceneApplianceCommand(
                            when (applianceRemocon.applianceKindId) {
                                ApplianceRemocon.KIND_TV -> "power"
                                else -> "off"
                            }
                    ),applianceRemocon.applianceKindId, 0)

    /**
     * Only the name and id come from the brief; the remaining fields are set to null, null and 0.
     */
    private fun createSceneLearningRemoconFrom(learningRemocon: LearningRemoconBrief) =
            SceneLearningRemocon(learningRemocon.name, learningRemocon.id,null,null, 0)

    private fun createSceneLearningRemoconSignalFrom(learningRemoconSignal: LearningRemoconButton) =
            SceneLearningRemoconSignal(learningRemoconSignal.id, learningRemoconSignal.name)

    private fun createSceneSmartplugFrom(smartplug: Smartplug03Status): SceneSmartplug {

        // Every smart plug gets the same type label, read from the smartplug_03 string resource
        // through the application instance, so the label follows the app's current locale.
        val thingTypeName = HomeApp.instance.getString(R.string.smartplug_03)

        return SceneSmartplug(smartplug.id, smartplug.name, thingTypeName, "" , 0)
    }
}
