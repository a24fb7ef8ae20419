/*
 * Hosts AccountLinkFragment under a toolbar with an up button. Callers build the launch Intent
 * with callOn, either without extras or with a vtkt and a contractor ID. onCreate reads those
 * extras lazily and picks the fragment factory to match. The fragment is added only on first
 * creation. The up button finishes the activity with a slide-out.
 */
package com.au.meldario.presentation.screen.accountlink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityAccountLinkBinding

class AccountLinkActivity : BaseActivity() {

    private lateinit var binding: ActivityAccountLinkBinding
    /**
     * Lazy so the intent is read after the activity has it; null when the extra was not passed.
     */
    private val vtkt: String? by lazy { intent.extras?.getString(KEY_VTKT) }
    private val contractorId: String? by lazy { intent.extras?.getString(KEY_CONTRACTOR_ID) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // Both extras must be present; if only contractorId was passed, the no-argument fragment
        // is used.
        val fragment = if (vtkt != null && contractorId != null) {
            // The ticket itself is not written to the log
            DebugLog.d(TAG, "vtkt: ***")
            // The !! cannot fail here because both lazy values were checked non-null above and do
            // not change.
            DebugLog.d(TAG, "contractorId: ${contractorId!!}")
            AccountLinkFragment.create(vtkt!!, contractorId!!)
        } else AccountLinkFragment.create()

        // After recreation the framework restores the existing fragment, so adding again would
        // stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, fragment)
                .commit()
        }
    }

    /**
     * Needs onCreate to have run, since binding is lateinit; it sets the toolbar's own text view.
     */
    fun setActionBarTitle(title: String) {
        binding.toolbar.actionbarTitle.text = title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            back()
            return true
        }
        // Returning false lets other menu items go on to normal handling.
        return false
    }

    private fun back() {
        finishSlideOut()
    }

    companion object {
        private const val TAG = "AccountLinkActivity"

        private const val KEY_VTKT = "vtkt"
        private const val KEY_CONTRACTOR_ID = "contractor_id"

        fun callOn(context: Context): Intent {
            return Intent(context.applicationContext, AccountLinkActivity::class.java)
        }

        /**
         * Both values go into one Bundle under the keys that onCreate reads back.
         */
        fun callOn(context: Context, vtkt: String, contractorId: String): Intent {
            val intent = Intent(context.applicationContext, AccountLinkActivity::class.java)

            val extras = Bundle().apply {
                putString(KEY_VTKT, vtkt)
                putString(KEY_CONTRACTOR_ID, contractorId)
            }
            intent.putExtras(extras)

            return intent
        }
    }
}
