/*
 * Runs the pairing step of device registration: it shows the device's pairing guide page in a
 * WebView while a pairing request runs, then swaps in a result screen. onCreate loads the guide
 * and calls pairing(), which subscribes to RegisterDeviceExecuteActivityViewModel.pairingDevice.
 * On success or a final error, it sets registerFinished, clears the keep-screen-on flag, replaces
 * the container fragment and hides the up button. While registerFinished is false, onResume keeps
 * the screen on and shows the up arrow, and onStop or any back action finishes the activity
 * through back().
 */
package com.au.meldario.presentation.screen.device.add

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.ErrorCode
import com.au.meldario.data.api.ServiceDevice
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.device.tmp.UpdateDeviceFragment
import com.au.meldario.presentation.screen.device.tmp.UpdateDeviceFragmentZwaveViewModel
import com.au.meldario.presentation.screen.failure.ErrorCodeFragment
import com.au.meldario.presentation.screen.gateway.register.SecurityFailsErrorCodeFragment
import com.au.meldario.presentation.screen.scene.JSInterface
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityRegisterDeviceExecuteBinding
import io.reactivex.android.schedulers.AndroidSchedulers

class RegisterDeviceExecuteActivity : BaseActivity() {
    companion object {
        const val KEY_DEVICE = "device"

        fun callOn(context: Context, device: ServiceDevice): Intent {
            return Intent(context, RegisterDeviceExecuteActivity::class.java).also {
                it.putExtra(KEY_DEVICE, device)
            }
        }
    }

    /**
     * Read on first access, which is in onCreate for the guide URL; it throws if the intent lacks
     * a ServiceDevice under KEY_DEVICE.
     */
    val device by lazy {
        intent.extras!!.get(KEY_DEVICE) as ServiceDevice
    }

    private lateinit var binding: ActivityRegisterDeviceExecuteBinding
    /**
     * Set true once a success or final error screen is shown and never reset; onResume and onStop
     * check it to tell pending pairing from a finished one.
     */
    var registerFinished = false

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through back(), so the tap is reported and the activity finishes.
        if (item.itemId == android.R.id.home) {
            back()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterDeviceExecuteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        binding.descriptionRegisterDevice.also {
            // The guide page can call into the app through this object under the name
            // AndroidJsInterface, which is why JavaScript is turned on.
            val js = JSInterface(this, it)
            it.webViewClient = setWebViewClient()
            it.settings.javaScriptEnabled = true
            it.addJavascriptInterface(js, "AndroidJsInterface")
            val url = device.pairing_guide_url
            it.loadUrl(url)
        }
        binding.pairingLayout.visibility = View.GONE
        pairing()

        // System back takes the same path as the up arrow, so both record the back event and clear
        // the screen-on flag.
        setOnBackPressedAction {
            back()
        }
    }

    private fun pairing() {
        val vm = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RegisterDeviceExecuteActivityViewModel::class.java)

        binding.pairingLayout.visibility = View.VISIBLE
        // Results are observed on the main thread because both callbacks change views, window
        // flags and fragments.
        vm.pairingDevice()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                        "デバイスの登録",
                        "登録",
                        "成功",
                        listOf(
                            FirebaseCustomDimension(res.model.name)
                        )
                    )
                    // Marked finished before the fragment swap, so a later onStop no longer
                    // finishes the activity and onResume stops re-adding the screen-on flag.
                    registerFinished = true
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    // Stores the new device id and name in the activity-scoped
                    // UpdateDeviceFragmentZwaveViewModel before UpdateDeviceFragment is added, so
                    // that state is set before the fragment is added.
                    ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
                            .get(UpdateDeviceFragmentZwaveViewModel::class.java)
                            .updateSelectDeviceInfo(res.deviceId, res.deviceName)
                    supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.container, UpdateDeviceFragment.create(res.model.name))
                            .commit()
                    hideBackButton()
                }, { e ->
                    binding.pairingLayout.visibility = View.GONE
                    // A non-null ErrorResult picks a branch by its code. SecurityFails gets its
                    // own error screen. DeviceNotFound calls pairing() again, which shows the
                    // pairing layout and subscribes to a new request. Any other code ends on
                    // ErrorCodeFragment.
                    val result = Apis.errorResult("デバイス登録", e)
                    if (result != null) {
                        DebugLog.d("E", "${result.code}:${result.message}")
                        if (ErrorCode.SecurityFails.code == result.code) {
                            //ペアリング失敗(セキュリティ）
                            sendErrorAnalytics(result.code)

                            registerFinished = true
                            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                            supportFragmentManager
                                .beginTransaction()
                                .replace(R.id.container, SecurityFailsErrorCodeFragment.create(result))
                                .commit()
                            hideBackButton()
                        } else if (ErrorCode.DeviceNotFound.code == result.code) {
                            //DeviceNotFound の場合はペアリングを再試行
                            pairing()
                        } else {
                            // デバイス登録失敗
                            sendErrorAnalytics(result.code)

                            registerFinished = true
                            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                            supportFragmentManager
                                .beginTransaction()
                                .replace(R.id.container, ErrorCodeFragment.create("", result, true))
                                .commit()
                            hideBackButton()
                        }
                    } else {
                        // When no ErrorResult can be built from e, the block given to
                        // Apis.handleError ends registration with the fixed code 101 and the
                        // failed_register_devices message.
                        Apis.handleError(e) {
                            sendErrorAnalytics("101")
                            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                            registerFinished = true

                            supportFragmentManager
                                .beginTransaction()
                                .replace(R.id.container, ErrorCodeFragment.create("", "101", getString(R.string.failed_register_devices), true))
                                .commit()
                            hideBackButton()
                        }
                    }
                })
    }

    /**
     * Reports a failed registration with two dimensions: the error code, with null sent as an
     * empty string, and the device model name.
     */
    fun sendErrorAnalytics(code: String?) {
        HomeApp.getInstance().analyticsSender.sendEventTracking(
            "デバイスの登録",
            "登録",
            "失敗",
            arrayListOf(
                FirebaseCustomDimension(code ?: ""),
                FirebaseCustomDimension(device.model.name)
            )
        )
    }

    /**
     * Called after every terminal outcome, so the user cannot navigate up from the result screen
     * back into pairing.
     */
    fun hideBackButton() {
        supportActionBar?.also {
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayHomeAsUpEnabled(false)
        }
    }

    override fun onResume() {
        super.onResume()

        // The screen is kept awake only while pairing is pending; each terminal branch and back()
        // clear the flag again.
        if (!registerFinished) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        supportActionBar?.also {
            it.setDisplayShowTitleEnabled(true)
            // The up arrow is offered only before registration finishes, matching what
            // hideBackButton sets afterwards.
            it.setDisplayHomeAsUpEnabled(!registerFinished)
            binding.toolbar.actionbarTitle.text = getString(R.string.register_device_execute_title)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop() {
        super.onStop()

        // Leaving the screen while pairing is still pending, for example by switching apps,
        // finishes the activity through back(), so it records a back event as well.
        if (!registerFinished) {
            back()
        }
    }

    private fun back() {
        HomeApp.getInstance().analyticsSender.sendEventTracking(
            "デバイスの登録",
            "タップ",
            "戻る",
            listOf(
                FirebaseCustomDimension(device.model.name)
            )
        )

        // Clears the flag before finishing, so a pending registration never leaves the window
        // forced awake.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        finish()
    }

    /**
     * The progress indicator follows the guide page load. It is shown when a page starts and
     * hidden when the page finishes or a load error is reported.
     */
    private fun setWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.progress.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progress.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                binding.progress.visibility = View.GONE
            }
        }
    }
}
