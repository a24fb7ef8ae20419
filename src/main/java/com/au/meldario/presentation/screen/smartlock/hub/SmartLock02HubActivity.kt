/*
 * Hosts the smart lock hub screens in one of two modes chosen by the launching Intent: registering
 * a hub or opening its menu. The companion's callForRegister and callForMenu build those Intents.
 * onCreate reads the extras back into the view model for that mode and then shows the first
 * fragment for the mode. The activity finishes itself when the app-wide terminate or relogin
 * streams emit, and it stops listening in onDestroy. On an unsupported OS it shows a dialog and
 * sets up nothing else.
 */
package com.au.meldario.presentation.screen.smartlock.hub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.disposables.CompositeDisposable

class SmartLock02HubActivity : SmartLock02BaseActivity() {

    private lateinit var binding: ActivityGhomePlateBinding

    private val disposables = CompositeDisposable()

    /**
     * The when is exhaustive over DisplayType, so adding a mode needs a new branch here.
     */
    override fun getAfterAgreedFragment(): GHomeFragment {
        return when (type) {
            DisplayType.REGISTER -> SmartLock02HubUsageGuidanceFragment()
            DisplayType.HUB_MENU -> SmartLock02HubMenuFragment()
        }
    }

    /**
     * 表示対象
     */
    val type: DisplayType by lazy {
        // The cast throws if the TYPE extra is missing or of another type, so the activity must be
        // started through callForRegister or callForMenu.
        intent.getSerializableExtra(TYPE) as DisplayType
    }

    /**
     * ハブ操作に関するViewModel
     */
    private val hubViewModel: SmartLock02HubActivityViewModel by lazy {
        // With the activity as owner, ViewModelProvider keeps one instance across configuration
        // changes. Only the HUB_MENU branch of onCreate fills this one.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(SmartLock02HubActivityViewModel::class.java)
    }

    /**
     * ハブ登録時に使うViewModel
     */
    private val hubRegisterViewModel: RegisterSmartLock02HubActivityViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(RegisterSmartLock02HubActivityViewModel::class.java)
    }

    /**
     * 表示種別
     */
    enum class DisplayType {
        /**
         * 登録
         */
        REGISTER,

        /**
         * ハブメニュー
         */
        HUB_MENU
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGhomePlateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        // These subscriptions are made before the OS check, so even the unsupported-OS path closes
        // on terminate or relogin.
        disposables.add(HomeApp.instance.terminate.subscribe {
            finish()
        })

        disposables.add(HomeApp.instance.relogin.subscribe {
            finish()
        })

        // Returning here leaves both view models unset and adds no fragment, so only the dialog is
        // shown.
        if (!isSupportOS()) {
            // スマートロックを使用できないOSの通知
            showNotSupportOsDialog()
            return
        }

        // This is set on the register view model whatever the mode, and it defaults to false when
        // the extra is absent.
        hubRegisterViewModel.fromWidget = intent.getBooleanExtra(FROM_WIDGET, false)
        when (type) {
            DisplayType.REGISTER -> {
                DebugLog.d(
                    TAG,
                    "onCreate type=REGISTER, deviceId=${intent.getStringExtra(DEVICE_ID)!!}, subLockId=${
                        intent.getStringExtra(SUB_LOCK_DEVICE_ID)
                    }"
                )
                // A missing device id crashes here through !!, while a missing sub lock id simply
                // stays null.
                hubRegisterViewModel.deviceId = intent.getStringExtra(DEVICE_ID)!!
                hubRegisterViewModel.subLockDeviceId =
                    intent.getStringExtra(SUB_LOCK_DEVICE_ID)
            }
            DisplayType.HUB_MENU -> {
                DebugLog.d(
                    TAG,
                    "onCreate type=HUB_MENU, deviceId=${intent.getStringExtra(DEVICE_ID)!!}, hubId=${
                        intent.getStringExtra(HUB_ID)!!
                    }"
                )
                // Both the device id and the hub id are required in menu mode.
                hubViewModel.deviceId = intent.getStringExtra(DEVICE_ID)!!
                hubViewModel.hubId = intent.getStringExtra(HUB_ID)!!
            }
        }

        // On recreation the fragment manager restores the existing fragment, so replacing only on
        // first creation avoids stacking a second copy.
        if (savedInstanceState == null) {
            val fragment = getAfterAgreedFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        }
    }

    override fun onDestroy() {
        // Clearing disposes the terminate and relogin subscriptions, so they can no longer call
        // finish on a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "SmartLock02HubActivity"

        private const val HUB_ID = "hub_id"
        private const val SUB_LOCK_DEVICE_ID = "sub_lock_device_id"
        private const val TYPE = "type"
        private const val DEVICE_ID = "device_id"
        private const val FROM_WIDGET = "from_widget"

        /**
         * ハブ管理画面へ遷移するためのIntentを生成する。
         * @param context コンテキスト
         * @param deviceId スマートロックのデバイスID
         * @param hubId ハブのID
         * @return ハブ管理画面へ遷移するためのIntent
         */
        fun callForMenu(
            context: Context,
            deviceId: String,
            subLockDeviceId: String?,
            hubId: String
        ): Intent {
            val intent = Intent(context, SmartLock02HubActivity::class.java)
            intent.putExtra(DEVICE_ID, deviceId)
            intent.putExtra(SUB_LOCK_DEVICE_ID, subLockDeviceId)
            intent.putExtra(HUB_ID, hubId)
            intent.putExtra(TYPE, DisplayType.HUB_MENU)
            // With CLEAR_TOP and SINGLE_TOP, an instance already in the task has the activities
            // above it removed and receives this Intent instead of being created again.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            return intent
        }

        /**
         * ハブの登録画面へ遷移するためのIntentを生成する。
         * @param context コンテキスト
         * @param deviceId スマートロックのデバイスID
         * @param subLockDeviceId デバイス情報
         * @param fromWidget 起動元がウィジェットか
         * @return ハブ登録画面へ遷移するためのIntent
         */
        fun callForRegister(
            context: Context,
            deviceId: String,
            subLockDeviceId: String?,
            fromWidget: Boolean = false
        ): Intent {
            val intent = Intent(context, SmartLock02HubActivity::class.java)
            intent.putExtra(DEVICE_ID, deviceId)
            intent.putExtra(SUB_LOCK_DEVICE_ID, subLockDeviceId)
            intent.putExtra(TYPE, DisplayType.REGISTER)
            // fromWidget defaults to false, which matches the default onCreate uses when reading
            // it.
            intent.putExtra(FROM_WIDGET, fromWidget)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            return intent
        }
    }
}
