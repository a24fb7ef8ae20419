/*
 * Base activity for fragment screens in a container that handles the up arrow and the back key in
 * one priority order. A back-stack listener copies the title and notAllowedPopback from the
 * visible GHomeFragment on each change. On back, a one-shot backFunction runs first. If none is
 * set and popping is blocked, a toast is shown, except that RegisterRemoconActivity showing
 * RemoconListFragment closes instead. Otherwise the up arrow pops to a saved back-stack name or
 * pops one entry, and finishActivity makes both the up arrow and the back key close the activity.
 */
package com.au.meldario.presentation.base

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.gartanix.R
import com.au.gartanix.ghome.presentation.activity.station.setting.RegisterRemoconActivity
import com.au.gartanix.ghome.presentation.activity.station.setting.RemoconListFragment
import com.au.gartanix.ui.GHomeFragment

open class GHomeActivity : BaseActivity() {

    /** 現在のActivityにFragmentがなくActivityが終了する場合のフラグ  */
    var finishActivity = false
    /**
     * One-shot handler that is cleared before it runs, so a handler that sets a new one keeps the
     * new one.
     */
    var backFunction: (() -> Unit)? = null
    // Call form for screens written as setBackFunction { }; its JVM name differs from the setter.
    @JvmName("changeBackFunction") fun setBackFunction(function: () -> Unit) { backFunction = function }
    /**
     * Set from the visible fragment by the back-stack listener and checked on every back action.
     */
    var notAllowedPopback = false
    /**
     * Kept so that a new blocked-back toast cancels the previous one instead of queueing behind
     * it.
     */
    var toast: Toast? = null

    /**
     * 現在のfragmentからActionbarのタイトルと要戻るかを取得するリスナ
     */
    private val backStackChangedListener = FragmentManager.OnBackStackChangedListener {

        val manager = supportFragmentManager
        val fragment = manager.findFragmentById(R.id.container)

        // Fragments of other types leave the title and the popback flag as they were.
        if (fragment is GHomeFragment) {
            setActionBarTitle(fragment.title)
            notAllowedPopback = fragment.notAllowedPopback
        }

        return@OnBackStackChangedListener
    }

    /**
     * Actionbarのタイトルを設定
     */
    fun setActionBarTitle(title: String?) {
        getSupportActionBar()?.apply {
            this.title = title
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportFragmentManager.addOnBackStackChangedListener(backStackChangedListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                this.backFunction?.let { backFunction ->
                    this.backFunction = null
                    backFunction.invoke()
                    return true
                }

                if (notAllowedPopback) {
                    if (this is RegisterRemoconActivity) {

                        // If the container is empty, the type check fails and the toast path runs.
                        supportFragmentManager.findFragmentById(R.id.container).let { fragment ->
                            if (fragment is RemoconListFragment) {
                                finish()
                                return false
                            }
                        }
                    }

                    val newToast = Toast.makeText(this, R.string.ghome_toast_not_allowed_popback, Toast.LENGTH_SHORT)
                    toast?.cancel()
                    toast = newToast
                    newToast.show()
                    return false
                }

                // A saved back-stack name is used only once: it is read, cleared, and then popped
                // to with flags 0, which keeps the named entry itself on the stack.
                if (TextUtils.isEmpty(Installation(HomeApp.getInstance().preferences()).backstack)) {

                    // With no entries there is nothing to pop, so the activity closes. For
                    // example, a count of 0 finishes the activity, while a count of 2 pops one
                    // entry.
                    if (supportFragmentManager.backStackEntryCount < 1) {
                        finish()
                        return true
                    } else {
                        supportFragmentManager.popBackStack()
                    }
                } else {
                    val backstack = Installation(HomeApp.getInstance().preferences()).backstack
                    Installation(HomeApp.getInstance().preferences()).backstack = null

                    if (supportFragmentManager.backStackEntryCount < 1) {
                        finish()
                        return true
                    } else {
                        supportFragmentManager.popBackStack(backstack, 0)
                    }
                }

                // Runs after a pop, so finishActivity closes the activity even when a fragment was
                // just removed.
                if (finishActivity) {
                    finish()
                    return false
                } else {
                    return true
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only the back key is intercepted. Unlike the up arrow, it never pops the stack here and
     * leaves that to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.backFunction?.let { backFunction ->
                this.backFunction = null
                backFunction.invoke()
                return true
            }

            if (notAllowedPopback) {
                if (this is RegisterRemoconActivity) {
                    supportFragmentManager.findFragmentById(R.id.container).let { fragment ->
                        if (fragment is RemoconListFragment) {
                            finish()
                            return false
                        }
                    }
                }

                val newToast = Toast.makeText(this, R.string.ghome_toast_not_allowed_popback, Toast.LENGTH_SHORT)
                toast?.cancel()
                toast = newToast
                newToast.show()
                return false
            }

            if (finishActivity) {
                finish()
                return false
            }
        }
        // Reached when no handler, block or finishActivity applies, or for any other key.
        return super.onKeyDown(keyCode, event)
    }
}
