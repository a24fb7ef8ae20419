/*
 * Shows the error screen reached when no learned signal could be read, with the time limit in the
 * description highlighted in red. It offers two throttled buttons that log the same analytics
 * screen name with different labels. Retry unwinds the back stack to before the send-ready step,
 * while cancel finishes the hosting activity and so ends the whole flow. System back and the Up
 * arrow are turned off in onCreateView, before the view exists, so the user can leave only through
 * these buttons.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.ir02

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02RegisterLearningRemoconSendIrFailedBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

class Ir02RegisterLearningRemoconSendIrFailedFragment : GHomeFragment() {
    private val binding: FragmentIr02RegisterLearningRemoconSendIrFailedBinding by viewBinding(
        FragmentIr02RegisterLearningRemoconSendIrFailedBinding::bind
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // システムのバックキー操作を許可しない
        setNotAllowedPopback(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        return inflater.inflate(R.layout.fragment_ir02_register_learning_remocon_send_ir_failed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle("読み込みエラー")

        // 「20秒以内」の部分を赤色で表示する
        val html =
            SpannableStringBuilder(binding.learningDescription1.text)
        // Splitting on the phrase gives the text before it as the first part, and that part's
        // length is the span start. The end adds 5, the character count of 20秒以内 (2, 0 and three
        // kanji). For the text "AB20秒以内C", the span covers indices 2 up to 7, exclusive.
        val descText = binding.learningDescription1.text.split("20秒以内")
        html.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red)),
            descText.first().length,
            descText.first().length + 5,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.learningDescription1.text = html

        val fragment = this

        RxView.clicks(binding.retryButton)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking("学習リモコン02の読み込みエラー", "タップ", "もう一度登録する",
                    listOf(
                        FirebaseCustomDimension("学習リモコン"),
                        FirebaseCustomDimension("02")
                    )
                )

                // POP_BACK_STACK_INCLUSIVE also removes the entry named after the send-ready
                // fragment's simple name. That entry and every screen pushed after it, including
                // this one, are popped together.
                fragment.parentFragmentManager.popBackStack(
                    Ir02RegisterLearningRemoconSendIrReadyFragment::class.java.simpleName,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }

        RxView.clicks(binding.cancelButton)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking("学習リモコン02の読み込みエラー", "タップ", "登録をやめる",
                    listOf(
                        FirebaseCustomDimension("学習リモコン"),
                        FirebaseCustomDimension("02")
                    )
                )

                fragment.activity?.finish()
            }
    }

    companion object {
        fun call(): Ir02RegisterLearningRemoconSendIrFailedFragment =
            Ir02RegisterLearningRemoconSendIrFailedFragment()
    }
}
