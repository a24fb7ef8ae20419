/*
 * Shows one registration step for the smart plug. It inflates the layout, sets the screen title
 * and colours part of the instruction text red. When the next button is tapped, it sends an
 * analytics event and slides in the device confirmation step. The binding wraps the view inflated
 * in onCreateView, so it is only read from onViewCreated onward.
 */
package com.au.gartanix.ghome.presentation.activity.smartplug03

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegisterSmartplug03SetApBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class RegisterSmartplug03SetApFragment : GHomeFragment() {

    private val binding by viewBinding { FragmentRegisterSmartplug03SetApBinding.bind(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_register_smartplug03_set_ap, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.sp03_set_ap_title))

        // The builder copies the title text so a colour span can be laid over it before the text
        // is written back.
        val spannableString = SpannableStringBuilder(binding.title.text)
        // The text before the first "5秒以上" marker gives the start offset of the span, and the span
        // runs four characters, the marker's own length. For example, in "ABC5秒以上押す" the part
        // before is "ABC", so the span covers 3 to 7. The marker must appear in the title, or the
        // span end would pass the end of the text.
        val baseText = binding.title.text.split("5秒以上")
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.description_red)),
            baseText.first().length,
            baseText.first().length + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.title.text = spannableString

        // throttleFirst keeps the first tap and drops further taps for 500 ms, so a double tap
        // does not push two confirmation screens.
        RxView.clicks(binding.nextButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking(
                    "スマートプラグ 03の登録4",
                    "タップ",
                    "次へ"
                )
                // Because of addToBackStack, pressing back from the confirmation step returns to
                // this screen.
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, RegisterSmartplug03ConfirmDeviceFragment())
                    .addToBackStack(null)
                    .commit()
            }
    }
}
