/*
 * Hosts the smart lock settings screens and shows one fragment chosen by the requested display
 * type. Callers build the launch intent with call(), which packs the lock ids, name, hub, main
 * lock position, display type and widget flag as extras. onCreate subscribes to the app-wide
 * terminate and relogin streams, copies the extras into the shared view model, and then places the
 * chosen fragment. getAfterAgreedFragment maps each display type to a fragment, and asks the view
 * model for two of them. The subscriptions are cleared in onDestroy.
 */
package com.au.meldario.presentation.screen.smartlock.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.presentation.screen.smartlock.battery.SmartLock02BatteryCapacityFragment
import com.au.meldario.presentation.screen.smartlock.setting.autolock.SmartLock02AutoLockSettingFragment
import com.au.meldario.presentation.screen.smartlock.setting.handsfree.SmartLock02HandsFreeRegisterFragment
import com.au.meldario.presentation.screen.smartlock.setting.handsfree.SmartLock02HandsFreeSettingFragment
import com.au.meldario.presentation.screen.smartlock.setting.lowpower.SmartLock02LowPowerModeSettingFragment
import com.au.meldario.presentation.screen.smartlock.setting.remoteautolock.SmartLock02RemoteAutoLockRegisterFragment
import com.au.meldario.presentation.screen.smartlock.setting.remoteautolock.SmartLock02RemoteAutoLockSettingFragment
import com.au.meldario.presentation.screen.smartlock.setting.twolock.SmartLock02TwoLockSettingExplanationFragment
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.disposables.CompositeDisposable

class SmartLock02SettingActivity : SmartLock02BaseActivity() {
    companion object {
        private const val TAG = "SmartLock02SettingActivity"

        private const val MAIN_LOCK_ID = "main_lock_id"
        private const val SUB_LOCK_ID = "sub_lock_id"
        private const val DEVICE_NAME = "device_name"
        private const val DISPLAY_TYPE = "display_type"
        private const val HUB_ID = "hub_id"
        private const val MAIN_LOCK_POSITION = "main_lock_position"
        private const val FROM_WIDGET = "from_widget"

        /**
         * Only builds the intent and does not start anything. Optional arguments left null are
         * still stored as extras, so the reads in onCreate get null back for them.
         */
        fun call(
            context: Context,
            mainLockId: String,
            displayType: DisplayType,
            subLockId: String? = null,
            deviceName: String? = null,
            fromWidget: Boolean = false,
            hubId: String? = null,
            mainLockPosition: SmartLock02Data.LockSettingPlaceType? = null,
        ): Intent {
            val intent = Intent(context, SmartLock02SettingActivity::class.java)
            intent.putExtra(MAIN_LOCK_ID, mainLockId)
            intent.putExtra(SUB_LOCK_ID, subLockId)
            intent.putExtra(DEVICE_NAME, deviceName)
            intent.putExtra(DISPLAY_TYPE, displayType)
            intent.putExtra(FROM_WIDGET, fromWidget)
            intent.putExtra(HUB_ID, hubId)
            intent.putExtra(MAIN_LOCK_POSITION, mainLockPosition)
            // Together these flags reuse an instance of this activity already in the task instead
            // of stacking a new one, and drop any activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            return intent
        }
    }

    private lateinit var binding: ActivityGhomePlateBinding

    private val disposables = CompositeDisposable()

    /**
     * NewInstanceFactory builds the view model with its no-argument constructor. The provider keys
     * it to this activity, so it survives configuration changes. Fragments can reach the same
     * instance through the activity.
     */
    private val viewModel: SmartLock02SettingActivityViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(SmartLock02SettingActivityViewModel::class.java)
    }

    /**
     * Read lazily on first use. The cast throws if the extra is missing, so every launch must go
     * through call(), which always sets it.
     */
    private val displayType: DisplayType by lazy { intent.getSerializableExtra(DISPLAY_TYPE) as DisplayType }

    /**
     * The when is used as an expression over the enum, so every DisplayType value needs a branch
     * here.
     */
    override fun getAfterAgreedFragment(): GHomeFragment {
        return when (displayType) {
            DisplayType.TWO_LOCK_SETTING -> {
                SmartLock02TwoLockSettingExplanationFragment()
            }

            DisplayType.HANDS_FREE_SETTING -> {
                // Existing remote operation settings open the settings fragment, and otherwise the
                // registration flow opens.
                if (viewModel.isRemoteOperationSettingExist()) {
                    SmartLock02HandsFreeSettingFragment()
                } else {
                    SmartLock02HandsFreeRegisterFragment()
                }
            }

            // Unlike HANDS_FREE_SETTING, this skips the view model check and always opens the
            // settings fragment.
            DisplayType.HANDS_FREE_SETTING_TURN_ON -> {
                SmartLock02HandsFreeSettingFragment()
            }

            DisplayType.REMOTE_AUTO_LOCK_SETTING -> {
                // Both checks must pass. If either remote operation settings are missing or no hub
                // is paired, registration is shown instead.
                if (viewModel.isRemoteOperationSettingExist() && viewModel.isHubPaired()) {
                    SmartLock02RemoteAutoLockSettingFragment()
                } else {
                    SmartLock02RemoteAutoLockRegisterFragment()
                }
            }

            DisplayType.AUTO_LOCK_SETTING -> {
                SmartLock02AutoLockSettingFragment()
            }

            DisplayType.LOCK_SETTING -> {
                SmartLock02LockSettingFragment()
            }

            DisplayType.BATTERY_CAPACITY -> {
                SmartLock02BatteryCapacityFragment()
            }

            DisplayType.LOW_POWER_MODE_SETTING -> {
                SmartLock02LowPowerModeSettingFragment()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGhomePlateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        // Close this screen when the app signals termination or re-login.
        disposables.add(HomeApp.getInstance().terminate.subscribe {
            finish()
        })
        disposables.add(HomeApp.getInstance().relogin.subscribe {
            finish()
        })
        // The finish subscriptions are added before this check, so even the unsupported-OS dialog
        // screen closes on terminate or relogin. Returning here skips the extras and places no
        // fragment.
        if (!isSupportOS()) {
            showNotSupportOsDialog()
            return
        }

        viewModel.fromWidget = intent.getBooleanExtra(FROM_WIDGET, false)
        // The !! throws if the main lock id is missing. call() always stores it as a non-null
        // String.
        val mainLockId: String = intent.getStringExtra(MAIN_LOCK_ID)!!
        val subLockId: String? = intent.getStringExtra(SUB_LOCK_ID)
        val deviceName: String? = intent.getStringExtra(DEVICE_NAME)
        val hubId: String? = intent.getStringExtra(HUB_ID)
        val mainLockPosition: SmartLock02Data.LockSettingPlaceType? = intent.getSerializableExtra(MAIN_LOCK_POSITION) as SmartLock02Data.LockSettingPlaceType?
        DebugLog.d(TAG, "onCreate mainLockId=$mainLockId, subLockId=$subLockId, deviceName=$deviceName hubId=$hubId mainLockPosition=$mainLockPosition")
        viewModel.deviceId = mainLockId
        viewModel.subLockDeviceId = subLockId
        viewModel.deviceName = deviceName
        viewModel.hubId = hubId
        viewModel.mainLockPosition = mainLockPosition

        // This runs after the view model fields above are set, so the view model checks in
        // getAfterAgreedFragment come after the intent's values are stored.
        val afterAgreedFragment = getAfterAgreedFragment()
        // On recreation the fragment manager restores the fragment it already had. Replacing it
        // again would discard that restored fragment and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, afterAgreedFragment)
                    .commit()
        }
    }

    override fun onDestroy() {
        // Disposing the subscriptions stops the terminate and relogin callbacks from calling
        // finish() on this activity after it is destroyed.
        disposables.clear()
        super.onDestroy()
    }

    enum class RegisterType {
        REGISTER, // ペアリング
        UPDATE, // 再設定
    }

    /**
     * Passed through the intent as a Serializable extra, which enums support. Each value selects
     * exactly one branch in getAfterAgreedFragment.
     */
    enum class DisplayType {
        TWO_LOCK_SETTING, // 2ドア錠設定説明
        HANDS_FREE_SETTING, // ハンズフリー解錠設定
        HANDS_FREE_SETTING_TURN_ON, // ハンズフリー解錠設定（オンのみ）
        REMOTE_AUTO_LOCK_SETTING, // リモートオート施錠設定
        AUTO_LOCK_SETTING, // オート施錠設定
        LOCK_SETTING, // 施錠設定
        BATTERY_CAPACITY, // 電池残量
        LOW_POWER_MODE_SETTING, // 低電力モードスイッチ設定
    }
}
