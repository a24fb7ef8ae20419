/*
 * Shows the final screen after a claim inquiry. The home and up buttons are hidden and back
 * navigation is blocked, so the user leaves through one of three controls: a history button that
 * slides to the claim history list, a link that opens the repair-flow page in a browser, and a
 * "done" menu item that finishes the activity. Each tap first sends an analytics event under the
 * same screen name with a phone custom dimension.
 */
package com.au.meldario.presentation.screen.assurant

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentAssurantCompleteClaimBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxMenuItem
import com.jakewharton.rxbinding2.view.RxView

class AssurantCompleteClaimFragment : GHomeFragment() {
    private val binding
            by viewBinding { FragmentAssurantCompleteClaimBinding.bind(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this flag onCreateOptionsMenu is never called, and the done item would not
        // appear.
        setHasOptionsMenu(true)
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayShowHomeEnabled(false)
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setNotAllowedPopback(true)
        return inflater.inflate(R.layout.fragment_assurant_complete_claim, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_assurant_call_contact_title))

        RxView.clicks(binding.historyButton).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                "トラサポ問い合わせ完了",
                "タップ", "修理依頼履歴", listOf(FirebaseCustomDimension("電話"))
            )
            // The history list is pushed on the back stack, so popping it returns to this screen.
            Transits.slide(parentFragmentManager).addToBackStack(null)
                .replace(R.id.container, AssurantClaimHistoryListFragment()).commit()
        }

        binding.confirmRepairFlow.clickLinkEvent {
            HomeApp.instance.analyticsSender.sendEventTracking(
                "トラサポ問い合わせ完了",
                "タップ", "修理依頼の全体の流れについて", listOf(FirebaseCustomDimension("電話"))
            )
            executeBrowser(Uri.parse(LINK_URL))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes items added by the activity or other fragments, so only the done
        // item shows.
        menu.clear()
        // The item gets no id, so nothing looks it up by id. Its taps are handled only through the
        // RxMenuItem subscription below.
        val completeMenuItem = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "完了")
        completeMenuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)

        RxMenuItem.clicks(completeMenuItem)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "トラサポ問い合わせ完了",
                    "タップ", "完了", listOf(FirebaseCustomDimension("電話"))
                )
                // Finishing the activity ends the whole claim flow rather than popping a fragment.
                // The safe call does nothing if the fragment is already detached.
                activity?.finish()
            }
    }

    companion object {
        private const val LINK_URL =
            "https://short-link.example/8kY"
    }
}
