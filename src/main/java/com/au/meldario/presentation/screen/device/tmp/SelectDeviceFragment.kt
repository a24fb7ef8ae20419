/*
 * Shows the devices a user can choose from, for one of three modes (attach a sensor, unpair, or
 * rename), with the mode passed in through the fragment's arguments. Each time the fragment
 * resumes, it asks the view model for that mode's device list. The list is observed on the main
 * thread and shown either as an empty message or through a DeviceAdapter. Tapping an item logs
 * analytics and then shows an unsupported-OS dialog, slides in the item's next fragment, or starts
 * a camera attach activity. Build instances through create so the mode argument is present.
 */
package com.au.meldario.presentation.screen.device.tmp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.api.Apis
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSelectDeviceForUpdateBinding

import io.reactivex.android.schedulers.AndroidSchedulers

class SelectDeviceFragment : CommonFragment() {

    private val binding by viewBinding(FragmentSelectDeviceForUpdateBinding::bind)

    /**
     * Read from the arguments on every access. It throws if the arguments are missing or the
     * stored value is not a SelectDeviceType.
     */
    private val mode: SelectDeviceActivity.SelectDeviceType
        get() = requireArguments().getSerializable(KEY_MODE) as SelectDeviceActivity.SelectDeviceType

    /**
     * Built with NewInstanceFactory and scoped to this fragment, so the view model class needs a
     * no-argument constructor.
     */
    val viewModel: SelectDeviceFragmentViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(SelectDeviceFragmentViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title depends on the mode, so the arguments must already be set before the view is
        // created.
        setActionBarTitle(mode.title)
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_select_device_for_update, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)
        // This when must cover every SelectDeviceType, so adding a mode means adding a branch
        // here.
        binding.exp.text = when (mode) {
            SelectDeviceActivity.SelectDeviceType.ATTACH_DEVICE -> getString(R.string.sensor_attach_list_exp)
            SelectDeviceActivity.SelectDeviceType.REMOVE_DEVICE -> getString(R.string.unpairing_exp)
            SelectDeviceActivity.SelectDeviceType.UPDATE_DEVICE_NAME -> getString(R.string.update_device_exp)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from a pushed fragment reloads the list and shows
        // the spinner again.
        binding.progress.visibility = View.VISIBLE
        binding.emptyMsg.visibility = View.GONE

        // The back handler and up arrow are only wired when the host is SelectDeviceActivity.
        if (activity is SelectDeviceActivity) {
            (activity as SelectDeviceActivity).setBackFunction { back() }
            (activity as SelectDeviceActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // bindToLifecycle ties the subscription to the fragment's lifecycle. doOnTerminate hides
        // the spinner after both success and error.
        viewModel.getDeviceList(mode)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                binding.progress.visibility = View.GONE
            }
            .subscribe({ selectDeviceList ->
                if (viewModel.isShowToast()) {
                    // The view model decides whether a toast is due, and it is shown before the
                    // list is drawn.
                    viewModel.showToast(this)
                }
                if (selectDeviceList.isEmpty()) {
                    // An empty result shows the message and hides the list, so the user sees no
                    // stale rows.
                    binding.emptyMsg.visibility = View.VISIBLE
                    binding.list.visibility = View.GONE
                } else {
                    binding.list.visibility = View.VISIBLE
                    setDeviceList(selectDeviceList)
                }
            }) { e ->
                Apis.handleError(e) {
                    // On error, the lambda given to Apis.handleError shows a short
                    // failed_to_access toast.
                    Toast.makeText(
                        requireView().context,
                        R.string.failed_to_access,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
    }

    /**
     * Sends a tap event under the mode's category, then finishes the whole activity instead of
     * popping a fragment.
     */
    override fun back() {
        // アナリティクス
        HomeApp.instance.analyticsSender.sendEventTracking(
            mode.category,
            "タップ",
            "戻る"
        )
        requireActivity().finish()
    }

    private fun setDeviceList(selectDeviceList: List<SelectDeviceItem>) {
        // A new layout manager and adapter are set each time a non-empty list arrives.
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = DeviceAdapter(
            requireContext(), selectDeviceList, clickListener = {
                // アナリティクス
                it.sendDeviceTapEvent(mode.category)
                if (getString(R.string.smart_lock_02) == it.productName && !SmartLock02BaseActivity.isSupportOS()) {
                    // Only for the smart lock 02 product on an OS that SmartLock02BaseActivity
                    // does not support. The dialog shows the error message with its code, and OK
                    // only sends a tracking event.
                    val dialog = CommonBlueButtonDialog.Builder()
                        .setMessage(
                            "${SmartLockManager.SmartLock02Error.NOT_SUPPORT_OS.message}\n(${SmartLockManager.SmartLock02Error.NOT_SUPPORT_OS.code})"
                        )
                        .setPositiveButton("OK") {
                            sendFATrackingEvent(SmartLock02FAEvent.RegisterNotSupportOSDialog)
                        }
                        .create()
                    dialog.show(parentFragmentManager, "")
                } else {
                    // A null next fragment means the item has no in-activity step; only camera
                    // devices react in that case.
                    val nextFragment = it.getNextFragment(mode)
                    if (nextFragment != null) {
                        activity?.let { activity ->
                            it.getViewModel(activity, mode) // Initializing the view model.
                            // The back stack name comes from the view model for the current mode.
                            Transits.slide(parentFragmentManager)
                                .replace(R.id.container, nextFragment)
                                .addToBackStack(viewModel.getAddToBackStackName(mode))
                                .commit()
                        }

                    } else {
                        context?.let { context ->
                            // Camera devices start their own attach activity.
                            (it as? SelectDeviceItem.CameraDevice)?.startDeviceAttachActivity(context)
                        }
                    }
                }

            }
        )
    }

    companion object {
        const val KEY_MODE = "mode"
        const val PRE_REMOVE_DEVICE = "pre_remove_device"
        private const val TAG = "SelectDeviceFragment"

        /**
         * Stores the mode as a Serializable under KEY_MODE, which is where the mode getter reads
         * it.
         */
        fun create(mode: SelectDeviceActivity.SelectDeviceType) =
            SelectDeviceFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_MODE, mode)
                }
            }
    }
}
