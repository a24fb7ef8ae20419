/*
 * Runs the flow that lets a user pick a smart lock for a home screen widget. onCreate sets up the
 * layout and toolbar, then checks in turn for a login token, smart lock 02 support and OS support.
 * If any check fails, it shows a dialog and returns early, so the widget id is never stored and no
 * fragment is placed. Otherwise it stores the widget id in the view model and calls
 * showNextFragment. That method puts the terms screen, the permission screen or the lock list into
 * the container, in that order of priority.
 */
package com.au.meldario.presentation.screen.smartlock.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.presentation.screen.smartlock.setting.common.SmartLock02BluetoothPermissionFragment
import com.au.meldario.presentation.screen.smartlock.setting.common.SmartLock02TermsOfServiceFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding
import com.au.gartanix.ui.GHomeFragment
import com.au.gartanix.ui.SignInActivity
import kotlin.LazyThreadSafetyMode

class SelectWidgetSmartLock02Activity: SmartLock02BaseActivity() {
    companion object {
        private const val TAG = "SelectWidgetSmartLock02Activity"

        /**
         * CLEAR_TOP with SINGLE_TOP reuses a running instance instead of stacking a second one, so
         * a reused instance does not run onCreate again; onNewIntent takes the new widget id.
         */
        fun call(context: Context, widgetId: Int) = Intent(context, SelectWidgetSmartLock02Activity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        }

        /**
         * This intent carries no widget id. On a new instance, onCreate then reads the default -1,
         * so viewModel.widgetId stays -1.
         */
        fun callSingleTop(from: Context) = Intent(from, SelectWidgetSmartLock02Activity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }

    /**
     * This is assigned in onCreate before any check runs, so it is set even when onCreate returns
     * early.
     */
    private lateinit var binding: ActivityGhomePlateBinding

    /**
     * NewInstanceFactory builds the view model through its no-argument constructor, and lazy
     * delays the lookup until first use.
     */
    val viewModel: SelectWidgetSmartLock02ActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[SelectWidgetSmartLock02ActivityViewModel::class.java]
    }

    /**
     * showNextFragment uses this as the last choice, once the terms are agreed and location and
     * permissions are in place.
     */
    override fun getAfterAgreedFragment(): GHomeFragment {
        return SelectWidgetSmartLock02Fragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLog.d(TAG, "onCreate")

        val binding = ActivityGhomePlateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.binding = binding
        setSupportActionBar(binding.toolbar)
        // setSupportActionBar has just installed the toolbar, so supportActionBar is set here.
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        supportActionBar!!.setHomeButtonEnabled(false)

        // The order matters: a user with no token sees only the login dialog, even if the account
        // or OS would also fail the later checks.
        val installation = Installation(HomeApp.getInstance().preferences())
        if (installation.token.isNullOrEmpty()) {
            // 未ログイン
            showNotLoginDialog()
            return
        }
        if (!HomeApp.getInstance().isSupportSmartLock02()) {
            // スマートロック02非対応ユーザー
            showNotSupportUserDialog()
            return
        }

        if (!isSupportOS()) {
            showNotSupportOsDialog()
            return
        }

        // If the extra is missing, this gives -1, the same value as the view model's default.
        val widgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            -1
        )
        viewModel.widgetId = widgetId
        DebugLog.d(TAG, "widgetId=$widgetId")
        showNextFragment()
    }

    /**
     * A widget's call reaches the instance on top here; callSingleTop carries no id, so the one
     * already set stays.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
            viewModel.widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        }
    }

    private fun showNotLoginDialog() {
        CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.widget_no_login_message))
            .setPositiveButton(getString(R.string.ok)) {
                // The activity finishes after opening sign-in, so leaving sign-in does not come
                // back to this screen; the widget has to start the flow again.
                startActivity(SignInActivity.call(applicationContext))
                this@SelectWidgetSmartLock02Activity.finish()
            }.create()
            .show(supportFragmentManager, "")
    }

    private fun showNotSupportUserDialog() {
        CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.widget_not_support_user_message))
            .setPositiveButton(getString(R.string.ok)) {
                this@SelectWidgetSmartLock02Activity.finish()
            }.create()
            .show(supportFragmentManager, "")
    }


    private fun showNextFragment() {
        // The terms check comes first. Only when the terms are agreed are location and the
        // registered permissions checked, and either one missing leads to the permission screen.
        val fragment: GHomeFragment = if (!isAgreeTOS()) {
            // 利用規約未同意
            SmartLock02TermsOfServiceFragment.call()
        }
        else if (!isDeviceLocationEnabled() || !isRegisterPermissionsGranted()) {
            SmartLock02BluetoothPermissionFragment()
        } else {
            getAfterAgreedFragment()
        }

        // replace drops any fragment already in the container, so only one screen of the flow is
        // shown at a time.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }
}
