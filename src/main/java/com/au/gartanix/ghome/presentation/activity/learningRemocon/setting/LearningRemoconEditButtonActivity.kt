/*
 * Hosts learning remote screens in R.id.container and drives the action bar's up button. onCreate
 * registers a back-stack listener. On each stack change, the listener takes the title from the
 * visible GHomeFragment, switches the up icon between a close icon and the default, and copies
 * that fragment's notAllowedPopback flag. onOptionsItemSelected reads that flag and finishActivity
 * when deciding what the up button does. Depending on them, it finishes, shows a toast, pops one
 * entry, or pops back to a named entry stored in Installation preferences.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.MenuItem
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.ui.GHomeFragment

open class LearningRemoconEditButtonActivity : GHomeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Property initializers run during construction, so backStackChangedListener is already
        // set here even though it is declared below.
        supportFragmentManager.addOnBackStackChangedListener(backStackChangedListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // finishActivity is checked before every other rule, so it overrides notAllowedPopback
            // and the stored back-stack target.
            if (finishActivity) {
                finish()
                return false
            }

            // The flag reflects the fragment that was on top at the last back-stack change.
            if (notAllowedPopback) {
                // 戻る操作を許可しないとき
                val toast = Toast.makeText(
                    this,
                    R.string.ghome_toast_not_allowed_popback,
                    Toast.LENGTH_SHORT
                )
                // 過去に発行分があればキャンセルする
                this.toast?.cancel()
                // Keeping the last toast lets repeated taps cancel the previous one instead of
                // stacking messages.
                this.toast = toast
                toast.show()
                return false
            }
            // A null or empty stored name means no target was set, so the button goes back one
            // step.
            if (TextUtils.isEmpty(Installation(HomeApp.getInstance().preferences()).backstack)) {
                // 戻り先の指定がなければ1つ前のFragmentに戻る
                if (supportFragmentManager.backStackEntryCount < 1) {
                    finish()
                    return true
                }
                supportFragmentManager.popBackStack()
            } else {
                // 指定された戻り先まで戻り、指定をクリアする
                val firstFragment =
                    Installation(HomeApp.getInstance().preferences()).backstack
                // The stored name is cleared before popping, including when the activity finishes.
                // It therefore applies to one up press only.
                Installation(HomeApp.getInstance().preferences()).backstack = null
                if (supportFragmentManager.backStackEntryCount < 1) {
                    finish()
                    return true
                }
                // Flag 0 pops everything above the entry with this name and leaves that entry
                // showing. With a stack A, B, C and firstFragment "A", B and C are removed and A
                // is shown.
                supportFragmentManager.popBackStack(firstFragment, 0)
            }

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Wraps the current title in a font tag with the color string inserted as given. For "#FF0000"
     * it renders "<font color='#FF0000'>Title</font>". Each call wraps the already-styled title
     * again.
     */
    fun setActionbarTitleColor(color: String) {
        supportActionBar?.let { actionBar ->
            actionBar.title =
                Html.fromHtml(
                    "<font color='$color'>" + actionBar.title + "</font>"
                )
        }
    }

    /**
     * バックスタックの変化を検知し、タイトルなどを切り替える.
     */
    private val backStackChangedListener = FragmentManager.OnBackStackChangedListener {
        // After the change, this is the fragment now shown in the container.
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is GHomeFragment) {
            setActionBarTitle(fragment.title)
            // An empty stack means the root screen, which gets a close icon. Deeper screens get
            // the theme's default up indicator (resource 0) and a white action bar background.
            if (supportFragmentManager.backStackEntryCount < 1) {
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_btn_close_white)
            } else {
                supportActionBar?.setHomeAsUpIndicator(0)
                supportActionBar?.setBackgroundDrawable(
                    ColorDrawable(
                        Color.parseColor("#FFFFFF")
                    )
                )
            }
            // Keeps the up-button block in onOptionsItemSelected in step with whichever fragment
            // is now visible.
            notAllowedPopback = fragment.notAllowedPopback
        }
    }
}
