/*
 * Shows a control screen for one smart LED device, whose ID and name come in through the intent
 * built by call. Each button tap or brightness slider release logs an analytics event and posts a
 * DeviceCommand through the view model, then shows a success or failure toast on the main thread.
 * On every resume, refresh fetches the device status behind a touch-blocking progress overlay, and
 * switchState copies the returned brightness and color into the slider and the color buttons. The
 * color codes "1" to "4" are shared by the commands, the analytics dimensions and the status
 * parsing.
 */
package com.au.meldario.presentation.screen.device.operation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.DeviceCommand
import com.au.meldario.data.api.ErrorResult
import com.au.meldario.data.api.SmartLEDStatusResult
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityOperationSmartLedBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

/**
 * Screen state lives in the views and the intent extras; the view model only supplies the command
 * and status streams.
 */
class SmartLEDOperationActivity: AppCompatActivity() {
    companion object {
        const val DEVICE_ID = "DeviceID"
        const val DEVICE_NAME = "DeviceName"
        /**
         * Builds the launch intent; both extras are needed, because the lazy fields below read
         * them with non-null assertions.
         */
        fun call(c: Context, deviceId: Long, deviceName: String): Intent {
            val intent = Intent(c, SmartLEDOperationActivity::class.java)
            val bundle = Bundle()
            bundle.putLong(DEVICE_ID, deviceId)
            bundle.putString(DEVICE_NAME, deviceName)
            intent.putExtras(bundle)
            return intent
        }
    }

    private lateinit var binding: ActivityOperationSmartLedBinding

    /**
     * Resolved on first access, which happens inside onCreate or a click handler; if the extras or
     * the name are missing, that first access throws.
     */
    private val mDeviceId: Long by lazy { intent.extras!!.getLong(DEVICE_ID) }
    private val mDeviceName: String by lazy { intent.extras!!.getString(DEVICE_NAME)!! }

    /**
     * NewInstanceFactory creates the view model through its no-argument constructor, and the
     * provider keeps one instance for this activity across configuration changes.
     */
    private val viewModel: DeviceOperationActivityViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(DeviceOperationActivityViewModel::class.java)
    }

    /**
     * Custom action bar home button
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home tap logs and finishes the activity, and is still passed on to super, so the
        // return value comes from the default handling.
        if (item.itemId == android.R.id.home) {
            back()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends the back-tap event before finishing, so the event is queued while the activity still
     * exists.
     */
    private fun back() {
        HomeApp.getInstance().analyticsSender.sendEventTracking(
            "スマート電球01操作",
            "タップ",
            "戻る"
        )
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set here, before the toolbar, the listeners and refresh in onResume
        // use the lateinit field.
        ActivityOperationSmartLedBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            binding = it
        }

        // Inside apply, toolbar and actionbarTitle resolve against binding.toolbar, so the title
        // text view shows the device name passed in the intent.
        binding.toolbar.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                actionbarTitle.text = mDeviceName
            }
        }

        // Power commands send an empty value; only the command name differs between ON and OFF.
        RxView.clicks(binding.btnOn).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking("スマート電球01操作", "タップ", "ON")
            viewModel.postCommand(mDeviceId, DeviceCommand("on", ""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(applicationContext, "送信完了", Toast.LENGTH_SHORT).show()
                }, {
                    Toast.makeText(applicationContext, "送信に失敗しました", Toast.LENGTH_SHORT).show()
                })
        }
        RxView.clicks(binding.btnOff).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking("スマート電球01操作", "タップ", "OFF")
            viewModel.postCommand(mDeviceId, DeviceCommand("off", ""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(applicationContext, "送信完了", Toast.LENGTH_SHORT).show()
                }, {
                    Toast.makeText(applicationContext, "送信に失敗しました", Toast.LENGTH_SHORT).show()
                })
        }

        // Each color handler sends the same code twice, once as the analytics dimension and once
        // as the command value, so the two stay aligned with the codes switchState reads back.
        RxView.clicks(binding.lightColorOrangeButton).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                "スマート電球01操作",
                "タップ",
                "色味",
                listOf(FirebaseCustomDimension("1"))
            )
            // Resets all four buttons first, so exactly one shows its selected drawable after the
            // tap, even before the server answers.
            unselectedButtons()
            binding.lightColorOrangeButton.setImageResource(R.drawable.color_orange_item_selected)
            viewModel.postCommand(mDeviceId, DeviceCommand("color", "1"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(applicationContext, "送信完了", Toast.LENGTH_SHORT).show()
                }, {
                    Toast.makeText(applicationContext, "送信に失敗しました", Toast.LENGTH_SHORT).show()
                })
        }
        RxView.clicks(binding.lightColorTangerineButton).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                "スマート電球01操作",
                "タップ",
                "色味",
                listOf(FirebaseCustomDimension("2"))
            )
            unselectedButtons()
            binding.lightColorTangerineButton.setImageResource(R.drawable.color_tangerine_item_selected)
            viewModel.postCommand(mDeviceId, DeviceCommand("color", "2"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(applicationContext, "送信完了", Toast.LENGTH_SHORT).show()
                }, {
                    Toast.makeText(applicationContext, "送信に失敗しました", Toast.LENGTH_SHORT).show()
                })
        }
        RxView.clicks(binding.lightColorNaturalButton).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                "スマート電球01操作",
                "タップ",
                "色味",
                listOf(FirebaseCustomDimension("3"))
            )
            unselectedButtons()
            binding.lightColorNaturalButton.setImageResource(R.drawable.color_natural_item_selected)
            viewModel.postCommand(mDeviceId, DeviceCommand("color", "3"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(applicationContext, "送信完了", Toast.LENGTH_SHORT).show()
                }, {
                    Toast.makeText(applicationContext, "送信に失敗しました", Toast.LENGTH_SHORT).show()
                })
        }
        RxView.clicks(binding.lightColorWhiteButton).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                "スマート電球01操作",
                "タップ",
                "色味",
                listOf(FirebaseCustomDimension("4"))
            )
            unselectedButtons()
            binding.lightColorWhiteButton.setImageResource(R.drawable.color_white_item_selected)
            viewModel.postCommand(mDeviceId, DeviceCommand("color", "4"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(applicationContext, "送信完了", Toast.LENGTH_SHORT).show()
                }, {
                    Toast.makeText(applicationContext, "送信に失敗しました", Toast.LENGTH_SHORT).show()
                })
        }

        // Range 0 to 98 is shifted by one when sent, so the device receives 1 to 99, and the
        // slider starts at full brightness until a status arrives.
        binding.brightnessSeekBar
            .apply {
                progress = 98
                max = 98
            }
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // For example, progress 49 is sent as "50" and progress 0 as "1"; a null
                    // seekBar also falls back to "1".
                    val brightnessValue: String = if (seekBar != null) {
                        (seekBar.progress + 1).toString()
                    } else {
                        "1"
                    }
                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                        "スマート電球01操作",
                        "スライド",
                        "明るさ",
                        listOf(FirebaseCustomDimension(brightnessValue))
                    )
                    // Only the release of the slider sends a command, so dragging does not send
                    // one command per progress step.
                    viewModel.postCommand(mDeviceId, DeviceCommand("brightness", brightnessValue))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            Toast.makeText(applicationContext, "送信完了", Toast.LENGTH_SHORT).show()
                        }, {
                            Toast.makeText(applicationContext, "送信に失敗しました", Toast.LENGTH_SHORT).show()
                        })
                }
                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            })
    }

    /**
     * Refreshing on each resume pulls in changes made while the screen was in the background.
     */
    public override fun onResume() {
        super.onResume()

        refresh()
    }

    /**
     * The overlay stays until the status stream terminates, because doOnTerminate hides it after
     * success and after error alike.
     */
    private fun refresh() {
        showProgress()
        viewModel.getSmartLEDStatus(mDeviceId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { hideProgress() }
            .subscribe({
                switchState(it)
            }, {
                // Only an HTTP 404 opens the error dialog; other HTTP errors and non-HTTP failures
                // leave the screen as it is, with no message.
                if (it is HttpException) {
                    if (404 == it.response()?.code()) {
                        onError(it)
                    }
                }
            })
    }

    private fun onError(throwable: Throwable) {
        // Falls back to an ErrorResult built from empty strings when no result can be converted,
        // so the dialog is always created.
        val result = Apis.convertErrorResult("スマート電球 01操作画面", throwable) ?: ErrorResult("", "")
        ErrorCodeDialogFragment.create(result.code, result.message).show(supportFragmentManager, "SmartLEDOperationActivity")
    }

    /**
     * Empty strings in the status mean "no value", and the matching control keeps its current
     * state.
     */
    private fun switchState(state: SmartLEDStatusResult) {
        // set brightness
        if (state.brightness != "") {
            // The stored brightness is used as slider progress without the one-step shift applied
            // when sending, so a status of "50" puts the slider at 50.
            binding.brightnessSeekBar.progress = state.brightness.toInt()
        }
        // set color
        if (state.color != "") {
            // After a non-empty color, all buttons are reset; a code outside "1" to "4" then
            // leaves none selected.
            unselectedButtons()
            when (state.color) {
                "1" -> binding.lightColorOrangeButton.setImageResource(R.drawable.color_orange_item_selected)
                "2" -> binding.lightColorTangerineButton.setImageResource(R.drawable.color_tangerine_item_selected)
                "3" -> binding.lightColorNaturalButton.setImageResource(R.drawable.color_natural_item_selected)
                "4" -> binding.lightColorWhiteButton.setImageResource(R.drawable.color_white_item_selected)
            }
        }
    }

    private fun showProgress() {
        binding.progress.visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so no command can be sent
        // while the status loads, until hideProgress clears it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    private fun hideProgress() {
        binding.progress.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Restores each color button to its unselected drawable; the callers then mark a single button
     * selected.
     */
    private fun unselectedButtons() {
        binding.lightColorOrangeButton.setImageResource(R.drawable.color_orange_item)
        binding.lightColorTangerineButton.setImageResource(R.drawable.color_tangerine_item)
        binding.lightColorNaturalButton.setImageResource(R.drawable.color_natural_item)
        binding.lightColorWhiteButton.setImageResource(R.drawable.color_white_item)
    }
}
