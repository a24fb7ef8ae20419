/*
 * Screen that asks the user to switch on the GPS tracker, shows an animated GIF, and swallows the
 * back key so the user cannot leave. Tapping the next button sends an analytics event and slides
 * the register form into gps_register_container in place of this screen. Click subscriptions go
 * into one CompositeDisposable, cleared when the view is destroyed and disposed with the fragment.
 */
package com.au.meldario.presentation.screen.device.gpstracker.register

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01PowerOnBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable

/**
 * GPS Trackerの電源を入れてと表示する画面
 *
 */
class GPSTracker01PowerOnFragment : Fragment() {

    companion object {
        fun create(): GPSTracker01PowerOnFragment {
            return GPSTracker01PowerOnFragment()
        }
    }

    /**
     * clear() in onDestroyView keeps this container usable for a new view, and dispose() in
     * onDestroy ends it for good.
     */
    private val disposable = CompositeDisposable()

    private val binding by viewBinding(FragmentGpsTracker01PowerOnBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_gps_tracker01_power_on, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewTop = binding.root // この画面の一番の親
        setDisableBackKeyButton(viewTop)

        // Each onViewCreated adds a fresh subscription for the new button, and the old view's
        // subscription is dropped in onDestroyView.
        disposable.add(
            RxView.clicks(binding.nextButton).subscribe {
                sendFATrackingEvent(GPSTracker01FAEvent.TrackerRegisterPowerOn)
                Transits.slide(parentFragmentManager)
                    .replace(R.id.gps_register_container, GPSTracker01RegisterFormFragment.create())
                    .commit()
            }
        )
        Glide.with(context)
            .load(R.raw.gif_gpstracker01_poweron)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(binding.imageView20)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    // 戻るキーの押下を消費して前の画面に戻れないようにする
    private fun setDisableBackKeyButton(root: View) {
        // A view must be focusable in touch mode to take focus on a touch screen, and requestFocus
        // below gives it focus so its key listener gets events.
        root.isFocusableInTouchMode = true
        // Returns true, consuming the event, only for the back key's ACTION_UP. Back's ACTION_DOWN
        // and every other key return false and are handled as usual.
        root.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
        }
        root.requestFocus()
    }
}
