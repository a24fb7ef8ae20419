/*
 * Shows an ErrorResult full-screen by hosting ErrorCodeFragment under a toolbar that has no title
 * and no up button. callOn builds the launch Intent with the result stored under RESULT, and
 * onCreate reads it back from there, so the activity must be started with that extra.
 */
package com.au.meldario.presentation.screen.device.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.au.meldario.data.api.ErrorResult
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.failure.ErrorCodeFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityErrorCodeBinding

class ErrorCodeActivity : BaseActivity() {
    companion object {
        const val RESULT = "result"

        fun callOn(context: Context, result: ErrorResult): Intent {
            return Intent(context, ErrorCodeActivity::class.java).also {
                it.putExtra(RESULT, result)
            }
        }
    }

    private lateinit var binding: ActivityErrorCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityErrorCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.also {
            it.setDisplayShowTitleEnabled(false)
            it.setDisplayHomeAsUpEnabled(false)
        }

        // Throws if the activity was started without extras or with a RESULT value that is not an
        // ErrorResult, so launch it through callOn.
        val result = intent.extras!!.get(RESULT) as ErrorResult

        // The fragment is added only on first creation, because after recreation the fragment
        // manager already restores the ErrorCodeFragment in the container.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, ErrorCodeFragment.create("", result, true))
                    .commit()
        }
    }
}
