/*
 * Shows a screen with the app's version name, filled into a formatted string resource, and a back
 * button whose taps finish the hosting activity. The layout is inflated in onCreateView, and the
 * binding is used afterwards in onViewCreated.
 */
package com.au.gartanix.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentVersionsBinding
import com.jakewharton.rxbinding2.view.RxView

class VersionsFragment : CommonFragment() {

    private val binding: FragmentVersionsBinding by viewBinding {
        FragmentVersionsBinding.bind(it)
    }

    /**
     * Inflates with attachToRoot false, because the fragment manager adds the returned view to the
     * container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(
            R.layout.fragment_versions,
            container, false
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)
        binding.run {
            version.text = getString(R.string.versions_app_version, HomeApp.instance.getVersionName())
        }

        binding.run {
            RxView.clicks(backBtn).subscribe {
                back()
            }
        }
    }

    /**
     * Overrides the base back action so that leaving this screen finishes the whole host activity.
     */
    override fun back() {
        requireActivity().finish()
    }

    companion object {
        fun create(): VersionsFragment {
            return VersionsFragment()
        }
    }
}
