/*
 * Screen for switching a smartplug03 device on or off and refreshing its live status, using the
 * device and a trial flag taken from the launching Intent. Clicks on the ON, OFF and refresh
 * buttons are throttled to one per second and go to sendCommand or getRealtimeStatus. Both show
 * one shared progress dialog while the view model call runs and dismiss it when the stream ends. A
 * successful command then reloads the status, after a delay that only ON sets. The trial flag
 * changes the menu, the up arrow, back handling and the analytics category.
 */
package com.au.gartanix.ghome.presentation.activity.smartplug03

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySmartplug03OperationBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.Smartplug03Status
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * スマートプラグ03の操作画面
 */
class Smartplug03OperationActivity : AppCompatActivity() {

    companion object {
        private const val DEVICE = "device"
        private const val IS_TRIAL = "is_trial"

        /** 完了メニュー */
        private const val MENU_ID = 29

        /**
         * Builds the launch Intent for this screen; the DEVICE extra is required, because
         * smartplug03Status reads it with !! and throws if it is missing. Casting to Parcelable
         * selects the Parcelable overload of putExtra.
         */
        fun call(context: Context, isTrial: Boolean, device: Smartplug03Status): Intent {
            return Intent(context, Smartplug03OperationActivity::class.java).apply {
                putExtra(IS_TRIAL, isTrial)
                putExtra(DEVICE, device as Parcelable)
            }
        }
    }

    /** view binding */
    private lateinit var binding: ActivitySmartplug03OperationBinding

    /** view model */
    private val viewModel: Smartplug03OperationActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The factory gets the status from the Intent; the first access is in onCreate, where the
        // binding's vm is set, and all later accesses are on the main thread, which is why
        // LazyThreadSafetyMode.NONE is used.
        ViewModelProvider(this, Smartplug03OperationActivityViewModel.Factory(smartplug03Status))
            .get(Smartplug03OperationActivityViewModel::class.java)
    }

    /** 外部から持ち越されたステータス */
    private val smartplug03Status: Smartplug03Status
        get() = intent.getParcelableExtra<Smartplug03Status>(DEVICE)!!

    /** 体験フラグ */
    private val isTrial: Boolean get() = intent.getBooleanExtra(IS_TRIAL, true)

    /** 送信中dialog */
    private val progress by lazy { ProgressDialog.call("", "送信中") }

    // -----------------------------------------------------------------------
    // event
    // -----------------------------------------------------------------------

    /** メニュー生成時 */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // In trial mode the only item is Complete, always shown as an action; otherwise the menu
        // resource supplies the version-information item handled in onOptionsItemSelected.
        if (isTrial) {
            menu?.add(Menu.NONE, MENU_ID, Menu.NONE, R.string.complete)
                ?.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        } else {
            menuInflater.inflate(R.menu.menu_smartplug03operation, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Sends the settings tap event every time a menu is opened, whatever item is chosen
     * afterwards.
     */
    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        HomeApp.instance.analyticsSender.sendEventTracking(
            "スマートプラグ03の設定",
            "タップ",
            "設定"
        )
        return super.onMenuOpened(featureId, menu)
    }

    /** ツールバーアイテムタップ時 */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> finish()

            // Complete brings MainActivity forward with callSingleTop; this activity does not call
            // finish here.
            item.itemId == MENU_ID -> {
                startActivity(MainActivity.callSingleTop(baseContext))
            }

            item.itemId == R.id.menu_smartplug03operation_fw_version -> {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "スマートプラグ03の操作メニュー",
                    "タップ",
                    "バージョン情報"
                )
                startActivity(Smartplug03VersionActivity.call(this, smartplug03Status.id))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /** 生成時 */
    @Suppress("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySmartplug03OperationBinding.inflate(layoutInflater).apply {
            setContentView(root)
            vm = viewModel
            lifecycleOwner = this@Smartplug03OperationActivity
        }
        setSupportActionBar(binding.actionBar.toolbar)
        supportActionBar?.also { bar ->
            bar.setDisplayShowTitleEnabled(true)
            // The up arrow is hidden in trial mode, which matches onBack ignoring back presses in
            // trial mode.
            bar.setDisplayHomeAsUpEnabled(!isTrial)
            binding.actionBar.actionbarTitle.text = smartplug03Status.name
        }

        // ONボタン押下
        RxView.clicks(binding.btnOn).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            sendEventTracking("ON")
            // ON passes a delay of 1, so the status reload starts one second after the command
            // succeeds; OFF uses the default of 0 and reloads at once.
            sendCommand("on", 1)
        }

        // OFFボタン押下
        RxView.clicks(binding.btnOff).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            sendEventTracking("OFF")
            sendCommand("off")
        }

        // 更新ボタン押下
        RxView.clicks(binding.refresh).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            sendEventTracking("更新")
            getRealtimeStatus()
        }

        setOnBackPressedAction { onBack() }
    }

    /** 再開時 */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so the status is fetched
        // as soon as the screen opens.
        getRealtimeStatus()
    }

    /** 一時停止時 */
    override fun onPause() {
        super.onPause()
        // Removes the progress dialog if it is still attached when the screen pauses, so it is not
        // left showing when the user returns.
        val fragment = supportFragmentManager.fragments.find { it == progress }
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        }
    }

    // -----------------------------------------------------------------------
    // command
    // -----------------------------------------------------------------------

    /** コマンド送信 */
    @Suppress("CheckResult")
    private fun sendCommand(command: String, delay: Long = 0) {
        // Observable.using shows the dialog when subscribed, takes the stream from the view model,
        // and dismisses the dialog on completion, error or disposal. observeOn moves the results
        // to the main thread for the Toast and error dialogs.
        val observable = Observable.using(
            {
                progress.show(
                    supportFragmentManager,
                    this@Smartplug03OperationActivity.javaClass.simpleName
                )
            },
            { viewModel.sendCommand(command) },
            { progress.dismiss() })
            .observeOn(AndroidSchedulers.mainThread())
        // This reload uses startLoading rather than the progress dialog; with ON the chain waits 1
        // second before getRealtimeStatus.
        observable.subscribe({
            Toast.makeText(applicationContext, "送信完了", Toast.LENGTH_SHORT).show()
            // コマンド送信完了時に更新処理
            viewModel.startLoading()
                .delay(delay, TimeUnit.SECONDS)
                .flatMap { viewModel.getRealtimeStatus() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {
                    // Only IrBackendApiError shows a message; any other error in the reload is
                    // dropped without notice.
                    if (it is IrBackendApiError) {
                        IrBackendApiError.showErrorMessage(this, it, smartplug03Status.name)
                    }
                })
        }, {
            if (it is IrBackendApiError) {
                IrBackendApiError.showErrorMessage(this, it, smartplug03Status.name)
            }
        })
    }

    /** 状態取得 */
    @Suppress("CheckResult")
    private fun getRealtimeStatus() {
        // Same show-and-dismiss pattern as sendCommand, with "更新完了" shown for each item the stream
        // emits.
        val observable = Observable.using(
            {
                progress.show(
                    supportFragmentManager,
                    this@Smartplug03OperationActivity.javaClass.simpleName
                )
            },
            { viewModel.getRealtimeStatus() },
            { progress.dismiss() })
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({
            Toast.makeText(applicationContext, "更新完了", Toast.LENGTH_SHORT).show()
        }, {
            if (it is IrBackendApiError) {
                IrBackendApiError.showErrorMessage(this, it, smartplug03Status.name)
            }
        })
    }

    // -----------------------------------------------------------------------
    // analytics
    // -----------------------------------------------------------------------

    /** analytics event tracking */
    private fun sendEventTracking(label: String) {
        // Example: tapping ON in trial mode sends category "スマートプラグ03の動作確認", action "タップ", label
        // "ON".
        val category = if (isTrial) "スマートプラグ03の動作確認" else "スマートプラグ03の操作"
        HomeApp.instance.analyticsSender.sendEventTracking(
            category,
            "タップ",
            label
        )
    }

    /** 戻る */
    private fun onBack() {
        // In trial mode back is ignored, so the user leaves through the Complete menu item.
        if (isTrial) {
            return
        }
        finish()
    }
}
