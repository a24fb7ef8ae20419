/*
 * Loads one smart lock's settings, lets the user toggle them in a list, and sends the edited
 * values back to the server. On create, a chain fetches the device list, keeps devices that pass
 * isGenkanDoor, looks up that device's status, and builds two separate row lists: one as a
 * baseline and one that the adapter edits in place. Save and back actions are pushed through
 * completeTap and backTap, both fed by the toolbar menu and the back handler. Every progress
 * dialog show, dismiss and result delivery waits on canCommitFrgTran, so fragment work only runs
 * while the activity is resumed.
 */
package com.au.meldario.presentation.screen.device.linough.setting.devicesetting

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.LinoughSmartLockDevice
import com.au.meldario.data.api.LinoughSmartLockDeviceSerial
import com.au.meldario.data.api.LinoughSmartLockDeviceSettingsEditBody
import com.au.meldario.data.api.LinoughSmartLockDeviceStatus
import com.au.meldario.presentation.screen.device.linough.LinoughDeviceType
import com.au.meldario.presentation.screen.device.linough.LinoughErrorHandler
import com.au.meldario.presentation.screen.device.linough.LinoughSpaceType
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.presentation.view.JcomProgressDialogFragment
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityEditLinoughDeviceSettingsBinding
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.checkedChanges

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.toObservable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class EditLinoughDeviceSettingsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityEditLinoughDeviceSettingsBinding
    val completeTap = PublishSubject.create<Unit>()
    val backTap = PublishSubject.create<Unit>()
    /**
     * Holds every subscription made here, including those created later by save taps; it is
     * cleared in onDestroy.
     */
    val disposable = CompositeDisposable()

    // false while paused, so fragment transactions wait until the activity is resumed
    val canCommitFrgTran = BehaviorSubject.createDefault(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores any progress dialog that was open, but
        // the new streams make their own, so leftovers are dismissed here.
        if (savedInstanceState != null) {
            supportFragmentManager.fragments.forEach {
                if (it is JcomProgressDialogFragment) {
                    it.dismiss()
                }
            }
        }

        binding = ActivityEditLinoughDeviceSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.settingsToolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        title = "機器設定"

        // These locals are captured by the lambdas below; adapter and serial stay empty until the
        // load succeeds, and the save and back paths check or use them only afterwards.
        var deviceSettingsAdapter: DeviceSettingsAdapter? = null
        var rv_settings: RecyclerView? = null
        var serial = ""
        val deviceTypeData = ViewData()
        val initialData = ViewData()

        val progressFragment = JcomProgressDialogFragment()
        progressFragment.isCancelable = false

        // The delay selector holds the start until canCommitFrgTran emits true; since it is a
        // BehaviorSubject, this passes at once when the activity is already resumed.
        Observable.just(Unit).delay { canCommitFrgTran.filter { it } }.flatMap {
            // Observable.using shows the progress dialog when the request starts and runs the
            // dismiss callback when the inner stream completes, fails or is disposed, so the
            // dialog is removed on error too.
            Observable.using({
                progressFragment.show(supportFragmentManager, null)
            }, {
                Apis().web.getLinoughSmartLockDevices().flatMap { it.response.devices.toObservable() }
                    .filter { isGenkanDoor(it) }.map {
                        deviceTypeData.device_type = it.device_type
                        Pair(it.device_serial, deviceTypeData)
                    }.flatMap {
                        // The serial is kept in a captured local because the edit request built on
                        // save needs it and the status response is not passed along for that.
                        serial = it.first
                        Apis().web.checkLinouchSmartLockDevicesStatus(LinoughSmartLockDeviceSerial(it.first)).map { deviceStatuses ->
                            Pair(it.second, deviceStatuses)
                        }
                    }
            }, {
                dismissProgressDialog(progressFragment)
            })
        }.flatMap { pair -> pair.second.response.devices.toObservable().map { Pair(pair.first, it) } }
            .map {
                // createDataset is called twice so the baseline and the editable copy are distinct
                // SettingRowData objects; sharing one list would let switch changes alter the
                // baseline and isDataChanged would never see a change.
                initialData.rowData = createDataset(it.second)
                it.first.rowData = createDataset(it.second)
                Result.success(it.first)
            }.onErrorReturn { Result.failure(it) }
            .delay { canCommitFrgTran.filter { it } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.isSuccess) {
                    // Only a success reaches this cast, and success values are always the ViewData
                    // produced by the map above.
                    val devicesCheckStatus = result.getOrNull() as ViewData
                    deviceSettingsAdapter = DeviceSettingsAdapter(this, devicesCheckStatus)
                    rv_settings = findViewById(R.id.rv_settings)
                    rv_settings!!.layoutManager = LinearLayoutManager(this)
                    rv_settings!!.adapter = deviceSettingsAdapter

                }
                // A failed load shows the error dialog with the FinishActivity behavior, so the
                // screen is not left open with no list.
                result.exceptionOrNull()?.let {
                    LinoughErrorHandler.handleError(
                        it, this, ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.FinishActivity
                    )
                }
            }, { throw it }).addTo(disposable)


        // Analytics are sent on every save tap, before the null check, so a tap while loading is
        // still tracked even though nothing is saved.
        completeTap.doOnNext {
            HomeApp.instance.analyticsSender.sendEventTracking(
                "ライナフロック", "機器設定", "更新"
            )
        }.filter { deviceSettingsAdapter != null }.map {
            // Only the auto-lock switch state decides the branch: on means a confirmation dialog
            // about setting a PIN first, off means saving at once.
            deviceSettingsAdapter!!.data.rowData!![LinoughDeviceSettingRows.AUTOLOCK.num].isChecked
        }.subscribe {
            if (it) {
                AlertDialog.Builder(this, R.style.BlueButtonDialog).setTitle("機器設定")
                    .setMessage("オートロック設定を有効にする場合は、暗証番号を設定してください。未設定の場合、スマートフォンやICカードを持たずに外出した際に解錠できないことがあります。")
                    .setPositiveButton("OK") { _, _ ->

                        val rows = deviceSettingsAdapter!!.data.rowData!!


                        // Switches are sent as 1 or 0 via convBooltoInt, and the timer value is
                        // sent as stored, even when auto-lock is off.
                        val editBody = LinoughSmartLockDeviceSettingsEditBody(
                            serial,
                            convBooltoInt(rows[LinoughDeviceSettingRows.AUTOLOCK.num].isChecked),
                            rows[LinoughDeviceSettingRows.AUTOLOCK.num].timer,
                            convBooltoInt(rows[LinoughDeviceSettingRows.FAKEPIN.num].isChecked),
                            convBooltoInt(rows[LinoughDeviceSettingRows.EASYLOCK.num].isChecked),
                            convBooltoInt(rows[LinoughDeviceSettingRows.BLOCKPRANK.num].isChecked),
                            convBooltoInt(rows[LinoughDeviceSettingRows.BUZZER.num].isChecked)
                        )

                        Observable.just(Unit).delay { canCommitFrgTran.filter { it } }.flatMap {
                            Observable.using({
                                progressFragment.show(supportFragmentManager, null)
                            }, {
                                Apis().web.editLinoughSmartLockDeviceSettings(editBody)
                            }, {
                                dismissProgressDialog(progressFragment)
                            })
                        }.map { Result.success(it) }.onErrorReturn { Result.failure(it) }
                            .delay { canCommitFrgTran.filter { it } }
                            .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                                if (result.isSuccess) {
                                    // On a successful save the screen closes; on failure the error
                                    // dialog uses behavior None, so the user stays here with their
                                    // edits.
                                    finish()
                                }
                                result.exceptionOrNull()?.let {
                                    LinoughErrorHandler.handleError(
                                        it, this, ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.None
                                    )
                                }
                            }, { throw it }).addTo(disposable)

                    }.setNegativeButton("キャンセル", null).show()
            } else {
                // The direct-save branch builds the same request body and runs the same request
                // chain as the confirmed branch above.
                val rows = deviceSettingsAdapter!!.data.rowData!!



                val editBody = LinoughSmartLockDeviceSettingsEditBody(
                    serial,
                    convBooltoInt(rows[LinoughDeviceSettingRows.AUTOLOCK.num].isChecked),
                    rows[LinoughDeviceSettingRows.AUTOLOCK.num].timer,
                    convBooltoInt(rows[LinoughDeviceSettingRows.FAKEPIN.num].isChecked),
                    convBooltoInt(rows[LinoughDeviceSettingRows.EASYLOCK.num].isChecked),
                    convBooltoInt(rows[LinoughDeviceSettingRows.BLOCKPRANK.num].isChecked),
                    convBooltoInt(rows[LinoughDeviceSettingRows.BUZZER.num].isChecked)
                )


                Observable.just(Unit).delay { canCommitFrgTran.filter { it } }.flatMap {
                    Observable.using({
                        progressFragment.show(supportFragmentManager, null)
                    }, {
                        Apis().web.editLinoughSmartLockDeviceSettings(editBody)
                    }, {
                        dismissProgressDialog(progressFragment)
                    })
                }.map { Result.success(it) }.onErrorReturn { Result.failure(it) }
                    .delay { canCommitFrgTran.filter { it } }
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                        if (result.isSuccess) {
                            finish()
                        }
                        result.exceptionOrNull()?.let {
                            LinoughErrorHandler.handleError(
                                it, this, ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.None
                            )
                        }
                    }, { throw it }).addTo(disposable)
            }


        }.addTo(disposable)

        backTap.map {
            // backTap maps to whether the rows differ from the baseline; before the adapter exists
            // it maps to false and the screen simply closes.
            if (deviceSettingsAdapter != null && initialData != ViewData()) {
                isDataChanged(initialData, deviceSettingsAdapter!!.data)
            } else {
                false
            }
        }.subscribe { isChanged ->
            if (isChanged) {
                // When there are unsaved edits the user must confirm leaving; cancel keeps the
                // screen open with the edits intact.
                AlertDialog.Builder(this, R.style.BlueButtonDialog).setMessage("設定は保存されていません。終了しますか？")
                    .setNegativeButton("キャンセル", null).setPositiveButton("終了") { _, _ ->
                        finish()
                    }.create().show()
            } else {
                finish()
            }
        }.addTo(disposable)

        // The system back action is routed into backTap so it gets the same unsaved-changes check
        // as the toolbar home button.
        setOnBackPressedAction {
            backTap.onNext(Unit)
        }
    }

    /**
     * Maps a switch state to the integer flag the edit request expects: true becomes 1, false
     * becomes 0.
     */
    private fun convBooltoInt(bool: Boolean): Int {
        return if (bool) {
            1
        } else {
            0
        }
    }

    /**
     * Row order here must match LinoughDeviceSettingRows, since rows are read by those indexes.
     * Only the auto-lock row gets a subtitle and a timer; the others keep the default timer of -1,
     * which the adapter treats as no timer.
     */
    private fun createDataset(deviceStatus: LinoughSmartLockDeviceStatus): List<SettingRowData> {
        return listOf(
            SettingRowData(
                "オートロック",
                convInttoBool(deviceStatus.autolock_enabled),
                "作動するまでの時間",
                deviceStatus.autolock_settime
            ), SettingRowData(
                "フェイクピン",
                convInttoBool(deviceStatus.fakepin_enabled),
            ), SettingRowData(
                "簡単施錠", convInttoBool(deviceStatus.easylock_enabled)
            ), SettingRowData(
                "いたずら防止", convInttoBool(deviceStatus.blockprank_enabled)
            ), SettingRowData(
                "ブザー", convInttoBool(deviceStatus.buzzer_enabled)
            )
        )

    }

    /**
     * Only 1 means enabled; 0 and any other value, for example 2 or -1, give false.
     */
    private fun convInttoBool(i: Int): Boolean {
        return if (i == 0) {
            false
        } else if (i == 1) {
            true
        } else {
            false
        }
    }

    /**
     * True only when the device type is NINJALOCKM or EPIC and the space type is ROOM or FACILITY;
     * both conditions must hold.
     */
    private fun isGenkanDoor(device: LinoughSmartLockDevice): Boolean {
        return (device.device_type == LinoughDeviceType.NINJALOCKM.type || device.device_type == LinoughDeviceType.EPIC.type) && (device.space_type == LinoughSpaceType.ROOM.type || device.space_type == LinoughSpaceType.FACILITY.type)
    }

    /**
     * Compares the edited rows with the baseline from load. Both must have rowData set, since it
     * is force-unwrapped at every index.
     */
    private fun isDataChanged(ini: ViewData, fin: ViewData): Boolean {
        val autolock_swChanged =
            fin.rowData!![LinoughDeviceSettingRows.AUTOLOCK.num].isChecked != (ini.rowData!![LinoughDeviceSettingRows.AUTOLOCK.num].isChecked)
        val autolock_timerChanged =
            fin.rowData!![LinoughDeviceSettingRows.AUTOLOCK.num].timer != ini.rowData!![LinoughDeviceSettingRows.AUTOLOCK.num].timer
        // a timer change only counts while auto-lock stays enabled
        if (autolock_swChanged) {
            return true
        } else if (fin.rowData!![LinoughDeviceSettingRows.AUTOLOCK.num].isChecked) {
            if (autolock_timerChanged) {
                return true
            }
        }

        val fakepinChanged =
            fin.rowData!![LinoughDeviceSettingRows.FAKEPIN.num].isChecked != ini.rowData!![LinoughDeviceSettingRows.FAKEPIN.num].isChecked
        val easylockChanged =
            fin.rowData!![LinoughDeviceSettingRows.EASYLOCK.num].isChecked != ini.rowData!![LinoughDeviceSettingRows.EASYLOCK.num].isChecked
        val blockprankChanged =
            fin.rowData!![LinoughDeviceSettingRows.BLOCKPRANK.num].isChecked != ini.rowData!![LinoughDeviceSettingRows.BLOCKPRANK.num].isChecked
        val buzzerChanged =
            fin.rowData!![LinoughDeviceSettingRows.BUZZER.num].isChecked != ini.rowData!![LinoughDeviceSettingRows.BUZZER.num].isChecked

        // The four remaining rows count only their switch states, because they carry no timer.
        return fakepinChanged || easylockChanged || blockprankChanged || buzzerChanged
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_linough_device_settings, menu)
        return true
    }

    /**
     * Home and the menu_tv item only push into the subjects; the work happens in the subscribers
     * set up in onCreate.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {

                backTap.onNext(Unit)
            }

            R.id.menu_tv -> {
                completeTap.onNext(Unit)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Turning this false makes every pending delay on canCommitFrgTran wait, so no dialog is
        // shown or dismissed after state may have been saved.
        canCommitFrgTran.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        canCommitFrgTran.onNext(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * Dismissal goes through the same resume gate and moves to the main thread, because the using
     * callback may run on the network thread or while paused.
     */
    private fun dismissProgressDialog(progress: JcomProgressDialogFragment) {
        Observable.just(Unit).delay { canCommitFrgTran.filter { it } }.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                progress.dismiss()
            }
    }

    /**
     * Binds each SettingRowData to a row view and writes switch and timer edits straight into
     * data.rowData, which is the same ViewData the activity reads on save and back.
     */
    class DeviceSettingsAdapter(
        private val activity: AppCompatActivity, var data: ViewData
    ) : RecyclerView.Adapter<DeviceSettingsViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceSettingsViewHolder {
            val view = LayoutInflater.from(activity).inflate(
                R.layout.linough_device_settings_row, parent, false
            )

            return DeviceSettingsViewHolder(view)
        }

        override fun getItemCount(): Int {
            // rowData must already be set before the adapter is attached; the activity builds it
            // before creating the adapter.
            return data.rowData!!.size
        }

        override fun onBindViewHolder(holder: DeviceSettingsViewHolder, position: Int) {
            // startWith runs first and sets the switch to the stored state before checkedChanges
            // subscribes, so the switch's initial emission then matches the model and later
            // toggles update it.
            holder.setting_switch.checkedChanges().startWith(data.rowData!![position].isChecked).map {
                data.rowData!![position].isChecked = it
                holder.setting_textView.text = data.rowData!![position].title
                holder.setting_switch.isChecked = data.rowData!![position].isChecked
                holder.setting_subtitle.text = data.rowData!![position].subTitle
                holder.setting_timer.text = data.rowData!![position].timer.toString() + "秒"
                // The sub-item shows only when the switch is on, the device is not EPIC and the
                // row has a timer, which in createDataset is only the auto-lock row; e.g. FAKEPIN
                // has timer -1 and never shows it.
                it && (data.device_type != LinoughDeviceType.EPIC.type && data.rowData!![position].timer != -1)
            }.subscribe {
                if (it) {
                    showSubItem(holder)
                } else {
                    clearSubItem(holder)
                }
            }

            holder.setting_timer.clicks().subscribe {
                val inflater = activity.layoutInflater
                val view = inflater.inflate(R.layout.dialog_timer_setting, null, false)
                val np_timer_setting = view.findViewById<NumberPicker>(R.id.np_timer_setting)
                // The picker limits the new timer to 10 through 999 seconds and starts at the
                // row's current timer.
                np_timer_setting.maxValue = 999
                np_timer_setting.minValue = 10
                np_timer_setting.value = data.rowData!![position].timer

                CommonBlueButtonDialog.Builder().setMessage("オートロックのタイマーを設定してください。").setView(view)
                    .setPositiveButton("変更する") {
                        holder.setting_timer.text = "${np_timer_setting.value}秒"
                        data.rowData!![position].timer = np_timer_setting.value
                    }.setNegativeButton("変更しない", null).create()
                    .show(activity.supportFragmentManager, null)
            }
        }

        /**
         * The sub-item and its under bar are shown or hidden together so the row layout stays
         * consistent.
         */
        fun showSubItem(holder: DeviceSettingsViewHolder) {
            holder.subItem.visibility = View.VISIBLE
            holder.subUnderBar.visibility = View.VISIBLE
        }

        fun clearSubItem(holder: DeviceSettingsViewHolder) {
            holder.subItem.visibility = View.GONE
            holder.subUnderBar.visibility = View.GONE
        }
    }

    class DeviceSettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val setting_textView = itemView.findViewById<TextView>(R.id.tv_linough_device_setting)
        val setting_switch = itemView.findViewById<Switch>(R.id.sw_linough_device_setting)
        val setting_subtitle = itemView.findViewById<TextView>(R.id.tv_subtitle)
        val setting_timer = itemView.findViewById<TextView>(R.id.tv_autolock_timer)
        val subUnderBar = itemView.findViewById<ImageView>(R.id.iv_under2)
        val subItem = itemView.findViewById<ConstraintLayout>(R.id.subItem)
    }

    /**
     * isChecked and timer are mutable because the adapter edits them in place; a timer of -1 marks
     * a row with no timer.
     */
    class SettingRowData(
        val title: String, var isChecked: Boolean, val subTitle: String = "", var timer: Int = -1
    )

    /**
     * Filled by the load chain; device_type is used by the adapter to hide the timer for EPIC
     * locks.
     */
    class ViewData() {
        var device_type: Int? = null
        var rowData: List<SettingRowData>? = null
    }

    /**
     * Each num is an index into rowData and must match the order built in createDataset.
     */
    enum class LinoughDeviceSettingRows(val num: Int) {
        AUTOLOCK(0), FAKEPIN(1), EASYLOCK(2), BLOCKPRANK(3), BUZZER(4)
    }

    companion object {
        /**
         * Builds the launch intent from the application context; the extras bundle is empty, as
         * the screen loads its device itself.
         */
        fun callOn(context: Context): Intent {
            val intent = Intent(context.applicationContext, EditLinoughDeviceSettingsActivity::class.java)
            intent.putExtras(
                Bundle()
            )
            return intent
        }
    }
}
