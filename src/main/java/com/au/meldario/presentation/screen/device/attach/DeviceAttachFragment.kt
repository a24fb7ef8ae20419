/*
 * Shows a camera's operation-check web page and sends the user onward when they tap complete.
 * create stores the device id, camera UID and flow in the arguments, and cameraUID and flow are
 * read from them lazily. onViewCreated sets up the toolbar and asks the activity-scoped view model
 * for the camera. When the camera arrives, its product name is kept for analytics and its metadata
 * URL is loaded into a JavaScript-enabled WebView. The complete item's action depends on the flow:
 * open the main screen, restart the app, or close the activity.
 */
package com.au.meldario.presentation.screen.device.attach

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.main.HomeSecurityCameraMainActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.scene.JSInterface
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentDeviceAttachBinding
import com.au.gartanix.ui.SignInActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class DeviceAttachFragment : CommonFragment() {
    companion object {
        const val KEY_DEVICE_ID = "device-id"
        private const val KEY_CAMERA_UID = "camera-uid"
        private const val KEY_FLOW = "attach-flow"

        fun create(deviceId: Long, cameraUID: String = "", flow: DeviceAttachFlow = DeviceAttachFlow.SENSOR_REGISTER): DeviceAttachFragment {
            return DeviceAttachFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_DEVICE_ID, deviceId)
                    putString(KEY_CAMERA_UID, cameraUID)
                    putSerializable(KEY_FLOW, flow)
                }
            }
        }
    }

    private val binding: FragmentDeviceAttachBinding by viewBinding(FragmentDeviceAttachBinding::bind)
    private var mDevice: SensorDevice? = null

    private var mDeviceId: Long = 0
    private var actionMenu: Menu? = null
    private var productName: String? = null

    private val viewModel by lazy {
        // Scoped to the host activity, so the instance survives configuration changes and is
        // shared with that activity's other fragments; NewInstanceFactory relies on the
        // no-argument constructor.
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(DeviceAttachFragmentViewModel::class.java)
    }

    private val cameraUID by lazy{
        requireArguments().getString(KEY_CAMERA_UID, "")
    }

    /**
     * A missing or mistyped argument falls back to SENSOR_REGISTER.
     */
    private val flow by lazy {
        (requireArguments().getSerializable(KEY_FLOW) as? DeviceAttachFlow) ?: DeviceAttachFlow.SENSOR_REGISTER
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call onCreateOptionsMenu is never invoked and the complete item does not
        // appear.
        setHasOptionsMenu(true)
        mDeviceId = requireArguments().getLong(KEY_DEVICE_ID)

        return inflater.inflate(R.layout.fragment_device_attach, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseActivity)?.let {
            it.setSupportActionBar(binding.layoutToolbar.toolbar)
            it.supportActionBar?.apply {
                setDisplayShowTitleEnabled(true)
                binding.layoutToolbar.actionbarTitle.text = "デバイスの動作確認"
            }
        }
        setBackBtn(binding.root)

        showCameraAttachView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_complete, menu)
        actionMenu = menu
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_complete) {
            // productName is set only when the camera request succeeds, so a tap before then sends
            // an empty dimension unless mDevice holds a name.
            HomeApp.instance.analyticsSender.sendEventTracking("デバイスの動作確認", "タップ", "完了", listOf(FirebaseCustomDimension(productName ?: mDevice?.product_name ?: "")))
            when (flow) {
                DeviceAttachFlow.SENSOR_REGISTER,
                DeviceAttachFlow.DEVICE_ATTACH_LIST -> {
                    startActivity(
                            when (HomeApp.productType) {
                                ProductType.HOME_SECURITY_CAMERA -> {
                                    HomeSecurityCameraMainActivity.callSingleTop(requireContext())
                                }
                                else -> {
                                    MainActivity.callSingleTop(requireContext())
                                }
                            }
                    )
                }
                DeviceAttachFlow.CAMERA_REGISTER -> {
                    // Not cancelable, so the user cannot dismiss it during the one-second wait
                    // before the process ends.
                    val dialog: AlertDialog = AlertDialog.Builder(requireContext())
                            .setMessage("アプリを再起動中です...")
                            .setCancelable(false)
                            .create()
                    dialog.show()
                    // Written before the exit so the value is already stored when the app starts
                    // again.
                    Installation(HomeApp.instance.preferences()).showTabID = 1
                    // After 1000 ms on the current (main) looper, SignInActivity is started and
                    // System.exit(0) then kills the process, so nothing later runs in the old
                    // process.
                    Handler().postDelayed({
                        // アプリ再起動
                        startActivity(Intent(requireContext(), SignInActivity::class.java))
                        System.exit(0)
                    }, 1000)
                }
                DeviceAttachFlow.SENSOR_DETAIL -> {
                    // The sensor detail flow only closes the host activity.
                    activity?.finish()
                }
            }
        }
        // The complete item is handled above, but the base result is still returned.
        return super.onOptionsItemSelected(item)
    }

    private fun showCameraAttachView() {
        // Results are observed on the main thread because the success branch touches views.
        viewModel.getCamera(uid = cameraUID)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ camera ->
                    productName = camera.product_name
                    binding.noOperationLayout.isVisible = true
                    binding.noOperationLayout.settings.javaScriptEnabled = true
                    // The interface is registered before loadUrl, so the page's scripts can reach
                    // it as AndroidJsInterface from the first load.
                    binding.noOperationLayout.addJavascriptInterface(JSInterface(requireContext(), binding.noOperationLayout), "AndroidJsInterface")
                    // A camera without meta throws here, and the URL comes from the server
                    // response rather than from the app.
                    binding.noOperationLayout.loadUrl(camera.meta!!.operation_check_url)
                },
                        {
                            // Errors go to Apis.handleError, which is given a fallback that shows
                            // a short failed-to-access toast.
                            Apis.handleError(it) {
                                Toast.makeText(requireContext(), R.string.failed_to_access, Toast.LENGTH_SHORT).show()
                            }
                        })
    }

    /**
     * Empty override, so this screen adds no back handling of its own.
     */
    override fun back() {}
}
