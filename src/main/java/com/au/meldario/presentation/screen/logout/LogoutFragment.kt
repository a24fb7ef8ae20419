/*
 * Asks the user to confirm logout. Both buttons first disable each other. Back closes the
 * activity. Yes runs SignOutHelper.confirm() and then, on the main thread, replaces this fragment
 * with CompleteLogoutFragment whether sign-out succeeds or fails. The analytics logout event is
 * sent only on success.
 */
package com.au.meldario.presentation.screen.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.tmp.SignOutHelper
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentLogoutBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers

class LogoutFragment : CommonFragment() {

    private val binding: FragmentLogoutBinding by viewBinding { FragmentLogoutBinding.bind(it) }

    companion object {
        fun create(): LogoutFragment {
            return LogoutFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_logout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)
        binding.backBtn.apply {
            RxView.clicks(this).subscribe {
                disableButton()
                back()
            }
        }

        binding.yesBtn.apply {
            RxView.clicks(this).subscribe {
                disableButton()

                // Results are moved to the main thread because the fragment transaction and
                // isAdded check below must run there.
                SignOutHelper.confirm().observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // ログアウト時の遷移は「success」「error」でパスは変わらないものとする
                        HomeApp.getInstance().analyticsSender
                            .sendLogoutEvent("ログアウト画面")
                        // isAdded skips the swap if the fragment was detached while sign-out ran.
                        // commitAllowingStateLoss lets the replace go through even if the
                        // activity's state was already saved.
                        if (isAdded) Transits.slide(parentFragmentManager)
                            .replace(R.id.container, CompleteLogoutFragment.create())
                            .commitAllowingStateLoss()
                    }, {
                        // ログアウト時の遷移は「success」「error」でパスは変わらないものとする
                        if (isAdded) Transits.slide(parentFragmentManager)
                            .replace(R.id.container, CompleteLogoutFragment.create())
                            .commitAllowingStateLoss()
                    })
            }
        }
    }

    /**
     * Nothing here re-enables the buttons, so after either tap neither can fire again for this
     * view.
     */
    private fun disableButton() {
        binding.backBtn.isEnabled = false
        binding.yesBtn.isEnabled = false
    }

    /**
     * Finishes the whole LogoutActivity rather than popping a fragment, and is also the target of
     * the back button's click handler.
     */
    override fun back() {
        requireActivity().finish()
    }

}
