/*
 * Lets the user choose the action a scene performs: "no operation" or operating appliances. The
 * SceneAction arrives in the ACTION extra and is kept in the presenter while the screen is open.
 * Tapping "no operation" returns at once. The appliance path opens the appliance picker, copies
 * its four selection lists into the action, and then returns. A result is set with RESULT_OK and
 * the updated action just before finishing. Backing out sets none.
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
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.databinding.ActivitySceneActionBinding
import com.au.gartanix.model.SceneAction
import com.jakewharton.rxbinding2.view.RxView

/**
 * シーン登録：アクション選択画面
 */
class SceneActionActivity : BaseActivity() {

    private lateinit var binding: ActivitySceneActionBinding

    private val presenter = SceneActionPresenter()

    // スマートリモコン選択画面からの戻りを判別用
    private val startSceneActionAddApplianceActivityForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A cancelled picker, or one that returns no data, leaves this screen open with the action
        // unchanged.
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data ?: return@registerForActivityResult

            // 選択されたデータをセット
            presenter.action.setAction(
                data.getParcelableArrayListExtra("appliances"),
                data.getParcelableArrayListExtra("learningRemocon"),
                data.getParcelableArrayListExtra("actionDevices"),
                data.getParcelableArrayListExtra("smartplugs")
            )
            // The radios are refreshed from the updated action before the screen closes.
            updateRadioBtn()

            // 選択したアクションを返却
            val intent = Intent().apply {
                putExtra(ACTION, presenter.action)
            }
            setResult(Activity.RESULT_OK, intent)
            finishSlideOut()
        }
    }

    /**
     * 左上の戻るボタン押下時
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                back()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 起動
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! relies on callers building the intent with callOn, which always puts a non-null
        // action.
        presenter.action = intent.getParcelableExtra(ACTION)!!

        // 画面組み立て
        binding = ActivitySceneActionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            binding.toolbar.actionbarTitle.text = "アクションを選択"
        }

        // イベント登録
        // 何もしない選択
        RxView.clicks(binding.noOperation).subscribe { didTapNoOperation() }
        // The row and its radio button go to the same handler, so a tap on either does the same
        // thing.
        RxView.clicks(binding.noOperationRadioBtn).subscribe { didTapNoOperation() }
        // スマートリモコン選択
        RxView.clicks(binding.operationAppliance).subscribe { didTapOperationAppliance() }
        RxView.clicks(binding.operationApplianceRadioBtn).subscribe { didTapOperationAppliance() }

        // ラジオボタン切り替えを更新
        updateRadioBtn()

        // The system back gesture uses the same path as the toolbar up button, including its
        // analytics event.
        setOnBackPressedAction(this){ back() }
    }

    /**
     * 「何もしない」押下時
     */
    private fun didTapNoOperation() {
        // 解析
        HomeApp.getInstance().analyticsSender.sendEventTracking("シーンアクション選択", "タップ", "操作なし")

        // ラジオボタン切り替えを更新
        updateRadioBtn()

        // 選択されたデータをセット
        presenter.action.setAction(presenter.action.notification)

        // 選択したアクションを返却
        val intent = Intent().apply {
            // The whole updated action goes back under the same ACTION key that onCreate reads.
            putExtra(ACTION, presenter.action)
        }
        setResult(Activity.RESULT_OK, intent)
        finishSlideOut()
    }

    /**
     * 「家電操作」押下時
     */
    private fun didTapOperationAppliance() {
        // 解析
        HomeApp.getInstance().analyticsSender.sendEventTracking("シーンアクション選択", "タップ", "家電操作")

        // ラジオボタン切り替えを更新
        updateRadioBtn()

        // スマートリモコン選択画面へ遷移
        val intent = SceneActionAddApplianceActivity.callOn(applicationContext, presenter.action.appliances, presenter.action.learning_remocons, presenter.action.devices, presenter.action.smart_plugs)
        // The picker's result is handled by the launcher registered at the top of this class.
        startActivitySlideIn(intent, startSceneActionAddApplianceActivityForResult)
    }

    /**
     * 戻る
     */
    private fun back() {
        // 解析
        HomeApp.getInstance().analyticsSender.sendEventTracking("シーンアクション選択", "タップ", "戻る")

        // No setResult is called on this path, so the caller receives the default RESULT_CANCELED
        // and keeps its previous action.
        finishSlideOut()
    }

    /**
     * ラジオボタン切り替えを更新
     */
    private fun updateRadioBtn() {
        // The two radios are kept exclusive: appliance is checked exactly when isNoOperation is
        // false, and the last assignment forces "no operation" to be its inverse.
        val isNoOperation = presenter.isNoOperation()
        binding.noOperationRadioBtn.isChecked = presenter.isNoOperation()
        binding.operationApplianceRadioBtn.isChecked = !isNoOperation
        binding.noOperationRadioBtn.isChecked = !binding.operationApplianceRadioBtn.isChecked
    }

    companion object {
        const val ACTION = "action"

        /**
         * 起動時に必要なIntentを返す
         */
        fun callOn(context: Context, action: SceneAction? = SceneAction()): Intent {
            // Uses the application context, so any Context can build this intent.
            val intent = Intent(context.applicationContext, SceneActionActivity::class.java)
            val bundle = Bundle().apply {
                // A null action is replaced by a new SceneAction, which keeps the non-null read in
                // onCreate valid.
                putParcelable(ACTION, action?: SceneAction())
            }
            intent.putExtras(bundle)
            return intent
        }
    }
}
