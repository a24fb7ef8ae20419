/*
 * Shows the screen shown when a QR read has failed. It extends plain Fragment and handles back
 * itself. Both the on-screen back button and the hardware back key pop the parent fragment
 * manager's back stack.
 */
package com.au.meldario.presentation.screen.gateway.register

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

class FailedToReadHGWQRFragment : Fragment() {
    private val binding by viewBinding(FragmentFailedToReadHgwQrBinding::bind)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_failed_to_read_hgw_qr, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view must hold focus, or the key listener set below will not receive the back
        // key.
        binding.root.apply {
            requestFocus()
            isFocusableInTouchMode = true
        }

        RxView.clicks(binding.back)
            .subscribe {
                back()
            }
        binding.root.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only ACTION_UP pops the stack. Because of this, one press pops once even though
                // ACTION_DOWN also arrives for the same key.
                when (event.action) {
                    KeyEvent.ACTION_UP -> {
                        back()
                        return@setOnKeyListener true
                    }
                    else -> {
                    }
                }
            }
            // Other keys, and ACTION_DOWN of the back key, are returned unconsumed so normal
            // handling still applies.
            return@setOnKeyListener false
        }
    }

    private fun back() {
        // popBackStack runs asynchronously and undoes the most recent back-stack transaction of
        // the parent manager.
        parentFragmentManager.popBackStack()
    }

    companion object {
        fun create() = FailedToReadHGWQRFragment()
    }
}
