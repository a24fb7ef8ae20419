/*
 * Shows and operates one smart lock: lock and unlock buttons, a status refresh button, the lock's
 * state image, a low-battery banner and an icon for the current link (Bluetooth or Wi-Fi). Every
 * request goes through the activity-scoped view model; operation and updateLockStatus share the
 * isProcessing flag, the progress overlay and the update button, so only one request runs at a
 * time. A result, or an error mapped to a status, flows into refreshViewCommon, and a
 * SmartLock02Error flows into showErrorMessage. After a Bluetooth result a five-second timer
 * starts, then disconnects the locks, and leaving the screen disconnects them at once.
 */
package com.au.meldario.presentation.screen.smartlock.operation

import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyLockStatusUnchanged
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.BleConnectStateListener
import com.au.meldario.presentation.screen.smartlock.SmartLock02ActivityViewModel
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02MenuFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02OperationBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Each resume re-checks that the lock still belongs to the user; back, the dialog button and
 * destroying the view all end by disconnecting the locks.
 */
class SmartLock02OperationFragment : GHomeFragment() {

    private val binding: FragmentSmartLock02OperationBinding by viewBinding(
        FragmentSmartLock02OperationBinding::bind
    )

    /**
     * Scoped to the activity rather than to this fragment, so connection state, device name and
     * lock positions are shared with the other fragments of the same activity, such as the
     * settings menu.
     */
    private val viewModel: SmartLock02ActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(SmartLock02ActivityViewModel::class.java)
    }

    /**
     * Registered with the view model in onViewCreated and removed in onDestroyView; it only
     * toggles the connection icon.
     */
    private val mBleConnectStateListener = object : BleConnectStateListener {
        override fun onConnected() {
            DebugLog.d(TAG, "mBleConnectStateListener onConnected")
            // Posting to the UI thread keeps the view change on the main thread whatever thread
            // calls back; if the fragment is detached, activity is null and the update is skipped.
            activity?.runOnUiThread {
                binding.lockConnectStatus.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bluetooth)
                binding.lockConnectStatus.isVisible = true
            }
        }

        override fun onDisconnected() {
            DebugLog.d(TAG, "mBleConnectStateListener onDisconnected")
            activity?.runOnUiThread {
                binding.lockConnectStatus.isInvisible = true
            }
        }
    }

    /**
     * Handle of the idle-disconnect timer; disposed by stopDisconnectTimer before each new request
     * and before each restart, so at most one timer is live.
     */
    private var mDisconnectTimer: Disposable? = null

    /**
     * Holds the operation, status and owner-check requests so that onDestroyView can cancel them
     * together.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Last status handed to refreshViewCommon; null after a failed request.
     */
    private var currentLockStatus: Int? = null

    /**
     * Set while a lock operation or status refresh is in flight; both entry points return early
     * while it is true, so repeated taps start no second request.
     */
    private var isProcessing = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Needed so that onCreateOptionsMenu is called and the settings item appears in the
        // toolbar.
        setHasOptionsMenu(true)
        return inflater.inflate(
            R.layout.fragment_smart_lock_02_operation,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered before the connection check below, so a connect event that arrives later
        // still updates the icon.
        viewModel.setBleConnectStateListener(mBleConnectStateListener)

        // Covers a Bluetooth link that was already open before this view was built, for example
        // when returning from the settings menu.
        if (viewModel.isBleConnected) {
            binding.lockConnectStatus.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bluetooth)
            binding.lockConnectStatus.isVisible = true
        }

        setTitle(viewModel.deviceName)
        // Passing true to the base class marks this screen as the one that ends its activity.
        setFinishActivity(true)

        // Clip the button group to a rounded outline
        binding.group.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // A 16dp radius converted to pixels; at a density of 2.0 this gives 32px, so the
                // corners look the same on any screen.
                val radius = 16 * view.resources.displayMetrics.density
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        binding.group.clipToOutline = true

        // Each button first logs its analytics event and then starts the request; safeClicks wraps
        // the click stream for these buttons.
        binding.btnUnlock
            .safeClicks()
            .subscribe {
                sendFATrackingEvent(
                    SmartLock02FAEvent.OperationUnlock
                )
                operation(SmartLock02Data.LockActionType.OPEN)
            }

        binding.btnLock
            .safeClicks()
            .subscribe {
                sendFATrackingEvent(
                    SmartLock02FAEvent.OperationLock
                )
                operation(SmartLock02Data.LockActionType.CLOSE)
            }

        binding.updateBtn
            .safeClicks()
            .subscribe {
                sendFATrackingEvent(
                    SmartLock02FAEvent.OperationUpdate
                )
                updateLockStatus()
            }
    }

    override fun onResume() {
        DebugLog.d(TAG, "onResume")
        super.onResume()
        // Runs on every resume, not only the first, so a lock removed while the screen was in the
        // background is reported when the user returns.
        checkLockOwner()

        (activity as? GHomeActivity)?.let { activity ->
            activity.setBackFunction {
                back()
            }
        }
    }

    /**
     * Teardown order: stop the timer and close the link, cancel pending requests, lift the touch
     * block that showProgress may have left, reset the flag, and drop the listener so it no longer
     * holds this view.
     */
    override fun onDestroyView() {
        DebugLog.d(TAG, "onDestroyView")
        super.onDestroyView()
        disconnectLocks()
        viewDisposables.clear()
        // Cancelled requests do not reach their doOnTerminate, so hideProgress may never run;
        // clearing the flag here keeps the window touchable after leaving.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        isProcessing = false
        viewModel.resetBleConnectStateListener()
    }

    /**
     * Also installed as the activity's back handler in onResume, so the system back key
     * disconnects the locks before the fragment is popped.
     */
    override fun back() {
        DebugLog.d(TAG, "back")
        sendFATrackingEvent(
            SmartLock02FAEvent.OperationBack
        )
        disconnectLocks()
        popBack()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_fragment_smart_lock_02_operation, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        sendFATrackingEvent(
            SmartLock02FAEvent.OperationSetting
        )
        // Only the settings item opens the menu fragment; true is returned for every item, so the
        // base class does not handle any of them.
        if (item.itemId == R.id.setting) {
            transitionFragment(
                SmartLock02MenuFragment(),
                null
            )
        }
        return true
    }

    /**
     * The overlay shows progress, and FLAG_NOT_TOUCHABLE stops the window from taking touches
     * until hideProgress clears it.
     */
    private fun showProgress() {
        binding.progress.isVisible = true
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun hideProgress() {
        binding.progress.isVisible = false
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Called only after a request that returned over Bluetooth. interval would tick every five
     * seconds, but the first tick calls disconnectLocks, which disposes this subscription, so the
     * link closes once, five seconds after the last result.
     */
    private fun startDisconnectTimer() {
        DebugLog.d(TAG, "startDisconnectTimer")
        // Any earlier timer is dropped first, so each new result restarts the five-second wait.
        stopDisconnectTimer()
        // Runs on the computation scheduler, so the disconnect is called off the main thread.
        mDisconnectTimer = Observable
            .interval(
                DISCONNECT_TIMER_SEC,
                TimeUnit.SECONDS
            )
            .subscribeOn(Schedulers.computation())
            .subscribe {
                DebugLog.d(TAG, "startDisconnectTimer: timer fired")
                disconnectLocks()
            }
    }

    private fun stopDisconnectTimer() {
        DebugLog.d(TAG, "stopDisconnectTimer")
        mDisconnectTimer?.dispose()
    }

    /**
     * Stopping the timer first keeps a pending tick from calling the view model a second time
     * after the explicit disconnect.
     */
    private fun disconnectLocks() {
        DebugLog.d(TAG, "disconnectLocks")
        stopDisconnectTimer()
        viewModel.disconnectLocks()
    }

    private fun refreshViewAfterUpdateLockStatus(
        lockStatus: Int?,
        processInfo: SmartLock02Data.ProcessInfo?,
        th: Throwable?
    ) {
        DebugLog.d(
            TAG,
            "refreshViewAfterUpdateLockStatus: lockStatus=$lockStatus, processInfo=$processInfo, " +
                    "th=$th"
        )
        refreshViewCommon(lockStatus, processInfo)
    }

    /**
     * The status-unchanged error means the lock was already in the wanted state, so the status is
     * taken from the action: CLOSE gives 0 (locked) and OPEN gives 1 (unlocked). For example,
     * tapping lock on a locked door shows the locked image although lockStatus is null.
     */
    private fun refreshViewAfterOperate(
        lockStatus: Int?,
        processInfo: SmartLock02Data.ProcessInfo?,
        th: Throwable?,
        actionType: SmartLock02Data.LockActionType
    ) {
        DebugLog.d(
            TAG,
            "refreshViewAfterOperate: lockStatus=$lockStatus, processInfo=$processInfo, " +
                    "th=$th, actionType=$actionType"
        )
        val newLockStatus = when {
            th is BluetoothLowEnergyLockStatusUnchanged ->
                if (actionType == SmartLock02Data.LockActionType.CLOSE) 0 else 1
            else -> lockStatus
        }
        refreshViewCommon(newLockStatus, processInfo)
    }

    /**
     * Status codes: 0 shows the locked image, 1 the unlocked image, 2 means the lock positions do
     * not match, and any other value, null included, shows the text label instead of the image.
     */
    private fun refreshViewCommon(
        lockStatus: Int?,
        processInfo: SmartLock02Data.ProcessInfo?
    ) {
        DebugLog.d(TAG, "refreshViewCommon: lockStatus=$lockStatus, processInfo=$processInfo")
        currentLockStatus = lockStatus
        when (lockStatus) {
            0 -> {
                binding.statusImage.isVisible = true
                binding.statusImage.setImageResource(R.drawable.smartrock_status_lock_item)
                binding.statusLabel.isVisible = false
            }
            1 -> {
                binding.statusImage.isVisible = true
                binding.statusImage.setImageResource(R.drawable.smartrock_status_unlock_item)
                binding.statusLabel.isVisible = false
            }
            2 -> {
                // The mismatch toast is shown only when a second lock is set up, since with a
                // single lock there are no positions to compare.
                if (viewModel.subLockDevice != null) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.smart_lock_02_operation_lock_position_mismatch),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                binding.statusImage.isVisible = false
                binding.statusLabel.isVisible = true
            }
            else -> {
                binding.statusImage.isVisible = false
                binding.statusLabel.isVisible = true
                // An unknown status also hides the connection icon, because no working link can be
                // assumed.
                binding.lockConnectStatus.isInvisible = true
            }
        }
        // The low-battery flag is read from the view model on each refresh, and the analytics
        // event is sent again each time the banner is shown.
        binding.batteryLayout.visibility = if (viewModel.isLowBattery) {
            sendFATrackingEvent(
                SmartLock02FAEvent.OperationLowBattery
            )
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        // Only a remote result switches the icon to Wi-Fi; a Bluetooth result leaves the icon as
        // set by the connect listener.
        if (processInfo == SmartLock02Data.ProcessInfo.REMOTE) {
            binding.lockConnectStatus.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.wifi)
            binding.lockConnectStatus.isVisible = true
        }
    }

    /**
     * OPEN unlocks and CLOSE locks. The update button, the progress overlay and isProcessing are
     * set here and all reset together in doOnTerminate, which runs on both success and error.
     */
    private fun operation(actionType: SmartLock02Data.LockActionType) {
        DebugLog.d(TAG, "operation: actionType=$actionType, isProcessing=$isProcessing")
        if (isProcessing) return

        // The update button is disabled as well, so that a status refresh cannot start while the
        // lock is being operated.
        binding.updateBtn.isEnabled = false

        isProcessing = true
        // The idle timer is stopped so that it cannot close the Bluetooth link in the middle of
        // the operation.
        stopDisconnectTimer()
        showProgress()

        viewDisposables.add(viewModel.operation(actionType)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                hideProgress()
                isProcessing = false
                binding.updateBtn.isEnabled = true
            }
            .subscribe(
                { (lockStatus, processInfo) ->
                    DebugLog.d(TAG, "operation: success")
                    // Only a Bluetooth result keeps a link open that needs closing later; a remote
                    // result starts no timer.
                    if (processInfo == SmartLock02Data.ProcessInfo.BLE) {
                        startDisconnectTimer()
                    }
                    refreshViewAfterOperate(lockStatus, processInfo, null, actionType)
                },
                {
                    DebugLog.d(TAG, "operation: failed $it")
                    // OperationError carries which lock failed and how the request was routed, so
                    // the message can name the lock's position.
                    if (it is SmartLock02Data.OperationError) {
                        val error = it.error
                        val lockType = it.lockType
                        DebugLog.d(
                            TAG,
                            "operation: ロック操作失敗　エラー：$error, ロックタイプ：$lockType"
                        )
                        // Status unchanged still means the lock answered over Bluetooth, so the
                        // link stays open under the timer. Any other error closes it, and
                        // processInfo is cleared so that the Wi-Fi icon is not set.
                        if (it.error is BluetoothLowEnergyLockStatusUnchanged) {
                            startDisconnectTimer()
                        } else {
                            disconnectLocks()
                            it.processInfo = null
                        }
                        refreshViewAfterOperate(null, it.processInfo, it.error, actionType)
                        // The main lock uses the stored main position and the other lock takes the
                        // opposite one; for example, with the main lock at UP, a failure of the
                        // other lock is reported as DOWN.
                        val type = if (it.lockType == SmartLock02Data.LockType.MAIN) {
                            viewModel.mainLockPosition
                        } else {
                            if (viewModel.mainLockPosition == SmartLock02Data.LockSettingPlaceType.UP) {
                                SmartLock02Data.LockSettingPlaceType.DOWN
                            } else {
                                SmartLock02Data.LockSettingPlaceType.UP
                            }
                        }

                        // false keeps the user on this screen after the dialog is dismissed.
                        showErrorMessage(
                            SmartLockManager.getErrorContent(
                                it.error!!,
                                SmartLockManager.SmartLock02Error.CONNECT_UNEXPECTED_ERROR,
                                actionType
                            ), type, false
                        )
                    } else {
                        // Any other error carries no lock type, so the message has no position
                        // prefix and the status falls to the text label.
                        refreshViewAfterOperate(null, null, it, actionType)
                        showErrorMessage(
                            SmartLockManager.getErrorContent(
                                it,
                                SmartLockManager.SmartLock02Error.CONNECT_UNEXPECTED_ERROR
                            ), null, false
                        )
                    }
                }
            ))
    }

    /**
     * The progress overlay covers the check; a false result means the lock is gone from the
     * account, and the dialog's OK button leaves the screen.
     */
    private fun checkLockOwner() {
        DebugLog.d(TAG, "checkLockOwner")
        showProgress()
        viewDisposables.add(viewModel.isLockOwner()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                hideProgress()
            }
            .subscribe({
                if (!it) {
                    DebugLog.d(TAG, "checkLockOwner: not find lock")
                    sendFATrackingEvent(
                        SmartLock02FAEvent.OperationNotFind
                    )
                    // The message is the error text followed by its code in parentheses on a new
                    // line.
                    CommonBlueButtonDialog.Builder()
                        .setMessage(
                            SmartLockManager.SmartLock02Error.LOCK_ALREADY_DELETE.message +
                                    "\n(${SmartLockManager.SmartLock02Error.LOCK_ALREADY_DELETE.code})"
                        )
                        .setPositiveButton(getString(R.string.ok)) {
                            back()
                        }
                        .create().show(childFragmentManager, "")
                    hideProgress()
                }
            }, {
                DebugLog.d(TAG, "checkLockOwner failed: $it")
                // true sends the user back after the dialog, because the screen cannot be used
                // without knowing whether the lock still exists.
                showErrorMessage(
                    SmartLockManager.getErrorContent(
                        it,
                        SmartLockManager.SmartLock02Error.API_CONNECT_UNEXPECTED_ERROR
                    ), null, true
                )
            }))
    }

    /**
     * Mirrors operation, but reads the status without changing it, and on any failure disconnects
     * the locks and shows the unknown-status label.
     */
    private fun updateLockStatus() {
        DebugLog.d(TAG, "updateLockStatus: isProcessing=$isProcessing")
        if (isProcessing) return

        binding.updateBtn.isEnabled = false

        isProcessing = true
        stopDisconnectTimer()
        showProgress()

        viewDisposables.add(viewModel.getLockStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                hideProgress()
                binding.updateBtn.isEnabled = true
                isProcessing = false
            }
            .subscribe(
                { (lockStatus, processInfo) ->
                    DebugLog.d(TAG, "updateLockStatus: success")
                    if (processInfo == SmartLock02Data.ProcessInfo.BLE) {
                        startDisconnectTimer()
                    }
                    refreshViewAfterUpdateLockStatus(lockStatus, processInfo, null)
                },
                {
                    DebugLog.d(TAG, "updateLockStatus: failed $it")
                    // Unlike operation, every failure here closes the link, since no error type is
                    // treated as a valid Bluetooth reply.
                    disconnectLocks()
                    refreshViewAfterUpdateLockStatus(null, null, it)
                    showErrorMessage(
                        SmartLockManager.getErrorContent(
                            it,
                            SmartLockManager.SmartLock02Error.CONNECT_UNEXPECTED_ERROR
                        ), null, false
                    )
                }
            ))
    }

    /**
     * Each error is logged to analytics under the operation category with its code as a custom
     * dimension before it is shown to the user.
     */
    private fun showErrorMessage(
        error: SmartLockManager.SmartLock02Error,
        lockPosition: SmartLock02Data.LockSettingPlaceType? = null,
        isBackScreen: Boolean = false
    ) {
        sendFATrackingEvent(
            SmartLock02FAEvent.Error(
                FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.OperationUnlock.category),
                error.message,
                listOf(
                    FirebaseCustomDimension(error.code),
                )
            )
        )
        // Used as the argument for the message's format placeholder when the device has no name.
        val name = viewModel.deviceName ?: getString(R.string.smart_lock_02_lock_name_is_null)
        when (error) {
            // Already-locked and already-unlocked errors only report the current state, so a toast
            // is used instead of a dialog.
            SmartLockManager.SmartLock02Error.ALREADY_LOCK, SmartLockManager.SmartLock02Error.ALREADY_UNLOCK -> {
                Toast.makeText(context, error.message, Toast.LENGTH_LONG).show()
            }
            else -> {
                // Prefixes the message with the lock's position (up or down), or with nothing when
                // no position was given.
                val position = when (lockPosition) {
                    SmartLock02Data.LockSettingPlaceType.UP -> getString(R.string.smart_lock_02_operation_lock_position_up)
                    SmartLock02Data.LockSettingPlaceType.DOWN -> getString(R.string.smart_lock_02_operation_lock_position_down)
                    else -> ""
                }
                CommonBlueButtonDialog.Builder()
                    .setMessage("$position${String.format(error.message, name)}\n(${error.code})")
                    .setPositiveButton(getString(R.string.ok)) {
                        // A 401 opens MainActivity with callSingleTop instead of going back; other
                        // errors go back only when isBackScreen is true.
                        when (error) {
                            SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                                startActivity(MainActivity.callSingleTop(requireContext()))
                            }
                            else -> if (isBackScreen) {
                                back()
                            }
                        }
                    }
                    .create().show(parentFragmentManager, TAG)
            }
        }
    }

    companion object {
        private const val TAG = "SmartLock02OperationFragment"
        /**
         * Seconds of idle time after a Bluetooth result before startDisconnectTimer closes the
         * link.
         */
        private const val DISCONNECT_TIMER_SEC = 5L
    }
}
