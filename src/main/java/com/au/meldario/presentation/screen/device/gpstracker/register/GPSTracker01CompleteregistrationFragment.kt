/*
 * Shows the last screen of the GPS tracker registration flow and decides where the user goes next.
 * The view model is scoped to the host activity, so `isSIMContractCreated` reflects state set by
 * earlier registration screens. That flag picks both the button label and what a tap does. If it
 * is set, the contract screen slides back into the shared container; if not, the app returns to
 * `MainActivity`. Click subscriptions are cleared when the view is destroyed and fully disposed
 * when the fragment is destroyed.
 */
package com.au.meldario.presentation.screen.device.gpstracker.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01CompleteRegistrationBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable

class GPSTracker01CompleteregistrationFragment : Fragment() {

    /**
     * Using `requireActivity()` as the owner gives every fragment in the same activity one shared
     * instance. It is created lazily, so first access must happen while attached, as
     * `onViewCreated` guarantees.
     */
    val viewModel: GPSTracker01RegisterViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[GPSTracker01RegisterViewModel::class.java]
    }

    /**
     * `clear()` in `onDestroyView` drops the click subscription tied to the old view but keeps the
     * container usable if the view is recreated. `dispose()` in `onDestroy` ends it for good.
     */
    val disposable = CompositeDisposable()

    private val binding by viewBinding(FragmentGpsTracker01CompleteRegistrationBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_gps_tracker01_complete_registration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Backキーを無効化
            setDisableBackKeyButton(binding.root)

            // SIM契約作成済みの場合はボタンのテキストを変更
            binding.completeButton.text = if (isSIMContractCreated) "ご契約内容を確認する" else "完了"
        }

        // The button label and this branch both read isSIMContractCreated, so the text set above
        // always matches the action taken on tap.
        disposable.add(RxView.clicks(binding.completeButton).subscribe {
            if (viewModel.isSIMContractCreated) {
                // 再度ご契約内容を確認する
                sendFATrackingEvent(GPSTracker01FAEvent.TrackerRegisterContractConfirm)
                // Replacing inside `gps_register_container` swaps this screen for a fresh contract
                // fragment instead of stacking a new activity.
                Transits.slide(parentFragmentManager)
                    .replace(R.id.gps_register_container, GPSTracker01ContractFragment.create())
                    .commit()
            } else {
                sendFATrackingEvent(GPSTracker01FAEvent.TrackerRegisterComplete)
                // Uses the intent from `MainActivity.callSingleTop` to leave the registration
                // flow.
                startActivity(MainActivity.callSingleTop(requireContext()))
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    companion object {
        fun create() = GPSTracker01CompleteregistrationFragment()
    }
}
