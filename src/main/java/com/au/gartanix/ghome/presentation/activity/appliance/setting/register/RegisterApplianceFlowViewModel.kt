/*
 * Holds the state of an appliance registration flow and wraps the Ir02Apis web calls it needs. The
 * title, register data, selected models, stations and set-top box data live on the view model.
 * Store and restore copy the parcelable parts into a Bundle under fixed keys. bindSTBandTV looks
 * up the box's TV groups, deletes them in order, then creates one new group. The list queries
 * filter remote lists by appliance kind and by a remote type derived from id ranges.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.register

import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.entity.ApplianceModel
import com.au.gartanix.ghome.domain.entity.ApplianceModelDetail
import com.au.gartanix.ghome.domain.entity.GroupAppliance
import com.au.gartanix.ghome.domain.entity.IrRemocon

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable

import retrofit2.HttpException

class RegisterApplianceFlowViewModel : ViewModel() {

    var title = ""
    var registerData = RegisterData()
    var selectedModels = mutableListOf<ApplianceModel>()
    /**
     * Store and restore share these keys, so a bundle is read back correctly only while both use
     * the same value.
     */
    private val REGISTERDATA = "REGISTERDATA"
    private val STB = "STB"
    private val REGISTERED_STATIONS = "REGISTERED_STATUIBS"

    var stations: ArrayList<IrRemocon>? = null
    var stbData: STBData? = null

    fun store(outState: Bundle) {
        outState.putParcelable(STB, stbData)
        outState.putParcelable(REGISTERDATA, registerData)
        outState.putParcelableArrayList(REGISTERED_STATIONS, stations)
    }

    fun restore(savedInstanceState: Bundle) {
        stbData = savedInstanceState.getParcelable(STB)
        // A bundle without this entry makes restore throw because of the non-null assertion, while
        // stbData and stations may come back null.
        registerData = savedInstanceState.getParcelable(REGISTERDATA)!!
        stations = savedInstanceState.getParcelableArrayList(REGISTERED_STATIONS)
    }

    /**
     * STBに対応付けられているTVのグループを全て削除した後、
     * STBとTVを対応付けるグループを登録します。
     */
    fun bindSTBandTV(stbId: Long, tvId: Long): Observable<Unit> {
        // Registration starts only after removeSTBBindingTVGroups emits its single Unit, which
        // happens once every deletion has finished, and map {} discards the created group.
        return removeSTBBindingTVGroups(stbId).flatMap { registerAllianceGroup(tvId, stbId).map {} }
    }

    private fun removeSTBBindingTVGroups(stbId: Long): Observable<Unit> {
        // concatMap deletes groups one at a time, and the -1 marker from a 404 skips deletion;
        // toList waits for completion, so exactly one Unit follows even when nothing matched.
        return getBindingTVGroupIds(stbId)
            .concatMap { if (it == -1L) return@concatMap Observable.just(Unit) else removeApplianceGroup(stbId, it) }
            .toList()
            .flatMapObservable { Observable.just(Unit) }
    }

    // グループが存在しない(404)場合は -1 を返します
    private fun getBindingTVGroupIds(stbId: Long): Observable<Long> {
        // Keeps each group that contains at least one appliance of kind 2 (treated as TV in
        // getBindableTVs) and emits its id; other errors pass through unchanged.
        return Ir02Apis().web.getApplianceGroup(stbId)
            .flatMapObservable { it.toObservable() }
            .filter { it.appliances.filter { it.applianceKindId == 2L }.isNotEmpty() }
            .map { it.id }
            .onErrorResumeNext { e: Throwable ->
                if (e is HttpException && e.code() == 404) {
                    Observable.just(-1L)
                } else {
                    Observable.error(e)
                }
            }
    }

    private fun removeApplianceGroup(stbId: Long, groupApplianceId: Long): Observable<Unit> {
        return Ir02Apis().web.removeApplianceGroup(stbId, groupApplianceId)
            .flatMapObservable { Observable.just(Unit) }
    }

    private fun registerAllianceGroup(tvId: Long, stbId: Long): Observable<GroupAppliance> {
        // The group is created under the box id with the TV as its only member.
        return Ir02Apis().web.registerApplianceGroup(
            mapOf(
                "name" to "STBとTVの組み合わせ",
                "appliances" to listOf(
                    mapOf("applianceId" to tvId)
                )
            ),
            stbId
        ).toObservable()
    }

    /**
     * STBと対応付けられるTV一覧を返却します。
     * STBが未設定の場合は空のリストを返却します。
     */
    fun getBindableTVs(): Single<List<TV>> {
        // With no box set, the API is not called; getRemoconType throws directly for out-of-range
        // ids instead of failing inside the Single.
        if (stbData == null) return Single.just(listOf())
        val stbRemoconType = getRemoconType(stbData!!.id)
        return Ir02Apis().web.getApplianceRemoconList()
            .flatMap { it.toObservable() }
            .filter { it.applianceKindId == 2L } // TVのみ
            .filter { getRemoconType(it.id) == stbRemoconType } // 同じリモコンタイプ
            .map { TV(it.id, it.name) }
            .toList()
    }

    fun getBindableRemoconList(): Single<List<IrRemocon>> {
        // There is no null check here, unlike getBindableTVs, so stbData must be set before this
        // is called.
        val remoconTypeId = getRemoconType(stbData!!.id)
        return Ir02Apis().web.getIrRemoconList()
            .flatMap { it.toObservable() }
            .filter { it.remoconTypeId == remoconTypeId }
            .toList()
    }

    private fun getRemoconType(applianceId: Long): Long {
        // For example, 12345 gives 1 and 250000000000000 gives 2, while ids from 100000000000000
        // through 200000000000000 throw.
        return if (0L <= applianceId && applianceId < 100000000000000) { // idの先頭が 0
            1L
        } else if (200000000000001 <= applianceId && applianceId < 300000000000000) { // idの先頭が 2
            2L
        } else throw RuntimeException("Invalid appliance id")
    }

    fun getApplianceModelDetail(position: Int): Observable<ApplianceModelDetail> {
        // registerData.models must be non-null and contain position, otherwise this throws before
        // any request.
        return Ir02Apis().web
            .getApplianceModelDetail(registerData.models!![position].id)
    }

    /**
     * STBを対象とする登録の場合に、既にSTBが登録されているかチェックします
     */
    fun willRegisterSTBAndExistsAlreadyRegisteredSTB(registerApplianceKindId: Long): Single<Boolean> {
        // concat subscribes to the kind check first and all stops at the first false, so for kinds
        // other than 22 the list is never subscribed; the result is true only for kind 22 with at
        // least one existing kind-22 appliance.
        return Observable.concat(
            Observable.just(registerApplianceKindId == 22L),
            Ir02Apis().web.getApplianceRemoconList()
                .flatMap { it.toObservable() }
                .filter { it.applianceKindId == 22L }
                .toList()
                .toObservable()
                .map { it.count() >= 1 }
        )
            .all { it }
    }
}
