/*
 * Shows a connection-failure screen in the IR02 update flow, with the action bar's home and up
 * buttons hidden. Retry logs an analytics event and then pops three back-stack entries. Cancel
 * logs an event and closes the whole hosting activity.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02UpdateConnectErrorBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class Ir02UpdateConnectErrorFragment: GHomeFragment(){
    private val binding by viewBinding(FragmentIr02UpdateConnectErrorBinding::bind)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayShowHomeEnabled(false)
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // Runs after the action-bar changes above, which do nothing when the host is not a
        // GHomeActivity because the safe cast then gives null.
        setNotAllowedPopback(true)
        return inflater.inflate(R.layout.fragment_ir02_update_connect_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(R.string.connection_failed_title)
        // Each retry tap sends one analytics event and then asks the fragment manager to pop three
        // times.
        RxView.clicks(binding.retryButton).subscribe{
            HomeApp.instance.analyticsSender.sendEventTracking(
                "赤外線リモコン 02の無線LAN設定変更接続エラー",
                "タップ",
                "もう一度変更する"
            )
            // Pop three back stack entries
            Observable.just(parentFragmentManager)
                .repeat(3)
                .subscribe {
                    // repeat(3) makes just() emit the same manager three times in a row, so
                    // popBackStack() is queued three times. Each call removes only the top entry,
                    // and the pops run asynchronously rather than inside this callback.
                    it?.popBackStack()
                }
        }
        RxView.clicks(binding.cancelButton).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                "赤外線リモコン 02の無線LAN設定変更接続エラー",
                "タップ",
                "変更をやめる"
            )
            // Finishes the host instead of popping the back stack, so every fragment in the flow
            // is dropped together; activity may be null once detached, and then nothing happens.
            activity?.finish()
        }
    }
}
