/*
 * Backs a grid screen of the user's appliances, split by an owned or not-owned toggle. refreshData
 * loads ownerships. When there are none, it marks every category unregistered, registers this
 * device by searching the product catalogue for its model, and loads again. Otherwise it updates
 * two preference-backed maps: per-product warranty flags and per-category unregistered flags.
 * denkaGridItems combines the loaded ownerships, the toggle and those maps into a sorted item
 * list. A config-update subscription started in init keeps the background colour current until
 * onCleared disposes it.
 */
package com.au.meldario.presentation.screen.denka.screen.top

import android.os.Build
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.domain.denka.DenkaApis
import com.au.meldario.domain.denka.TorisetsuApis
import com.au.meldario.domain.denka.entity.DenkaOwnership
import com.au.meldario.domain.denka.entity.DenkaOwnerships
import com.au.meldario.domain.denka.entity.TorisetsuProductsList
import com.au.meldario.presentation.base.BaseSchedulerProviders
import com.au.meldario.presentation.base.SchedulerProviders
import com.au.meldario.presentation.screen.denka.NotNotifyException
import com.au.meldario.presentation.screen.denka.screen.common.ApplianceOwnershipStatus
import com.au.meldario.presentation.screen.denka.screen.top.adapter.ItemImpl
import com.au.meldario.util.LiveDataUtils
import com.au.gartanix.R
import com.au.gartanix.ghome.utils.DateUtil
import com.au.gartanix.model.ServiceOption

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.toObservable

class DenkaGridViewModel(
    private val modelNumber: String = Build.MODEL,
    private val schedulerProviders: SchedulerProviders = BaseSchedulerProviders(),
    private val denkaApis: DenkaApis = DenkaApis(),
    private val torisetsuApi: TorisetsuApis.TorisetsuWebApi = TorisetsuApis().web
) : ViewModel() {

    private var configUpdatedDisposable: Disposable? = null

    init {
        val serviceProperties = HomeApp.getInstance().serviceProperties
        // If onConfigUpdated is null, nothing is subscribed and the disposable stays null, which
        // onCleared tolerates.
        configUpdatedDisposable = serviceProperties.onConfigUpdated
            ?.observeOn(schedulerProviders.ui())
            ?.subscribe {
                _corporationBackgroundColor.value = serviceProperties.corporationBackgroundColor
            }
    }

    private val isTroubleSupportEnabled get() = HomeApp.getInstance().serviceProperties.isTroubleSupportEnabled

    /**
     * True when any service option id on the user's contract equals the trouble-support option id.
     */
    private val isTroubleSupportMember
        get() = HomeApp.getInstance().contractProperties.serviceOptions.map { it.id }
            .contains(ServiceOption.Companion.Option.TROUBLE_SUPPORT.id)

    /**
     * Each read and write builds a fresh Installation over the app preferences. As written here,
     * each product id string maps to a one-entry map from its warranty-until date to a show-icon
     * flag.
     */
    private var warrantyStateList
        get() = Installation(HomeApp.getInstance().preferences()).denkaWarrantyStateMap
        set(list) {
            Installation(HomeApp.getInstance().preferences()).denkaWarrantyStateMap = list
        }

    /**
     * Maps a lowercase category name to true while the user has no ownership in that category;
     * true entries become category tiles in the owned grid.
     */
    private var unregisteredStateMap
        get() = Installation(HomeApp.getInstance().preferences()).denkaUnregistedStateMap
        set(value) {
            Installation(HomeApp.getInstance().preferences()).denkaUnregistedStateMap = value
        }

    /**
     * Starts true so the screen shows loading before the first refreshData finishes.
     */
    private val _isLoading = MutableLiveData<Boolean>().apply {
        value = true
    }
    val isLoading: LiveData<Boolean> = _isLoading

    private val _isSorting = MutableLiveData<Boolean>().apply {
        value = false
    }
    val isSorting: LiveData<Boolean> = _isSorting

    /**
     * Each read builds a new LiveData whose value is computed at that moment; the banner shows
     * only to users without the trouble-support option.
     */
    val bannerContentVisibility: LiveData<Int>
        get() = MutableLiveData<Int>().apply {
            value = if (!isTroubleSupportMember) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    val troubleSupportRequestContentVisibility: LiveData<Int>
        get() = MutableLiveData<Int>().apply {
            value = if (isTroubleSupportEnabled && isTroubleSupportMember) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    private val _corporationBackgroundColor: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = HomeApp.getInstance().serviceProperties.corporationBackgroundColor
    }
    val corporationBackgroundColor: LiveData<String> = _corporationBackgroundColor

    var scrollOffSet: Int = 0
    /**
     * Reading this before setOnTroubleSupportRequestContentListener throws
     * UninitializedPropertyAccessException.
     */
    lateinit var troubleSupportRequestContentClickListener: View.OnClickListener

    private val _applianceOwnershipStatus = MutableLiveData<ApplianceOwnershipStatus>().apply {
        value = ApplianceOwnershipStatus.OWNED
    }
    val applianceOwnershipStatus: LiveData<ApplianceOwnershipStatus> = _applianceOwnershipStatus

    /**
     * Each read returns a new mapped LiveData that turns the current toggle state into its label
     * string.
     */
    val switchWishListButtonTitle
        get() = _applianceOwnershipStatus.map {
            when (it) {
                ApplianceOwnershipStatus.OWNED -> HomeApp.getInstance().getString(R.string.denka_wishlist_switch_owned_label)
                ApplianceOwnershipStatus.NOT_OWNED -> HomeApp.getInstance().getString(R.string.denka_wishlist_switch_not_owned_label)
            }
        }

    var _denkaOwnerships = MutableLiveData<DenkaOwnerships>()
    val denkaOwnerships: LiveData<DenkaOwnerships>
        get() = _denkaOwnerships

    /**
     * Either source may still be null, so items stay null until both have values. Ownerships whose
     * status matches the toggle's rawValue are kept, and the owned view appends the unregistered
     * category tiles. Items are sorted by the position of their sortKey in status.sortedList. A
     * key missing from that list gets -1 and sorts first, and ties keep their input order.
     */
    val denkaGridItems
        get() = LiveDataUtils.doubleTrigger(_denkaOwnerships, applianceOwnershipStatus).map { (ownerships, status) ->
            val items = ownerships?.ownerships?.filter {
                it.status == status?.rawValue
            }?.let {
                if (status == ApplianceOwnershipStatus.OWNED) {
                    getOwnershipItem(it) + unregisteredCategory
                } else {
                    getOwnershipItem(it)
                }
            }

            items?.sortedBy { item ->
                status?.sortedList?.indexOf(item.sortKey)
            }
        }

    /**
     * showProgress runs when this is called, not on subscribe, and LiveData setValue needs the
     * main thread, so call it there. doFinally clears loading on completion, error or disposal.
     */
    fun refreshData(): Observable<DenkaOwnerships> {
        showProgress()
        return getDenkaOwnerships()
            .flatMap { denkaOwnership ->
                if (denkaOwnership.ownerships.isEmpty()) {
                    // In this branch the reloaded result skips the warranty and category updates,
                    // so every category stays true until a later refresh returns a non-empty list.
                    initUnregisterMap()
                    registerMobileFlow()
                        .andThen(getDenkaOwnerships())
                } else {
                    updateWarrantyStateList(denkaOwnership.ownerships)
                    updateUnregisteredStateMap(denkaOwnership.ownerships)
                    Observable.just(denkaOwnership)
                }
            }
            .observeOn(schedulerProviders.ui())
            .doOnNext {
                _denkaOwnerships.value = it
            }
            .doFinally {
                stopProgress()
            }
    }

    fun getDenkaOwnerships(): Observable<DenkaOwnerships> = denkaApis.getDenkaOwnershipsToShow()

    fun getOwnershipItem(ownerships: List<DenkaOwnership>) = ownerships.map {
        val hasWarranty = getRequiredWarranty(it)
        ItemImpl.OwnershipItem(it, hasWarranty)
    }

    fun getRequiredWarranty(item: DenkaOwnership): Boolean {
        val warranty = warrantyStateList

        val productId = item.id.toString()
        val warrantyUntil = item.warrant_until ?: ""

        // True only when the flag stored for this product id under this exact date is true and
        // DateUtil.checkWithInMonth accepts the date. For example, stored {"12": {d: true}} with
        // item 12 dated d gives true only within the month. A missing id or a different date gives
        // false. A null warrant_until is looked up under "".
        return warranty[productId]?.get(warrantyUntil)?.let flag@{ flag ->
            if (flag && DateUtil.checkWithInMonth(warrantyUntil)) {
                return@flag true
            }
            return@flag false
        } ?: false
    }

    private val unregisteredCategory: List<ItemImpl.CategoryItem>
        get() {
            // Each true key is uppercased and passed to DenkaCategory.valueOf, which throws
            // IllegalArgumentException if no constant has that name.
            return unregisteredStateMap
                .filter { it.value }
                .map {
                    val categoryName = it.key.uppercase()
                    DenkaCategory.valueOf(categoryName).categoryItem
                }
        }

    /**
     * A null access_token becomes "", and any error is replaced by NotNotifyException.
     */
    fun getTorisetsuToken(): Observable<String> = denkaApis.web.getToken()
        .map { it.access_token ?: "" }
        .onErrorResumeNext(Function { _: Throwable -> Observable.error<String>(NotNotifyException()) })

    fun searchProduct(token: String, deviceModel: String): Observable<TorisetsuProductsList> =
        torisetsuApi.searchProduct(token, deviceModel)
            .onErrorResumeNext(Function { _: Throwable -> Observable.error<TorisetsuProductsList>(NotNotifyException()) })

    /**
     * Splits each product's model_number on whitespace and keeps it only if some part equals
     * deviceModel exactly. For example, "AB-1 AB-1X" matches AB-1, but "AB-1X" alone does not.
     * With no matches the Single emits an empty list.
     */
    fun getMobileProductId(deviceModel: String): Single<List<Long>> =
        getTorisetsuToken()
            .flatMap { searchProduct(it, deviceModel) }
            .flatMap { it.products.toObservable() }
            .filter {
                it.model_number
                    .split("\\s+".toRegex())
                    .any { part -> part == deviceModel }
            }
            .map { it.id }
            .toList()

    /**
     * Registers the product as "owned" with the three remaining arguments empty, and discards the
     * response body.
     */
    private fun registerMobile(productId: Long) =
        denkaApis.web
            .registerProduct(
                productId,
                "owned",
                "",
                "",
                ""
            )
            .flatMapCompletable { Completable.complete() }

    private fun requestMobile(device: String) =
        denkaApis.web
            .registerRequest(
                device,
                "owned",
            )
            .flatMapCompletable { Completable.complete() }

    // Registers this device as owned, or requests it when no matching product exists
    fun registerMobileFlow(): Completable =
        getMobileProductId(modelNumber)
            .flatMapCompletable { ids ->
                if (ids.isEmpty()) {
                    // With no catalogue match, a request carrying the raw model name is sent
                    // instead. With several matches, only the first id is registered.
                    requestMobile(modelNumber)
                } else {
                    registerMobile(ids.first())
                }
            }

    fun switchApplianceOwnershipStatus() {
        val currentStatus = _applianceOwnershipStatus.value

        // A null current value counts as not OWNED, so the toggle then moves to OWNED.
        _applianceOwnershipStatus.value = if (currentStatus == ApplianceOwnershipStatus.OWNED) {
            ApplianceOwnershipStatus.NOT_OWNED
        } else {
            ApplianceOwnershipStatus.OWNED
        }
    }

    private fun showProgress() {
        _isLoading.value = true
    }

    private fun stopProgress() {
        _isLoading.value = false
    }

    fun setSortStatus(status: Boolean) {
        _isSorting.value = status
    }

    fun initUnregisterMap() {
        // Marks every DenkaCategory as unregistered.
        unregisteredStateMap = DenkaCategory.values().map {
            it.toLowerCaseString() to true
        }.toMap()
    }

    fun updateUnregisteredStateMap(ownerships: List<DenkaOwnership>) {
        val map = unregisteredStateMap

        // An empty map means initUnregisterMap has not run on this install, so category tiles stay
        // off.
        if (map.isEmpty()) return

        unregisteredStateMap = getUnregisteredStateMapFromOwnerships(ownerships)
    }

    fun getUnregisteredStateMapFromOwnerships(ownerships: List<DenkaOwnership>): Map<String, Boolean> {
        // Ownerships with no category name, or a name getDenkaCategory does not resolve, are
        // dropped.
        val categories = ownerships
            .map {
                it.product?.category?.name ?: ""
            }
            .filter { it.isNotEmpty() }
            .map {
                DenkaCategory.getDenkaCategory(it)?.toLowerCaseString() ?: ""
            }
            .filter { it.isNotEmpty() }

        val stateFalse = categories.distinct().map { it to false }

        // Entries are only added or set to false, never turned back to true. For example, {a:
        // true, b: true} plus an ownership in b gives {a: true, b: false}.
        return unregisteredStateMap + stateFalse
    }

    // Drops entries for removed products and resets the flag for new products or changed warranty dates
    fun updateWarrantyStateList(ownerships: List<DenkaOwnership>) {
        val map = warrantyStateList

        val productIds = ownerships.map { it.id.toString() }
        val mapProductIds = map.keys
        // Ids stored but no longer owned are removed. Owned ids not yet stored are added.
        val removeProductIds = mapProductIds - productIds.toSet()
        val addProductIds = productIds - mapProductIds

        val updateProductIds = ownerships.filter {
            val productId = it.id.toString()

            if (addProductIds.contains(productId)) {
                return@filter true
            }

            // A stored id is rewritten only if its date differs from its stored key, so a
            // dismissed flag (false) survives until the date changes. A null warrant_until is
            // stored under "" but compares unequal to it, so such products are reset to true on
            // every call.
            return@filter it.warrant_until != map[productId]?.keys?.first()
        }.map {
            it.id.toString() to mapOf((it.warrant_until ?: "") to true)
        }

        // Updated pairs are added last, so they replace any earlier entry for the same id.
        warrantyStateList = (map - removeProductIds) + updateProductIds
    }

    fun dismissWarrantyIcon(ownership: DenkaOwnership) {
        val map = warrantyStateList

        // Outside DateUtil's one-month window the call changes nothing.
        if (DateUtil.checkWithInMonth(ownership.warrant_until)) {
            // Stores false under the current date; updateWarrantyStateList sets it back to true
            // when the date changes.
            warrantyStateList = map + (ownership.id.toString() to mapOf((ownership.warrant_until ?: "") to false))
        }
    }

    fun isShowDenkaDialog(ownerships: List<DenkaOwnership>) =
        ownerships.size == 1 && Installation(HomeApp.getInstance().preferences()).isRequiredDenkaDialogShow

    fun setOnTroubleSupportRequestContentListener(listener: View.OnClickListener) {
        troubleSupportRequestContentClickListener = listener
    }

    override fun onCleared() {
        configUpdatedDisposable?.dispose()
        super.onCleared()
    }
}
