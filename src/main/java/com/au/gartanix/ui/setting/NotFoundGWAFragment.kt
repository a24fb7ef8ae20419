/*
 * Error screen built on ErrorCodeFragment whose back action pops the back stack down through the
 * entry named "WFT", inclusive, and whose factory packs its texts and finish flag into arguments.
 */
package com.au.gartanix.ui.setting

import android.os.Bundle
import androidx.fragment.app.FragmentManager

import com.au.meldario.presentation.screen.failure.ErrorCodeFragment

class NotFoundGWAFragment : ErrorCodeFragment() {
    override fun back() {
        // Pops only while attached to an activity; parentFragmentManager throws when the fragment
        // has no manager.
        if (activity != null) {
            parentFragmentManager.popBackStack("WFT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    companion object {
        fun create(
            title: String,
            code: String,
            message: String,
            finish: Boolean = false
        ): NotFoundGWAFragment {
            val fragment = NotFoundGWAFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            // The message is stored under the key "body", not "message".
            bundle.putString("body", message)
            bundle.putString("code", code)
            bundle.putBoolean("finish", finish)
            fragment.arguments = bundle
            return fragment
        }
    }
}
