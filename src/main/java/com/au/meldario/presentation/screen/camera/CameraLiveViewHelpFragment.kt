/*
 * Shows the camera live view help screen. It loads a help image with disk caching turned off and
 * offers a close button and a trouble-shoot button. The trouble-shoot button logs an analytics
 * event and then opens a URL in the browser. Closing logs its own event and pops this fragment off
 * the back stack. Each resume forces portrait orientation.
 */
package com.au.meldario.presentation.screen.camera

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.analytics.event.CameraFAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentCameraLiveViewHelpBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding2.view.RxView

class CameraLiveViewHelpFragment : CommonFragment() {
    private val binding by viewBinding(FragmentCameraLiveViewHelpBinding::bind)

    /**
     * Scoped to the activity, so every fragment of that activity asking for this class gets the
     * same instance; it is first built in onViewCreated, where requireActivity throws if the
     * fragment is detached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[CameraDetailActivityViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setHasOptionsMenu(false) // このフラグメントではActionBarでメニューを表示しないようにする
        return inflater.inflate(R.layout.fragment_camera_live_view_help, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // キャッシュしない設定
        Glide.with(context)
            .load(viewModel.getHelpImageUrl())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.helpImage)

        // 閉じるボタン
        RxView.clicks(binding.closeBtn).subscribe { back() }
        // トラブルシュートボタン
        RxView.clicks(binding.troubleShootBtn).subscribe {
            // Sends the tap event, tagged with the product name, before the browser is opened.
            sendFATrackingEvent(
                CameraFAEvent.CameraLiveViewHelpTroubleShoot(
                    listOf(
                        FirebaseCustomDimension(
                            viewModel.productName
                        )
                    )
                )
            )
            // The trouble-shoot URL string from the view model is parsed here and handed to the
            // browser helper.
            executeBrowser(Uri.parse(viewModel.getTroubleShootUrl()))
        }

        setBackBtn(binding.root)
    }

    /**
     * Runs on every resume, including the return from the browser, so portrait is set again each
     * time; the safe cast skips this when the host is not a BaseActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * The close button ends up here; the back event is logged first, then the top entry of the
     * parent fragment manager's back stack is popped.
     */
    override fun back() {
        sendFATrackingEvent(
            CameraFAEvent.CameraLiveViewHelpBack(
                listOf(
                    FirebaseCustomDimension(
                        viewModel.productName
                    )
                )
            )
        )
        this.parentFragmentManager.popBackStack()
    }

    companion object {
        /**
         * Takes no arguments; the fragment gets all its data from the activity-scoped view model.
         */
        fun create(): CameraLiveViewHelpFragment {
            return CameraLiveViewHelpFragment()
        }
    }
}
