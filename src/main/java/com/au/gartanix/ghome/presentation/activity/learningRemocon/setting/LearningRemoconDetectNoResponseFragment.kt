/*
 * Shows a no-response screen for a learning remote and offers three actions. onCreateView inflates
 * the layout, and onViewCreated sets the title and wires three click streams. Retry posts a
 * fragment result under REQUEST_KEY with RETRY set to true, then pops back to the previous screen.
 * Finish closes the whole hosting activity. The desc32 link opens a web page. The result is the
 * only data passed back, so the caller must listen on the same fragment manager with the same key.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeLearningRemoconNoResponseBinding
import com.au.gartanix.model.URLService
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

/**
 * 学習リモコンの応答がない場合に表示する画面.
 */
class LearningRemoconDetectNoResponseFragment : GHomeFragment() {
    companion object {
        /**
         * Returns a new instance with no arguments bundle set.
         */
        fun call(target: Fragment): LearningRemoconDetectNoResponseFragment {
            return LearningRemoconDetectNoResponseFragment()
        }

        const val TAG = "remocon_list_fragment"
        /**
         * The caller registers a result listener with this key and reads the RETRY boolean from
         * the bundle. Only the value true is ever sent, and only from the retry button.
         */
        val REQUEST_KEY: String = "LearningRemoconDetectNoResponseFragment"
        const val RETRY = "retry"
    }

    /**
     * Binds to the view inflated in onCreateView, so it can be used only from onViewCreated
     * onward, while the view exists.
     */
    private val binding: FragmentGhomeLearningRemoconNoResponseBinding by viewBinding(
        FragmentGhomeLearningRemoconNoResponseBinding::bind
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_ghome_learning_remocon_no_response,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LearningRemoconEditButtonActivity's back-stack listener copies this title into the
        // action bar. That happens when this fragment becomes the top of R.id.container.
        title = getString(R.string.ghome_learning_remocon_no_response_title)

        val fragment = this
        // Each click stream stays subscribed while the view is alive. Each tap runs its handler
        // once.
        RxView.clicks(binding.retryBtn)
            .subscribe {
                // 再試行を呼び出し元へ通知して前の画面に戻る
                setFragmentResult(REQUEST_KEY, bundleOf(RETRY to true))
                // The result is set before the pop, so it is already stored in
                // parentFragmentManager when the previous screen returns. Its listener receives it
                // once it is started again.
                fragment.parentFragmentManager.popBackStack()
            }
        RxView.clicks(binding.finishBtn)
            .subscribe {
                // 画面を終了する
                fragment.requireActivity().finish()
            }
        // Tapping desc32 opens the page from URLService().remoconInfo in a browser.
        RxView.clicks(binding.desc32)
            .subscribe {
                // 学習リモコンの追加方法
                val url = Uri.parse(URLService().remoconInfo)
                if (url != null) {
                    executeBrowser(fragment, url)
                }
            }
    }
}
