/*
 * Lets the user rename a device, validates the typed name and sends it through a view model shared
 * with the host activity, then chooses where to go next based on that host. Each tap on the next
 * button first checks for empty input (toast) and invalid names (error screen), and only then
 * calls updateDevice. On success it either relaunches SelectDeviceActivity, opens the
 * registration-complete screen with the view model's id, or pops the back stack. Failures may open
 * an error screen. The product name must be supplied through create, and back and up handling are
 * wired only under SelectDeviceActivity.
 */
package com.au.meldario.presentation.screen.device.tmp

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.ErrorResult
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.device.add.RegisterDeviceCompleteActivity
import com.au.meldario.presentation.screen.failure.ErrorCodeFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentAddNameSensorBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers

class UpdateDeviceFragment : CommonFragment() {

    private val binding: FragmentAddNameSensorBinding by viewBinding(FragmentAddNameSensorBinding::bind)

    /**
     * Scoped to the activity, so name and id are shared with other fragments in that activity. It
     * is created lazily and must first be read after attachment, because requireActivity throws
     * otherwise.
     */
    private val viewModel: UpdateDeviceFragmentZwaveViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(UpdateDeviceFragmentZwaveViewModel::class.java)
    }
    private val productName: String
        get() {
            // The `!!` throws if the fragment was not built with create, but this is read only on
            // the success paths that log completion analytics.
            return requireArguments().getString(PRODUCT_NAME)!!
        }

    /**
     * The view binding attaches to this inflated root, so the layout here must match
     * FragmentAddNameSensorBinding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_add_name_sensor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)

        RxView.clicks(binding.nextBtn).subscribe {
            // Analytics fire on every tap, before validation, and carry the view model's current
            // name rather than the typed text.
            HomeApp.getInstance().analyticsSender.sendEventTracking("デバイス名変更", "タップ", "登録する",
                listOf(FirebaseCustomDimension(viewModel.name)))
            val name = binding.editText.text.toString()
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(requireContext(), viewModel.nameEmptyErrorMessage(requireContext()), Toast.LENGTH_SHORT)
                    .show()
                return@subscribe
            }
            // Only non-empty names reach this check. A name that fails it opens the error screen
            // instead of showing a toast.
            if (viewModel.isInvalidName(name)) {
                val errorResult = viewModel.validationErrorResult(requireContext(), name)
                transitErrorScreen(errorResult = errorResult)
                return@subscribe
            }
            // bindToLifecycle ties the request to the fragment lifecycle, and results arrive on
            // the main thread because they start activities and change fragments.
            viewModel
                .updateDevice(name, getString(R.string.api))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (activity is SelectDeviceActivity) {
                        startActivity(SelectDeviceActivity.callOn(requireContext(), SelectDeviceActivity.SelectDeviceType.UPDATE_DEVICE_NAME))
                        return@subscribe
                    }
                    if (activity != null) {
                        HomeApp.getProductType()
                        // A missing in_progress extra or a missing intent both count as not in
                        // progress.
                        val isInProgress = activity?.intent?.getBooleanExtra("in_progress", false)
                        if (isInProgress == true) {
                            HomeApp.getInstance().analyticsSender.sendEventTracking("デバイス登録完了", "タップ", "次へ",
                                listOf(FirebaseCustomDimension(productName)))
                            startActivity(RegisterDeviceCompleteActivity.callOn(requireContext(), viewModel.id))
                            return@subscribe
                        }
                        if (activity is SelectDeviceActivity) {
                            parentFragmentManager.popBackStack()
                        } else {
                            HomeApp.getInstance().analyticsSender.sendEventTracking("デバイス登録完了", "タップ", "次へ",
                                listOf(FirebaseCustomDimension(productName)))
                            startActivity(RegisterDeviceCompleteActivity.callOn(requireContext(), viewModel.id))
                        }
                    }
                },
                    {
                        // If getErrorResult returns null, no error screen opens, but
                        // Apis.handleError still runs for every failure.
                        val errorResult = viewModel.getErrorResult(it)
                        errorResult?.let { errorResult ->
                            transitErrorScreen(errorResult)
                        }
                        Apis.handleError(it)
                    })
        }
        // Under SelectDeviceActivity the current name is prefilled and editable. Elsewhere it
        // appears only as a hint, so tapping next without typing triggers the empty-name toast.
        if (activity is SelectDeviceActivity) {
            binding.editText.setText(viewModel.name)
        } else {
            binding.editText.setHint(viewModel.name)
        }
    }
    /**
     * Under other hosts this override does nothing.
     */
    override fun back() {
        if (activity is SelectDeviceActivity) {
            parentFragmentManager.popBackStack()
        }
    }
    override fun onResume() {
        super.onResume()
        // Other hosts return early, so the back callback and up arrow are set only for
        // SelectDeviceActivity. The callback is registered again on every resume.
        val activity = activity as? SelectDeviceActivity ?: return
        activity.setBackFunction { back() }
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the soft keyboard when the fragment stops. If the view is already gone, the token
        // is null.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun transitErrorScreen(errorResult: ErrorResult) {
        // Replaces the contents of R.id.container and adds the change to the back stack, so back
        // returns to this form.
        Transits.slide(parentFragmentManager)
            .replace(R.id.container,
                ErrorCodeFragment.create("", errorResult, false, false, "UPDATE_DEVICE_NAME"))
            .addToBackStack(null)
            .commit()
    }

    companion object {
        const val EMOJI_ERROR = "027"
        private const val PRODUCT_NAME = "productName"

        /**
         * Stores productName in the arguments, which the productName property later reads.
         */
        fun create(productName: String): UpdateDeviceFragment = UpdateDeviceFragment().apply {
            arguments = Bundle().apply {
                putString(PRODUCT_NAME, productName)
            }
        }
    }
}
