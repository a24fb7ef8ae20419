/*
 * Shows a three-step repair-flow guide. onCreateView sets the screen title and inflates the
 * layout. onViewCreated then loads one drawable into each step's image and wires two actions. The
 * bottom button reports RESULT_OK to the hosting activity and closes it, and the link in step one
 * opens a fixed address in the browser. The binding binds to the view that onCreateView returns,
 * so it is first read in onViewCreated.
 */
package com.au.meldario.presentation.screen.troublesupport

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.util.executeBrowser
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentTroubleSupportRepairFlowBinding
import com.au.gartanix.ui.GHomeFragment
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView

class TroubleSupportRepairFlowFragment : GHomeFragment() {

    companion object {
        private const val LINK_URL = "https://link.example/Up0"
    }

    /**
     * Built with the generated bind function, which attaches to a view that already exists rather
     * than inflating one, so the layout must already be inflated by onCreateView.
     */
    private val binding: FragmentTroubleSupportRepairFlowBinding by viewBinding(FragmentTroubleSupportRepairFlowBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title is set through the GHomeFragment base class before the view is inflated.
        setTitle(getString(R.string.ghome_trouble_support_repair_flow_title))
        return inflater.inflate(R.layout.fragment_trouble_support_repair_flow, container, false)
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe below is not kept.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One request manager, tied to the fragment's context, serves all three step images.
        val glideManager = Glide.with(context)
        glideManager.load(R.drawable.howto_register_step1).into(binding.flowStep1.step1Image)
        glideManager.load(R.drawable.howto_register_step2).into(binding.flowStep2.step2Image)
        glideManager.load(R.drawable.howtoregister_step3).into(binding.flowStep3.step3Image)
        // On each click, RESULT_OK is set on the host activity before it finishes, so whatever
        // started the activity gets an OK result. Both calls are skipped when the fragment has no
        // activity.
        RxView.clicks(binding.goToDenkaTopButton).subscribe {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }

        // The link in step one opens LINK_URL through executeBrowser.
        binding.flowStep1.howToRegisterLink.clickLinkEvent {
            executeBrowser(Uri.parse(LINK_URL))
        }
    }
}
