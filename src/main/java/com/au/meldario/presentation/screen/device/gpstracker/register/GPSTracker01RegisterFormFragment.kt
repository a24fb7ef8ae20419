/*
 * Runs a form where the user names a GPS tracker and picks its icon before registering it. The
 * trimmed name is pushed into an activity-scoped view model, which in turn drives whether the next
 * button is enabled and which icon bitmap is shown. Tapping next asks the view model to register
 * the device. On success it logs an analytics event and replaces the register container with the
 * completion screen; on failure it hands the error to the tracker error handler. A boolean subject
 * toggled in onPause and onResume holds clicks and results while the fragment is paused.
 */
package com.au.meldario.presentation.screen.device.gpstracker.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerErrorHandler
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.KeyboardManager
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01RegisterFormBinding
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class GPSTracker01RegisterFormFragment : Fragment() {

    val disposable = CompositeDisposable()
    /**
     * Scoped to the activity rather than this fragment, so the same instance survives this
     * fragment's view being rebuilt and is returned to any other fragment of that activity asking
     * for this class.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            GPSTracker01RegisterViewModel::class.java
        )
    }
    /**
     * Starts true, then onPause sets it false and onResume sets it true; as a BehaviorSubject it
     * replays its latest value to each new subscriber, so a delay gated on it passes events at
     * once while resumed and holds them while paused.
     */
    val canCommitFrgTran = BehaviorSubject.createDefault(true)

    private val binding by viewBinding(FragmentGpsTracker01RegisterFormBinding::bind)

    companion object {
        fun create(): GPSTracker01RegisterFormFragment {
            return GPSTracker01RegisterFormFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gps_tracker01_register_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setDisableBackKeyButton(binding.root)

        // Keyboard visibility follows focus, so tapping the background panel or pressing Done,
        // which both move focus to basepanel, also hides the keyboard.
        disposable.add(
            RxView.focusChanges(binding.edtGpsTrackerName).subscribe {
                if (it) {
                    KeyboardManager.showKeyboard(binding.edtGpsTrackerName)
                } else {
                    KeyboardManager.hideKeyboard(binding.edtGpsTrackerName)
                }
            }
        )

        disposable.add(
            RxView.clicks(binding.basepanel).subscribe {
                binding.basepanel.requestFocus()
            }
        )

        disposable.add(
            RxTextView.editorActionEvents(binding.edtGpsTrackerName)
                .map {
                    it.actionId() == EditorInfo.IME_ACTION_DONE
                }.subscribe {
                    if (it) {
                        binding.basepanel.requestFocus()
                    }
                }
        )

        // Trimming means a typed value of "  Bike  " reaches the view model as "Bike".
        disposable.add(
            RxTextView
                .textChanges(binding.edtGpsTrackerName)
                .map { it.toString().trim() }
                .subscribe {
                    viewModel.setDeviceName(it)
                }
        )

        disposable.add(
            viewModel
                .isNextButtonEnabled
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.nextButton.isEnabled = it
                }
        )

        // throttleFirst drops any further tap within one second of an accepted one; the second
        // delay holds a finished registration until the fragment is resumed, in case it paused
        // while the request was running; a stream error is rethrown.
        disposable.add(
            RxView.clicks(binding.nextButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                // Hold events while the fragment is paused, so no transaction is committed then.
                .delay { canCommitFrgTran.filter { it } }
                .flatMapSingle { viewModel.registerDevice() }
                .delay { canCommitFrgTran.filter { it } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when (result) {
                        is RegisterDeviceResult.Success -> {
                            sendFATrackingEvent(
                                GPSTracker01FAEvent.TrackerRegisterNameIconSetting
                            )
                            // Replaces rather than adds, so this form leaves the register
                            // container once the completion screen is shown.
                            Transits.slide(parentFragmentManager)
                                .replace(
                                    R.id.gps_register_container,
                                    GPSTracker01CompleteregistrationFragment.create()
                                )
                                .commit()
                        }
                        is RegisterDeviceResult.Failure -> {
                            // A failed registration keeps the user on this form with the entered
                            // name intact.
                            GPSTrackerErrorHandler.handleError(result.throwable, requireActivity())
                        }
                    }
                }, { throw it })
        )

        disposable.add(
            RxView
                .clicks(binding.gpsIconSettingImage)
                .subscribe {
                    // Shown with a null tag, so it cannot later be looked up by tag.
                    GPSTracker01IconSelectDialog.createForRegisterScreen()
                        .show(parentFragmentManager, null)
                }
        )

        disposable.add(
            viewModel.selectedIcon
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.gpsIconSettingImage.setImageBitmap(it)
                }
        )

    }

    override fun onPause() {
        super.onPause()
        canCommitFrgTran.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        canCommitFrgTran.onNext(true)
    }

    /**
     * clear, not dispose, keeps the container usable, so subscriptions added when the view is
     * created again are still kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, anything later added to the container is disposed at once.
        disposable.dispose()
    }
}
