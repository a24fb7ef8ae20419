/*
 * Hosts the button-selection screen for a learned remote. call builds the launching Intent with
 * the remote detail and operation type as extras, and onCreate reads both back and hands them to
 * LearningRemoconSelectButtonFragment in R.id.container. The activity also closes itself whenever
 * the app-wide terminate or relogin streams emit, and drops those subscriptions in onDestroy.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.au.meldario.application.HomeApp
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityLearningRemoconSelectButtonBinding
import com.au.gartanix.ghome.domain.entity.LearningRemoconDetail
import io.reactivex.disposables.CompositeDisposable

class LearningRemoconSelectButtonActivity : LearningRemoconEditButtonActivity() {

    companion object {

        const val KEY_REMOCON = "remocon"
        const val KEY_TYPE = "type"

        fun call(c: Context, remocon: LearningRemoconDetail, operationType: OperationMenuType): Intent =
            Intent(c, LearningRemoconSelectButtonActivity::class.java).apply {
                // SINGLE_TOP keeps a repeated launch from stacking a second copy while this
                // activity is on top, and NEW_TASK lets a non-activity Context start it.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(KEY_TYPE, operationType)
                putExtra(KEY_REMOCON, remocon)
            }
    }

    lateinit var binding: ActivityLearningRemoconSelectButtonBinding
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLearningRemoconSelectButtonBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            setSupportActionBar(it.toolbar)
        }
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_btn_close_white)
        }

        // Both subscriptions are kept in disposables, so clearing them in onDestroy stops finish()
        // from being called after the activity is gone.
        disposables.add(HomeApp.instance.terminate.subscribe { finish() })
        disposables.add(HomeApp.instance.relogin.subscribe { finish() })
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and adding it again would stack a duplicate. The !! and the cast
        // assume the intent came from call(), which sets both extras.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.container, LearningRemoconSelectButtonFragment.call(
                        intent.getParcelableExtra(KEY_REMOCON)!!,
                        intent.getSerializableExtra(KEY_TYPE) as OperationMenuType
                    )
                )
                .commit()
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
