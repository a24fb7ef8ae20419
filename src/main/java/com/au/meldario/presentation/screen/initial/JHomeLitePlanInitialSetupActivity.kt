/*
 * Shows a setup screen whose button opens device registration. The screen closes with RESULT_OK
 * only when registration itself reports RESULT_OK; any other result leaves this screen open for
 * another try. The back action is replaced with an empty handler, so the button is the way
 * forward.
 */
package com.au.meldario.presentation.screen.initial

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.au.meldario.presentation.screen.device.add.RegisterLinoughActivity
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.databinding.ActivityInitialSetupJhomeLiteBinding
import com.jakewharton.rxbinding2.view.RxView

class JHomeLitePlanInitialSetupActivity : AppCompatActivity() {

    companion object {
        fun callOn(context: Context): Intent {
            return Intent(
                context.applicationContext,
                JHomeLitePlanInitialSetupActivity::class.java,
            )
        }
    }

    private lateinit var binding: ActivityInitialSetupJhomeLiteBinding

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started. Results other than RESULT_OK, such as a cancel, are ignored.
     */
    private val startRegisterLinoughActivityForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            RESULT_OK -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInitialSetupJhomeLiteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initLayout(this)

        // バックキー操作を阻害する
        setOnBackPressedAction {
            // 処理なし
        }
    }

    private fun initLayout(activity: Activity) {
        // Each click emitted by RxView launches the registration screen through the launcher, and
        // the callback above handles its result.
        RxView.clicks(binding.btnRegisterLinough).subscribe {
            startRegisterLinoughActivityForResult.launch(RegisterLinoughActivity.callOn(this@JHomeLitePlanInitialSetupActivity))
        }
    }
}
