/*
 * Shows the learning remote panel layout under its own title. The title is set in onCreate, before
 * the view exists, so the host activity's back-stack listener can read it when this fragment
 * reaches the top.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.gartanix.R
import com.au.gartanix.ui.GHomeFragment

class LearningRemoconEditFragment : GHomeFragment() {
    companion object {
        fun call(): LearningRemoconEditFragment {
            val fragment = LearningRemoconEditFragment()
            // An empty Bundle means arguments are never null, so callers can add entries such as
            // KEY_REMOCON before committing the transaction.
            fragment.arguments = Bundle()
            return fragment
        }

        const val TAG = "lerarnign_remocon_edit_fragment"
        const val KEY_REMOCON = "REMOCON"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.ghome_title_fragment_learning_remocon_edit)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ghome_learning_remocon_panel, container, false)
    }
}
