/*
 * Shows a screen after a QR code could not be read. The user can leave it with the back view or
 * the hardware back key, and both pop the parent fragment manager's back stack.
 */
package com.au.meldario.presentation.screen.qrcode

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentFailedToReadHgwQrBinding
import com.jakewharton.rxbinding2.view.RxView

internal class FailedToReadQRFragment : Fragment() {

    companion object {
        fun create(): FailedToReadQRFragment {
            return FailedToReadQRFragment()
        }
    }

    private val binding by viewBinding(FragmentFailedToReadHgwQrBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_failed_to_read_hgw_qr, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Key events go to the focused view, so the root must hold focus for the key listener
        // below to receive the back key.
        binding.root.requestFocus()
        binding.root.isFocusableInTouchMode = true

        RxView.clicks(binding.back).subscribe {
            parentFragmentManager.popBackStack()
        }

        // Acts only on the key-up of back and returns true to consume it. Every other event,
        // including the key-down, returns false and is passed on.
        binding.root.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.action == KeyEvent.ACTION_UP
            ) {
                back()
                true
            } else
                false
        }
    }

    private fun back() {
        parentFragmentManager.popBackStack()
    }
}
