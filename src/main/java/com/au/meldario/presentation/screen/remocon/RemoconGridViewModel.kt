/*
 * Loads IR sensor, appliance and learning remocon lists from the Ir02 web API and turns them,
 * together with loading and error flags, into LiveData that decide which parts of the remocon grid
 * screen are visible and which background color it uses. getRemoconInfo drives the load: it clears
 * the error flag, fetches IR sensors, fetches appliance then learning remocons only when sensors
 * exist, and clears the loading flag when the stream ends. Derived values are rebuilt by combining
 * sources through LiveDataUtils triggers, whose elements may be null until a source has a value.
 * Grid order is kept as sort keys in contract preferences.
 */
package com.au.meldario.presentation.screen.remocon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.data.storage.ContractModel
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.base.BaseSchedulerProviders
import com.au.meldario.presentation.base.SchedulerProviders
import com.au.meldario.util.DebugLog
import com.au.meldario.util.LiveDataUtils
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ghome.domain.entity.IrRemocon
import com.au.gartanix.ghome.domain.entity.LearningRemoconBrief
import com.au.gartanix.ghome.domain.entity.Remocon
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class RemoconGridViewModel : ViewModel() {
    /**
     * Starts true, so every visibility getter reports false until the first getRemoconInfo stream
     * ends; showProgress sets it back to true for a reload.
     */
    private var _isLoading = MutableLiveData<Boolean>().apply { value = true }
    private var _isSorting = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Starts as an empty list rather than null, unlike the appliance and learning lists, which
     * stay null until fetched or cleared.
     */
    var _irRemocons = MutableLiveData<List<IrRemocon>>().apply { value = emptyList() }
    var _hasException = MutableLiveData<Boolean>().apply { value = false }
    var _applianceRemocons = MutableLiveData<List<ApplianceRemocon>>()
    var _learningRemocons = MutableLiveData<List<LearningRemoconBrief>>()
    private var _corporationBackgroundColor = MutableLiveData<String>().apply {
        value = HomeApp.getInstance().serviceProperties.corporationBackgroundColor
    }
    // 一時的に一覧の状態保持用
    var scrollOffset = 0

    private var configDisposable: Disposable? = null


    init {
        val serviceProperties = HomeApp.getInstance().serviceProperties
        // When onConfigUpdated is null no subscription is made and the color keeps its initial
        // value; otherwise it is re-read on the UI scheduler, and onCleared disposes the
        // subscription.
        configDisposable = serviceProperties.onConfigUpdated?.observeOn(schedulerProvider.ui())?.subscribe {
            _corporationBackgroundColor.value = serviceProperties.corporationBackgroundColor
        }
    }

    // ローディング状態
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    // 並び替え中かどうかの制御
    val isSorting: LiveData<Boolean>
        get() = _isSorting

    // リモコン一覧の背景色
    val corporationBackgroundColor: LiveData<String>
        get() = _corporationBackgroundColor

    /**
     * 登録済みリモコン一覧取得
     */
    val controlRemocons: LiveData<List<Remocon>>
        get() = LiveDataUtils.doubleTrigger(_applianceRemocons,
                _learningRemocons).map { data ->
            val list = data.first?.map { Remocon.APPLIANCE(it) }
            // Appliance entries always come before learning entries; while either source is still
            // null the result is empty rather than partial.
            val learnings = data.second?.map { Remocon.LEARNING(it) }
            // どちらかが未取得の場合は空リスト
            if (list == null || learnings == null) emptyList() else list + learnings
        }

    /**
     * リモコン一覧背景色
     */
    val backgroundColor: LiveData<String?>
        get() = LiveDataUtils.tripleTrigger(isLoading, corporationBackgroundColor, controlRemocons).map {
            // While loading, the corporation color is used; after loading, an empty remocon list
            // turns the background white, and a still-null list keeps the corporation color.
            if (it.first == true) it.second else {
                // 取得後の登録済みリモコン一覧が空の場合、背景色を白にする
                if (it.third?.isEmpty() == true) "#FFFFFF" else it.second
            }
        }

    /**
     * 登録済みリモコンアイコン一覧表示制御
     */
    fun getHasControlRemoconVisibility(): LiveData<Boolean> =
            LiveDataUtils.tripleTrigger(isLoading, controlRemocons, _hasException).map {
                // An error hides the icon grid; otherwise it shows only once loading is false and
                // the list is non-empty, and a null list counts as hidden.
                if (it.third == true) false
                else it.first == false && it.second?.isNotEmpty() == true
            }

    /**
     * Same rules with the emptiness test inverted, so during loading or after an error both this
     * and the icon grid are hidden.
     */
    fun getNoControlRemoconVisibility(): LiveData<Boolean> =
            LiveDataUtils.tripleTrigger(isLoading, controlRemocons, _hasException).map {
                if (it.third == true) false
                else it.first == false && it.second?.isEmpty() == true
            }

    /**
     * リモコンセンサー一覧表示制御
     */
    fun getHasIrRemoconVisibility(): LiveData<Boolean> =
            LiveDataUtils.tripleTrigger(isLoading, _irRemocons, _hasException).map {
                // Errors are checked first, so a failure hides the sensor list even when an
                // earlier fetch left items in it.
                if (it.third == true) false
                else it.first == false && it.second?.isNotEmpty() == true
            }

    /**
     * Because the IR list starts empty, this becomes true as soon as loading ends with no sensors.
     */
    fun getNoIrRemoconVisibility(): LiveData<Boolean> =
            LiveDataUtils.tripleTrigger(isLoading, _irRemocons, _hasException).map {
                if (it.third == true) false
                else it.first == false && it.second?.isEmpty() == true
            }

    /**
     * リモコンセンサー一覧コンテナ表示制御
     */
    fun getSensorContainerVisibility(): LiveData<Boolean> =
            LiveDataUtils.tripleTrigger(isLoading, _irRemocons, _hasException).map {
                // Uses the same condition as getHasIrRemoconVisibility, so the container and the
                // sensor list appear together.
                if (it.third == true) false
                else it.first == false && it.second?.isNotEmpty() == true
            }

    // リモコンセンサーの情報取得
    fun fetchIrRemocons(): Observable<List<IrRemocon>> {
        DebugLog.d(TAG, "fetchIrRemocons start")
        // Any failure is rethrown as IrBackendApiError tagged GET_REMOCON_LIST with the original
        // throwable kept as its cause, and successful lists are written on the UI scheduler.
        return Ir02Apis().web.getIrRemoconList()
                .observeOn(schedulerProvider.ui())
                .onErrorResumeNext { it: Throwable ->
                    DebugLog.d(TAG, "fetchIrRemocons error")
                    Observable.error(IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.GET_REMOCON_LIST, it))
                }.doOnNext {
                    DebugLog.d(TAG, "fetchIrRemocons success")
                    // Writing only on change avoids waking observers when a reload returns an
                    // equal list.
                    updateLiveData(_irRemocons, it)
                }
    }

    // 家電リモコンの情報取得
    fun fetchApplianceRemocons(): Observable<List<ApplianceRemocon>> {
        DebugLog.d(TAG, "fetchApplianceRemocons start")
        // The list is stored before the error mapping, and a failure is rethrown tagged
        // GET_APPLIANCE_REMOCON_LIST.
        return Ir02Apis().web.getApplianceRemoconList()
                .observeOn(schedulerProvider.ui())
                .doOnNext {
                    DebugLog.d(TAG, "fetchApplianceRemocons success")
                    updateLiveData(_applianceRemocons, it)
                }.onErrorResumeNext { it: Throwable ->
                    DebugLog.d(TAG, "fetchApplianceRemocons error")
                    Observable.error(IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.GET_APPLIANCE_REMOCON_LIST, it))
                }
    }

    // ラーニングリモコンの情報取得
    fun fetchLearningRemocons(): Observable<List<LearningRemoconBrief>> {
        DebugLog.d(TAG, "fetchLearningRemocons start")
        return Ir02Apis().web.getLearningRemoconList()
                .observeOn(schedulerProvider.ui())
                .doOnNext {
                    DebugLog.d(TAG, "fetchLearningRemocons success")
                    // A failure from this request is rethrown tagged GET_LEARNING_REMOCONS.
                    updateLiveData(_learningRemocons, it)
                }.onErrorResumeNext { it: Throwable ->
                    DebugLog.d(TAG, "fetchLearningRemocons error")
                    Observable.error(IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.GET_LEARNING_REMOCONS, it))
                }
    }

    // リモコンの情報取得
    private fun fetchRemocons(): Observable<Unit> {
        DebugLog.d(TAG, "fetchRemocons start")
        // concat subscribes to the learning request only after the appliance request completes, so
        // an appliance failure skips it; each emitted list is reduced to one Unit.
        return Observable.concat(fetchApplianceRemocons(), fetchLearningRemocons()).flatMap { Observable.just(Unit) }
    }

    /**
     * 画面表示の制御
     */
    fun getRemoconInfo(): Observable<Unit> {
        DebugLog.d(TAG, "getRemoconInfo start")
        val self = this
        // Reset at the start of every load so an error from an earlier attempt does not keep the
        // lists hidden.
        _hasException.value = false
        return fetchIrRemocons().observeOn(schedulerProvider.ui())
                .onErrorResumeNext { it: Throwable ->
                    DebugLog.d(TAG, "getRemoconInfo error")
                    // Only errors from fetchIrRemocons reach this handler, because it sits before
                    // flatMap. A failure in fetchRemocons sets this flag inside flatMap.
                    _hasException.value = true
                    Observable.error(it)
                }.flatMap {
                    // With no IR sensors, both remocon lists are set empty without network calls,
                    // so controlRemocons becomes an empty list instead of staying empty because a
                    // source is null.
                    if (it.isEmpty()) {
                        DebugLog.d(TAG, "getRemoconInfo success empty")
                        _applianceRemocons.value = emptyList()
                        _learningRemocons.value = emptyList()
                        Observable.just(Unit)
                    } else {
                        DebugLog.d(TAG, "getRemoconInfo success not empty")
                        // Second-stage failures set the flag here and still propagate the error to
                        // the subscriber.
                        fetchRemocons().doOnError { _hasException.value = true }
                    }
                }.doFinally {
                    DebugLog.d(TAG, "getRemoconInfo dofinally")
                    // doFinally runs on completion, error or disposal, so the loading flag is
                    // cleared in every case.
                    self.stopProgress()
                }
    }

    // プログレス表示
    fun showProgress() {
        _isLoading.value = true
    }

    // プログレス非表示
    private fun stopProgress() {
        _isLoading.value = false
    }

    /**
     * 家電リモコンが登録済みの場合、リモコングリッドダイアログを表示するかどうかを返す
     */
    fun isShowRemoconGridDialog(applianceRemocons: List<Remocon>): Boolean {
        // Returns false unless at least one entry wraps an ApplianceRemocon; otherwise both the
        // stored preference flag and the AU_HOME product type are required.
        if (applianceRemocons.none { it.unwrap() is ApplianceRemocon }) return false
        // HomeアプリでRemoconGridダイアログ表示要表示
        return Installation(HomeApp.getInstance().preferences()).isRequiredRemoconDialogShow &&
                HomeApp.getProductType() == ProductType.AU_HOME
    }

    /**
     * sharedPreferencesに更新されたリモコンソートキーのリストを保存する
     */
    fun saveSortKeys(applianceRemocons: List<Remocon>) {
        val preferences = HomeApp.getInstance().contractModelPreferences()
        val sortKeys =
                applianceRemocons.map { it.sortKey }.toMutableList()
        // When nothing is stored yet, the current keys stand in for the cache, so the merge
        // returns them unchanged in their current order.
        val localSortKeys =
                if (ContractModel(preferences).remoconGridSortedList.isNotEmpty()) ContractModel(preferences).remoconGridSortedList
                else sortKeys
        ContractModel(preferences).remoconGridSortedList = editCacheKeys(localSortKeys, sortKeys)
    }

    /**
     * リモコンソートキーを操作して、キャッシュデータの更新を行う
     *
     * ① cacheSortKeysからsortKeysに存在しないリモコンソートキーを削除
     * ② sortKeysのうちキャッシュにない新しいキーを先頭に、①のキーをキャッシュの順序のまま後ろに並べる
     */
    fun editCacheKeys(cacheSortKeys: List<String>, sortKeys: List<String>): MutableList<String> {
        // キャッシュのうち、現在も登録されているキー（キャッシュの順序）
        val newControlKeys = cacheSortKeys.minus(cacheSortKeys.minus(sortKeys)).toMutableList()

        // キャッシュにない新しいキーを先頭に追加
        val mergeControlKeys =
                sortKeys.minus(newControlKeys) + newControlKeys
        // Example: cache [b, a, c] and sortKeys [a, b, d] give newControlKeys [b, a] after
        // dropping c, the new keys [d], and the result [d, b, a].
        return mergeControlKeys.toMutableList()
    }

    /**
     * 並び替えの状態をliveDataに格納
     */
    fun setSortStatus(status: Boolean) {
        _isSorting.value = status
    }

    override fun onCleared() {
        // Only the config subscription is owned here; observables returned by the fetch methods
        // are disposed by their subscribers.
        configDisposable?.dispose()
        super.onCleared()
    }

    private fun <T> updateLiveData(liveData: MutableLiveData<T>, newValue: T) {
        // Uses equals, so lists with the same elements in the same order count as unchanged.
        if (liveData.value != newValue) {
            liveData.value = newValue
        }
    }

    companion object {
        private val TAG = "RemoconGrid-vm"
        /**
         * Shared by all instances and already used by the init block when it subscribes.
         */
        private val schedulerProvider: SchedulerProviders = BaseSchedulerProviders()
        private val api: Ir02Apis.Ir02WebApi = Ir02Apis().web
    }
}
