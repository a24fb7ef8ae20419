/*
 * Lets the user create or edit a scene and then save it to or delete it from the web API. A scene
 * holds a name, an action chosen on a separate screen, a trigger condition, optional weekday and
 * time-range limits, and notification and smart-speaker flags. The Scene carried in the launch
 * intent is the shared state: child screens opened through activity-result launchers return an
 * action, a condition or a weekday list, which is written into it before the matching rows are
 * redrawn from it. onResume decides whether this device may edit, and the add menu item is enabled
 * only with that right and a valid name. Saving drops options the trigger type cannot use, then
 * registers a scene without an id or updates one with an id behind a blocking progress dialog, and
 * finishes on success.
 */
package com.au.meldario.presentation.screen.scene

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.Apis
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityAddSceneBinding
import com.au.gartanix.databinding.DialogTimePickerBinding
import com.au.gartanix.ghome.validation.CharacterSetValidator
import com.au.gartanix.model.Location
import com.au.gartanix.model.Options
import com.au.gartanix.model.Scene
import com.au.gartanix.model.SceneAction
import com.au.gartanix.model.SceneActionDevice
import com.au.gartanix.model.SceneAppliance
import com.au.gartanix.model.SceneCondition
import com.au.gartanix.model.SceneLearningRemocon
import com.au.gartanix.model.SceneNotification
import com.au.gartanix.model.SceneSmartplug
import com.au.gartanix.model.TimeRange
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Calendar

class AddSceneActivity : BaseActivity() {

    /**
     * Edit right for this device. It stays false until onResume compares the device id with the
     * geofence owner, so until then the add item stays disabled and the row click handlers return
     * early.
     */
    private var mCanEdit = false

    /**
     * Holds the save and delete request subscriptions so onDestroy can drop them, and their
     * callbacks then no longer call finish, show toasts or touch the menu.
     */
    private val disposables = CompositeDisposable()

    companion object {
        const val SCENE = "scene"
        // Builds the launch intent with the scene under SCENE. A null argument becomes a fresh
        // Scene, so the scene property's non-null read always finds a value when the activity is
        // started through here. A Scene without an id is later saved as a new scene, one with an
        // id as an update.
        fun callOn(context: Context, scene: Scene? = Scene()): Intent {
            return Intent(context.applicationContext, AddSceneActivity::class.java).apply {
                val buffulatingScene = scene ?: Scene()
                val bundle = Bundle().also { b -> b.putParcelable(SCENE, buffulatingScene) }
                putExtras(bundle)
            }
        }
    }

    private lateinit var binding: ActivityAddSceneBinding


    /**
     * Launcher for the action screen, created as a field initializer because AndroidX requires
     * registration before the activity reaches STARTED. On RESULT_OK the returned action replaces
     * the scene's action, and a missing extra leaves it null; any other result leaves the scene
     * untouched.
     */
    private val startSceneActionActivityForResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                data?.let { intent ->
                    scene.action =
                        intent.getParcelableExtra("action")
                    updateActionText(
                        scene.action?.appliances,
                        scene.action?.learning_remocons,
                        scene.action?.devices,
                        scene.action?.smart_plugs
                    )
                }
                // Revalidates so the add item matches the edit right and the current name after
                // returning.
                checkInputData()
            }
        }

    /**
     * Read from the launch intent's extras on every access. The rest of the activity writes the
     * name, action, condition and options into the object this returns and reads them back through
     * here; no other field holds the scene.
     */
    val scene: Scene
        get() = intent.getParcelableExtra(SCENE)!!

    /**
     * Keeps the inflated menu so switchRegistButtonEnabled can find the add item later. It then
     * runs checkInputData so the item starts in the state the current name and edit right allow.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_scene, menu)
        actionMenu = menu
        runOnUiThread { checkInputData() }
        return true
    }

    /**
     * Null until onCreateOptionsMenu runs; while it is null, switchRegistButtonEnabled does
     * nothing.
     */
    private var actionMenu: Menu? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> back()
            R.id.action_add -> {
                // Disabled at once so a second tap cannot send a second request; the error handler
                // in addScene turns it back on.
                item.isEnabled = false
                addScene()
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Copies the name field into the scene as a side effect, which is how the typed name reaches
     * the saved scene. A name is accepted only when it is non-empty and passes
     * CharacterSetValidator.
     */
    private fun isValid(): Boolean {
        val nameValue = binding.addSceneName.nameValue
        scene.name = nameValue.text.toString()
        return !TextUtils.isEmpty(scene.name) && CharacterSetValidator.isValid(scene.name)
    }

    private fun checkInputData() {
        switchRegistButtonEnabled(isValid())
    }

    /**
     * Walks the menu until it finds the add item and stops at the first match; other items keep
     * their state.
     */
    private fun switchRegistButtonEnabled(enabled: Boolean) {
        actionMenu?.let { menu ->
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                if (item.itemId == R.id.action_add) {
                    // The add item needs both the edit right and a valid name. So the re-enable on
                    // a failed request in addScene's error handler is still blocked when mCanEdit
                    // is false.
                    item.isEnabled = mCanEdit && enabled
                    break
                }
            }
        }
    }

    /**
     * Logs the tap, revalidates, fills in defaults and drops the options the trigger type cannot
     * use. It then sends the request behind a non-cancelable progress dialog and finishes the
     * screen on success. When the name is invalid nothing is sent, and the add item stays disabled
     * from the tap.
     */
    private fun addScene() {
        HomeApp.instance.run {
            analyticsSender.sendEventTracking(
                category = "シーン設定",
                action = "タップ",
                label = "登録ボタン"
            )
        }

        DebugLog.d("AddSceneActivity", scene.toString())

        if (isValid()) {
            // A scene saved without visiting the action screen gets an action built from four null
            // arguments and a notification object set from the switch.
            if (scene.action == null) {
                scene.action = SceneAction(null, null, null, null,
                    SceneNotification(binding.addSceneAction.noticeSwitch.isChecked)
                )
            } else {
                // An existing action keeps its lists and only its notification flag is refreshed;
                // nothing changes if it has no notification object.
                scene.action?.notification?.enabled = binding.addSceneAction.noticeSwitch.isChecked
            }
            scene.is_smart_speaker = binding.addSceneAction.smartSpeakerSwitch.isChecked
            // Drop options that do not apply to the selected condition
            if (!isShowOptionCondition()) {
                // A trigger other than sensor, timer or geofence, including no trigger type at
                // all, is saved with no options.
                scene.condition?.options = null
            } else if (!isShowTimeRangeOption() || !isOptionTimeRange) {
                // A timer trigger keeps its weekday list but never a time range. For sensor or
                // geofence the range is dropped when the time switch is off, so switching off
                // removes the range only here, at save time.
                scene.condition?.options?.time_range = null
            }
            val msg = this.getString(R.string.progress_title)
            val detail = this.getString(R.string.progress_set_alarm)
            val dialog = ProgressDialog.call(msg, detail)
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, this::class.java.simpleName)
            val observable = callScene()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { dialog.dismissAllowingStateLoss() }
            disposables.add(observable.subscribe({
                finish()
            }, {
                // The failure goes to Apis.handleError with the long toast as its callback. Then
                // the add item is re-enabled so the user can retry, and the failure is passed to
                // Apis.errorResult under the scene settings category.
                Apis.handleError(it) {
                    Toast.makeText(
                        this@AddSceneActivity,
                        "登録に失敗しました",
                        Toast.LENGTH_LONG
                    ).show()
                }
                switchRegistButtonEnabled(true)
                Apis.errorResult("シーン設定", it)
            }))
        }
    }

    /**
     * A scene without an id has never been stored, so it is registered; otherwise the stored scene
     * is updated.
     */
    private fun callScene(): Observable<Scene> {
        if (scene.id == null) {
            return registerScene()
        } else {
            return updateScene()
        }
    }

    /**
     * Before registering, a missing condition becomes an empty SceneCondition and an existing one
     * is marked enabled, so a new scene is always sent with a condition object. The API host comes
     * from the R.string.api resource.
     */
    private fun registerScene(): Observable<Scene> {
        val triggerData: SceneCondition? = scene.condition
        if (triggerData == null) {
            scene.condition = SceneCondition()
        } else {
            triggerData.enable = true
        }

        val host = HomeApp.instance.getString(R.string.api)
        val uri = Uri.parse(host)
        val apis = Apis(uri)
        return apis.web.addScenes(scene)
    }

    /**
     * Resolves the host the same way as registerScene, but sends the scene's condition as it
     * stands.
     */
    private fun updateScene(): Observable<Scene> {
        val host = HomeApp.instance.getString(R.string.api)
        val uri = Uri.parse(host)
        val apis = Apis(uri)
        return apis.web.updateScenes(scene)
    }

    /**
     * Redraws the action row. The title uses the appliance string only when all four lists are
     * present. The value counts the enabled appliances plus every remocon, device and smart plug.
     * For example, 3 appliances of which 2 are enabled, 1 remocon and empty device and plug lists
     * give 3 with the appliance title. A total of 0 shows the default action text.
     */
    private fun updateActionText(
        appliances: List<SceneAppliance>?,
        remocons: List<SceneLearningRemocon>?,
        actionDevices: List<SceneActionDevice>?,
        smartplugs: List<SceneSmartplug>?
    ) {
        if (appliances == null || remocons == null || actionDevices == null || smartplugs == null) {
            binding.addSceneAction.actionTitle.text = getString(R.string.add_scene_action)
        } else {
            binding.addSceneAction.actionTitle.text = getString(R.string.add_scene_appliance)
        }
        var appliersCount = appliances?.filter { it.enabled }?.size ?: 0
        appliersCount += remocons?.size ?: 0
        appliersCount += actionDevices?.size ?: 0
        appliersCount += smartplugs?.size ?: 0
        binding.addSceneAction.actionValue.text = if (appliersCount == 0) {
            getString(R.string.add_scene_default_action)
        } else {
            String.format(getString(R.string.add_scene_appliance_description), appliersCount)
        }
    }

    /**
     * Launcher for the trigger screen. On RESULT_OK the returned condition replaces the scene's
     * condition object, together with any weekday or time-range options set on the old one. The
     * trigger text and option rows are then redrawn for the new trigger type.
     */
    private val startSceneTrriggerActivityForResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                data?.let { intent ->
                    scene.condition =
                        intent.getParcelableExtra("trigger")
                    updateTriggerText(scene.condition)

                    binding.otherOption.visibility = if (isShowOptionCondition())
                        VISIBLE else GONE

                    // The time-range row shows only for geofence and sensor triggers. Its switch
                    // is restored from isOptionTimeRange, the state the user last left it in, not
                    // from the new condition. Setting isChecked to a different value fires the
                    // switch's listener, which logs an event and may add a default range.
                    if (isShowTimeRangeOption()) {
                        binding.timeRangeLayout.visibility = VISIBLE
                        if (isOptionTimeRange) {
                            binding.timeOptionSwitch.isChecked = true
                            binding.timeOptionGroup.visibility = VISIBLE
                        } else {
                            binding.timeOptionGroup.visibility = GONE
                            binding.timeOptionSwitch.isChecked = false
                        }
                    } else {
                        binding.timeRangeLayout.visibility = GONE
                        binding.timeOptionGroup.visibility = GONE
                    }
                }
                checkInputData()
            }
        }

    /**
     * Launcher for the weekday screen. The returned day_of_weeks list is stored on the condition's
     * options, creating an Options with no time range when none exists. Every write goes through a
     * null-safe call, so nothing is stored when the scene has no condition.
     */
    private val startSelectTimeOptionWeekDayActivityForResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                data?.let { intent ->
                    if (scene.condition?.options == null) {
                        scene.condition?.options =
                            Options(intent.getStringArrayListExtra("day_of_weeks")?.toMutableList(), null)
                    } else {
                        scene.condition?.options?.day_of_week =
                            intent.getStringArrayListExtra("day_of_weeks")?.toMutableList()
                    }

                    // A null list or one holding all 7 days shows the fixed every-day label. Any
                    // other list shows each day's shortLabel joined by commas, so an empty list
                    // shows an empty value.
                    if (scene.condition?.options?.day_of_week != null &&
                        scene.condition?.options?.day_of_week?.size != 7) {
                        val day = mutableListOf<String?>().also { list ->
                            scene.condition?.options?.day_of_week?.forEach { w ->
                                list.add(DayOfWeek.of(w).shortLabel)
                            }
                        }
                        binding.timeOptionDayValue.text = day.joinToString(separator = ",")

                    } else {
                        binding.timeOptionDayValue.text = "毎日"
                    }
                }
                checkInputData()
            }
        }

    /**
     * These mirror the time-range switch and the not-executed notification switch.
     * isOptionTimeRange decides at save time whether a range is kept.
     * enableNotificationNotExecuted is copied into every TimeRange the pickers create, so a new
     * range keeps the switch's setting.
     */
    private var isOptionTimeRange: Boolean = false
    private var enableNotificationNotExecuted: Boolean = false

    /**
     * Order matters here: the views are filled from the scene and the switches get their initial
     * states before any listener is attached. So those first assignments send no analytics events
     * and do not run the time switch's listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddSceneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ツールバーを置き換える
        val toolbar = binding.toolbar
        setSupportActionBar(toolbar.toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            toolbar.actionbarTitle.text = "シーン設定"
        }

        // シーン名
        val nameLayout = binding.addSceneName
        nameLayout.nameValue.setText(scene.name)

        // アクション
        val actionLayout = binding.addSceneAction
        updateActionText(
            scene.action?.appliances,
            scene.action?.learning_remocons,
            scene.action?.devices,
            scene.action?.smart_plugs
        )

        // トリガー
        updateTriggerText(scene.condition)

        val noticeSwitch = actionLayout.noticeSwitch
        val smartSpeakerSwitch = actionLayout.smartSpeakerSwitch

        // With no stored notification setting, notification defaults to on.
        noticeSwitch.isChecked = scene.action?.notification?.enabled ?: true
        smartSpeakerSwitch.isChecked = scene.is_smart_speaker

        // Sets the option rows and the time switch from the scene. The time switch's listener is
        // not attached yet, so updateTimeRangeView has to set isOptionTimeRange itself.
        initOptionView()

        // Runs after every edit of the name, including the deletions made below, because changing
        // the Editable inside afterTextChanged calls this watcher again.
        nameLayout.nameValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(e: Editable?) {

                HomeApp.instance.run {
                    analyticsSender.sendEventTracking(
                        category = "シーン設定",
                        action = "入力",
                        label = "シーン名",
                        customDimensions = listOf(FirebaseCustomDimension((e?.let{ if (it.toString() == "") "null" else "${it.toString()}" }) ?: ""))
                    )
                }

                // The first two surrogate chars found mark the range to delete. For example, with
                // an emoji at indexes 2 and 3, start is 2, stop is 3 and delete(2, 4) removes both
                // chars. Each re-entry of the watcher then removes the next pair until none is
                // left.
                if (e != null) {
                    val length = e.length
                    var start = -1
                    var stop = -1

                    // Find the first surrogate pair and remove it
                    for (i in 0 until length) {
                        val ch = e[i]
                        if (Character.isHighSurrogate(ch) || Character.isLowSurrogate(ch)) {
                            if (start == -1) {
                                start = i
                            } else if (stop == -1) {
                                stop = i
                            }
                        }
                    }

                    if (start != -1 && stop != -1) {
                        e.delete(start, stop + 1)
                    }
                    // A text made of a single half-width or full-width space is cleared, so typing
                    // a space into an empty field leaves it empty; a space after other text is
                    // kept.
                    if (e.length == 1) {
                        val ch = e[0]
                        if (ch == ' ' || ch == '　') {
                            e.delete(0, 1)
                        }
                    }
                    // Revalidates on every change so the add item follows the name.
                    checkInputData()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // The action, trigger, time and weekday values stay clickable because changeInputState
        // does not disable them. So each of these handlers checks mCanEdit itself and returns
        // without logging or navigating when editing is not allowed.
        RxView.clicks(actionLayout.actionValue).subscribe {
            if (!mCanEdit) { return@subscribe }
            HomeApp.instance.run {
                analyticsSender.sendEventTracking(
                    category = "シーン設定",
                    action = "タップ",
                    label = "アクション"
                )
            }
            // The current action goes to the action screen, and its result comes back through
            // startSceneActionActivityForResult.
            val intent = SceneActionActivity.callOn(applicationContext, scene.action)
            startActivitySlideIn(intent, startSceneActionActivityForResult)
        }

        noticeSwitch.setOnCheckedChangeListener { _, isChecked ->
            HomeApp.instance.run {
                analyticsSender.sendEventTracking(
                    category = "シーン設定",
                    action = "タップ",
                    label = "通知",
                    customDimensions = listOf(FirebaseCustomDimension(if (isChecked) "true" else "false"))
                )
            }
        }

        smartSpeakerSwitch.setOnCheckedChangeListener { _, isChecked ->
            HomeApp.instance.run {
                analyticsSender.sendEventTracking(
                    category = "シーン設定",
                    action = "タップ",
                    label = "スマートスピーカー連携",
                    customDimensions = listOf(FirebaseCustomDimension(if (isChecked) "true" else "false"))
                )
            }
        }

        // トリガー
        RxView.clicks(binding.addSceneTrigger.triggerValue).subscribe {
            if (!mCanEdit) { return@subscribe }
            HomeApp.instance.run {
                analyticsSender.sendEventTracking(
                    category = "シーン設定",
                    action = "タップ",
                    label = "条件"
                )
            }
            val intent = SceneTriggerActivity.callOn(applicationContext, scene.condition)
            // The result returns through startSceneTrriggerActivityForResult, which also redraws
            // the option rows.
            startActivitySlideIn(intent, startSceneTrriggerActivityForResult)
        }

        binding.timeOptionSwitch.setOnCheckedChangeListener { _, isChecked ->
            HomeApp.instance.run {
                analyticsSender.sendEventTracking(
                    category = "シーン設定",
                    action = "タップ",
                    label = "時間帯指定",
                    customDimensions = listOf(FirebaseCustomDimension(if (isChecked) "true" else "false"))
                )
            }
            // Turning the switch on makes sure a range exists, creating a default one from the
            // same two values setTimeLabel falls back to. Turning it off keeps any range on the
            // scene, and addScene drops it when saving. Nothing is created when the scene has no
            // condition.
            isOptionTimeRange = isChecked
            binding.timeOptionGroup.visibility = if (isChecked) VISIBLE else GONE

            if (isChecked) {
                if (scene.condition?.options == null)
                    scene.condition?.options = Options(
                            null, time_range = TimeRange("01:00", "00:00"))
                else if (scene.condition?.options?.time_range == null)
                    scene.condition?.options?.time_range = TimeRange("01:00", "00:00")
            }
        }

        RxView.clicks(binding.timeOptionStartValue).subscribe {
            if (!mCanEdit) { return@subscribe }
            // The picker opens preset to the current start, or to 00:00 when there is no range.
            val start = scene.condition?.options?.time_range?.start ?: "00:00"
            HomeApp.instance.run {
                analyticsSender.sendEventTracking(
                    category = "シーン設定",
                    action = "タップ",
                    label = "開始",
                    customDimensions = listOf(FirebaseCustomDimension(start))
                )
            }

            val customTitle: View = layoutInflater.inflate(R.layout.dialog_time_picker, null)
            // This local binding shadows the activity's binding inside the handler. setTimeLabel
            // still updates the activity's views because it reads the field.
            val binding = DialogTimePickerBinding.bind(customTitle)

            with(binding.timePicker) {

                val alertDialog: AlertDialog =
                    AlertDialog.Builder(this@AddSceneActivity, R.style.BlueButtonDialog)
                        .setView(customTitle)
                        .setPositiveButton(
                            "OK"
                        ) { _, _ ->
                            val h = currentHour
                            val m = currentMinute
                            val pickedStart = String.format("%02d:%02d", h, m)
                            // Picking a start replaces the whole range: the end becomes one hour
                            // later through getEndTime, so 22:15 gives 23:15. The not-executed
                            // flag comes from the switch's mirror.
                            val end = getEndTime(pickedStart)

                            if (scene.condition?.options == null)
                                scene.condition?.options = Options(null, time_range = TimeRange(end, pickedStart, enableNotificationNotExecuted))
                            else
                                scene.condition?.options?.time_range = TimeRange(end, pickedStart, enableNotificationNotExecuted)


                            // Redraws both labels. The next-day marker is added when the end wraps
                            // past midnight, as with a 23:30 start and its 00:30 end.
                            setTimeLabel()

                            HomeApp.instance.run {
                                analyticsSender.sendEventTracking(
                                    category = "シーン設定",
                                    action = "タップ",
                                    label = "開始ピッカー",
                                    customDimensions = listOf(FirebaseCustomDimension(pickedStart))
                                )
                            }
                        }
                        .setNegativeButton("キャンセル", null)
                        .create()
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.show()

                // OFF則呼ばれた時初期値
                val s = scene.condition?.options?.time_range?.start ?: "00:00"
                // Splits the stored HH:mm on the colon and loads the hour and minute parts into
                // the 24-hour picker.
                val time = s.split(":")
                currentHour = time[0].toInt()
                currentMinute = time[1].toInt()
                this.setIs24HourView(true)
            }
        }

        RxView.clicks(binding.timeOptionEndValue).subscribe {
            if (!mCanEdit) { return@subscribe }
            // Works like the start picker but for the end. With an existing range only its end
            // changes, so a 22:00 start and a picked end of 06:00 shows the end as next day.
            // Without a range, a new one is built from the picked value and 00:00.
            val end = scene.condition?.options?.time_range?.end ?: "00:00"

            HomeApp.instance.run {
                analyticsSender.sendEventTracking(
                    category = "シーン設定",
                    action = "タップ",
                    label = "終了",
                    customDimensions = listOf(FirebaseCustomDimension(end))
                )
            }

            val customTitle: View = layoutInflater.inflate(R.layout.dialog_time_picker, null)
            val binding = DialogTimePickerBinding.bind(customTitle)

            with(binding.timePicker) {

                val alertDialog: AlertDialog =
                    AlertDialog.Builder(this@AddSceneActivity, R.style.BlueButtonDialog)
                        .setView(customTitle)
                        .setPositiveButton(
                            "OK"
                        ) { _, _ ->
                            val h = currentHour
                            val m = currentMinute
                            val pickedEnd = String.format("%02d:%02d", h, m)
                            val time = scene.condition?.options?.time_range
                            if (scene.condition?.options == null)
                                scene.condition?.options = Options(null, time_range =  TimeRange(pickedEnd, "00:00", enableNotificationNotExecuted))
                            else if(time == null)
                                scene.condition?.options?.time_range = TimeRange(pickedEnd, "00:00", enableNotificationNotExecuted)
                            else
                                time.end = pickedEnd


                            setTimeLabel()

                            HomeApp.instance.run {
                                analyticsSender.sendEventTracking(
                                    category = "シーン設定",
                                    action = "タップ",
                                    label = "終了ピッカー",
                                    customDimensions = listOf(FirebaseCustomDimension(pickedEnd))
                                )
                            }
                        }
                        .setNegativeButton("キャンセル", null)
                        .create()
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.show()

                // OFF則呼ばれた時初期値
                val time = end.split(":")
                currentHour = time[0].toInt()
                currentMinute = time[1].toInt()
                this.setIs24HourView(true)
            }
        }

        binding.optionNotExecutedNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            HomeApp.instance.run {
                analyticsSender.sendEventTracking(
                    category = "シーン設定",
                    action = "タップ",
                    label = "時間内に作動しなかったら通知",
                    customDimensions = listOf(FirebaseCustomDimension(if (isChecked) "true" else "false"))
                )
            }

            // Records the choice for ranges the pickers create later and writes it through to the
            // current range, if there is one.
            enableNotificationNotExecuted = isChecked
            scene.condition?.options?.time_range?.not_work_notification = isChecked
        }

        RxView.clicks(binding.timeOptionDayValue).subscribe {
            if (!mCanEdit) { return@subscribe }

            // Weekday values are logged as each day's value joined by commas, or as an empty
            // string when no list is set.
            val label = if (scene.condition?.options?.day_of_week != null) {
                mutableListOf<String>().also { list ->
                    scene.condition?.options?.day_of_week?.forEach { w ->
                        list.add(DayOfWeek.of(w).value)
                    }
                }.joinToString(",")
            } else ""

            val v =  scene.condition?.options?.day_of_week

            HomeApp.instance.run {
                analyticsSender.sendEventTracking(
                    category = "シーン設定",
                    action = "タップ",
                    label = "曜日指定",
                    customDimensions = listOf(FirebaseCustomDimension(label))
                )
            }

            // The list goes to the selection screen only when it is an ArrayList; any other list
            // type, or no list, sends an empty list.
            val intent = SelectTimeOptionWeekDayActivity.call(this, (scene.condition?.options?.day_of_week as? ArrayList<String>) ?: arrayListOf())
            startActivitySlideIn(intent, startSelectTimeOptionWeekDayActivityForResult)
        }

        RxView.clicks(binding.deleteScene).subscribe {
            // The confirmation dialog cannot be dismissed by back or by an outside tap; only OK
            // calls deleteScene.
            AlertDialog.Builder(this, R.style.BlueButtonDialog)
                .setMessage("このシーンを削除しますか？")
                .setCancelable(false)
                .setPositiveButton(
                    "OK"
                ) { _, _ -> deleteScene() }
                .setNegativeButton("キャンセル", null)
                .create()
                .show()
        }

        // Both the system back action and the toolbar home item go through back().
        setOnBackPressedAction(this) { back() }

    }

    /**
     * Only a scene with an id can be deleted; for a new scene this does nothing. The progress
     * dialog is dismissed either way. Success finishes the screen, while failure only shows a
     * short toast and leaves the scene open.
     */
    private fun deleteScene() {
        scene.id?.let {id ->
            val msg = getString(R.string.progress_title)
            val detail = "シーンを削除しています..."
            val dialog = ProgressDialog.call(msg, detail)
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, javaClass.simpleName)
            val apis = Apis()
            val observable = apis.web.deleteScenes(id)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { dialog.dismissAllowingStateLoss() }

            disposables.add(observable.subscribe({
                finish()
            }, {
                Toast.makeText(this, "送信に失敗しました", Toast.LENGTH_SHORT).show()
            }))
        }
    }


    /**
     * Shows the time-range row only for geofence and sensor triggers. An existing range turns the
     * switch on and sets isOptionTimeRange directly, because during onCreate the switch's listener
     * is not attached yet. The not-executed switch and its mirror take the range's flag, which
     * defaults to false.
     */
    private fun updateTimeRangeView() {

        if (isShowTimeRangeOption()) {
            binding.timeRangeLayout.visibility = VISIBLE

            val time = scene.condition?.options?.time_range
            if (time != null) {
                binding.timeOptionSwitch.isChecked = true
                binding.timeOptionGroup.visibility = VISIBLE
                isOptionTimeRange = true
                setTimeLabel()
            } else {
                binding.timeOptionGroup.visibility = GONE
                binding.timeOptionSwitch.isChecked = false
            }

            enableNotificationNotExecuted = scene.condition?.options?.time_range?.not_work_notification ?: false
            binding.optionNotExecutedNotificationSwitch.isChecked = enableNotificationNotExecuted

        } else {
            binding.timeRangeLayout.visibility = GONE
            binding.timeOptionGroup.visibility = GONE
        }
    }

    /**
     * Sets the first layout of the options: the options block for sensor, timer or geofence
     * triggers, the time-range row, and the weekday label with the same every-day rule as the
     * weekday result handler.
     */
    private fun initOptionView() {
        binding.otherOption.visibility = if (isShowOptionCondition())
            VISIBLE else GONE

        updateTimeRangeView()
        if (scene.condition?.options?.day_of_week != null && scene.condition?.options?.day_of_week?.size != 7) {
            val day = mutableListOf<String?>().also { list ->
                scene.condition?.options?.day_of_week?.forEach { w ->
                    list.add(DayOfWeek.of(w).shortLabel)
                }
            }

            binding.timeOptionDayValue.text = day.joinToString(separator = ",")

        } else
            binding.timeOptionDayValue.text = "毎日"
    }

    /**
     * Trigger types that accept options; addScene uses the same test to discard options for any
     * other type.
     */
    private fun isShowOptionCondition(): Boolean {
        val tp = scene.condition?.type
        return tp == "sensor" ||
                tp == "timer" ||
                tp == "geofence"
    }
    /**
     * Only geofence and sensor triggers take a time range; timer triggers get weekdays only.
     */
    private fun isShowTimeRangeOption(): Boolean {
        return scene.condition?.type == "geofence" ||
                scene.condition?.type == "sensor"
    }

    /**
     * Adds one hour to an HH:mm string by putting hour plus one on today's date in a Calendar.
     * Calendar is lenient by default, so hour 24 rolls into the next day: 23:30 becomes 24:30 and
     * is formatted as 00:30. Only the hour and minute of the result are used.
     */
    private fun getEndTime(start: String): String {
        val date = start.split(":")
        val c = Calendar.getInstance()
        c.set(c.get(Calendar.YEAR),
            c.get(Calendar.MONTH),
            c.get(Calendar.DATE),
            date[0].toInt() + 1,
            date[1].toInt())
        val dt = SimpleDateFormat("HH:mm")
        return dt.format(c.time)
    }

    private fun setTimeLabel() {
        // Missing values fall back to 00:00 for the start and 01:00 for the end.
        val s = scene.condition?.options?.time_range?.start ?: "00:00"
        val e = scene.condition?.options?.time_range?.end ?: "01:00"
        // Padded to HH:mm, the strings compare in time order. An end at or before the start, for
        // example 22:00 to 01:00, is marked as next day.
        val tomorrow = if(s.padStart(5, '0') >= e.padStart(5, '0')) "翌日 " else ""
        binding.timeOptionStartValue.text = "$s"
        binding.timeOptionEndValue.text = "$tomorrow$e"
    }

    /**
     * Logs the tap and shows SceneCancelDialogFragment instead of closing the screen directly.
     */
    private fun back() {
        HomeApp.instance.analyticsSender.run {
            sendEventTracking(
                category = "シーン設定",
                action = "タップ",
                label = "戻る"
            )
        }
        SceneCancelDialogFragment.call().show(supportFragmentManager, "AddSceneActivity")
    }

    override fun onResume() {
        super.onResume()

        checkInputData()

        // The edit right is recomputed on each resume from this device's ANDROID_ID. A scene with
        // no geofence owner id, or an empty one, can be edited from any device.
        val selfId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        // Only the phone registered for the geofence may edit the scene
        val ownerId = scene.condition?.geofence?.phone?.id
        mCanEdit = ownerId.isNullOrEmpty() || selfId == ownerId
        // 表示制御
        binding.run {
            // The warning layout appears only when editing is blocked, and the delete area only
            // for a scene that already has an id.
            alertLayout.visibility = if (mCanEdit) GONE else VISIBLE
            deleteArea.visibility = if (!this@AddSceneActivity.scene.id.isNullOrEmpty()) VISIBLE else GONE
        }
        // Applies the edit right to the inputs that can be disabled outright.
        changeInputState()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    // editable
    private fun changeInputState() {
        // Only the name field and three switches are disabled here; the row values are guarded in
        // their click handlers instead.
        binding.addSceneName.nameValue.isEnabled = mCanEdit
        binding.addSceneAction.noticeSwitch.isEnabled = mCanEdit
        binding.addSceneAction.smartSpeakerSwitch.isEnabled = mCanEdit
        binding.timeOptionSwitch.isEnabled = mCanEdit
    }

    /**
     * Picks the trigger row text from the first part that is present, in this order: geofence,
     * sensor, timer, else the manual-run text. A geofence with status IN or OUT shows its name in
     * the matching format string. Any other status falls back to the manual-run text while the
     * title still names the geofence trigger.
     */
    private fun updateTriggerText(condition: SceneCondition?) {
        val titleView = binding.addSceneTrigger.triggerTitle
        val conditionView = binding.addSceneTrigger.triggerValue
        when {
            condition?.geofence != null -> {
                titleView.text = getString(R.string.scene_trigger_geofence)
                condition.geofence.let {
                    val string = when (it?.status) {
                        Location.IN -> {
                            String.format(
                                getString(R.string.scene_trigger_geofence_condition_in),
                                it?.name
                            )
                        }
                        Location.OUT -> {
                            String.format(
                                getString(R.string.scene_trigger_geofence_condition_out),
                                it?.name
                            )
                        }
                        else -> {
                            getString(R.string.scene_trigger_manual_exec)
                        }
                    }
                    conditionView.text = string
                }
            }
            condition?.sensor != null -> {
                titleView.text = getString(R.string.scene_trigger_sensor)
                condition.sensor?.let {
                    val message = String.format(
                        getString(R.string.scene_trigger_sensor_condition),
                        it.name,
                        it.status?.message
                    )
                    conditionView.text = message
                }
            }
            condition?.timer != null -> {
                titleView.text = getString(R.string.scene_trigger_timer)
                condition.timer?.let {
                    // The timer label is the timer's time followed by a fixed suffix.
                    val message = "${it.time}になったら"
                    conditionView.text = message
                }
            }
            else -> {
                titleView.text = getString(R.string.add_scene_trigger)
                conditionView.text = getString(R.string.scene_trigger_manual_exec)
            }
        }
    }


}
