/*
 * Backs a screen that lists the user's control remotes, both appliance and learning kinds, and
 * deletes or renames the selected one. Loading goes through the IR02 web API and stores each kind
 * in its own LiveData. Those two are merged into controlRemocons, which drives the empty-state
 * text together with progressVisibility. Callers must set controlRemoconSettingType before reading
 * headerText or infoText, and must set selectedRemocon before renaming or removing. Each rename or
 * remove picks a method by the wrapped entity type and a web client by irRemoconType, and wraps
 * any failure in an IrBackendApiError tagged with that operation.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.BaseSchedulerProviders
import com.au.meldario.presentation.base.SchedulerProviders
import com.au.meldario.util.LiveDataUtils
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.Ir01Apis
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ghome.domain.entity.IrRemoconType
import com.au.gartanix.ghome.domain.entity.LearningRemoconBrief
import com.au.gartanix.ghome.domain.entity.Remocon
import com.au.gartanix.ghome.presentation.activity.appliance.control.toUnit

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Every constructor argument has a default that builds the real scheduler provider and both web
 * clients, so the class can be built with no arguments; passing values replaces them.
 */
class RemoveRenameControlRemoconActivityViewModel(
    private val schedulerProviders: SchedulerProviders = BaseSchedulerProviders(),
    private val ir01WebApi: Ir01Apis.GHomeWebApi = Ir01Apis().web,
    private val ir02WebApi: Ir02Apis.Ir02WebApi = Ir02Apis().web
): ViewModel() {

    /**
     * Must be DELETE or RENAME before headerText or infoText is read; while it is null those
     * getters throw NullPointerException.
     */
    var controlRemoconSettingType: ControlRemoconSettingType? = null
    /**
     * The remote that the rename and remove methods act on; its name is also put into the DELETE
     * info message.
     */
    var selectedRemocon: Remocon? = null

    /**
     * Starts as VISIBLE so the empty-state text stays hidden until the first load finishes.
     */
    private val _progressVisibility: MutableLiveData<Int> = MutableLiveData<Int>()
        .apply { value = View.VISIBLE }
    val progressVisibility: LiveData<Int>
        get() = _progressVisibility

    private val _infoVisibility: MutableLiveData<Int> = MutableLiveData<Int>()
        .apply { value = View.GONE }
    val infoVisibility: LiveData<Int>
        get() = _infoVisibility

    private val _applianceRemocons: MutableLiveData<List<ApplianceRemocon>> = MutableLiveData<List<ApplianceRemocon>>()
        .apply { value = listOf() }
    val applianceRemocons: LiveData<List<ApplianceRemocon>>
        get() = _applianceRemocons

    private val _learningRemocons: MutableLiveData<List<LearningRemoconBrief>> = MutableLiveData<List<LearningRemoconBrief>>()
        .apply { value = listOf() }
    val learningRemocons: LiveData<List<LearningRemoconBrief>>
        get() = _learningRemocons

    /**
     * Each read builds a new merged LiveData, with learning remotes placed before appliance ones.
     * For example, two appliance remotes and one learning remote give [LEARNING, APPLIANCE,
     * APPLIANCE]. A side that is still null counts as empty.
     */
    val controlRemocons: LiveData<List<Remocon>>
        get() = LiveDataUtils.doubleTrigger(_applianceRemocons, _learningRemocons).map {
            val applianceRemocons: List<Remocon> = it.first?.map { remocon -> Remocon.APPLIANCE(remocon) } ?: listOf()
            val learningRemocons: List<Remocon> = it.second?.map { remocon -> Remocon.LEARNING(remocon) } ?: listOf()
            learningRemocons + applianceRemocons
        }

    val emptyTextViewVisibility: LiveData<Int>
        get() = LiveDataUtils.doubleTrigger(controlRemocons, progressVisibility).map {
            // Shown only when loading has stopped and the list is known to be empty; a null list
            // keeps the text GONE.
            if (it.second != View.VISIBLE && it.first?.isEmpty() == true) View.VISIBLE else View.GONE
        }

    val headerText: LiveData<String>
        get() {
            // A fresh LiveData is made on every read, and its value is fixed at that moment, so a
            // later change to controlRemoconSettingType only shows up on the next read.
            val livedata = MutableLiveData<String>()
            livedata.value = when (controlRemoconSettingType) {
                ControlRemoconSettingType.DELETE -> HomeApp.getInstance().getString(R.string.ghome_remove_preset_remocon_header)
                ControlRemoconSettingType.RENAME -> HomeApp.getInstance().getString(R.string.ghome_rename_preset_remocon_header)
                else -> throw NullPointerException()
            }
            return livedata
        }

    val infoText: LiveData<String>
        get() {
            val livedata = MutableLiveData<String>()
            livedata.value = when (controlRemoconSettingType) {
                // If selectedRemocon is null, a null name is passed as the format argument.
                ControlRemoconSettingType.DELETE -> HomeApp.getInstance().getString(R.string.ghome_remove_appliance_info_message, selectedRemocon?.name)
                ControlRemoconSettingType.RENAME -> HomeApp.getInstance().getString(R.string.ghome_rename_appliance_info_message)
                else -> throw NullPointerException()
            }
            return livedata
        }

    fun setInfoVisibility(value: Int) {
        _infoVisibility.value = value
    }

    fun getRemoconList(): Single<List<Remocon>> {
        // Set as soon as the method is called, not when the Single is subscribed; setValue
        // requires the main thread.
        _progressVisibility.value = View.VISIBLE

        val applianceRemocons: Observable<Remocon> = getApplianceRemoconList()
            .flatMap { Observable.fromIterable(it) }
            .map { Remocon.APPLIANCE(it) }
        val learningRemocons: Observable<Remocon> = getLearningRemoconList()
            .flatMap { Observable.fromIterable(it) }
            .map { Remocon.LEARNING(it) }

        // concatEager subscribes to both sources at once but emits all appliance remotes before
        // any learning ones, and toList collects them into one list. If either request fails, the
        // whole Single fails. doFinally hides the progress after success, error or disposal. Both
        // sources also fill their own LiveData through doOnNext.
        return Observable.concatEager(listOf(applianceRemocons, learningRemocons))
            .toList()
            .observeOn(schedulerProviders.ui())
            .doFinally { _progressVisibility.value = View.GONE }
    }

    fun getApplianceRemoconList(): Observable<List<ApplianceRemocon>> {
        // observeOn comes before doOnNext, so the LiveData is set on the UI thread. Any upstream
        // error is replaced with an IrBackendApiError that carries the list-specific code and
        // keeps the original as its cause.
        return ir02WebApi.getApplianceRemoconList()
            .observeOn(schedulerProviders.ui())
            .doOnNext { _applianceRemocons.value = it }
            .onErrorResumeNext(Function { Observable.error(IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.GET_APPLIANCE_REMOCON_LIST, it)) })
    }

    fun getLearningRemoconList(): Observable<List<LearningRemoconBrief>> {
        // Same flow as the appliance list, filling the learning LiveData and tagging errors with
        // the learning-list code.
        return ir02WebApi.getLearningRemoconList()
            .observeOn(schedulerProviders.ui())
            .doOnNext { _learningRemocons.value = it }
            .onErrorResumeNext(Function { Observable.error(IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.GET_LEARNING_REMOCONS, it)) })
    }

    fun renameRemocon(name: String): Observable<Unit> {
        // A null selection or an unmatched type throws NotImplementedError right away, before any
        // Observable is created.
        return when (selectedRemocon?.unwrap()) {
            is ApplianceRemocon -> renameApplianceRemocon(name)
            is LearningRemoconBrief -> renameLearningRemocon(name)
            else -> throw NotImplementedError()
        }
    }

    fun renameApplianceRemocon(name: String): Observable<Unit> {
        // The !! and the cast rely on the caller having checked the type, as renameRemocon does; a
        // direct call with the wrong kind throws ClassCastException.
        return selectedRemocon!!.let {
            val id = (it.unwrap() as ApplianceRemocon).id
            // The remote's own irRemoconType picks the client, so IR01 remotes go to the IR01 API
            // and IR02 remotes to the IR02 API, both given the new name under the key "name".
            when (it.irRemoconType) {
                IrRemoconType.IR01 -> ir01WebApi.renameAppliance(mapOf("name" to name), id)
                IrRemoconType.IR02 -> ir02WebApi.renameApplianceRemocon(mapOf("name" to name), id)
            }
                .onErrorResumeNext(Function { error ->
                    val message = when (it.irRemoconType) {
                        IrRemoconType.IR01 -> IrBackendApiError.Companion.Ir01ApiError.PATCH_APPLIANCE_REMOCON
                        IrRemoconType.IR02 -> IrBackendApiError.Companion.Ir02ApiError.PATCH_APPLIANCE_REMOCON
                    }
                    // The original error is kept as the cause, and the code is chosen by the same
                    // irRemoconType that picked the request.
                    Observable.error(IrBackendApiError(message, error))
                })
                .toUnit()
        }
    }

    /**
     * Mirrors renameApplianceRemocon for learning remotes, with learning-specific endpoints and
     * error codes for each backend.
     */
    fun renameLearningRemocon(name: String): Observable<Unit> {
        return selectedRemocon!!.let {
            val id = (it.unwrap() as LearningRemoconBrief).id
            when (it.irRemoconType) {
                IrRemoconType.IR01 -> ir01WebApi.renameLearningRemocon(mapOf("name" to name), id)
                IrRemoconType.IR02 -> ir02WebApi.renameLearningRemocon(mapOf("name" to name), id)
            }
                .onErrorResumeNext(Function { error ->
                    val message = when (it.irRemoconType) {
                        IrRemoconType.IR01 -> IrBackendApiError.Companion.Ir01ApiError.PATCH_LEARNING_REMOCON
                        IrRemoconType.IR02 -> IrBackendApiError.Companion.Ir02ApiError.PATCH_RENAME_LEARNING_REMOCON
                    }
                    Observable.error(IrBackendApiError(message, error))
                })
                .toUnit()
        }
    }

    /**
     * Same dispatch rules as renameRemocon: a null selection or unmatched type throws at once.
     */
    fun removeRemocon(): Observable<Unit> {
        return when (selectedRemocon?.unwrap()) {
            is ApplianceRemocon -> removeApplianceRemocon()
            is LearningRemoconBrief -> removeLearningRemocon()
            else -> throw NotImplementedError()
        }
    }

    /**
     * Sends the delete request by id to the IR01 or IR02 client, chosen by irRemoconType, and
     * reports only completion as Unit.
     */
    fun removeApplianceRemocon(): Observable<Unit> {
        return selectedRemocon!!.let {
            val id = (it.unwrap() as ApplianceRemocon).id
            when (it.irRemoconType) {
                IrRemoconType.IR01 -> ir01WebApi.removeAppliance(id)
                IrRemoconType.IR02 -> ir02WebApi.removeApplianceRemocon(id)
            }
                .onErrorResumeNext(Function { error ->
                    val message = when (it.irRemoconType) {
                        IrRemoconType.IR01 -> IrBackendApiError.Companion.Ir01ApiError.DELETE_APPLIANCE_REMOCON
                        IrRemoconType.IR02 -> IrBackendApiError.Companion.Ir02ApiError.DELETE_APPLIANCE_REMOCON
                    }
                    Observable.error(IrBackendApiError(message, error))
                })
                .toUnit()
        }
    }

    /**
     * Learning-remote version of removeApplianceRemocon; the IR01 and IR02 error codes differ in
     * name, so each branch uses its own constant.
     */
    fun removeLearningRemocon(): Observable<Unit> {
        return selectedRemocon!!.let {
            val id = (it.unwrap() as LearningRemoconBrief).id
            when (it.irRemoconType) {
                IrRemoconType.IR01 -> ir01WebApi.removeLearningRemocon(id)
                IrRemoconType.IR02 -> ir02WebApi.removeLearningRemocon(id)
            }
                .onErrorResumeNext(Function { error ->
                    val message = when (it.irRemoconType) {
                        IrRemoconType.IR01 -> IrBackendApiError.Companion.Ir01ApiError.DELETE_REMOVE_LEARNING_REMOCON
                        IrRemoconType.IR02 -> IrBackendApiError.Companion.Ir02ApiError.DELETE_LEARNING_REMOCON
                    }
                    Observable.error(IrBackendApiError(message, error))
                })
                .toUnit()
        }
    }
}
