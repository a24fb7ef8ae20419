/*
 * Confirms and removes a device, handling either a smart plug or an infrared remote through the
 * shared DeviceRemovableViewModel. The product name passed to call picks which activity-scoped
 * view model supplies the title, texts, image and removal stream. Tapping remove fires sendEvent
 * and opens a yes/no dialog. Only the positive button runs removeDevice, which shows a blocking
 * progress dialog for as long as the removal stream runs. On success the view model finishes the
 * flow, and on failure an error message or the no-network screen is shown.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeRemoveStationBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.presentation.activity.common.DeviceRemovableViewModel
import com.au.gartanix.ghome.presentation.activity.smartplug03.RemoveSmartplug03ActivityViewModel
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButton
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.ButtonType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.Callable

class RemoveDeviceFragment : CommonFragment() {
    private val binding by viewBinding(FragmentGhomeRemoveStationBinding::bind)
    private var removeDisposable: Disposable? = null

    companion object {
        const val TAG = "remove_remocon_fragment"
        const val PRODUCT_NAME = "product name"

        /**
         * Creates the fragment with the product name in its arguments, since the view model choice
         * reads it back from there.
         */
        fun call(productName: String) = RemoveDeviceFragment().apply {
            arguments = Bundle().apply { putString(PRODUCT_NAME, productName) }
        }
    }

    /**
     * The view model is scoped to the activity, so the host activity shares it. The smart plug
     * name is matched exactly, and the remote case only needs the literal prefix. A missing name
     * becomes empty, and an empty or unknown name throws NotImplementedError the first time the
     * view model is used.
     */
    private val viewModel: DeviceRemovableViewModel by lazy {
        val productName = arguments?.getString(PRODUCT_NAME).orEmpty()
        when {
            productName == getString(R.string.smartplug_03) ->
                ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
                    .get(RemoveSmartplug03ActivityViewModel::class.java)
            productName.startsWith("赤外線リモコン") ->
                ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
                    .get(RemoveRemoconActivityViewModel::class.java)
            else -> throw NotImplementedError()
        }
    }

    /**
     * isRemoveSuccess lives in the activity-scoped view model and so outlasts this view. It is
     * reset each time the view is created, so an earlier result does not carry over.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as? AppCompatActivity)?.supportActionBar?.title =
            getString(viewModel.titleResource)
        (viewModel as? RemoveRemoconActivityViewModel)?.isRemoveSuccess = false
        return inflater.inflate(R.layout.fragment_ghome_remove_station, container, false)
    }

    /**
     * When an image URL is given it is loaded with both disk and memory caches skipped, and
     * no_image is shown on failure. The local resource is used only when the URL is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.text = viewModel.deviceName
        binding.description.text =
            getString(viewModel.descriptionResource, viewModel.deviceName)

        // setup image
        viewModel.deviceImageUrl?.let { url ->
            Glide.with(requireContext())
                .load(url)
                .error(R.drawable.no_image)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into(binding.staionImage)
        } ?: binding.staionImage.setImageResource(
            viewModel.deviceImageReource
        )

        // set listener
        RxView.clicks(binding.remove)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs on every tap, before the user has confirmed anything.
                viewModel.sendEvent()
                BlueButtonDialogFragment.call(
                    title = getString(viewModel.dialogMessageResource, viewModel.deviceName),
                    buttons = arrayOf(BlueButton("いいえ", ButtonType.NEGATIVE), BlueButton("はい", ButtonType.POSITIVE))
                ).setOnDismissEvent { buttonType: ButtonType ->
                    when (buttonType) {
                        // Only the positive button removes the device. The negative button does
                        // nothing.
                        ButtonType.POSITIVE -> {
                            this@RemoveDeviceFragment.removeDevice()
                        }
                        else -> {
                        }
                    }
                }.show(parentFragmentManager, "")
            }.apply { setBackBtn(view) }
    }

    /**
     * The Disposable from subscribe is kept so it can be disposed when the fragment is destroyed.
     */
    @SuppressLint("CheckResult")
    fun removeDevice() {
        // Callable runs at subscribe time, so the non-cancellable dialog appears only once removal
        // actually starts.
        val factory = Callable {
            ProgressDialog(context).apply {
                setCancelable(false)
                setMessage(viewModel.progressMessage)
                show()
            }
        }
        // Observable.using ties the dialog to the stream: it is dismissed when the removal
        // completes, fails or is disposed.
        removeDisposable = Observable.using(factory, { viewModel.removeDevice() }, { it.dismiss() })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The view model decides how the flow ends after a successful removal.
                viewModel.finish(this)
            }, {
                // A backend API error shows a message titled with the screen title, and any other
                // error is treated as a lost connection.
                if (it is IrBackendApiError) {
                    IrBackendApiError.showErrorMessage(this, it, getString(viewModel.titleResource))
                } else {
                    startActivity(NoNetworkActivity.callOn(requireContext()))
                }
            })
    }

    override fun onResume() {
        super.onResume()
        (activity as? SelectDeviceActivity)?.apply {
            // When hosted by SelectDeviceActivity, the activity's back action is routed to this
            // fragment's back.
            setBackFunction { this@RemoveDeviceFragment.back() }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onDestroy() {
        // Disposing the stream also dismisses the progress dialog through the using disposer and
        // drops any later result.
        removeDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Inside SelectDeviceActivity, back pops only this fragment. Elsewhere the base behaviour
     * applies.
     */
    override fun back() {
        // select device 経由の場合は、バックスタックを戻す
        if (activity is SelectDeviceActivity) parentFragmentManager.popBackStack()
        else super.back()
    }
}
