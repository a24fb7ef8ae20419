/*
 * One step of gateway setup, built on ActivateGWFragment. Its next button sends an analytics event
 * and then calls the inherited registerGW. back is overridden to do nothing. create stores a
 * device id in the arguments under DEVICE_ID.
 */
package com.au.meldario.presentation.screen.gateway.register

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.gateway.register.hisui.ActivateGWFragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSetHgwDongleHgwBinding
import com.jakewharton.rxbinding2.view.RxView

class SetHGWDongleFragment : ActivateGWFragment() {
    /**
     * Bound to the layout inflated in onCreateView, so it is read only from onViewCreated onward.
     */
    private val binding: FragmentSetHgwDongleHgwBinding by viewBinding(FragmentSetHgwDongleHgwBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_set_hgw_dongle_hgw, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)
        // The analytics event is sent before registerGW is called, on every tap. Nothing here
        // blocks repeated taps.
        RxView.clicks(binding.nextBtn)
            .subscribe {
                HomeApp.getInstance().analyticsSender
                    .sendEventTracking("無線通信アダプタ登録", "タップ", "次へ")
                registerGW()
            }
    }

    /**
     * A no-op override: calls to this fragment's back() neither pop the stack nor finish the
     * activity.
     */
    override fun back() = Unit

    companion object {
        private const val DEVICE_ID = "device_id"

        /**
         * The id is stored as a Long under DEVICE_ID, so any reader must use getLong with the same
         * key.
         */
        fun create(deviceId: Long): SetHGWDongleFragment {
            val fragment = SetHGWDongleFragment()
            val args = Bundle()
            args.putLong(DEVICE_ID, deviceId)
            fragment.arguments = args
            return fragment
        }
    }
}
