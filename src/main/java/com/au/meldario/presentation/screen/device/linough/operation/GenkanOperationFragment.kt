/*
 * Shows a smart lock's detail screen and drives it through RxJava streams held in this fragment
 * and in the activity-scoped view model. A refresh event fetches the status for the current
 * serial. It then paints the lock state, the battery level and a firmware banner, records which
 * firmware type to offer and publishes the gateway serial. Lock and unlock taps, and firmware
 * updates confirmed in a dialog, each send a request wrapped by prepare and cleanUp, which disable
 * and re-enable the controls. A failed stream waits until canCommitFrgTran is true before the
 * error handler decides on a retry, and the subscriptions are cleared when the view is destroyed.
 */
package com.au.meldario.presentation.screen.device.linough.operation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.LinoughGatewaySerial
import com.au.meldario.data.api.LinoughSmartLockDeviceSerial
import com.au.meldario.presentation.screen.device.linough.LinoughErrorHandler
import com.au.meldario.presentation.screen.device.linough.LinoughSmartLockViewModel
import com.au.meldario.presentation.screen.device.linough.LinoughUtility
import com.au.meldario.presentation.screen.main.JcomLitePlanMainActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentLinoughGenkanOperationBinding
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * 玄関スマートロックの状態詳細画面<br>
 * 以下の二つを担う<br>
 * 1: スマートロック状態を取得し規定のレイアウトを表示する<br>
 * 2: スマートロックを開閉する<br>
 * 　ロック操作は [OperationType] をもとにする
 */
class GenkanOperationFragment : Fragment() {

    /**
     * Built from the view inflated in onCreateView; every UI helper below reads its views through
     * this binding.
     */
    private val binding by viewBinding(FragmentLinoughGenkanOperationBinding::bind)

    /**
     * Scoped to the host activity, so other fragments of the same activity get this same instance
     * and its serial streams; NewInstanceFactory creates it with a no-argument constructor.
     */
    private val linoughSmartLockViewModel: LinoughSmartLockViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(LinoughSmartLockViewModel::class.java)
    }

    /**
     * Holds the stream subscriptions set up in onViewCreated; onDestroyView clears it so a
     * recreated view can subscribe again, and onDestroy disposes it for good.
     */
    val disposable = CompositeDisposable()
    /**
     * Kept apart from disposable because onCreateOptionsMenu clears it each time the menu is
     * rebuilt, without touching the screen's streams.
     */
    private val menuDisposable = CompositeDisposable()

    /**
     * 更新したいときに叩けばステート取得してくれる
     */
    private val refreshTap: PublishSubject<Unit> = PublishSubject.create()

    /**
     * [onResume]から[onPause]までの間だけtrueになる<br>
     *     エラー時の再試行はtrueの間だけ行う<br>
     */
    val canCommitFrgTran: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    /**
     * ファームアップの際にどちらをupdateするのかの種別イベントが流れてくる
     */
    private val messageTypeStream: BehaviorSubject<MessageType> = BehaviorSubject.create()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this call the system would not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_linough_genkan_operation, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Links the confirm dialog, which pushes an event on a positive answer, to
        // setFWUpdateListener, which sends the firmware update request.
        val updateStream = PublishSubject.create<Unit>()

        // The listeners are subscribed before the first refresh below, because a PublishSubject
        // drops events sent while nothing is subscribed.
        setRefreshTapListener()
        setOperateLockListener(view)
        setFirmLayoutListener(updateStream)
        setFWUpdateListener(updateStream)

        // 更新イベント発行
        RxView.clicks(binding.refresh).subscribe {
            // The refresh button only pushes an event; setRefreshTapListener does the actual
            // fetch.
            refreshTap.onNext(Unit)
        }
        // Fires the first status fetch without waiting for a tap.
        refreshTap.onNext(Unit) // 最初は即時に実行する
    }

    /**
     * Only the ERROR case shows the status label text; LOCK and UNLOCK show the matching image and
     * hide the label.
     */
    private fun switchState(lockStatus: LockStatus) {
        when (lockStatus) {
            LockStatus.LOCK -> {
                with(binding) {
                    ivStatusGenkan.visibility = View.VISIBLE
                    ivStatusGenkan.setImageResource(R.drawable.smartrock_status_lock_item)
                    statusLabel.visibility = View.GONE
                }
            }
            LockStatus.UNLOCK -> {
                with(binding) {
                    ivStatusGenkan.visibility = View.VISIBLE
                    ivStatusGenkan.setImageResource(R.drawable.smartrock_status_unlock_item)
                    statusLabel.visibility = View.GONE
                }
            }
            LockStatus.ERROR -> {
                with(binding) {
                    ivStatusGenkan.visibility = View.GONE
                    statusLabel.text = "取得失敗"
                    statusLabel.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * [batteryLevel]数値を電池残量の段階に変換する
     */
    private fun convertBatteryLevel(batteryLevel: Int): BatteryResidue {
        // Maps the residue on a 0 to 10 scale: for example 5 gives FEW and 1 gives LOW, while a
        // negative value or anything above 10, such as 11, gives ERROR.
        return when {
            batteryLevel == 0 -> BatteryResidue.EMPTY
            batteryLevel in 1..2 -> BatteryResidue.LOW
            batteryLevel in 3..7 -> BatteryResidue.FEW
            batteryLevel in 8..10 -> BatteryResidue.FULL
            else -> BatteryResidue.ERROR
        }
    }

    /**
     * キー状態の数値を[LockStatus]に変換する。1,2以外はエラー
     */
    private fun convertLockStatus(lockStatusStr: Int): LockStatus {
        // Codes 1 and 2 are the same numbers OperationType uses for LOCK and UNLOCK; every other
        // value, including 0, yields ERROR.
        return when (lockStatusStr) {
            1 -> LockStatus.LOCK
            2 -> LockStatus.UNLOCK
            else -> LockStatus.ERROR
        }
    }

    /**
     * LOW and EMPTY also show the low-battery warning text, while FULL and FEW hide it.
     */
    private fun setBattery(batteryLevel: BatteryResidue) {
        when (batteryLevel) {
            BatteryResidue.FULL -> {
                with(binding) {
                    errorTextView.visibility = View.GONE
                    warningBatteryTextView.visibility = View.GONE
                    batteryIconImageView.visibility = View.VISIBLE
                    batteryIconImageView.setImageResource(R.drawable.battery_full)
                }
            }
            BatteryResidue.FEW -> {
                with(binding) {
                    errorTextView.visibility = View.GONE
                    warningBatteryTextView.visibility = View.GONE
                    batteryIconImageView.visibility = View.VISIBLE
                    batteryIconImageView.setImageResource(R.drawable.battery_few)
                }
            }
            BatteryResidue.LOW -> {
                with(binding) {
                    errorTextView.visibility = View.GONE
                    warningBatteryTextView.visibility = View.VISIBLE
                    batteryIconImageView.visibility = View.VISIBLE
                    batteryIconImageView.setImageResource(R.drawable.battery_low)
                }
            }
            BatteryResidue.EMPTY -> {
                with(binding) {
                    errorTextView.visibility = View.GONE
                    warningBatteryTextView.visibility = View.VISIBLE
                    batteryIconImageView.visibility = View.VISIBLE
                    batteryIconImageView.setImageResource(R.drawable.battery_empty)
                }
            }
            else -> {
                // Reached only for ERROR: the icon is hidden and the error text takes the place of
                // both battery views.
                with(binding) {
                    warningBatteryTextView.visibility = View.GONE
                    errorTextView.visibility = View.VISIBLE
                    batteryIconImageView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * ソフトウェア更新の案内の表示を切り替える
     */
    private fun setFirmLayout(status: ViewStatus) {
        // The banner shows when at least one of the gateway or the lock needs new firmware.
        binding.firmLayout.visibility =
            if (status.requiredGWUpdate || status.requiredDeviceUpdate) View.VISIBLE else View.GONE
        // The count is added only when both need updating, giving "ソフトウェアの更新が2件あります"; with one
        // pending update the text carries no count.
        binding.firmTextView.text =
            "ソフトウェアの更新が" +
                    (if (status.requiredGWUpdate && status.requiredDeviceUpdate) "2件" else "") +
                            "あります"
    }

    /**
     * Runs when a request is subscribed; it shows the spinner and greys out refresh, lock and
     * unlock so their clicks cannot start another request meanwhile.
     */
    private fun prepare() {
        with(binding) {
            progress.visibility = View.VISIBLE
            refresh.isEnabled = false
            statusLabel.visibility = View.GONE
            btnLock.isEnabled = false
            btnLock.alpha = 0.5f
            btnUnlock.isEnabled = false
            btnUnlock.alpha = 0.5f
        }
    }

    /**
     * Reverses prepare except for the status label, which switchState sets again when the result
     * arrives.
     */
    private fun cleanUp() {
        with(binding) {
            progress.visibility = View.GONE
            refresh.isEnabled = true
            btnLock.isEnabled = true
            btnLock.alpha = 1f
            btnUnlock.isEnabled = true
            btnUnlock.alpha = 1f
        }
    }

    /**
     * ロック状態やバッテリーなどの状況を更新する
     */
    private fun setRefreshTapListener() {
        // Each tap subscribes to serialCodeStream, and every serial it emits triggers a status
        // check.
        disposable.add(
            refreshTap
                .flatMap { linoughSmartLockViewModel.serialCodeStream }
                .flatMap { serial ->
                    Observable.using(
                        { prepare() },
                        {
                            // Observable.using runs prepare at subscription and cleanUp when the
                            // check completes, fails or is disposed, so the controls are restored
                            // on every outcome.
                            linoughSmartLockViewModel.checkStatus(serial)
                                .observeOn(AndroidSchedulers.mainThread())
                        },
                        { cleanUp() }
                    )
                }
                .map {
                    // Reads only the first device and its first gateway, so an empty list throws
                    // and goes through the error path below; an is_latest_firmware of 0 marks a
                    // needed update.
                    ViewStatus(
                        convertLockStatus(lockStatusStr = it.response.devices[0].key_status),
                        convertBatteryLevel(batteryLevel = it.response.devices[0].battery_residue),
                        requiredGWUpdate = it.response.devices[0].gateway[0].is_latest_firmware == 0,
                        requiredDeviceUpdate = it.response.devices[0].is_latest_firmware == 0,
                        gatewaySerial = it.response.devices[0].gateway[0].serial,
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // Paints the error state before retryWhen decides whether to resubscribe.
                    switchState(LockStatus.ERROR)
                    setBattery(BatteryResidue.ERROR)
                    binding.firmLayout.visibility = View.GONE
                }
                .retryWhen { observable ->
                    LinoughErrorHandler.handleErrorInRetryWhen(
                        observable.delay {
                            // Holds each error until canCommitFrgTran is true, so a failure while
                            // paused reaches the error handler only after onResume.
                            canCommitFrgTran.filter { it }
                        },
                        requireActivity()
                    )
                }
                .subscribe(
                    {
                        switchState(it.lockStatus)
                        setBattery(it.batteryResidue)
                        setFirmLayout(it)
                        // When both updates are pending, the gateway is offered first. When none
                        // is pending, DEVICEUPDATE is still recorded, but the banner is gone and
                        // cannot be tapped.
                        messageTypeStream.onNext(
                            if (it.requiredGWUpdate) MessageType.GWUPDATE else MessageType.DEVICEUPDATE
                        )
                        // Feeds the gateway serial that setFWUpdateListener pairs with the device
                        // serial.
                        linoughSmartLockViewModel.gatewaySerialCodeStream.onNext(it.gatewaySerial)
                    },
                    { throw it }
                )
        )
    }

    /**
     * 開閉するときのリスナー
     */
    private fun setOperateLockListener(view: View) {
        // Each operation type is paired with the latest serial as (serial, type), and taps
        // arriving within one second of an accepted one are dropped by throttleFirst.
        disposable.add(
            Observable
                .combineLatest(
                    Observable
                        .merge(
                            RxView.clicks(binding.btnLock).map { OperationType.LOCK },
                            RxView.clicks(binding.btnUnlock).map { OperationType.UNLOCK }
                        )
                        .doOnNext { type ->
                            val category = "ライナフロック"
                            val action = when (type) {
                                OperationType.LOCK -> "施錠"
                                OperationType.UNLOCK -> "解錠"
                            }
                            // The label names the host activity, so the same screen is reported
                            // separately for the device tab and the lock tab; any other host is
                            // labelled 想定外.
                            val label = when (view.context) {
                                is LinoughGenkanOperationActivity -> "デバイスタブ"
                                is JcomLitePlanMainActivity -> "ロック操作タブ"
                                else -> "想定外"
                            }
                            // The event is sent for every tap, because this step runs before
                            // throttleFirst drops repeats.
                            HomeApp
                                .getInstance()
                                .analyticsSender
                                .sendEventTracking(category, action, label)
                        },
                    linoughSmartLockViewModel.serialCodeStream
                ) { c, i ->
                    Pair(
                        i,
                        c
                    )
                }
                .throttleFirst(1, TimeUnit.SECONDS)
                .flatMap {
                    // Uses the same prepare and cleanUp wrapping as the status check, so the
                    // buttons stay disabled until the lock request ends.
                    Observable.using(
                        { prepare() },
                        { _ ->
                            linoughSmartLockViewModel.lockOrUnlock(it.first, it.second)
                                .observeOn(AndroidSchedulers.mainThread())
                        },
                        { cleanUp() }
                    )
                }
                .map {
                    // The result is read as an OperationType and turned into the LockStatus it
                    // produces, without a separate status fetch.
                    when (it) {
                        OperationType.LOCK -> LockStatus.LOCK
                        OperationType.UNLOCK -> LockStatus.UNLOCK
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { switchState(LockStatus.ERROR) }
                .retryWhen { observable ->
                    LinoughErrorHandler.handleErrorInRetryWhen(
                        observable.delay {
                            canCommitFrgTran.filter { it }
                        },
                        requireActivity()
                    )
                }
                .subscribe(
                    {
                        switchState(it)
                        // Shown on the main thread after the lock icon has been updated.
                        Toast.makeText(activity, "送信完了", Toast.LENGTH_LONG).show()
                    },
                    { throw it })
        )
    }

    /**
     * ファームアップするときのリスナー
     * @param updateStream ダイアログ側のイベント発行口をもらう
     */
    @SuppressLint("CheckResult")
    private fun setFWUpdateListener(updateStream: PublishSubject<Unit>) {
        // Runs only when the confirm dialog pushes on updateStream; withLatestFrom drops any event
        // that arrives before messageTypeStream and both serial streams have a value.
        disposable.add(
            updateStream
                .withLatestFrom(
                    messageTypeStream,
                    Observable.combineLatest(
                        linoughSmartLockViewModel.serialCodeStream,
                        linoughSmartLockViewModel.gatewaySerialCodeStream
                    ) { device, gateway -> Pair(device, gateway) }
                ) { _, type, pair ->
                    when (type) {
                        // The lock firmware is addressed by the device serial.
                        MessageType.DEVICEUPDATE -> {
                            return@withLatestFrom Pair(type, pair.first)
                        }
                        // The gateway firmware is addressed by the gateway serial published during
                        // the last refresh.
                        MessageType.GWUPDATE -> {
                            return@withLatestFrom Pair(type, pair.second)
                        }
                    }
                }
                .flatMapSingle { pair ->
                    Single
                        .using(
                            { prepare() },
                            {
                                // Builds a new Apis instance per request, inside the same prepare
                                // and cleanUp wrapping as the other calls.
                                when (pair.first) {
                                    MessageType.DEVICEUPDATE -> Apis().web.updateDeviceFirmware(
                                        LinoughSmartLockDeviceSerial(pair.second)
                                    )
                                    MessageType.GWUPDATE -> Apis().web.updateGWFirmware(
                                        LinoughGatewaySerial(pair.second)
                                    )
                                }
                                    .observeOn(AndroidSchedulers.mainThread())
                            },
                            { cleanUp() }
                        )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen { observable ->
                    LinoughErrorHandler.handleErrorInRetryWhen(
                        observable.delay {
                            canCommitFrgTran.filter { it }
                        },
                        requireActivity()
                    )
                }
                .subscribe(
                    {
                        // Only confirms that the request was sent; the banner is not touched here
                        // and changes on the next status fetch.
                        Toast.makeText(context, "更新を開始しました", Toast.LENGTH_LONG).show()
                    },
                    { throw it }
                )
        )
    }

    /**
     * ソフトウェアの更新ダイアログを表示する
     * @param updateStream 更新が決定ボタンを押下したときに流れるイベント口
     */
    private fun setFirmLayoutListener(updateStream: PublishSubject<Unit>) {
        // Taps on the banner are ignored until a status fetch has recorded a MessageType.
        disposable.add(
            RxView
                .clicks(binding.firmLayout)
                .withLatestFrom(messageTypeStream) { _, it -> it }
                .map {
                    // ダイアログ本文（HTML）
                    when (it) {
                        // The HTML body warns that the lock cannot be used for about five minutes
                        // except by hand, and asks for enough battery.
                        MessageType.DEVICEUPDATE -> {
                            "<p>スマートロックのソフトウェアの更新を行います。<p><br>\n" +
                                    "・スマートロックのソフトウェアの更新には、5分程度かかります。その間、スマートロックを使用することができなくなります。" +
                                    " (手動での開閉はできます。)<br>\n" +
                                    "・スマートロックの電池が十分にあることをご確認ください。<br>\n" +
                                    "・ソフトウェアの更新が終了すると、設定済みのアプリ、ICカード、暗証番号でスマートロックの開閉ができるようになります。<br><br>\n" +
                                    "<p><font color=\"red\">スマートロックを使⽤しない時間帯に更新をしてください。</font></p>"
                        }
                        // The gateway body warns that the gateway must stay powered, and that only
                        // app control is lost during the update.
                        MessageType.GWUPDATE -> {
                            "<p>ゲートウェイのソフトウェアの更新を⾏います。<p><br>\n" +
                                    "・ゲートウェイのソフトウェアの更新には、5分程度かかります。その間、スマートロックをアプリから使⽤することができなくなります。（⼿動、ICカード、暗証番号での開閉はできます。）<br>\n" +
                                    "・更新中はゲートウェイの電源を抜かないでください。<br>\n" +
                                    "・ソフトウェアの更新が終了すると、アプリからスマートロックの開閉ができるようになります。<br><br>\n" +
                                    "<p><font color=\"red\">スマートロックを使⽤しない時間帯に更新をしてください。</font></p>"
                        }
                    }
                }
                .subscribe {
                    // Only the POSITIVE button starts the update.
                    val blueButtonList = arrayOf(
                        BlueButton("更新する", ButtonType.POSITIVE),
                        BlueButton("キャンセル", ButtonType.NEGATIVE)
                    )
                    LinoughConfirmDialogFragment.call(
                        blueButtons = blueButtonList,
                        message = it
                    )
                        .setOnDismissEvent { buttonType ->
                            if (buttonType == ButtonType.POSITIVE)
                                // Any other dismissal, including cancel, sends nothing.
                                updateStream.onNext(Unit)
                        }
                        .show(parentFragmentManager, null)
                }
        )
    }

    /**
     * 設定メニューを表示する
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Cleared first so subscriptions from an earlier menu are not kept alongside the new ones.
        menuDisposable.clear()
        LinoughUtility.serLinoughSettingOptionMenu(menu, requireContext(), menuDisposable)
    }

    override fun onResume() {
        super.onResume()
        // Releases any errors held back in retryWhen so their retry handling can go ahead.
        canCommitFrgTran.onNext(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses clear rather than dispose, so the composite can still accept the subscriptions of a
        // recreated view.
        disposable.clear()
        menuDisposable.clear()
    }

    override fun onPause() {
        super.onPause()
        // From here, new errors wait in retryWhen until the next onResume.
        canCommitFrgTran.onNext(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, any subscription added to disposable is disposed at once.
        disposable.dispose()
    }
    /**
     * ロック状態
     */
    enum class LockStatus {
        /**
         * Produced by convertLockStatus from codes 1 and 2; ERROR covers other codes and failed
         * requests.
         */
        LOCK,
        UNLOCK,
        ERROR,
    }

    /**
     * ロック操作種別
     */
    enum class OperationType(val type: Int) { LOCK(1), UNLOCK(2) }

    /**
     * Built from one status response in setRefreshTapListener and applied to the views on the main
     * thread.
     */
    data class ViewStatus(
        val lockStatus: LockStatus,
        val batteryResidue: BatteryResidue,
        val requiredGWUpdate: Boolean,
        val requiredDeviceUpdate: Boolean,
        val gatewaySerial: String
    )

    /**
     * ファームアップの種別
     */
    enum class MessageType {
        /**
         * Chosen after each status fetch; it decides both the dialog text and which serial the
         * update request uses.
         */
        GWUPDATE,
        DEVICEUPDATE
    }

    /**
     * 電池残量
     */
    enum class BatteryResidue {
        /**
         * Ordered from most to least charge, with ERROR for values outside 0 to 10.
         */
        FULL,
        FEW,
        LOW,
        EMPTY,
        ERROR
    }
}
