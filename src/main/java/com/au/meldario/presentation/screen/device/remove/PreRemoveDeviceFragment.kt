/*
 * Shows a confirmation screen before a sensor device is removed, reading that device from the
 * fragment arguments set by create. Tapping the remove button logs an analytics event and slides
 * in the waiting screen for that device. The last three characters of the explanation text are a
 * tappable link that opens the forced-removal screen instead. Every navigation adds to the back
 * stack, and back(), reached from the on-screen button or the activity's back handler, pops it.
 */
package com.au.meldario.presentation.screen.device.remove

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentPreRemoveDeviceBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers

class PreRemoveDeviceFragment : CommonFragment() {

    private val binding: FragmentPreRemoveDeviceBinding by viewBinding(FragmentPreRemoveDeviceBinding::bind)
    /**
     * Re-read from the arguments on every access; the !! throws if the fragment was not built
     * through create, which is the only place the parcelable is stored.
     */
    private val device: SensorDevice get () = requireArguments().getParcelable(DEVICE)!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_pre_remove_device, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.apply {
            setBackBtn(this)
        }

        // Built once per view creation, so every tap of the remove button puts this same instance
        // into the container.
        val waitFragment = WaitingRemoveDeviceFragment.create(device)
        RxView.clicks(binding.removeBtn)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking("デバイス解除確認", "タップ", "次へ")
                // The back-stack entry lets a back press return to this confirmation screen.
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, waitFragment)
                    .addToBackStack(null)
                    .commit()
            }

        val pretext = getString(R.string.unpairing_exp_force_remove_device)
        val text = SpannableStringBuilder()
        text.append(pretext)
        // The span covers only the last three characters of the string; for a 40-character text it
        // runs from index 37 to 40.
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                HomeApp.instance.analyticsSender.sendEventTracking("デバイス解除確認", "タップ", "強制解除")
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, ForceRemoveDeviceFragment.create(device))
                    .addToBackStack(null)
                    .commit()
            }
        }, pretext.length - 3, pretext.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.detailLink.text = text
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.detailLink.movementMethod = LinkMovementMethod.getInstance()

        // Goes through back(), so the analytics event for going back is also sent.
        RxView.clicks(binding.backBtn).subscribe { back() }

    }

    companion object {
        const val PRE_REMOVE_DEVICE = "pre_remove_device"
        private const val DEVICE = "device"

        fun create(device: SensorDevice): PreRemoveDeviceFragment {
            return PreRemoveDeviceFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(DEVICE, device)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? SelectDeviceActivity)?.apply {
            // Routes the activity's back handling to this fragment while it is resumed.
            setBackFunction { back() }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun back() {

        // Logged before popping, so both the on-screen button and the activity's back produce the
        // event.
        HomeApp.instance.analyticsSender.sendEventTracking("デバイス解除確認", "タップ", "戻る")
        parentFragmentManager.popBackStack()
    }
}
