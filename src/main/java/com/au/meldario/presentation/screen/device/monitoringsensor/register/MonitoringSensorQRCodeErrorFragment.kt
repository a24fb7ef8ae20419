/*
 * Shows the screen reached when a scanned code fails validation. The phone number text becomes a
 * tappable link, and there are two buttons. Retry swaps this fragment for a fresh scan fragment in
 * the register container, and quit finishes the activity. The up arrow is hidden and the back key
 * is handed to setDisableBackKeyButton, so the buttons are the intended ways out. Both click
 * subscriptions live in one CompositeDisposable that is cleared when the view goes away.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.register

import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorQrCodeErrorBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable

class MonitoringSensorQRCodeErrorFragment : CommonFragment() {

    companion object {
        fun create(): MonitoringSensorQRCodeErrorFragment {
            return MonitoringSensorQRCodeErrorFragment()
        }
    }

    private val binding by viewBinding(FragmentMonitoringSensorQrCodeErrorBinding::bind)

    private val disposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        return inflater.inflate(R.layout.fragment_monitoring_sensor_qr_code_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.setActionBarTitle(getString(R.string.monitoring_sensor_qrcode_title_error))

        // 戻るキーを無効化する
        setDisableBackKeyButton(binding.root)

        // Linkify scans the text already set on this view and turns any phone number it finds into
        // a link that opens the dialer.
        Linkify.addLinks(binding.monitoringSensorSimActivateErrorPhoneNumber, Linkify.PHONE_NUMBERS)

        // 再度QRコード読み取り
        disposable.add(
            RxView.clicks(binding.retryButton)
                .subscribe {
                    // replace is used with no back stack entry, so back navigation cannot return
                    // to this error screen after a retry.
                    Transits.slide(parentFragmentManager)
                        .replace(R.id.monitoring_sensor_register_container, MonitoringSensorQRCodeFragment.create())
                        .commit()
                }
        )

        // 終了ボタンが押された時の処理
        disposable.add(
            RxView.clicks(binding.quitButton)
                .subscribe {
                    requireActivity().finish()
                }
        )
    }

    override fun onDestroyView() {
        // clear, not dispose, leaves the container usable if the view is created again and
        // subscribes new clicks.
        disposable.clear()
        super.onDestroyView()
    }
}
