/*
 * Drives a camera through the final registration steps while a progress bar advances, then goes to
 * naming on success or to an error page on failure. On the Wi-Fi path, the camera gets the chosen
 * access point, this fragment reconnects to it with a 120-second timeout, changes its password,
 * and posts the record to the server. On the wired path, depending on the product name, it either
 * reconnects and changes the password first or registers straight after the view model's Wi-Fi
 * reset. Every delayed step goes through one main-thread handler, which is cleared in
 * onDestroyView so that no reconnect, retry or timeout runs after the view is gone.
 */
package com.au.meldario.presentation.screen.camera

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.data.api.Camera
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.main.HomeSecurityCameraMainActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.view.WebViewFragment
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegisterCameraProgressBinding
import com.tutk.kalaymodule.avmodule.accessory.IPCamera
import com.tutk.kalaymodule.error.ErrorsCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class RegisterCameraProgressFragment: CommonFragment() {


    private val binding: FragmentRegisterCameraProgressBinding by viewBinding(FragmentRegisterCameraProgressBinding::bind)

    /**
     * Scoped to the activity, so the access point, passwords, UID and auth keys gathered by
     * earlier screens are shared here and read as the flow proceeds.
     */
    private val viewModel: RegisterNetWorkCameraActivityViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(RegisterNetWorkCameraActivityViewModel::class.java)
    }

    private val iPCameraManager: IPCameraManager by lazy {
        viewModel.ipCameraManager
    }

    /**
     * One animator is reused for every progress step so that a new step can cancel the one still
     * running.
     */
    private var objectAnimator: ObjectAnimator? = null

    private val wifiConnectedSubject: BehaviorSubject<Unit> = BehaviorSubject.create<Unit>()

    /**
     * Counts consecutive server failures in registerCamera, and is reset only when the user
     * accepts the error dialog.
     */
    private var registerRetryCount: Int = 0

    /**
     * Makes the wired path run only once per fragment instance, because onResume fires again after
     * every pause.
     */
    private var wiredLanRegistrationStarted: Boolean = false

    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        return inflater.inflate(
            R.layout.fragment_register_camera_progress,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val camera = iPCameraManager.camera

        // Only the Wi-Fi path pushes access point settings to the camera, and the result arrives
        // in changeWifiCallback.
        if (camera != null && !viewModel.isSelectedWiredLan) {
            viewModel.apInfo?.let {
                camera.deviceSettings.wifiConfig.setConfig(it.ssid, viewModel.wifiPassword, it.mode, it.encType, 0, changeWifiCallback)
            }
        }

        // For this product on a wired connection, reconnection starts at once with the same
        // 120-second deadline used by the Wi-Fi path.
        if (viewModel.productName == "屋外用ネットワークカメラ 01" && viewModel.isSelectedWiredLan) {
            connectCamera()
            handler.postDelayed(failedReconnectRunnable, 120 * 1000)
        }

        wifiConnectedSubject.subscribe {
            DebugLog.d("ChangeWifi", "WiFi 登録 subscribe")
        }

        setBackBtn(binding.root)
    }

    override fun onResume() {
        super.onResume()

        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The 70 percent jump reflects that a wired camera skips the Wi-Fi configuration stage,
        // and only the second product name registers directly without a password change.
        if (viewModel.isSelectedWiredLan && !wiredLanRegistrationStarted) {
            wiredLanRegistrationStarted = true
            setProgress(70, 1000)
            viewModel.resetWifi {
                if (viewModel.productName == "ネットワークカメラ 02") {
                    registerCamera()
                }
            }
        } else if (!viewModel.isSelectedWiredLan) {
            setProgress(20, 500)
        }

        (activity as? RegisterNetWorkCameraActivity)?.run {
            // Routes the activity's back action to back(), whose empty body means back presses do
            // nothing while registration is running.
            setBackFunction {
                this@RegisterCameraProgressFragment.back()
            }
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    override fun back() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancels the timeout, pending reconnects and registration retries together, and clearing
        // the disposables drops an in-flight server request.
        handler.removeCallbacksAndMessages(null)
        disposables.clear()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * An errorType other than 0 is ignored entirely, and errorCode 0 means the camera accepted the
     * new Wi-Fi settings.
     */
    private val changeWifiCallback = ErrorsCallback{ errorType, errorCode ->
        if (errorType == 0) {
            activity?.runOnUiThread {
                if (errorCode == 0) {
                    // The slow 60-second animation covers the fixed wait below, so the bar creeps
                    // from about 20 toward 60 percent while the camera joins the new network.
                    setProgress(60, 60 * 1000)
                    DebugLog.d("ChangeWifi", "WiFi登録成功")
                    iPCameraManager.disconnectCamera()

                    // After a success at t=0, the reconnect starts at t=30 s and the failure
                    // timeout fires at t=150 s unless onConnected cancels it first.
                    viewModel.resetWifi {
                        handler.postDelayed({
                            connectCamera()

                            handler.postDelayed(failedReconnectRunnable, 120 * 1000)
                        }, 30 * 1000)

                    }
                } else {
                    DebugLog.d("ChangeWifi", "Wifi登録失敗 $errorCode")
                    CameraDialogFragment.create("無線LAN登録に失敗しました。\nSSIDとパスワードをご確認のうえ、もう一度お試しください。",
                        "戻る").run {
                        setOkButtonClickListener {
                            // Popping the back stack returns the user to the previous screen to
                            // re-enter the SSID and password.
                            this@RegisterCameraProgressFragment.parentFragmentManager.popBackStack()
                        }
                        show(this@RegisterCameraProgressFragment.parentFragmentManager, "RegisterCameraProgressFragment")
                    }
                }
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Fires when reconnection has not succeeded within 120 seconds, and the view check skips the
     * failure screen if the view has already been destroyed.
     */
    private val failedReconnectRunnable = Runnable {
        requireActivity().runOnUiThread {
            DebugLog.d(TAG, "120秒たったので強制的に失敗にするよ")
            view ?: return@runOnUiThread

            failedReconnect()

        }
    }

    /**
     * Listener for connectForRegister, and each callback returns early once the fragment's view is
     * gone.
     */
    private val cameraConnectedHandlerForRegister = object : IPCameraManager.IPCameraListener {
        override fun onConnected(camera: IPCamera) {
            view ?: return
            activity?.runOnUiThread {
                DebugLog.d(TAG, "再接続成功")
                iPCameraManager.camera = camera
                // Removing the timeout here is the only thing that stops a successful connection
                // from later being forced into failedReconnect.
                handler.removeCallbacks(failedReconnectRunnable)

                // If the phone is still on the camera's own access point, the connection did not
                // go through the new network, so the phone's network is restored and the user is
                // sent back.
                if (viewModel.isConnectedCameraAP) {
                    Toast.makeText(requireContext(), "入力した情報をご確認のうえ再度お試しください。", Toast.LENGTH_SHORT).show()
                    viewModel.setNetworkID(viewModel.connectedWiFiInfo!!.networkId)
                    viewModel.bindNetwork()
                    parentFragmentManager.popBackStack()
                } else {
                    // The generated password is kept in the view model because registerCamera
                    // later sends it as the camera's current password.
                    viewModel.newPassword = iPCameraManager.createPassword()
                    DebugLog.d("generated new password", "generated")
                    setProgress(80, 1000)
                    val camera = Camera(
                        viewModel.uid,
                        viewModel.cameraPassword,
                        viewModel.newPassword,
                        "名称未設定",
                        viewModel.productName
                    )
                    iPCameraManager.setGartanixCamera(camera)
                    // A successful password change continues in changePasswordCallback.onSuccess,
                    // which performs the server registration.
                    iPCameraManager.changePassword(changePasswordCallback)
                }
            }
        }

        override fun onWrongPassword() {
            view ?: return
            activity?.runOnUiThread {
                DebugLog.d("ProgressFragment", "接続失敗")
                // Retries every 5 seconds, and the 120-second timeout stays pending, so repeated
                // failures end in failedReconnect.
                iPCameraManager.disconnectCamera()
                handler.postDelayed({
                    connectCamera()
                }, 5000)
            }
        }

        override fun onConnectFailed() {
            view ?: return
            activity?.runOnUiThread {
                DebugLog.d("ProgressFragment", "接続失敗")
                iPCameraManager.disconnectCamera()
                handler.postDelayed({
                    connectCamera()
                }, 5000)
            }
        }
    }

    private val changePasswordCallback = object : IPCameraManager.NwCameraChangePasswordListener {

        override fun onSuccess(authKey: String, isPasswordChanged: Boolean) {
            activity?.runOnUiThread {
                DebugLog.d("ChangePassword", "PW変更完了")
                setProgress(90, 500)
                // The auth key returned by the camera is kept so that failedReconnect can report
                // it if needed.
                viewModel.cameraAuthKey = authKey
                iPCameraManager.disconnectCamera()
                registerCamera()

            }
        }

        override fun onFailure() {
            activity?.runOnUiThread {
                DebugLog.d("ChangePassword", "PW変更失敗")
                iPCameraManager.disconnectCamera()
                // A failed password change ends the flow on the error page, whose back action
                // closes the whole activity.
                WebViewFragment.create(false, viewModel.baseURL + ERROR_WEB_VIEW_FILE).run {
                    setBackEventHandler {
                        this@RegisterCameraProgressFragment.requireActivity().finish()
                    }
                    Transits.slide(this@RegisterCameraProgressFragment.parentFragmentManager)
                        .replace(R.id.container, this)
                        .addToBackStack(null)
                        .commit()
                }

            }
        }
    }

    /**
     * Results arrive in cameraConnectedHandlerForRegister.
     */
    private fun connectCamera() {
        DebugLog.d(TAG, "connectCamera")
        iPCameraManager.connectForRegister(requireContext(), cameraConnectedHandlerForRegister)
    }

    /**
     * Sends the registration to the server using the already-changed password from
     * viewModel.newPassword together with a freshly generated value.
     */
    private fun registerCamera() {

        iPCameraManager.disconnectCamera()
        val camera = Camera(
            viewModel.uid,
            viewModel.newPassword, // ここは変更後のパスワードをセットするわ
            iPCameraManager.createPassword(),
            "名称未設定",
            viewModel.productName,
            status = "registered",
            auth_key = viewModel.registerAuthKey,
            should_notify_camera_online_monitoring = false,
            connection_mode = viewModel.connectionMode?.value
        )

        disposables.add(viewModel.registerCamera(camera).observeOn(AndroidSchedulers.mainThread()).subscribe({
            setProgress(100, 0)
            DebugLog.d("RegisterCamera", "仮登録成功")
            Transits.slide(parentFragmentManager)
                .replace(R.id.container, CameraNameUpdateFragment.create())
                .addToBackStack(null)
                .commit()
        }, {
            // Failures 1 to 5 retry after 2 seconds each, and the sixth failure shows a dialog
            // whose OK button resets the count and tries again, with no upper limit.
            registerRetryCount++
            DebugLog.d("RegisterCamera", "仮登録失敗 $registerRetryCount 回目 ${it.message}")

            if (registerRetryCount > 5) {
                CameraDialogFragment.create("通信エラーが発生しましたもう一度やり直します。")
                    .run {
                        setOkButtonClickListener {
                            registerRetryCount = 0
                            registerCamera()
                        }
                        show(this@RegisterCameraProgressFragment.parentFragmentManager, "RegisterCameraProgressFragment")
                    }
            } else {
                handler.postDelayed({
                    registerCamera()
                }, 2000)
            }
        }))
    }

    /**
     * Clearing the whole handler first stops any pending 5-second reconnect from reviving the
     * attempt after failure is declared.
     */
    private fun failedReconnect() {
        handler.removeCallbacksAndMessages(null)
        iPCameraManager.disconnectCamera()

        // Reports the camera to the server with the password_mismatch status and the stored auth
        // key, and the outcome of that request does not change the flow.
        val camera = Camera(
                viewModel.uid,
                viewModel.cameraPassword,
                viewModel.cameraPassword,
                "名称未設定",
                viewModel.productName,
                status = "password_mismatch",
                auth_key = viewModel.cameraAuthKey,
                should_notify_camera_online_monitoring = false)

        viewModel.registerCamera(camera).subscribe({

        }, {
            // 失敗時は無視
        })

        // Unlike the password-change error page, this page's back action restarts the
        // product-specific main activity in single-top mode instead of finishing.
        WebViewFragment.create(false, viewModel.baseURL + ERROR_WEB_VIEW_FILE).run {
            setBackEventHandler {
                val intent = when (HomeApp.productType) {
                    ProductType.HOME_SECURITY_CAMERA -> {
                        HomeSecurityCameraMainActivity.callSingleTop(this@RegisterCameraProgressFragment.requireContext())
                    }
                    else -> {
                        MainActivity.callSingleTop(this@RegisterCameraProgressFragment.requireContext())
                    }
                }
                this@RegisterCameraProgressFragment.startActivity(intent)
            }
            Transits.slide(this@RegisterCameraProgressFragment.parentFragmentManager)
                .replace(R.id.container, this)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Animates the bar from its current value to the target, so setProgress(60, 60000) at 20
     * percent eases from 20 to 60 over a minute, and a duration of 0 effectively jumps straight to
     * the value.
     */
    private fun setProgress(value: Int, duration: Long) {
        val progress = binding.progress

        if (objectAnimator == null) {
            objectAnimator = ObjectAnimator.ofInt(
                progress,
                "progress",
                progress.progress,
                value
            )
        } else {
            // Cancelling before retargeting stops the previous step from continuing to write its
            // own end value over the new animation.
            objectAnimator?.cancel()
            objectAnimator?.target = progress
            objectAnimator?.setIntValues(progress.progress, value)
        }

        objectAnimator?.run {
            setDuration(duration)
            // A factor of 1 gives the standard deceleration, with fast movement at the start that
            // slows near the target.
            interpolator = DecelerateInterpolator(1f)
            start()
        }
    }


    companion object {
        private val TAG = RegisterCameraProgressFragment::class.java.simpleName
        private const val SET_DEVICE_SSID_REQUEST = 0

        /**
         * Appended to viewModel.baseURL to form the error page URL used by both failure paths.
         */
        private const val ERROR_WEB_VIEW_FILE = "/connect-retry.html"

        fun create() = RegisterCameraProgressFragment()
    }
}
