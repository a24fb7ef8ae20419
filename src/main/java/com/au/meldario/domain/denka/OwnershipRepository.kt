/*
 * Looks up a device model in the Torisetsu product search, then either registers the matching
 * product as owned or files a manual registration request. The chain runs token fetch, search,
 * model-number filter, then one DenkaApis call. Any failure before that choice, including a null
 * access token, surfaces as NotNotifyException. Failures of the register or request call pass
 * through unchanged. Two per-model state maps are also stored in SharedPreferences through
 * Installation.
 */
package com.au.meldario.domain.denka

import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.denka.NotNotifyException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable

/**
 * Holds no state itself: each call constructs fresh DenkaApis and TorisetsuApis instances, and
 * each property access goes through a new Installation.
 */
object OwnershipRepository {
    // 家電：登録候補を取得
    private fun getTorisetsuProducts(device: String) =
            DenkaApis().web.getToken()
                    .map { it.access_token!! }
                    .flatMap { TorisetsuApis().web.searchProduct(it, device) }

    /**
     * Splits each model_number on whitespace and keeps exact token matches only, so "AB-1 AB-1W"
     * matches device "AB-1" but "AB-10" matches nothing; ids keep response order and the caller
     * registers the first.
     */
    private fun getMobileProductId(device: String)  =
            getTorisetsuProducts(device)
                    .flatMap { it.products.toObservable() }
                    .filter { it.model_number.split("""\s+""".toRegex()).contains(device) }
                    .map { it.id }
                    .toList()

    // 商品登録
    private fun registerMobile(productId: Long) =
            DenkaApis().web.registerProduct(productId, "owned", "", "", "")
                    .flatMapCompletable { Completable.complete() }

    // 手動登録リクエスト申請
    private fun requestMobile(device: String) =
            DenkaApis().web.registerRequest(device, "owned")
                    .flatMapCompletable { Completable.complete() }

    // 1. 家電：登録候補を取得
    // 2. 取得でエラーになったら例外
    // 3. 該当商品がなければ手動登録リクエスト申請
    // 4. 該当商品があれば商品登録
    fun searchAndThenRegisterOrRequest(device: String) =
            getMobileProductId(device)
                    .onErrorResumeNext { Single.error(NotNotifyException()) }
                    .flatMapCompletable { if (it.isEmpty()) requestMobile(device) else registerMobile(it[0]) }

    // 機種ごとに保証中かどうかを保持するMapをSharedPreferenceに保持
    var warrantyLookingList: Map<String, Map<String, Boolean>>
        get() = Installation(HomeApp.instance.preferences()).denkaWarrantyStateMap
        set(value) { Installation(HomeApp.instance.preferences()).denkaWarrantyStateMap = value }


    // 登録不要機種の状態Mapを保持
    var unregisterdStateMap: Map<String, Boolean>
        get() = Installation(HomeApp.instance.preferences()).denkaUnregistedStateMap
        set(value) { Installation(HomeApp.instance.preferences()).denkaUnregistedStateMap = value }
}
