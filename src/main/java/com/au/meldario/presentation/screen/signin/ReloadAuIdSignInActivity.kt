/*
 * Shows an explanation screen reached when sign-in yields no token, with links that open in the
 * external browser. The toolbar back button and the system back action both start SignInActivity
 * instead of only closing this screen. For AU_HOME the extra messages and an underlined first link
 * are revealed, while the second link, opening R.string.auhome_link, is always wired.
 */
package com.au.meldario.presentation.screen.signin

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityReloadAuIdSignidBinding
import com.au.gartanix.ui.SignInActivity
import com.jakewharton.rxbinding2.view.RxView

/**
 * IoTコネクトIDログインエラーの説明画面
 */
class ReloadAuIdSignInActivity : BaseActivity() {
    private lateinit var binding: ActivityReloadAuIdSignidBinding

    /**
     * 画面生成イベント
     *
     * @param savedInstanceState 保存状態
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 画面表示
        binding = ActivityReloadAuIdSignidBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val actionBar = supportActionBar
        // supportActionBar is only set by the setSupportActionBar call above, so that call must
        // stay first; hiding the title leaves just the toolbar's own views.
        actionBar!!.setDisplayShowTitleEnabled(false)

        // 戻るボタン選択
        binding.backBtn.setOnClickListener { back() }

        if (HomeApp.productType == ProductType.AU_HOME) {
            binding.msg2.visibility = View.VISIBLE
            binding.msg21.visibility = View.VISIBLE
            binding.siteLink1.visibility = View.VISIBLE
            binding.siteLink1.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            binding.siteLink1.setTextColor(Color.parseColor("#0000EE")) // リンク色
            // This subscription exists only for AU_HOME, matching the visibility of siteLink1 set
            // just above.
            RxView.clicks(binding.siteLink1).subscribe {
                executeBrowser(Uri.parse("https://www.telecom.example/my-page/"))
            }
        }

        RxView.clicks(binding.siteLink2).subscribe {
            executeBrowser(Uri.parse(getString(R.string.auhome_link)))
        }

        // Android戻るボタン
        setOnBackPressedAction(this) { back() }
    }

    /**
     * 戻る
     */
    private fun back() {
        // No finish call is made here; the screen only launches the Intent built by
        // SignInActivity.call.
        startActivity(SignInActivity.call(this))
    }

    companion object {
        /**
         * アクションを呼び出す
         *
         * @param context コンテキスト
         * @return Intent
         */
        fun callOn(context: Context): Intent {
            // Building from the application context lets callers pass any Context, and CLEAR_TOP
            // removes activities above an existing instance in the task.
            return Intent(context.applicationContext, ReloadAuIdSignInActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }
}
