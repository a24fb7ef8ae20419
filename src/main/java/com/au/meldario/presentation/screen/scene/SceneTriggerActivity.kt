/*
 * Lets the user choose how a scene is triggered: manually, by geofence, by sensor or by time. The
 * current SceneCondition arrives in the TRIGGER extra built by callOn, and updateRadioBtn mirrors
 * its type onto four radio buttons. The manual choice updates the condition at once. Geofence and
 * sensor open child screens through activity-result launchers, and timer opens
 * SceneTriggerTimerDialogFragment with a callback lambda. Each path that gets a value sets it on
 * the condition, returns it under TRIGGER with RESULT_OK and finishes, while a cancelled or empty
 * result leaves this screen open.
 */
package com.au.meldario.presentation.screen.scene

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.BaseActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySceneTriggerBinding
import com.au.gartanix.model.SceneCondition
import com.au.gartanix.model.SceneGeofence
import com.au.gartanix.model.SceneSensor
import com.au.gartanix.model.SceneTimer
import com.jakewharton.rxbinding2.view.RxView
import java.text.SimpleDateFormat
import java.util.Date

class SceneTriggerActivity : BaseActivity() {
    private lateinit var binding: ActivitySceneTriggerBinding
    /**
     * Read from the launching intent on every access; the !! throws if the TRIGGER extra is
     * missing, which callOn prevents by always putting a condition.
     */
    private val condition: SceneCondition
        get() {
            return intent.getParcelableExtra<SceneCondition>(TRIGGER)!!
        }

    /**
     * The toolbar up button routes through back so the tap is tracked before finishing; the item
     * is still passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> back()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ActionBar
        binding = ActivitySceneTriggerBinding.inflate(layoutInflater)

        setContentView(binding.root)
        binding.toolbar.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                actionbarTitle.run {
                    text = "条件を選択"
                }
            }
        }

        // タップイベント処理 ---------------------------------------------------------------------
        RxView.clicks(binding.manualExec).subscribe {
            // Each trigger type has a row and a radio button wired to the same handler, so either
            // tap gives the same result.
            didTapManualTrigger()
        }
        RxView.clicks(binding.manualExecRadioBtn).subscribe {
            didTapManualTrigger()
        }
        RxView.clicks(binding.geofenceTrigger).subscribe {
            didTapGeofenceTrigger()
        }
        RxView.clicks(binding.geofenceRadioBtn).subscribe {
            didTapGeofenceTrigger()
        }
        RxView.clicks(binding.sensorTrigger).subscribe {
            didTapSensorTrigger()
        }
        RxView.clicks(binding.sensorRadioBtn).subscribe {
            didTapSensorTrigger()
        }
        RxView.clicks(binding.timerTrigger).subscribe {
            didTapTimerTrigger()
        }
        RxView.clicks(binding.timerRadioBtn).subscribe {
            didTapTimerTrigger()
        }

        // 現在選択されている条件設定を画面に反映させる -------------------------------------------------
        updateRadioBtn()
    }
    /**
     * Property initializers register the launchers while the activity is constructed, since the
     * Activity Result API requires registration before the activity starts. A result with no data
     * intent, such as one where the child set no result, is ignored and this screen stays open;
     * otherwise the "geofence" extra must be present or !! throws.
     */
    private val sceneGeofenceActivityForResult =
        registerForActivityResult(
            ActivityResultContracts
                .StartActivityForResult()
        ) {
            // 地理情報を受け取る
            it.data?.let {
                condition.setCondition(
                    it.getParcelableExtra<SceneGeofence>("geofence")!!
                )
                updateRadioBtn()

                val resultIntent: Intent = Intent()
                resultIntent.putExtra(TRIGGER, condition)

                // 条件をセットして前画面へ戻る
                setResult(Activity.RESULT_OK, resultIntent)
                finishSlideOut()
            }
        }
    /**
     * Same flow as the geofence launcher, reading the "sensor" extra instead.
     */
    private val sceneSensorActivityForResult =
        registerForActivityResult(
            ActivityResultContracts
                .StartActivityForResult()
        ) {
            // センサー情報を受け取る
            it.data?.let {
                condition.setCondition(
                    it.getParcelableExtra<SceneSensor>("sensor")!!
                )
                updateRadioBtn()

                val resultIntent: Intent = Intent()
                resultIntent.putExtra(
                    TRIGGER,
                    condition
                )

                // 条件をセットして前画面へ戻る
                setResult(Activity.RESULT_OK, resultIntent)
                finishSlideOut()
            }
        }
    /**
     * Called by the dialog's fragment result listener; result is false on cancel, in which case
     * time is empty and nothing changes.
     */
    private val sceneTriggerTimerDialogForResult =
        { result: Boolean, time: String ->
            // 時間を受け取る
            if (result) {
                condition.setCondition(SceneTimer(time))
                updateRadioBtn()

                val resultIntent: Intent = Intent()
                resultIntent.putExtra(
                    TRIGGER,
                    condition
                )

                // 条件をセットして前画面へ戻る
                setResult(Activity.RESULT_OK, resultIntent)
                finishSlideOut()
            }
        }
    companion object {
        const val TRIGGER = "trigger"
        const val REQ_TIMER = 3

        /**
         * Builds the launch intent; a null condition, or omitting the argument, becomes a fresh
         * SceneCondition, so the activity's condition getter always finds one.
         */
        fun callOn(context: Context, condition: SceneCondition? = SceneCondition()): Intent {
            val intent = Intent(
                context.applicationContext,
                SceneTriggerActivity::class.java
            )

            val bundle = Bundle()
            bundle.putParcelable(TRIGGER, condition ?: SceneCondition())
            intent.putExtras(bundle)

            return intent
        }
    }

    // Tap Event
    private fun didTapManualTrigger() {
        // ライター管理
        HomeApp.instance
            .analyticsSender
            .sendEventTracking(
                "シーン条件選択",
                "タップ",
                "自動実行しない"
            )

        // manual
        condition.setCondition()
        updateRadioBtn()

        val resultIntent: Intent = Intent()
        resultIntent.putExtra(TRIGGER, condition)

        // 条件をセットして前画面へ戻る
        setResult(Activity.RESULT_OK, resultIntent)
        finishSlideOut()
        // Sets the exit animation for this finish, pairing slide_in_left with slide_out_right.
        overridePendingTransition(
            R.animator.slide_in_left,
            R.animator.slide_out_right
        )
    }

    private fun didTapGeofenceTrigger() {
        // ライター管理
        HomeApp.instance
            .analyticsSender
            .sendEventTracking("シーン条件選択", "タップ", "位置情報")

        // Resets the radio buttons to the stored condition, undoing the check a radio-button tap
        // just made, until the child screen returns a new choice.
        updateRadioBtn()

        // Passes the current geofence so the child screen can start from it; the result comes back
        // through sceneGeofenceActivityForResult.
        startActivitySlideIn(
            SceneGeofenceActivity.callOn(
                applicationContext,
                this.condition.geofence
            ),
            sceneGeofenceActivityForResult
        )
    }

    private fun didTapSensorTrigger() {
        // ライター管理
        HomeApp.instance
            .analyticsSender
            .sendEventTracking(
                "シーン条件選択",
                "タップ",
                "デバイス検知"
            )

        updateRadioBtn()

        startActivitySlideIn(
            SceneSensorActivity.callOn(
                applicationContext,
                condition.sensor
            ),
            sceneSensorActivityForResult
        )
    }

    private fun didTapTimerTrigger() {
        // ライター管理
        HomeApp.instance
            .analyticsSender
            .sendEventTracking(
                "シーン条件選択",
                "タップ",
                "時刻"
            )

        updateRadioBtn()

        // Defaults to the current time when no timer is set, e.g. 9:05 gives "09:05", the HH:mm
        // form the dialog splits on the colon.
        SceneTriggerTimerDialogFragment.show(
            this,
            condition.timer?.time ?: SimpleDateFormat("HH:mm")
                .format(Date(System.currentTimeMillis())),
            sceneTriggerTimerDialogForResult
        )
    }

    // 戻る
    private fun back() {
        // ライター管理
        HomeApp.instance
            .analyticsSender
            .sendEventTracking("シーン条件選択", "タップ", "戻る")

        finishSlideOut()
    }

    // RadioButton UI
    private fun updateRadioBtn() {
        // At most one of these three buttons can be checked, since the single type value is
        // compared to three distinct strings; manual is checked when type matches none of them,
        // e.g. an empty or unknown type.
        binding.geofenceRadioBtn.isChecked = condition.type == "geofence"
        binding.sensorRadioBtn.isChecked = condition.type == "sensor"
        binding.timerRadioBtn.isChecked = condition.type == "timer"
        binding.manualExecRadioBtn.isChecked = !binding.geofenceRadioBtn.isChecked &&
                !binding.sensorRadioBtn.isChecked &&
                !binding.timerRadioBtn.isChecked
    }
}
