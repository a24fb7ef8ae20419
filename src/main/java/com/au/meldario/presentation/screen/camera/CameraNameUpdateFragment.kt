/*
 * Lets the user rename a network camera, either while registering it or, when a Camera argument is
 * passed, while editing an existing one. That argument picks the flow. If present, its uid seeds
 * the activity-scoped view model and its name fills the text field. If absent, the uid,
 * productName and masterData already held by the view model are used. Tapping next sends an
 * analytics event, checks the name and then sends a name update through the view model. Success
 * opens the registration-complete or device selection screen, while invalid names and failed
 * requests replace the container with an error fragment.
 */
package com.au.meldario.presentation.screen.camera

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.CameraFAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.Camera
import com.au.meldario.data.api.ErrorResult
import com.au.meldario.data.api.PutCamera
import com.au.meldario.data.camera.OutDoorCamera01Helper
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.device.add.RegisterDeviceCompleteActivity
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity
import com.au.meldario.presentation.screen.failure.ErrorCodeFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentCameraNameUpdateBinding
import com.au.gartanix.ghome.validation.CharacterSetValidator
import com.jakewharton.rxbinding2.view.RxView

class CameraNameUpdateFragment : CommonFragment() {
    /**
     * Scoped to the host activity, so this fragment reads the same uid, productName and masterData
     * that other screens in that activity set.
     */
    private val viewModel: RegisterNetWorkCameraActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(RegisterNetWorkCameraActivityViewModel::class.java)
    }

    private val binding by viewBinding {
        FragmentCameraNameUpdateBinding.bind(it)
    }

    /**
     * Null when create() was called without a camera, which selects the registration branch on
     * success.
     */
    private val camera: Camera? by lazy {
        requireArguments().getParcelable<Camera>(CAMERA)
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_camera_name_update, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBackBtn(root = binding.root)
        camera?.let {
            viewModel.uid = it.uid
            binding.editText.setText(it.name)
        }
        // Each click runs the whole check-and-save sequence, and the analytics event is sent
        // before any check, so it fires even for rejected names.
        RxView.clicks(binding.nextBtn).subscribe {
            // Uses the passed camera's product name when there is one, otherwise the name stored
            // in the view model.
            val customDimension = listOf(
                FirebaseCustomDimension(camera?.product_name ?: viewModel.productName)
            )
            sendFATrackingEvent(CameraFAEvent.CameraNameUpdateChangeDeviceName(customDimension))

            val name = binding.editText.text.toString()
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(requireContext(), R.string.device_name_is_required, Toast.LENGTH_SHORT).show()
                return@subscribe
            }

            // Reached only with non-empty text, so this catches disallowed characters and
            // whitespace-only names.
            if (isInvalidName(name)) {
                transitErrorScreen(
                    error = ErrorResult(
                        code = EMOJI_ERROR,
                        message = this@CameraNameUpdateFragment.getString(R.string.device_name_is_include_no_usable_character)
                    )
                )
                return@subscribe
            }

            // The text is read again from the field and still matches what was checked, because
            // the checks ran synchronously just before.
            viewModel.updateCamera(PutCamera.createNameUpdate(binding.editText.text.toString()))
                .compose(bindToLifecycle())
                .subscribe({
                DebugLog.d("CameraUpdateName", "更新成功")
                if (camera == null) { // Activityからのみプロダクト名で処理を場合分けする
                    // Live view order data is stored for the new uid only for this exact product
                    // name string.
                    if (viewModel.productName == "屋外用ネットワークカメラ 01") {
                        OutDoorCamera01Helper.storeLiveViewOrderData(
                            uid = viewModel.uid,
                            timestamp = null,
                            isLiveView = true
                        )
                    }
                    // masterData!! throws if the registration flow reached this point without
                    // setting it.
                    startActivity(RegisterDeviceCompleteActivity.callOn(requireContext(), viewModel.masterData!!, viewModel.uid))
                } else {
                    startActivity(SelectDeviceActivity.callOn(requireContext(), SelectDeviceActivity.SelectDeviceType.UPDATE_DEVICE_NAME))
                }
            }, { throwable ->
                DebugLog.d("CameraUpdateName", "更新失敗")
                throwable.printStackTrace()
                // When errorResult returns null, the failure is only logged and the user stays on
                // this screen.
                Apis.errorResult("デバイス設置場所登録", throwable)?.let {
                    DebugLog.d("E", "${it.code}:${it.message}")
                    transitErrorScreen(it)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Only one of the two casts can succeed for a given host. The up arrow is hidden during
        // registration and shown during device selection.
        val activity = activity as? RegisterNetWorkCameraActivity
        activity?.let {
            activity.setBackFunction {
                back()
            }
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        val selectActivity = this.activity as? SelectDeviceActivity
        selectActivity?.let {
            selectActivity.setBackFunction {
                back()
            }
            selectActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onStop() {
        super.onStop()
        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard so it does not stay open over the next screen.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Hosted in RegisterNetWorkCameraActivity, back does nothing here; only under
     * SelectDeviceActivity does it pop the back stack.
     */
    override fun back() {
        when (activity) {
            is SelectDeviceActivity -> parentFragmentManager.popBackStack()
        }
    }

    /**
     * A name is rejected when is4BytesChars returns false or when it trims to empty; for example,
     * "   " trims to "" and is rejected.
     */
    private fun isInvalidName(name: String) =
        !CharacterSetValidator.is4BytesChars(name) || name.trim().isEmpty()

    private fun transitErrorScreen(error: ErrorResult) {
        // The error screen is added to the back stack, so back returns to this form with the typed
        // text.
        Transits.slide(parentFragmentManager)
            .replace(
                R.id.container,
                ErrorCodeFragment.create(
                    "",
                    error,
                    deviceSettingMode = "UPDATE_DEVICE_NAME"
                )
            )
            .addToBackStack(null)
            .commit()
    }

    companion object {
        const val CAMERA = "camera"
        /**
         * Error code attached to the ErrorResult shown for a name with unusable characters.
         */
        const val EMOJI_ERROR = "027"
        private val TAG = CameraNameUpdateFragment::class.simpleName

        /**
         * Calling with no camera stores null under CAMERA, which later selects the registration
         * branch.
         */
        fun create(camera: Camera? = null): CameraNameUpdateFragment {
            return CameraNameUpdateFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(CAMERA, camera)
                }
            }
        }
    }
}
