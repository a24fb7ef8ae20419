/*
 * Lets the user pick an appliance, a learning remocon or a smart plug, choose what it should do in
 * a scene, and return that choice to the calling screen. onCreate loads data through the
 * presenter: fetchItems runs first, then getSmartplug03, and only then does presentsOperationList
 * build one row per entry. Tapping a row opens a dialog, a temperature picker or the TV activity,
 * depending on the kind. Confirming calls one of the finishResult overloads, which store the
 * entity under APPLIANCE, LEARNING_REMOCON or SMART_PLUG and finish with RESULT_OK. The show
 * helpers switch which of the progress, list, empty and error layouts is visible.
 */
package com.au.meldario.presentation.screen.scene

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.view.SelectSceneOperationApplianceItem
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySceneActionSelectApplianceBinding
import com.au.gartanix.databinding.LayoutAirConditionerTypeListBinding
import com.au.gartanix.databinding.LayoutLightOnOffBinding
import com.au.gartanix.databinding.LayoutRemoconSignalBinding
import com.au.gartanix.databinding.LayoutSelectApplianceItemBinding
import com.au.gartanix.databinding.LayoutSelectLearningRemoconItemBinding
import com.au.gartanix.databinding.LayoutSelectOpenCloseBinding
import com.au.gartanix.databinding.LayoutSelectSmartPlugBinding
import com.au.gartanix.ghome.domain.Ir01Apis
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ghome.domain.entity.GhomeErrorCode
import com.au.gartanix.ghome.presentation.activity.common.GHomeDialogFragment
import com.au.gartanix.model.AirConditionerAttribute
import com.au.gartanix.model.SceneAppliance
import com.au.gartanix.model.SceneApplianceCommand
import com.au.gartanix.model.SceneLearningRemocon
import com.au.gartanix.model.SceneLearningRemoconSignal
import com.au.gartanix.model.SceneSmartplug
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

class SceneActionSelectApplianceActivity : BaseActivity() {

    companion object {

        /**
         * Builds the launch intent with the application context, so the caller must start it for a
         * result and read the extras keyed by the constants below.
         */
        fun callOn(context: Context): Intent {
            return Intent(context.applicationContext, SceneActionSelectApplianceActivity::class.java)
        }

        /**
         * Extra key used both to read the appliance returned by the TV activity and to return an
         * appliance from this screen.
         */
        const val APPLIANCE = "appliance"

        const val LEARNING_REMOCON = "learningRemocon"

        const val SMART_PLUG = "smartplug"

        const val ACTION_DEVICE = "actionDevice"

    }

    /**
     * The code value is stored as the air conditioner mode and is matched in selectAirConditioner
     * to preselect a radio button, for example "c" checks the cold button.
     */
    enum class AirConditionerType(val label: String, val code: String) {
        HOT("暖房", "h"),
        COLD("冷房", "c"),
        DRY("除湿", "d")
    }

    /**
     * Receives the TV activity's result. On RESULT_OK with data, the SceneAppliance under
     * APPLIANCE goes through finishResult, so it is marked enabled, tracked and returned. A
     * canceled result or null data leaves this screen open.
     */
    private val startSceneUpdateActionTvRemoconActivityForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            val intent = Intent()
            intent.putExtra(APPLIANCE, result.data?.getParcelableExtra<SceneAppliance>(APPLIANCE))
            setResult(RESULT_OK, intent)
            finishResult(result.data?.getParcelableExtra<SceneAppliance>(APPLIANCE)!!)
        }
    }

    private var actionMenu: Menu? = null

    /**
     * Inflates the toolbar menu and keeps a reference to it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_scene_appliance_select, menu)
        actionMenu = menu
        return true
    }

    /**
     * Holds the appliances, learningRemocons and smartplugs lists that presentsOperationList reads
     * after both loads have completed.
     */
    private val presenter = SceneActionSelectAppliancePresenter()

    private lateinit var binding: ActivitySceneActionSelectApplianceBinding

    /**
     * The up arrow closes with the slide-out animation. No result is set here, so the caller sees
     * a cancel unless a finishResult already ran.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishSlideOut()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySceneActionSelectApplianceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)       // ツールバー にタイトルを表示
            setDisplayHomeAsUpEnabled(true)        // ツールバーに戻るボタンを表示
            binding.toolbar.actionbarTitle.text = getString(R.string.select_appliance_title)
        }

        // Reload repeats the load sequence of the initial fetch. Here any fetchItems failure shows
        // the error layout, whatever the error code.
        RxView.clicks(binding.applianceReloadBtn).subscribe {
            showProgress()
            presenter.fetchItems().subscribe(
                {
                    presenter.getSmartplug03().subscribe {
                        presentsOperationList()
                        dismissProgress()
                    }
                },
                {
                    showErrorMessage()
                    dismissProgress()
                }
            )
        }

        // showProgress hides all three content layouts first, and smart plugs are fetched only
        // after fetchItems succeeds, so the list is drawn once with all three sources.
        showProgress()
        presenter.fetchItems().subscribe(
            {
                presenter.getSmartplug03().subscribe {
                    presentsOperationList()
                    dismissProgress()
                }
            },
            {
                // A null code shows the error layout. Code 500 shows a dialog whose message
                // includes the REMOCON_LIST_GET_500 code. Any other code only hides the progress
                // indicator.
                val errorCode = Ir01Apis.errorCode(it)
                if (errorCode == null) {
                    showErrorMessage()
                } else if (errorCode == 500) {
                    val message = getString(R.string.ghome_error_500_Internal_Server_Error, GhomeErrorCode.REMOCON_LIST_GET_500.errorCode)
                    GHomeDialogFragment.call(message).show(supportFragmentManager, javaClass.simpleName)
                }
                dismissProgress()
            }
        )

        // System back closes the screen the same way as the up arrow.
        setOnBackPressedAction(this) {
            finishSlideOut()
        }
    }

    /**
     * If all three lists are empty, only the empty layout is shown. Otherwise rows are appended to
     * applianceList in this order: appliances, then learning remocons, then smart plugs, and the
     * list layout is made visible.
     */
    private fun presentsOperationList() {
        if (presenter.appliances.isEmpty() && presenter.learningRemocons.isEmpty() && presenter.smartplugs.isEmpty()) {
            showEmptyMessage()
            return
        }

        for (appliance in presenter.appliances) {
            val itemBinding = LayoutSelectApplianceItemBinding.bind(View.inflate(this, R.layout.layout_select_appliance_item, null))
            itemBinding.item.setEntity(appliance)
            // Routes by kind: TV opens an activity, curtain opens an open/close dialog, and every
            // other kind goes to powerOnOff.
            itemBinding.item.completeHandler = {
                if (it.kindId == ApplianceRemocon.KIND_TV) {
                    selectTv(it)
                } else if (it.kindId == ApplianceRemocon.KIND_CURTAIN) {
                    selectCurtain(it)
                } else {
                    powerOnOff(it)
                }
            }
            binding.applianceList.addView(itemBinding.item)
        }

        for (learningRemocon in presenter.learningRemocons) {
            val itemBinding = LayoutSelectLearningRemoconItemBinding.bind(View.inflate(this, R.layout.layout_select_learning_remocon_item, null))
            itemBinding.learningRemoconItem.setEntity(learningRemocon)
            // The tap is tracked with a learning remocon dimension before the signal list is
            // requested.
            itemBinding.learningRemoconItem.completeHandler = {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "シーンアクション家電操作選択",
                    "タップ",
                    "家電",
                    listOf(
                        FirebaseCustomDimension(
                            "学習リモコン"
                        )
                    )
                )
                selectRemoconSignal(it)
            }
            binding.applianceList.addView(itemBinding.learningRemoconItem)
        }

        for (smartPlug in presenter.smartplugs) {
            val plugBinding = LayoutSelectSmartPlugBinding.bind(View.inflate(this, R.layout.layout_select_smart_plug, null))
            plugBinding.name.text = smartPlug.name
            // Each smart plug row captures its own entity, so a tap opens the dialog for that
            // plug.
            RxView.clicks(plugBinding.enableItem).subscribe {
                selectSmartplug(smartPlug)
            }
            binding.applianceList.addView(plugBinding.enableItem)
        }

        showList()
    }

    /**
     * Only lights and air conditioners get a dialog. For any other kind a tap does nothing.
     */
    private fun powerOnOff(it: SceneAppliance) {
        if (it.kindId == ApplianceRemocon.KIND_LIGHT) {
            selectLight(it)
        } else if (it.kindId == ApplianceRemocon.KIND_AIR_CONDITIONER) {
            selectAirConditioner(it)
        }
    }

    private fun selectTv(it: SceneAppliance) {
        // テレビリモコンの操作選択
        startActivitySlideIn(SceneUpdateActionTvRemoconActivity.callOn(this, it), startSceneUpdateActionTvRemoconActivityForResult)
    }

    /**
     * The radio button is preselected from the existing command type, and an unset or unknown type
     * falls back to on. Cancel leaves the entity unchanged.
     */
    private fun selectLight(it: SceneAppliance) {
        // 照明の On/Off 操作選択ダイアログ
        val view = View.inflate(this, R.layout.layout_light_on_off, null)
        val binding = LayoutLightOnOffBinding.bind(view)
        when (it.command.type) {
            "on" -> binding.lightOn.isChecked = true
            "off" -> binding.lightOff.isChecked = true
            else -> binding.lightOn.isChecked = true
        }
        val ad = AlertDialog.Builder(this, R.style.BlueButtonDialog)
        ad.setTitle("照明の設定")
        ad.setView(view)
        ad.setPositiveButton("OK") { _, _ ->
            val selected = if (binding.lightRadioGroup.checkedRadioButtonId == R.id.light_off) "off" else "on"
            // The new command replaces the old one completely, so only the type string is kept.
            it.command = SceneApplianceCommand(selected)
            finishResult(it)
        }
        ad.setNegativeButton("キャンセル", null)
        ad.create().show()
    }

    private fun selectCurtain(it: SceneAppliance) {
        // カーテンの開閉操作選択ダイアログ
        val view = View.inflate(this, R.layout.layout_select_open_close, null)
        val binding = LayoutSelectOpenCloseBinding.bind(view)
        // An unset or unknown type preselects open, the same way the light dialog falls back to
        // on.
        when (it.command.type) {
            "open" -> binding.selectOpen.isChecked = true
            "close" -> binding.selectClose.isChecked = true
            else -> binding.selectOpen.isChecked = true
        }
        val ad = AlertDialog.Builder(this, R.style.BlueButtonDialog)
        ad.setTitle("カーテンの設定")
        ad.setView(view)
        ad.setPositiveButton("OK") { _, _ ->
            val selected = when (binding.selectRadioGroup.checkedRadioButtonId) {
                R.id.select_close -> "close"
                else -> "open"
            }
            it.command = SceneApplianceCommand(selected)
            finishResult(it)
        }
        ad.setNegativeButton("キャンセル", null)
        ad.create().show()
    }

    private fun selectAirConditioner(it: SceneAppliance) {
        // エアコン動作の選択ダイアログ
        val view = View.inflate(this, R.layout.layout_air_conditioner_type_list, null)
        val binding = LayoutAirConditionerTypeListBinding.bind(view)

        // A null attribute or an unmatched mode preselects the off button, for example an existing
        // "off" command with no attribute.
        when (it.command.air_conditioner_attribute?.mode) {
            AirConditionerType.HOT.code -> binding.onHot.isChecked = true
            AirConditionerType.COLD.code -> binding.onCold.isChecked = true
            AirConditionerType.DRY.code -> binding.onDry.isChecked = true
            else -> binding.off.isChecked = true
        }
        val ad = AlertDialog.Builder(this, R.style.BlueButtonDialog)
        ad.setTitle("エアコンの設定")
        ad.setView(view)
        ad.setPositiveButton("OK") { _, _ ->
            if (binding.radioGroup.checkedRadioButtonId == R.id.off) {
                it.command = SceneApplianceCommand(null, null, "off")
                finishResult(it)
                return@setPositiveButton
            }
            // An unmatched selection falls back to HOT. The dialog then closes, and a result is
            // returned only if the temperature picker calls back.
            val type = when (binding.radioGroup.checkedRadioButtonId) {
                R.id.on_hot -> {
                    AirConditionerType.HOT
                }
                R.id.on_dry -> {
                    AirConditionerType.DRY
                }
                R.id.on_cold -> {
                    AirConditionerType.COLD
                }
                else -> {
                    AirConditionerType.HOT
                }
            }
            selectTemperature(it, type.code)
        }
        ad.setNegativeButton("キャンセル", null)
        ad.create().show()
    }

    private fun selectTemperature(it: SceneAppliance, type: String) {
        // The starting value is the stored temperature or the default temperature string resource
        // parsed as a number. toInt then truncates it, so a default of 24.5 would open the picker
        // at 24.
        val initTemperature = it.command.air_conditioner_attribute?.temperature ?: HomeApp.instance.getString(R.string.aircon_default_temperature).toFloat()
        val picker = TemperaturePicker.call(initTemperature.toInt())
        picker.listener = (object : SelectSceneOperationApplianceItem.Listener() {
            override fun callback(selected: Int) {
                // The picker returns a whole number, which is stored with the chosen mode and
                // type "on", for example 24 stays 24.
                it.command = SceneApplianceCommand(
                    AirConditionerAttribute(
                        type,
                        selected.toLong()
                    ),
                    null,
                    "on"
                )
                finishResult(it)
            }
        })
        // The picker is shown as a fragment with this tag. Dismissing it without a selection
        // returns nothing.
        picker.show(supportFragmentManager, "selectTemperature")
    }

    private fun selectRemoconSignal(it: SceneLearningRemocon) {
        // 学習リモコンのシグナル選択ダイアログ
        val observable = presenter.getLearningRemoconSignalList(it.remocon_id).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            { learningRemoconSignalList: List<SceneLearningRemoconSignal> ->
                val view = View.inflate(this, R.layout.layout_remocon_signal, null)
                val radioButtons = LayoutRemoconSignalBinding.bind(view)
                val signals: Array<RadioButton> = arrayOf(radioButtons.signal01, radioButtons.signal02, radioButtons.signal03, radioButtons.signal04, radioButtons.signal05)

                // Radio buttons are filled in list order, so button index i matches signal i. The
                // first signal is checked by default, and buttons beyond the list length keep
                // their layout visibility.
                learningRemoconSignalList.forEachIndexed { i, s ->
                    signals[i].text = s.name
                    signals[i].visibility = View.VISIBLE
                    if (i == 0) signals[i].isChecked = true
                }
                val ad = AlertDialog.Builder(this, R.style.BlueButtonDialog)
                ad.setTitle(it.name).setView(view)
                    .setPositiveButton("OK") { _, _ ->
                        val fromIndex = signals.indexOfFirst { signal -> signal.isChecked }
                        // The index of the checked button selects the signal from the same list.
                        // If no button is checked, the dialog just closes.
                        val toIndex = signals.indexOfFirst { signal -> signal.isChecked }
                        if (toIndex < 0) return@setPositiveButton
                        it.signal = learningRemoconSignalList[toIndex]
                        finishResult(it)
                    }
                    .setNegativeButton("キャンセル", null)
                ad.create().show()
            },
            {
                // A 401 is rethrown from the error consumer. Any other failure shows a toast and
                // leaves the screen open.
                if (it is HttpException && it.code() == 401) { throw it }
                Toast.makeText(this, getString(R.string.failed_get_remocon), Toast.LENGTH_LONG).show()
            }
        )
    }

    private fun selectSmartplug(it: SceneSmartplug) {
        // スマートプラグの On/Off 操作選択ダイアログ
        val view = View.inflate(this, R.layout.layout_light_on_off, null)
        val binding = LayoutLightOnOffBinding.bind(view)

        val ad = AlertDialog.Builder(this, R.style.BlueButtonDialog)
        ad.setTitle("スマートプラグ 03の設定")
        ad.setView(view)
        ad.setPositiveButton("OK") { _, _ ->
            val state = if (binding.lightRadioGroup.checkedRadioButtonId == R.id.light_off) "off" else "on"
            // Returns a new SceneSmartplug that copies id, name and product_name and adds the
            // chosen state and 0.
            finishResult(SceneSmartplug(it.id, it.name, it.product_name, state, 0))
        }
        ad.setNegativeButton("キャンセル", null)
        ad.create().show()
    }

    /**
     * Marks the appliance enabled and tracks it with the label that CommandLabel gives for its
     * kind. The extra is put on the intent that launched this activity, so any extras the caller
     * sent are returned together with the result.
     */
    private fun finishResult(it: SceneAppliance) {
        it.enabled = true
        HomeApp.instance.analyticsSender.sendEventTracking(
            "シーンアクション家電操作選択",
            "タップ",
            "家電",
            listOf(
                FirebaseCustomDimension(
                    CommandLabel.of(it.kindId).label
                )
            )
        )

        intent.putExtra(APPLIANCE, it as Parcelable)
        setResult(RESULT_OK, intent)
        finishSlideOut()
    }

    /**
     * No enabled flag and no tracking here, because the tap was tracked when the row was selected.
     */
    private fun finishResult(learningRemocon: SceneLearningRemocon) {
        intent.putExtra(LEARNING_REMOCON, learningRemocon as Parcelable)
        setResult(RESULT_OK, intent)
        finishSlideOut()
    }

    /**
     * Returns the rebuilt smart plug under SMART_PLUG without sending a tracking event.
     */
    private fun finishResult(smartplug: SceneSmartplug) {
        intent.putExtra(SMART_PLUG, smartplug as Parcelable)
        setResult(RESULT_OK, intent)
        finishSlideOut()
    }

    /**
     * Hides every content layout so that only the spinner is visible while loading.
     */
    private fun showProgress() {
        binding.applianceLayout.visibility = View.GONE
        binding.applianceEmptyLayout.visibility = View.GONE
        binding.applianceErrorLayout.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
    }

    /**
     * Hides only the spinner. The callers choose the list, empty or error layout separately.
     */
    private fun dismissProgress() {
        binding.progress.visibility = View.GONE
    }

    /**
     * The list, empty and error layouts are exclusive: each of these three helpers shows one and
     * hides the other two.
     */
    private fun showList() {
        binding.applianceLayout.visibility = View.VISIBLE
        binding.applianceEmptyLayout.visibility = View.GONE
        binding.applianceErrorLayout.visibility = View.GONE
    }

    private fun showEmptyMessage() {
        binding.applianceLayout.visibility = View.GONE
        binding.applianceEmptyLayout.visibility = View.VISIBLE
        binding.applianceErrorLayout.visibility = View.GONE
    }

    private fun showErrorMessage() {
        binding.applianceLayout.visibility = View.GONE
        binding.applianceEmptyLayout.visibility = View.GONE
        binding.applianceErrorLayout.visibility = View.VISIBLE
    }
}
