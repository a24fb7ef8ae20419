/*
 * Shows a switch for the GPS-preferred mode of the shared settings view model, sets it once from
 * the current setting, and sends each user toggle to the view model as an update. Update results
 * pass through a gate subject that is closed in onPause and opened in onResume, so toasts and
 * error handling run only while the fragment is resumed. A failed update shows the error and flips
 * the switch back without sending another update.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerErrorHandler
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01SettingAccuracyBinding
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

class GPSTracker01SettingsAccuracyFragment : GPSTracker01SettingsCommonFragment() {

    companion object {
        @JvmStatic
        fun create(): GPSTracker01SettingsAccuracyFragment =
            GPSTracker01SettingsAccuracyFragment()
    }

    private val binding: FragmentGpsTracker01SettingAccuracyBinding by viewBinding {
        FragmentGpsTracker01SettingAccuracyBinding.bind(it)
    }

    /**
     * Scoped to the host activity, so this fragment works on the same settings instance as the
     * activity and its other setting fragments.
     */
    val viewModel: GPSTracker01SettingsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(GPSTracker01SettingsViewModel::class.java)
    }

    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Starts open because the fragment is created while its host is running; onPause and onResume
     * then close and reopen it.
     */
    private val canCommitFragmentTransaction = BehaviorSubject.createDefault(true)

    /**
     * True only during the programmatic switch flip in the failure path.
     */
    private var isRevertingSwitch = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setActionBarTitle("測位精度の設定")
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_gps_tracker01_setting_accuracy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // take(1) applies only the first setting value, so later setting emissions do not
        // overwrite the user's toggles.
        disposable.add(viewModel.setting
            .take(1)
            .map { it.isGpsPreferredMode }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.enableGpsModeSwitch.isChecked = it
            })

        // skipInitialValue drops the state emitted on subscribe, so only real changes become
        // updates, and each change is mapped to the result stream of its update.
        disposable.add(
            RxCompoundButton.checkedChanges(binding.enableGpsModeSwitch)
                .skipInitialValue()
                .filter { !isRevertingSwitch }
                .flatMap { flag: Boolean -> viewModel.updateGpsPreferredMode(flag) }
                // hold results back while the fragment is paused
                .delay { canCommitFragmentTransaction.filter { it } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.isSuccess) {
                        // The success value is a flag: a toast appears only when it is true, and a
                        // false success stays silent.
                        if (result.getOrThrow()) {
                            Toast.makeText(
                                context,
                                R.string.gps_update_setting_success,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // Flipping the switch here also emits through checkedChanges, but that
                    // emission is filtered out and not sent as an update.
                    result.exceptionOrNull()?.apply {
                        GPSTrackerErrorHandler.handleError(this, requireActivity())
                        // revert the switch when the update failed
                        isRevertingSwitch = true
                        binding.enableGpsModeSwitch.isChecked = !binding.enableGpsModeSwitch.isChecked
                        isRevertingSwitch = false
                    }
                }, {
                    throw it
                })
        )
    }

    override fun onPause() {
        super.onPause()
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        canCommitFragmentTransaction.onNext(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the container usable if the view is created again while
        // this fragment instance lives on; onDestroy then disposes it for good.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }
}
