/*
 * Tells the user the gateway cannot be removed yet. The end of that message becomes a link that
 * stacks ForceRemoveGatewayFragment on the parent back stack. The back button and back() both
 * finish the hosting activity instead of popping a fragment.
 */
package com.au.meldario.presentation.screen.gateway.remove

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentPendingRemoveGwBinding
import com.jakewharton.rxbinding2.view.RxView

class PendingRemoveGatewayFragment : CommonFragment() {
    private val binding by viewBinding(FragmentPendingRemoveGwBinding::bind)

    companion object {
        fun create(): PendingRemoveGatewayFragment {
            return PendingRemoveGatewayFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pending_remove_gw, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)
        val description = getString(R.string.cannot_remove_gateway)

        binding.description.setText(description)

        // The last three characters of the text act as a link to the force-remove screen
        val spannableString = SpannableStringBuilder()
        spannableString.append(description)
        // The span covers [length - 3, length). For example, a 20-character message makes
        // characters 17 to 19 clickable, so the string resource needs at least three characters.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                Transits.slide(parentFragmentManager)
                    .add(R.id.container, ForceRemoveGatewayFragment.create())
                    .addToBackStack(null).commit()
            }
        }, description.length - 3, description.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // This spannable replaces the plain text set above, so the link is what is finally
        // displayed.
        binding.description.text = spannableString
        // LinkMovementMethod routes touches on the text to the ClickableSpan; without it the link
        // would not react.
        binding.description.movementMethod = LinkMovementMethod.getInstance()

        RxView.clicks(binding.backBtn).subscribe {
            back()
        }
    }

    /**
     * Back closes the whole activity, because this fragment is the first screen
     * PendingRemoveGatewayActivity places in its container.
     */
    override fun back() {
        requireActivity().finish()
    }
}
