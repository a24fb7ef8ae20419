/*
 * Shows the screen that follows a logout attempt. Its only way out is the next button: it emits
 * true on the app's relogin stream, deletes downloaded movie files and closes the hosting
 * activity. Back presses are ignored, so the user can leave only through that button.
 */
package com.au.meldario.presentation.screen.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.application.HomeApp
import com.au.meldario.data.camera.OutDoorCamera01Helper
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentCompleteLogoutBinding
import com.jakewharton.rxbinding2.view.RxView

class CompleteLogoutFragment : CommonFragment() {

    /**
     * Bound from the root view that onCreateView inflates, so it is read only from onViewCreated
     * onward.
     */
    private val binding: FragmentCompleteLogoutBinding by viewBinding { FragmentCompleteLogoutBinding.bind(it) }

    companion object {
        fun create(): CompleteLogoutFragment {
            return CompleteLogoutFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_complete_logout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)
        binding.nextBtn.apply {
            // The steps run in order: relogin is signalled before the files are deleted and the
            // activity finishes. requireContext and requireActivity throw if the fragment is no
            // longer attached when the click arrives.
            RxView.clicks(this).subscribe {
                HomeApp.getInstance().relogin.onNext(true)  // relogin発行
                // ログアウト時、ダウンロードした動画ファイルを削除する
                OutDoorCamera01Helper.removeAllDownloadMovieFiles(requireContext())
                requireActivity().finish()
            }
        }
    }

    override fun back() {
        // 戻る操作では何もしない
    }

}
