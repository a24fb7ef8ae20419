/*
 * Hosts the monitoring sensor settings screens: it sets up the toolbar and status bar colour, puts
 * the main settings fragment into the container, and asks the view model to load the device config
 * for the id in the launch intent. Two subscriptions react to the view model. Failed config
 * results are held until the activity is resumed, then either finish the screen or pop back to the
 * main fragment. The loading stream toggles the progress view. Both the system back action and the
 * toolbar up button go through back(), which blocks while loading, finishes with the device name
 * when no fragment is stacked, and otherwise hands the press to the shown fragment.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler
import com.au.meldario.util.setOnBackPressedAction
import com.au.meldario.util.transitionAnimation
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityMonitoringSensorSettingsBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class MonitoringSensorSettingsActivity : AppCompatActivity() {
    /**
     * Lazy, so the view model is only obtained on first use, after the activity exists;
     * NewInstanceFactory builds it through its no-argument constructor.
     */
    val viewModel: MonitoringSensorSettingsViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            MonitoringSensorSettingsViewModel::class.java
        )
    }
    private lateinit var binding: ActivityMonitoringSensorSettingsBinding
    private val disposable = CompositeDisposable()

    companion object {
        private const val ARG_USER_DEVICE_ID = "userDeviceId"
        private const val DEVICE_NAME = "device_name"
        // Builds the launch intent carrying the user device id; back() later returns the device
        // name as the result.
        fun callOn(context: Context, userDeviceId: String): Intent {
            return Intent(context.applicationContext, MonitoringSensorSettingsActivity::class.java)
                .apply {
                    putExtra(ARG_USER_DEVICE_ID, userDeviceId)
                }
        }
    }

    private lateinit var userDeviceId: String

    /**
     * Gate for the config stream: set true in onResume and false in onPause, so back stack changes
     * in the error path only run while the activity is resumed.
     */
    private val canCommitFragmentTransaction: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        transitionAnimation()

        //ユーザーデバイスID取得
        userDeviceId = intent.getStringExtra(ARG_USER_DEVICE_ID) ?: "dummy"

        binding = ActivityMonitoringSensorSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //コーポレートカラーをステータスバーの色に指定
        window.statusBarColor = Color.parseColor(HomeApp.instance.serviceProperties.corporationColor)

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        disposable.add(
            viewModel.getDeviceConfigStream
                .delay {
                    canCommitFragmentTransaction.filter { it }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (!result.isSuccess) {
                        when (result.handlingType) {
                            HandlingType.FINISH -> {
                                MonitoringSensorErrorHandler.handleErrorAndFinish(
                                    result.throwable!!,
                                    this@MonitoringSensorSettingsActivity
                                )
                            }
                            // After the handler runs this callback, everything up to and including
                            // the first back stack entry is popped, leaving the main fragment that
                            // onCreate put in the container.
                            HandlingType.SETTING_MAIN -> {
                                MonitoringSensorErrorHandler.handleErrorCustom(
                                    result.throwable!!,
                                    this@MonitoringSensorSettingsActivity
                                ) {
                                    supportFragmentManager.getBackStackEntryAt(0).let {
                                        supportFragmentManager.popBackStack(
                                            it.id,
                                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                                        )
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }, { throw it })
        )

        // The error subscription above is already in place when this load starts.
        viewModel.deviceConfigInit(userDeviceId)

        // After recreation the fragment manager restores the shown fragment, so the main fragment
        // is only added on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.monitoring_sensor_setting_container,
                    MonitoringSensorSettingsMainFragment.create()
                )
                .commit()
        }

        disposable.add(
            viewModel.loading
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.loading.visibility = if (it) View.VISIBLE else View.GONE
                }
        )
        // observeOn posts emissions to the main thread later, so this sets the starting state
        // before the first loading value arrives.
        binding.loading.visibility = View.GONE

        setOnBackPressedAction(this){ back() }
    }


    private fun back() {
        //ViewModelのloading状態を参照に戻るボタン無効化
        if (viewModel.loading.value == true) {
            return
        }

        val backStackCount = supportFragmentManager.backStackEntryCount

        // The main fragment is added without addToBackStack. With only it shown, the count is 0
        // and the screen finishes; with one or more stacked screens, the press goes to the current
        // fragment.
        if (backStackCount < 1) {
            //戻る画面が無いので設定変更の完了
            val data = Intent()
            // The name is null if the config has not loaded yet.
            data.putExtra(DEVICE_NAME, viewModel.deviceConfig.value?.name)
            setResult(Activity.RESULT_OK, data)
            finish()
        } else {
            //表示中のFragmentへ戻る操作を通知
            val commonFragment =
                supportFragmentManager.findFragmentById(R.id.monitoring_sensor_setting_container) as? MonitoringSensorSettingsCommonFragment
                    ?: return
            commonFragment.onBack()
        }
    }

    fun setActionBarTitle(title: String) {
        binding.toolbar.actionbarTitle.text = title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow behaves exactly like the system back action, including being
            // ignored while loading.
            android.R.id.home -> {
                back()
                true
            }
            else -> false
        }

    }

    override fun onPause() {
        super.onPause()
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        canCommitFragmentTransaction.onNext(true)
    }

    /**
     * The slide transition runs on every finish call, including the one in back().
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_right)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing stops both subscriptions, so no view is touched after destruction.
        disposable.dispose()
    }
}
