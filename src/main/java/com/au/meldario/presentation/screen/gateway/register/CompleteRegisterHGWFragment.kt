/*
 * Shows the step that ends gateway registration for one device and, when next is tapped, records
 * an analytics event and slides SetHGWDongleFragment in for the same device. The device id reaches
 * this fragment only through its arguments. create() stores it under DEVICE_ID and deviceId reads
 * it back, so the fragment should be built through create().
 */
package com.au.meldario.presentation.screen.gateway.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentCompleteRegistHgwBinding
import com.jakewharton.rxbinding2.view.RxView

class CompleteRegisterHGWFragment : CommonFragment() {
    private val binding by viewBinding(FragmentCompleteRegistHgwBinding::bind)
    /**
     * Read from the arguments on every access instead of being cached. requireArguments() throws
     * if the fragment has no arguments, and a missing key yields 0L.
     */
    private val deviceId: Long
        get() = requireArguments().getLong(DEVICE_ID)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_complete_regist_hgw, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)
        RxView.clicks(binding.nextBtn)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "ゲートウェイ確認",
                    "タップ",
                    "次へ"
                )
                // add keeps this screen underneath the next one, and addToBackStack(null) lets a
                // back-stack pop return here.
                Transits.slide(parentFragmentManager)
                    .add(R.id.container, SetHGWDongleFragment.create(deviceId))
                    .addToBackStack(null)
                    .commit()
            }
    }

    /**
     * The body is empty, so calling back() on this screen does nothing.
     */
    override fun back() {
    }

    companion object {
        private const val DEVICE_ID = "device_id"
        fun create(deviceId: Long) = CompleteRegisterHGWFragment().apply {
            arguments = Bundle().apply {
                putLong(DEVICE_ID, deviceId)
            }
        }
    }
}
