/*
 * Shows one smart lock's locked or unlocked state and battery level, and sends lock and unlock
 * commands to it. The `call` method builds the launching Intent, and the device id and name it
 * stores are read lazily from the extras. Each `onResume` fetches the device status, which sets
 * the battery view, then the lock state through `refresh`. A button tap goes through
 * `sendOperation`. Every request runs through the view model, is observed on the main thread and
 * goes into one `CompositeDisposable` that `onDestroy` clears. `showProgress` and `hideProgress`
 * wrap each request and turn the three buttons off and back on.
 */
package com.au.meldario.presentation.screen.device.operation

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.DeviceCommand
import com.au.meldario.data.api.ErrorResult
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityOperationSmartLockBinding
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import retrofit2.HttpException

class SmartLockOperationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOperationSmartLockBinding

    /**
     * The two constants are the extra keys that `call` writes and the lazy properties below read
     * back.
     */
    companion object {
        const val DEVICE_ID = "DeviceID"
        const val DEVICE_NAME = "DeviceName"

        /** 角丸を行うための[android.view.ViewOutlineProvider] */
        private val clipOutlineProvider: ViewOutlineProvider =
            object : ViewOutlineProvider() {
                override fun getOutline(
                    view: View,
                    outline: Outline,
                ) {
                    // Covers the view's full bounds with a corner radius of 32 pixels, recomputed
                    // from the view's current width and height.
                    outline.setRoundRect(0, 0, view.width, view.height, 32.0F)
                }
            }

        /**
         * 起動の呼び出し
         * @param c Context
         */
        fun call(
            c: Context,
            deviceId: Long,
            deviceName: String,
        ): Intent =
            Intent(c, SmartLockOperationActivity::class.java).apply {
                // Inside this inner `apply`, `this` is the Bundle, but `putExtras` resolves to the
                // outer Intent, so both entries are added to the Intent's extras.
                Bundle().apply {
                    putLong(DEVICE_ID, deviceId)
                    putString(DEVICE_NAME, deviceName)
                    putExtras(this)
                }
            }
    }

    /**
     * Read on first use, so the Activity must be started with extras or `!!` throws; if the key is
     * absent, `getLong` yields 0.
     */
    private val mDeviceId: Long by lazy {
        intent.extras!!.getLong(DEVICE_ID)
    }

    private val mDeviceName: String by lazy {
        // Both the extras and the name must be present, or the first access throws.
        intent.extras!!.getString(DEVICE_NAME)!!
    }

    /**
     * `command` is the string sent in `DeviceCommand` and is compared by `switchState` ("lock" or
     * "unlock"); the two label fields are used only for analytics events.
     */
    enum class SmartLockStatus(val faLabel: String, val command: String, val faErrorLabel: String) {
        LOCK("LOCK", "lock", "LOCK操作失敗"),
        UNLOCK("UNLOCK", "unlock", "UNLOCK操作失敗"),
    }

    /**
     * The up arrow runs `back`, and the result of `super` is still returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                back()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /** 戻るボタン（<-）押下GA */
    private fun back() {
        // The tap is logged before `finish`, so the event is sent even though the screen closes.
        HomeApp.getInstance().analyticsSender.sendEventTracking(
            "スマートロック01操作",
            "タップ",
            "戻る",
        )
        finish()
    }

    /**
     * `NewInstanceFactory` needs `DeviceOperationActivityViewModel` to have a no-argument
     * constructor; `lazy` delays creation until the first request.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory(),
        )
            .get(DeviceOperationActivityViewModel::class.java)
    }

    /**
     * Shared by all three request paths, so clearing it in `onDestroy` drops any callbacks still
     * pending.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOperationSmartLockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbar
        setSupportActionBar(toolbar.toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            // The title goes into the toolbar layout's own TextView, and only when an action bar
            // was set up.
            toolbar.actionbarTitle.text = mDeviceName
        }

        // これがないとOutlineのclipが上手くかからない
        binding.group.outlineProvider = clipOutlineProvider
        // The outline provider only takes effect when `clipToOutline` is on; together they round
        // the group's corners.
        binding.group.clipToOutline = true

        RxView.clicks(binding.btnUnlock).subscribe {
            sendOperation(SmartLockStatus.UNLOCK)
        }
        RxView.clicks(binding.btnLock).subscribe {
            sendOperation(SmartLockStatus.LOCK)
        }

        RxView.clicks(binding.refresh).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                "スマートロック01操作",
                "タップ",
                "更新",
            )
            refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        showProgress()
        // Runs on every return to the foreground. On success, the battery is set from the status
        // just loaded, then `refresh` loads the lock state. A failure other than 404 still calls
        // `refresh`, which leaves the battery view as it was.
        disposables.add(viewModel.getDeviceStatus(mDeviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { _ ->
                setBattery()
                refresh()
            },
            { e ->
                if ((e is HttpException) && (404 == e.response()!!.code())) {
                    // A 404 skips `refresh`, so progress has to be hidden here rather than in
                    // `doOnTerminate`.
                    hideProgress()
                    onError(e)
                } else {
                    refresh()
                }
            }
        ))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * `doOnTerminate` hides progress on both success and error. Because `onResume` already showed
     * progress, calling `showProgress` again is harmless.
     */
    private fun refresh() {
        showProgress()
        disposables.add(viewModel.getSmartLockStatus(mDeviceId).observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { hideProgress() }
            .subscribe(
                { info ->
                    switchState(info.state)
                },
                { e ->
                    if ((e is HttpException) && (404 == e.response()!!.code())) {
                        // 404 opens the error dialog. Any other error shows a toast and the "取得失敗"
                        // label.
                        onError(e)
                    } else {
                        Toast.makeText(applicationContext, "送信に失敗しました", Toast.LENGTH_SHORT)
                            .show()
                        showFail()
                    }
                }
            ))
    }

    private fun sendOperation(smartLockStatus: SmartLockStatus) {
        HomeApp.getInstance().analyticsSender.sendEventTracking(
            "スマートロック01操作",
            "タップ",
            smartLockStatus.faLabel,
        )
        showProgress()
        // The command string comes from the enum and the second argument is empty. Progress stays
        // visible until the post succeeds or fails.
        disposables.add(viewModel.postCommand(mDeviceId, DeviceCommand(smartLockStatus.command, ""))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { hideProgress() }
            .subscribe(
                { result ->
                    Toast.makeText(applicationContext, "操作に成功しました", Toast.LENGTH_SHORT)
                        .show()
                    switchState(result.status)
                },
                { e ->
                    val error = Apis.convertErrorResult(
                        "スマートロック 01操作画面",
                        e,
                    ) ?: ErrorResult("", "予期せぬエラー")
                    // If `convertErrorResult` returns null, code "" and message "予期せぬエラー" are
                    // used, and both are sent as custom dimensions on the error event.
                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                        "スマートロック01操作",
                        "エラー",
                        smartLockStatus.faErrorLabel,
                        listOf(
                            FirebaseCustomDimension(error.code),
                            FirebaseCustomDimension(error.message),
                        ),
                    )
                    Toast.makeText(applicationContext, "操作に失敗しました", Toast.LENGTH_SHORT).show()
                    showFail()
                }
            ))
    }

    private fun onError(e: Throwable) {
        // A null conversion gives the dialog an empty code and message.
        val errorResult = Apis.convertErrorResult("スマートロック 01操作画面", e) ?: ErrorResult("", "")
        val dialog = ErrorCodeDialogFragment.create(errorResult.code, errorResult.message)
        // A 404 may arrive after the user has left the screen and its state was saved.
        supportFragmentManager.beginTransaction().add(dialog, "SmartLockOperationActivity").commitAllowingStateLoss()
    }

    /**
     * Hides the lock image so that only the failure label shows.
     */
    fun showFail() {
        binding.statusImage.visibility = View.INVISIBLE
        binding.statusLabel.visibility = View.VISIBLE
        binding.statusLabel.text = "取得失敗"
    }

    /**
     * Only "lock" and "unlock" change the views. With any other string nothing is set, so after
     * `showProgress` the image stays invisible and the label stays gone.
     */
    private fun switchState(state: String) {
        if (state == "lock") {
            binding.statusImage.visibility = View.VISIBLE
            binding.statusImage.setImageResource(R.drawable.smartrock_status_lock_item)
            binding.statusLabel.visibility = View.GONE
        } else if (state == "unlock") {
            binding.statusImage.visibility = View.VISIBLE
            binding.statusImage.setImageResource(R.drawable.smartrock_status_unlock_item)
            binding.statusLabel.visibility = View.GONE
        }
    }

    /**
     * Clears the status area and turns off all three buttons, so no second request can start while
     * one is in progress.
     */
    private fun showProgress() {
        binding.statusImage.visibility = View.INVISIBLE
        binding.statusLabel.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.btnUnlock.isEnabled = false
        binding.btnLock.isEnabled = false
        binding.refresh.isEnabled = false
    }

    /**
     * Leaves the status views as `switchState` or `showFail` left them.
     */
    private fun hideProgress() {
        binding.progress.visibility = View.GONE
        binding.btnUnlock.isEnabled = true
        binding.btnLock.isEnabled = true
        binding.refresh.isEnabled = true
    }

    /**
     * Reads `battery` from the view model, which `getDeviceStatus` is expected to have filled.
     * Levels 3 to 1 pick an icon. Level 0 also shows the warning text and explanation.
     */
    private fun setBattery() {
        val battery = viewModel.battery
        when (battery?.level) {
            3 -> {
                binding.batteryLayout.visibility = View.VISIBLE
                binding.warningBatteryTextView.visibility = View.GONE
                binding.batteryLowExpTextLayout.visibility = View.GONE
                binding.batteryIconImageView.setImageResource(R.drawable.battery_full)
            }
            2 -> {
                binding.batteryLayout.visibility = View.VISIBLE
                binding.warningBatteryTextView.visibility = View.GONE
                binding.batteryLowExpTextLayout.visibility = View.GONE
                binding.batteryIconImageView.setImageResource(R.drawable.battery_few)
            }
            1 -> {
                binding.batteryLayout.visibility = View.VISIBLE
                binding.warningBatteryTextView.visibility = View.GONE
                binding.batteryLowExpTextLayout.visibility = View.GONE
                binding.batteryIconImageView.setImageResource(R.drawable.battery_low)
            }
            0 -> {
                binding.batteryLayout.visibility = View.VISIBLE
                binding.warningBatteryTextView.visibility = View.VISIBLE
                binding.batteryLowExpTextLayout.visibility = View.VISIBLE
                binding.batteryIconImageView.setImageResource(R.drawable.battery_empty)
            }
            else -> {
                // A null battery or a level outside 0 to 3 hides the layout but keeps its space.
                // `warningBatteryTextView` is left untouched.
                binding.batteryLayout.visibility = View.INVISIBLE
                binding.batteryLowExpTextLayout.visibility = View.GONE
            }
        }
    }
}
