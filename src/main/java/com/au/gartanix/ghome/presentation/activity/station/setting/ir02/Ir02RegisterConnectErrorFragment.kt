/*
 * Error screen of the IR02 remote registration flow, shown when connecting fails. onCreateView
 * hides the action bar's home and up buttons and calls setNotAllowedPopback before inflating.
 * onViewCreated sets the title, colours the phrase 約10秒間 red in the step 1 text, and wires three
 * throttled buttons. Each button first sends an analytics event. It then either pops back to the
 * entry named popBackStep4Key, opens the manual WiFi flow, or finishes the activity.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02RegisterConnectErrorBinding
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.manual.Ir02RegisterManualFlowChangeWifiFragment
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class Ir02RegisterConnectErrorFragment : GHomeFragment() {
    private val binding by viewBinding(FragmentIr02RegisterConnectErrorBinding::bind)
    /**
     * Comes from the activity's ViewModelProvider, so every fragment of this activity shares one
     * instance. It is lazy, so it is first created when onViewCreated reads responseRemocon.
     */
    private val viewModel: RegisterRemoconActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(RegisterRemoconActivityViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // PopBackStackによる画面戻りを禁止する
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayShowHomeEnabled(false)
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setNotAllowedPopback(true)
        return inflater.inflate(R.layout.fragment_ir02_register_connect_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.connection_failed_title))

        // 約10秒間を赤字に
        SpannableStringBuilder(binding.step1Description.text).apply {
            // The first piece's length is where the phrase starts, and the phrase is five
            // characters long. For the text "Press 約10秒間" the span covers 6 to 11. The text is
            // expected to contain the phrase.
            val redUnderline = binding.step1Description.text.split("約10秒間")
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red)),
                redUnderline.first().length,
                redUnderline.first().length + 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The builder holds its own copy of the text, so it must be set back on the view for
            // the colour to show.
            binding.step1Description.text = this
        }

        // もう一度接続するボタン
        RxView.clicks(binding.retryButton).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // throttleFirst drops further taps within one second of the first one.
            HomeApp.getInstance().analyticsSender.sendEventTracking("赤外線リモコン 02の接続エラー", "タップ", "もう一度登録する")
            // Removes every entry above the one named popBackStep4Key and that entry too. This
            // returns to the screen that was shown before that entry was added.
            parentFragmentManager.popBackStack("popBackStep4Key", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        // 手動でWiFiを切り替えるボタン
        binding.retryManualBtn.isVisible = viewModel.responseRemocon != null
        // This button can only be tapped when it is visible, which needs responseRemocon to be
        // non-null.
        RxView.clicks(binding.retryManualBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking("赤外線リモコン 02の接続エラー", "タップ", "手動でWiFiを切り替える")
            Transits.slide(parentFragmentManager).replace(R.id.container, Ir02RegisterManualFlowChangeWifiFragment()).addToBackStack(
                null
            ).commit()
        }

        // 登録しないボタン
        RxView.clicks(binding.cancelButton).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking("赤外線リモコン 02の接続エラー", "タップ", "登録をやめる")
            // Closes the whole registration activity. If the fragment is no longer attached,
            // nothing happens.
            activity?.finish()
        }
    }
}
