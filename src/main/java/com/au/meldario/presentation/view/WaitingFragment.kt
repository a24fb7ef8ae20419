/*
 * Shows a waiting screen with a spinning image, a message and an optional title, all read from the
 * argument bundle that create builds. Instances should come from create, because onViewCreated
 * calls requireArguments. Inside SelectDeviceActivity it registers its own back handler and hides
 * the up arrow. progress replaces it with the next fragment through a slide transition and a
 * back-stack entry.
 */
package com.au.meldario.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentWaitingBinding

class WaitingFragment : CommonFragment() {

    private val binding by viewBinding(FragmentWaitingBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_waiting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBackBtn(binding.root)
        binding.textView.text = requireArguments().getString(TEXT)
        // If highlight_msg is true the message uses the accent color; otherwise the layout's text
        // color stays.
        with(requireArguments().getBoolean(HIGHLIGHT_MSG)) {
            if (this) {
                binding.textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            }
        }
        // A pivot of 0.5 relative to itself on both axes spins the image around its own center.
        val animation = RotateAnimation(0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        if(requireArguments().getString(TITLE, null) != null) {
            binding.title.visibility = View.VISIBLE
            binding.title.text = requireArguments().getString(TITLE, null)
        } else {
            // INVISIBLE keeps the title's space reserved in the layout, unlike GONE.
            binding.title.visibility = View.INVISIBLE
        }
        animation.interpolator = LinearInterpolator()
        animation.duration = 1000
        // With the linear interpolator this gives one full turn every 1000 ms at a steady speed,
        // repeated without end.
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.RESTART

        binding.imageView.startAnimation(animation)

        // Route back presses to this fragment
        (activity as? SelectDeviceActivity)?.let{ activity ->
            activity.setBackFunction {
                // back() is empty in this class, so back presses are absorbed while this screen is
                // shown.
                back()
            }
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun progress(fragment: Fragment) {
        // If the view no longer exists this does nothing; otherwise it replaces the fragment in
        // R.id.container through the parent manager and pushes a back-stack entry.
        view?.let {
            Transits.slide(parentFragmentManager)
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    override fun back() {
    }

    companion object {
        const val TAG = "WFT"
        private const val TEXT = "text"
        private const val TITLE = "title"
        private const val HIGHLIGHT_MSG = "highlight_msg"

        /**
         * A null title leaves the title invisible; highlightMsg defaults to false, which keeps the
         * normal text color.
         */
        fun create(
            string: String,
            title: String? = null,
            highlightMsg: Boolean = false
        ) : WaitingFragment {
            return WaitingFragment().apply {
                arguments = Bundle().apply {
                    putString(TEXT, string)
                    putString(TITLE, title)
                    putBoolean(HIGHLIGHT_MSG, highlightMsg)
                }
            }
        }
    }
}
