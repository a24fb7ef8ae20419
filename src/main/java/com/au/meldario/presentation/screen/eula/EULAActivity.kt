/*
 * Shows an EULA whose path arrives through the launching Intent, hosting it in an EULAFragment
 * under a title-less toolbar. The screen finishes itself when the application emits either
 * terminate or relogin. Both subscriptions are dropped in onDestroy.
 */
package com.au.meldario.presentation.screen.eula

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.BaseActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySettingBinding
import io.reactivex.disposables.CompositeDisposable

/**
 * EULA画面
 */
class EULAActivity : BaseActivity() {
    private lateinit var binding : ActivitySettingBinding

    private val disposables = CompositeDisposable()

    companion object {
        // Extra key shared by callOn and onCreate; both must use it for the path to arrive.
        private const val PATH = "path"

        /**
         * インテントの作成.
         *
         * @param context コンテキスト
         * @param path EULAのパス
         */
        fun callOn(context: Context, path: String): Intent {
            val intent = Intent(context.applicationContext, EULAActivity::class.java)
            intent.putExtra(PATH, path)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // ログイン切れ対応
        disposables.add(HomeApp.getInstance().terminate
                .subscribe { finish() })
        disposables.add(HomeApp.getInstance().relogin
                .subscribe { finish() })

        // The path is read only on first creation, and the !! throws NullPointerException if the
        // Intent was built without the extra. On recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(
                            R.id.container,
                            EULAFragment.create(intent.getStringExtra(PATH)!!),
                            null
                    )
                    .commit()
        }
    }

    override fun onDestroy() {
        // Clearing before super.onDestroy stops either signal from finishing an activity that is
        // already being destroyed.
        disposables.clear()
        super.onDestroy()
    }

}
