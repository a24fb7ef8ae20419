/*
 * Shows a web page that guides placing a smart lock, and links the page's script to lock
 * operations. SmartLock02JSInterface forwards the page's events through three subjects: set a
 * position, test the opening and closing motion, and finish setup. The fragment turns each event
 * into a call on its fragment view model, shows a progress dialog while the call runs, and reports
 * errors in a dialog plus an analytics event. The view model of the host activity supplies the
 * lock manager, devices and serials. The host activity and the resetting flag decide which
 * fragment view model is used. All subscriptions live in one CompositeDisposable that is cleared
 * when the view is destroyed.
 */
package com.au.meldario.presentation.screen.smartlock.setting.lockposition

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.manager.SmartLockManager.SmartLock02Error
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.SmartLock02Activity
import com.au.meldario.presentation.screen.smartlock.SmartLock02ActivityViewModel
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivityViewModel
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02JSInterface
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.screen.smartlock.register.SmartLock02RegisterActivity
import com.au.meldario.presentation.screen.smartlock.register.SmartLock02RegisterActivityViewModel
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivity
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02WebviewBinding
import com.au.gartanix.ui.GHomeFragment
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Screen for placing the main lock or a sub lock; the host must be one of the smart lock
 * activities named in onViewCreated, or setup throws.
 */
class SmartLock02PositionSettingFragment : GHomeFragment() {
    companion object {
        private val TAG = "SmartLock02PositionSettingFragment"
        private const val LOCK_TYPE = "lock_type"
        private const val RESETTING = "resetting"
        /**
         * Builds the fragment with its arguments. lockType is read back with getSerializable in
         * onViewCreated. When the host is the setting activity, resetting picks the adjustment
         * view model (true) or the sub-lock registration view model (false).
         */
        fun call(
            lockType: SmartLock02Data.LockType,
            resetting: Boolean = false
        ): SmartLock02PositionSettingFragment {
            return SmartLock02PositionSettingFragment().apply {
                arguments = bundleOf(
                    LOCK_TYPE to lockType,
                    RESETTING to resetting
                )
            }
        }
    }

    /**
     * Bound to the view inflated in onCreateView, so it is usable only between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding(FragmentSmartLock02WebviewBinding::bind)

    /**
     * Both lateinit view models are assigned in onViewCreated. back() and showErrorMessage read
     * them, so calling either before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityViewModel: SmartLock02BaseActivityViewModel
    private lateinit var fragmentViewModel: SmartLock02PositionSettingFragmentInformation

    /**
     * One lazily built dialog instance shared by the set-position and register requests, each of
     * which hides it when it terminates.
     */
    private val progress by lazy { SmartLock02ProgressDialogFragment() }

    /**
     * Holds the subject subscriptions and every nested request. clear() in onDestroyView disposes
     * them but keeps the container usable if the view is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Separate dialog with its own title, shown only while the operation test runs.
     */
    private val operationTestProgress by lazy {
        SmartLock02ProgressDialogFragment.call(
            getString(R.string.smart_lock_02_register_position_setting_operation_test_dialog_title)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_smart_lock_02_webview, container, false)
    }

    @SuppressLint("AddJavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The as? cast yields null when the argument is missing or of another type. Null is passed
        // to setLockType and falls into the main-lock branch below.
        val lockType = arguments?.getSerializable(LOCK_TYPE) as? SmartLock02Data.LockType
        // getBoolean already returns false for a missing key; the elvis covers only a null
        // arguments bundle.
        val resetting = arguments?.getBoolean(RESETTING) ?: false

        // この画面がどのActivityから来たか
        activityViewModel = when (activity) {
            is SmartLock02RegisterActivity ->
                ViewModelProvider(
                    requireActivity(),
                    ViewModelProvider.NewInstanceFactory()
                ).get(SmartLock02RegisterActivityViewModel::class.java)
            is SmartLock02Activity ->
                ViewModelProvider(
                    requireActivity(),
                    ViewModelProvider.NewInstanceFactory()
                ).get(SmartLock02ActivityViewModel::class.java)
            is SmartLock02SettingActivity ->
                ViewModelProvider(
                    requireActivity(),
                    ViewModelProvider.NewInstanceFactory()
                ).get(SmartLock02SettingActivityViewModel::class.java)
            else -> throw NotImplementedError("想定外の導線")
        }

        // Scoped to this fragment rather than the activity, so each visit to the screen gets its
        // own instance. The concrete type later picks the analytics events in back() and
        // showErrorMessage. An activity outside the two listed types throws here.
        fragmentViewModel = when (activity) {
            // アプリ登録から
            is SmartLock02RegisterActivity ->
                ViewModelProvider(
                    this,
                    ViewModelProvider.NewInstanceFactory()
                ).get(SmartLock02RegisterMainLockPositionSettingFragmentViewModel::class.java)
            // 設定から
            is SmartLock02SettingActivity ->
                if (resetting)
                    // resetting true means the existing lock is being re-adjusted; false means a
                    // sub lock is being registered from settings.
                    ViewModelProvider(
                        this,
                        ViewModelProvider.NewInstanceFactory()
                    ).get(SmartLock02AdjustmentPositionSettingFragmentViewModel::class.java)
                else
                    ViewModelProvider(
                        this,
                        ViewModelProvider.NewInstanceFactory()
                    ).get(SmartLock02RegisterSubLockPositionSettingFragmentViewModel::class.java)
            else -> throw NotImplementedError("想定外の導線")
        }

        /**
         * 初期化
         */
        fragmentViewModel.apply {
            // The main-lock serial is always the activity's deviceId, even when a sub lock is
            // configured.
            setManager(activityViewModel.mSmartLockManager)
            setMainLockSerial(activityViewModel.deviceId)
            setLockType(lockType)
            // SUB takes the sub-lock device and serial; any other value, including null, takes the
            // main lock's.
            if (lockType == SmartLock02Data.LockType.SUB) {
                setDevice(activityViewModel.subLockDevice)
                setSerial(activityViewModel.subLockDeviceId)
            } else {
                setDevice(activityViewModel.device)
                setSerial(activityViewModel.deviceId)
            }
            // 設定Activityから来た場合のみメインロックの設置場所情報が入っている
            setLockSettingPlaceType((activityViewModel as? SmartLock02SettingActivityViewModel)?.mainLockPosition)
        }

        // Title comes from the fragment view model, so it differs between registration, sub-lock
        // and adjustment flows.
        setTitle(fragmentViewModel.title)
        binding.webView.apply {
            // The page address is the cdn_host resource followed by a fixed path.
            loadUrl("${getString(R.string.cdn_host)}/devices/smart-lock-02/lock-setting-position-guidance.html")

            settings.apply {
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                builtInZoomControls = true
                displayZoomControls = false
                // Blocks plain http subresources on the page.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }

            val jsInterface = SmartLock02JSInterface(requireContext(), this)
            // The page's script reaches the interface through the global name AndroidJsInterface.
            addJavascriptInterface(jsInterface, "AndroidJsInterface")


            // 位置の設定
            disposables.add(jsInterface.setPositionSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { lockSettingPlaceType ->
                        showProgress()
                        // Each set-position event starts its own request. The progress dialog is
                        // shown first, and doOnTerminate hides it on success or on error.
                        disposables.add(fragmentViewModel.setPosition(lockSettingPlaceType)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnTerminate { hideProgress() }
                            .subscribe(
                                {
                                    DebugLog.d(TAG, "setPosition Success")
                                    Toast.makeText(
                                        requireContext(),
                                        lockSettingPlaceType.settingPositionSuccessMessage,
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                    // post queues the call on the web view's thread. The
                                    // javascript: URL calls the page function named by
                                    // settingPositionResultMethodName with the result's JSON in
                                    // single quotes, as methodName('{...}'), so the page can move
                                    // on.
                                    post {
                                        loadUrl(
                                            "javascript:"
                                                    + lockSettingPlaceType.settingPositionResultMethodName
                                                    + "('"
                                                    + Gson().toJson(SmartLock02JSInterface.PositionSettingResult.createOK())
                                                    + "')"
                                        )
                                    }
                                },
                                {
                                    DebugLog.d(TAG, "setPosition Error $it")
                                    // On failure the page still gets a result, an NG with an empty
                                    // message, so it does not wait forever. The error dialog is
                                    // shown afterwards.
                                    post {
                                        loadUrl(
                                            "javascript:"
                                                    + lockSettingPlaceType.settingPositionResultMethodName
                                                    + "('"
                                                    + Gson().toJson(SmartLock02JSInterface.PositionSettingResult.createNG(""))
                                                    + "')"
                                        )
                                    }
                                    // getErrorContent receives the throwable and
                                    // CONNECT_UNEXPECTED_ERROR as its second argument.
                                    showErrorMessage(
                                        SmartLockManager.getErrorContent(it, SmartLock02Error.CONNECT_UNEXPECTED_ERROR)
                                    )
                                }
                            ))
                    },
                    {
                        // Runs only when the subject stream itself errors, not when a request
                        // fails; the user is sent back to MainActivity.
                        startActivity(MainActivity.callSingleTop(requireContext()))
                    }
                ))

            // 開閉動作の確認
            disposables.add(jsInterface.testOperationsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showOperationTestProgress()
                    // A successful test is only logged. The page is not called back, and only
                    // failures reach the user.
                    disposables.add(fragmentViewModel.operationTest()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate { hideOperationTestProgress() }
                        .subscribe(
                            {
                                DebugLog.d(TAG, "operationTest Success")
                            },
                            {
                                DebugLog.d(TAG, "operationTest Error $it")
                                showErrorMessage(
                                    SmartLockManager.getErrorContent(
                                        it,
                                        SmartLock02Error.CONNECT_UNEXPECTED_ERROR
                                    )
                                )
                            }
                        ))
                })

            // セットアップ完了
            disposables.add(jsInterface.completeSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showProgress()
                    // Registers the lock. On success, transitionScreen picks the next screen and
                    // is given the widget flag from the activity view model.
                    disposables.add(fragmentViewModel.registerLock()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate { hideProgress() }
                        .subscribe(
                            {
                                DebugLog.d(TAG, "registerLockOwner Success")
                                // 次画面へ進む
                                fragmentViewModel.transitionScreen(
                                    parentFragmentManager,
                                    requireActivity(),
                                    this@SmartLock02PositionSettingFragment,
                                    activityViewModel.fromWidget
                                )
                            },
                            {
                                DebugLog.d(TAG, "registerLockOwner Error $it")
                                showErrorMessage(
                                    SmartLockManager.getErrorContent(
                                        it,
                                        SmartLock02Error.CONNECT_UNEXPECTED_ERROR
                                    )
                                )
                            }
                        ))
                })

            // A non-null client keeps link navigation inside this WebView instead of handing it to
            // an external browser.
            webViewClient = object : WebViewClient() {}
        }
    }

    override fun onDestroyView() {
        // Disposing here stops any late result from touching binding or the dialogs after the view
        // is gone.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (activity as? GHomeActivity)?.apply {
            // Registered on every resume, so the activity's back action reaches this fragment
            // again after another screen has replaced the handler.
            setBackFunction { this@SmartLock02PositionSettingFragment.back() }
        }
    }

    override fun back() {
        // The back event sent depends on the flow; there is no else branch, so any other type
        // sends nothing.
        when (fragmentViewModel) {
            // アプリ登録から
            is SmartLock02RegisterMainLockPositionSettingFragmentViewModel ->
                sendFATrackingEvent(SmartLock02FAEvent.RegisterPositionSettingBack)
            // 設定から
            is SmartLock02AdjustmentPositionSettingFragmentViewModel ->
                sendFATrackingEvent(SmartLock02FAEvent.SmartLockSettingPositionResettingBack)
            is SmartLock02RegisterSubLockPositionSettingFragmentViewModel ->
                sendFATrackingEvent(SmartLock02FAEvent.SubLockRegisterPositionSettingBack)
        }
        // Locks are disconnected before the fragment is popped, whichever flow is active.
        activityViewModel.disconnectLocks()
        popBack()
    }

    private fun showProgress() {
        // Shown in the child fragment manager with an empty tag.
        progress.show(childFragmentManager, "")
    }

    private fun hideProgress() {
        // Allows the dialog to be dismissed even after state is saved, such as when a request ends
        // while the app is in the background.
        progress.dismissAllowingStateLoss()
    }

    private fun showOperationTestProgress() {
        operationTestProgress.show(childFragmentManager, "")
    }

    private fun hideOperationTestProgress() {
        operationTestProgress.dismissAllowingStateLoss()
    }

    /**
     * Logs an analytics error whose category is taken from the flow's back event, defaulting to
     * the main-lock registration event. It then shows a dialog with the message and code.
     */
    private fun showErrorMessage(error: SmartLock02Error) {
        sendFATrackingEvent(
            SmartLock02FAEvent.Error(
                FirebaseAnalyticsAction.FAError(
                    when (fragmentViewModel) {
                        // アプリ登録から
                        is SmartLock02RegisterMainLockPositionSettingFragmentViewModel ->
                            SmartLock02FAEvent.RegisterPositionSettingBack
                        // 設定から
                        is SmartLock02AdjustmentPositionSettingFragmentViewModel ->
                            SmartLock02FAEvent.SmartLockSettingPositionResettingBack
                        is SmartLock02RegisterSubLockPositionSettingFragmentViewModel ->
                            SmartLock02FAEvent.SubLockRegisterPositionSettingBack
                        else ->
                            SmartLock02FAEvent.RegisterPositionSettingBack
                    }.category
                ),
                error.message,
                listOf(FirebaseCustomDimension(error.code))
            )
        )
        // Device name falls back to a resource string when the activity has none.
        val deviceName = activityViewModel.deviceName
            ?: getString(R.string.smart_lock_02_lock_name_is_null)
        // error.message acts as a format string filled with the device name, and the code is
        // appended on a new line, as "message\n(code)".
        CommonBlueButtonDialog.Builder()
            .setMessage(String.format(error.message, deviceName) + "\n(${error.code})")
            .setPositiveButton(getString(R.string.ok)) {
                // Only SERVER_ERROR_401 leaves the screen on OK, by returning to MainActivity; for
                // any other error the dialog just closes.
                if (error == SmartLock02Error.SERVER_ERROR_401) {
                    startActivity(MainActivity.callSingleTop(requireContext()))
                }
            }
            .create()
            .show(parentFragmentManager, TAG)
    }
}
