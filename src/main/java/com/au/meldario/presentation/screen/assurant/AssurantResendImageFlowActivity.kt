/*
 * Runs the image-resend flow for one claim. The launch intent carries the claim ID, and onCreate
 * copies it into the view model before it places AssurantResendImageFragment in the container. The
 * activity closes itself when the app sends a terminate or relogin event, and these subscriptions
 * end with its lifecycle.
 */
package com.au.meldario.presentation.screen.assurant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding

/**
 * Assurantの画像再送の流れを集約するクラス.
 */
class AssurantResendImageFlowActivity : GHomeActivity() {
    private lateinit var binding: ActivityGhomePlateBinding
    val viewModel = AssurantResendImageFlowActivityViewModel()

    companion object {
        public const val KEY_CLAIM_ID = "claim_id"

        // Builds the launch intent. With SINGLE_TOP, a launch while this activity is already on
        // top reuses it and does not stack a copy.
        fun call(c: Context, claimId: String): Intent {
            return Intent(c, AssurantResendImageFlowActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra(KEY_CLAIM_ID, claimId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGhomePlateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            this.setDisplayShowTitleEnabled(true)
            this.setDisplayHomeAsUpEnabled(true)
            this.setHomeButtonEnabled(true)
        }

        // 終了指令を受けたら自画面を終了する.
        HomeApp.instance.terminate.compose(bindToLifecycle()).subscribe {
            finish()
        }
        // リログイン発行を受けたら自画面を終了する.
        HomeApp.instance.relogin.compose(bindToLifecycle()).subscribe {
            finish()
        }

        viewModel.apply {
            // The !! throws if the extra is missing, so launch this activity only through call().
            claimId = intent.getStringExtra(KEY_CLAIM_ID)!!
        }

        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    AssurantResendImageFragment()
                )
                .commit()
        }

    }
}
