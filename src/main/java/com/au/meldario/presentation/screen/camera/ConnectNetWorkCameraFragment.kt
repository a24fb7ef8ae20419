/*
 * Handles the step where the user enters a network camera's UID and password and the app tries to
 * connect to it. onViewCreated shapes the form by product name: products 03 and 04 show the UID's
 * tail and ask only for its first four characters, while others ask for the full UID and a
 * password. Both buttons copy the credentials into the activity-scoped view model, and
 * connectCamera then starts the connection and arms a 60-second timeout on the shared main-thread
 * handler. The listener's callbacks cancel that timeout and either move on to the wired-LAN or
 * Wi-Fi registration screen, or call showErrorPage to reset Wi-Fi and open an error page in the
 * wizard activity.
 */
package com.au.meldario.presentation.screen.camera

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.CameraFAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.scene.AddSceneWizardActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentConnectNetworkCameraBinding
import com.jakewharton.rxbinding2.view.RxView
import com.tutk.kalaymodule.avmodule.accessory.IPCamera
import kotlin.collections.listOf

class ConnectNetWorkCameraFragment : CommonFragment() {
    /** *********************************************************************
     * 画面イベント
     * ************************************************************************
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_connect_network_camera, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Product 02 gets a text explanation where the password position would be; every other
        // product shows the password image supplied by the view model.
        if (viewModel.productName == "ネットワークカメラ 02") {
            binding.positionPasswordDescribe.visibility = View.VISIBLE
            binding.positionPasswordImage.visibility = View.INVISIBLE
        } else {
            binding.positionPasswordDescribe.visibility = View.GONE
            binding.positionPasswordImage.setImageResource(viewModel.passwordImage)
            binding.positionPasswordImage.visibility = View.VISIBLE
        }
        // Both buttons start disabled, and textChangedListener enables them once the fields hold
        // enough input, so an empty form cannot start a connection.
        binding.connectedButton.isEnabled = false
        binding.wiredButton.isEnabled = false
        binding.inputUid.addTextChangedListener(textChangedListener)
        binding.inputPassword.addTextChangedListener(textChangedListener)
        // Non-cancelable, so the user cannot dismiss the progress dialog while a connection
        // attempt or its error handling is running.
        progressDialog.isCancelable = false
        binding.wiredButton.visibility = viewModel.wiredLanConnectButtonVisibility
        binding.connectedButton.text = viewModel.connectCameraButtonText
        if (viewModel.productName == "ネットワークカメラ 03" || viewModel.productName == "ネットワークカメラ 04") {
            binding.describeTitle.text = "デバイスのUIDをご確認の上\n最初の4桁を入力してください"
            binding.passwordTitle.visibility = View.GONE
            binding.inputPassword.visibility = View.GONE
            binding.passwordHidden.visibility = View.GONE
            binding.camera03UidLabel.visibility = View.VISIBLE
            // Shows the UID from index 4 to the end, so the user only types the first four
            // characters; e.g. a stored UID of ABCDEFGH shows EFGH and expects ABCD.
            binding.camera03UidLabel.text = viewModel.uid.substring(4, viewModel.uid.length)
            binding.inputUid.hint = "****"
        } else {
            binding.describeTitle.text = "デバイスのUIDをご確認の上パスワードを入力してください"
            binding.passwordTitle.visibility = View.VISIBLE
            binding.inputPassword.visibility = View.VISIBLE
            binding.passwordHidden.visibility = View.VISIBLE
            binding.camera03UidLabel.visibility = View.GONE
            binding.inputUid.hint = "UIDを入力"
            binding.inputUid.setText(viewModel.uid)
        }
        RxView.clicks(binding.connectedButton).subscribe {
            sendFATrackingEvent(
                this,
                CameraFAEvent.CameraConnectNext(listOf(FirebaseCustomDimension(viewModel.productName)))
            )
            progressDialog.show(parentFragmentManager, this.javaClass.simpleName)
            //Camera03とCamera04以外の場合
            if (viewModel.productName != "ネットワークカメラ 03" &&
                viewModel.productName != "ネットワークカメラ 04"
            ){
                viewModel.uid = binding.inputUid.text.toString()
                viewModel.cameraPassword = binding.inputPassword.text.toString()
            }
            else {
                // Rebuilds the UID from the typed prefix and the stored tail. With ABCDEFGH
                // stored, typing ABCD gives a match, while typing ABCE gives ABCEEFGH and the UID
                // error page, before any connection or timeout is started.
                val fullUid = binding.inputUid.text.toString() + viewModel.uid.substring(4, viewModel.uid.length)
                if (fullUid != viewModel.uid){
                    showErrorPage("/ap-uid-wrong.html")
                    return@subscribe
                }
                viewModel.uid = fullUid
                // These products have no password field, so the password comes from the manager by
                // product name.
                viewModel.cameraPassword = ipCameraManager.getCameraPW(viewModel.productName)
            }
            connectCamera()
        }
        RxView.clicks(binding.wiredButton).subscribe {
            sendFATrackingEvent(
                this,
                CameraFAEvent.CameraConnectWired(listOf(FirebaseCustomDimension(viewModel.productName)))
            )
            progressDialog.show(parentFragmentManager, this.javaClass.simpleName)
            // Marks the wired path so onConnected opens ConnectWiredLanCameraFragment. Unlike the
            // connect button, this always reads UID and password from the fields exactly as typed.
            viewModel.isSelectedWiredLan = true
            viewModel.uid = binding.inputUid.text.toString()
            viewModel.cameraPassword = binding.inputPassword.text.toString()
            connectCamera()
        }
        binding.passwordHidden.setOnCheckedChangeListener { _, isChecked ->
            sendFATrackingEvent(
                this,
                CameraFAEvent.CameraConnectPasswordHidden(listOf(FirebaseCustomDimension(viewModel.productName)))
            )
            if (isChecked){
                // Checked shows the password as plain text and unchecked masks it; each toggle
                // also sends an analytics event.
                binding.inputPassword.transformationMethod = HideReturnsTransformationMethod()
            }
            else {
                binding.inputPassword.transformationMethod = PasswordTransformationMethod()
            }
        }
        setBackBtn(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, so after returning to this screen the connect button leads to
        // Wi-Fi registration even if an earlier attempt was wired.
        viewModel.isSelectedWiredLan = false
        val activity = activity as? RegisterNetWorkCameraActivity
        activity?.apply {
            // Hands this fragment's back() to the activity as its backFunction each time the
            // fragment resumes.
            this.backFunction = ::back
            this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /** *********************************************************************
     * Methods
     * ************************************************************************
     */

    override fun back() {
        // Shows a non-cancelable disconnecting dialog and waits 1000 ms on the main thread, then
        // sends the analytics event, disconnects the camera and resets Wi-Fi. Only when resetWifi
        // calls back is the dialog dismissed and this screen popped off the back stack.
        val dialog = ProgressDialog.call("", "切断中です。そのままお待ち下さい。")
        dialog.isCancelable = false
        dialog.show(parentFragmentManager, TAG)
        Handler(Looper.getMainLooper()).postDelayed({
            sendFATrackingEvent(
                this,
                CameraFAEvent.CameraConnectBack(listOf(FirebaseCustomDimension(viewModel.productName)))
            )
            ipCameraManager.disconnectCamera()
            viewModel.resetWifi {
                dialog.dismiss()
                parentFragmentManager.popBackStack()
            }
        }, 1000)
    }

    private fun connectCamera() {
        DebugLog.d(TAG, "connectCamera")
        ipCameraManager.connectForInitialize(
            requireContext(),
            viewModel.uid,
            viewModel.cameraPassword,
            viewModel.productName,
            cameraConnectedHandlerForInitialize
        )

        // Arms the 60-second timeout. Each listener callback removes it, so whichever comes first,
        // a callback or the timeout, decides what happens.
        handler.postDelayed(disconnectRunnable, 60000)
    }

    private fun showErrorPage(url: String) {
        // Disconnecting, dismissing the dialog and leaving all run inside the resetWifi callback,
        // so the error page opens only after Wi-Fi has been reset. The page URL is the view
        // model's baseURL plus the given path, and the current activity is finished.
        viewModel.resetWifi {
            ipCameraManager.disconnectCamera()
            progressDialog.dismiss()
            startActivity(AddSceneWizardActivity.callOn(requireContext(), viewModel.baseURL + url))
            activity?.finish()
        }
    }

    /** *********************************************************************
     * Companion object
     * ************************************************************************
     */
    companion object {
        /**
         * Used as the log tag and as the fragment-manager tag of the back dialog.
         */
        private const val TAG = "ConnectNetWorkCameraFragment"

        fun create() : ConnectNetWorkCameraFragment {
            return ConnectNetWorkCameraFragment()
        }
    }

    /** *********************************************************************
     * Listener
     * ************************************************************************
     */

    private val cameraConnectedHandlerForInitialize = object : IPCameraManager.IPCameraListener {
        // Returns early when the fragment has no view or activity, so a callback arriving after it
        // has left the screen touches nothing. The rest runs on the UI thread because it changes
        // views and commits a fragment transaction.
        override fun onConnected(camera: IPCamera) {
            if (view == null || activity == null){
                return
            }
            activity?.runOnUiThread {
                // Stores the connected camera in the manager for the next screen, then cancels the
                // timeout before leaving.
                ipCameraManager.setCamera(camera)
                handler.removeCallbacks(disconnectRunnable)
                progressDialog.dismiss()
                // Added to the back stack, so pressing back on the next screen returns here.
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, if (viewModel.isSelectedWiredLan) ConnectWiredLanCameraFragment.create() else RegisterWifiCameraFragment.create())
                    .addToBackStack(null)
                    .commit()
            }
        }

        // Uses the same guard as onConnected, then cancels the timeout, disconnects and shows the
        // wrong-password page.
        override fun onWrongPassword() {
            if (view == null || activity == null){
                return
            }
            activity?.runOnUiThread {
                handler.removeCallbacks(disconnectRunnable)
                ipCameraManager.disconnectCamera()
                DebugLog.d(TAG, "カメラ接続失敗")
                showErrorPage("/ap-pass-wrong.html")
            }
        }

        // Same steps as onWrongPassword, but shows the connection-failed page.
        override fun onConnectFailed() {
            if (view == null || activity == null){
                return
            }
            activity?.runOnUiThread {
                handler.removeCallbacks(disconnectRunnable)
                ipCameraManager.disconnectCamera()
                DebugLog.d(TAG, "カメラ接続失敗")
                showErrorPage("/ap-connect-failed.html")
            }
        }
    }

    private val textChangedListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(e: Editable?) {
            // Connect needs a non-empty UID, plus a non-empty password unless the product is 03 or
            // 04; e.g. UID AB with an empty password enables it for 04 but not for 02.
            binding.connectedButton.isEnabled =
                if (binding.inputUid.text.toString().isNotEmpty())
                    ((viewModel.productName == "ネットワークカメラ 03" || viewModel.productName == "ネットワークカメラ 04") ||
                            binding.inputPassword.text.toString().isNotEmpty()) else false
            // The wired button needs both fields non-empty, whatever the product.
            binding.wiredButton.isEnabled =
                !(binding.inputUid.text.toString().isEmpty() || binding.inputPassword.text.toString().isEmpty())
        }
    }

    /**
     * One main-looper handler is shared by connectCamera and the listener, so removeCallbacks
     * cancels the same runnable that was posted.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Forces an error page if the camera has not connected within 60 seconds
    private val disconnectRunnable = Runnable {
        // Does nothing if the fragment has no activity or view left when the 60 seconds run out.
        activity?.runOnUiThread {
            DebugLog.d(TAG, "60秒たったので強制的に切断するよ")
            if (view == null) {
                return@runOnUiThread
            }
            showErrorPage("/ap-connect-failed.html")
        }
    }

    /** *********************************************************************
     * Getter/Setter
     * ************************************************************************
     */
    private val viewModel: RegisterNetWorkCameraActivityViewModel by lazy {
        // Scoped to the host activity, so the same instance, with its uid, password and flags, is
        // shared by that activity's other fragments. NewInstanceFactory builds it with its
        // no-argument constructor on first access.
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            RegisterNetWorkCameraActivityViewModel::class.java)
    }

    private val progressDialog: ProgressDialog by lazy {
        // Created once on first use and reused for every connection attempt in this fragment.
        ProgressDialog.call(
            "接続中",
        "ネットワークカメラ接続中です。\nアプリを終了しないでください。"
        )
    }

    private val ipCameraManager: IPCameraManager by lazy {
        // Taken from the view model so the connection and camera set here stay reachable after
        // this fragment is replaced.
        viewModel.ipCameraManager
    }

    private val binding: FragmentConnectNetworkCameraBinding by viewBinding(
        FragmentConnectNetworkCameraBinding::bind
    )
}
