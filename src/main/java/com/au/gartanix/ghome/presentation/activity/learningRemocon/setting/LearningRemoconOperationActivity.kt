/*
 * Loads one learning remocon and keeps its screen in step with the backend. The launching intent
 * carries a LearningRemoconBrief, which gives the ID and a first title. Each onResume fetches the
 * full detail and stores it in detail. It then binds the five slots to send and rebuilds the
 * options menu, whose edit items appear only once detail is set. Every subscription, including the
 * app-wide terminate and relogin listeners, goes into one CompositeDisposable that onDestroy
 * disposes.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button

import com.au.meldario.application.HomeApp
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityLearningRemoconSelectButtonBinding
import com.au.gartanix.databinding.FragmentGhomeLearningRemoconPanelBinding
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.LearningRemoconBrief
import com.au.gartanix.ghome.domain.entity.LearningRemoconButton
import com.au.gartanix.ghome.domain.entity.LearningRemoconDetail

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * 学習リモコン操作画面.
 * Shows the five button slots of a learning remocon; tapping a registered button sends its
 * signal. The option menu opens the add / rename / remove button screens.
 */
class LearningRemoconOperationActivity : LearningRemoconEditButtonActivity() {

    companion object {
        const val KEY_REMOCON = "remocon"

        fun call(c: Context, remocon: LearningRemoconBrief): Intent =
            Intent(c, LearningRemoconOperationActivity::class.java).apply {
                // NEW_TASK lets a Context that is not an Activity start this screen, and
                // SINGLE_TOP stops a second copy from being stacked when this screen is already on
                // top.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                // Read back with getParcelableExtra in both onCreate and onResume, and both assert
                // it is present, so an intent built without this extra crashes the screen.
                putExtra(KEY_REMOCON, remocon)
            }
    }

    private lateinit var binding: ActivityLearningRemoconSelectButtonBinding
    private lateinit var panel: FragmentGhomeLearningRemoconPanelBinding
    private val disposables = CompositeDisposable()
    private var detail: LearningRemoconDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLearningRemoconSelectButtonBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            setSupportActionBar(it.toolbar)
        }
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_btn_close_white)
        }
        finishActivity = true
        // The panel is attached straight into binding.container, so showButtons can reach its
        // buttons through panel alone.
        panel = FragmentGhomeLearningRemoconPanelBinding.inflate(layoutInflater, binding.container, true)
        panel.explain.visibility = View.GONE

        // The title from the brief stands until the first load of the detail replaces it.
        val remocon = intent.getParcelableExtra<LearningRemoconBrief>(KEY_REMOCON)!!
        setActionBarTitle(remocon.name)

        // Both app-wide events close this screen; their subscriptions end when disposables is
        // disposed in onDestroy.
        disposables.add(HomeApp.instance.terminate.subscribe { finish() })
        disposables.add(HomeApp.instance.relogin.subscribe { finish() })
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every return, so buttons added, renamed or removed on the edit screens show.
        val remocon = intent.getParcelableExtra<LearningRemoconBrief>(KEY_REMOCON)!!
        // Each return adds one more subscription to disposables, which keeps all of them until
        // onDestroy.
        disposables.add(
            Ir02Apis().web.getLearningRemocon(remocon.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    detail = it
                    setActionBarTitle(it.name)
                    showButtons(it)
                    // Re-runs onCreateOptionsMenu, which adds the add, rename and remove items
                    // only now that detail is non-null.
                    invalidateOptionsMenu()
                }, {
                    // On failure detail keeps its previous value, so on a first load the menu
                    // stays without edit items.
                    showError(IrBackendApiError.Companion.Ir02ApiError.GET_LEARNING_REMOCON_DETAIL, it)
                })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose rather than clear, so a request that finishes after this point cannot reach the
        // destroyed views.
        disposables.dispose()
    }

    /**
     * Slots are display orders 1 to 5; a slot without a signal is disabled.
     */
    private fun showButtons(remocon: LearningRemoconDetail) {
        mapOf(
            1L to panel.on1Btn,
            2L to panel.name2btn,
            3L to panel.name3btn,
            4L to panel.name4btn,
            5L to panel.name5btn
        ).forEach { (order, button: Button) ->
            val signal = remocon.signals.findLast { it.displayOrder == order }
            // If signals holds two entries with displayOrder 3, findLast takes the later one in
            // the list. With no entry the slot is disabled and unselected, and for orders 2 to 5
            // its text is emptied.
            button.isEnabled = signal != null
            button.isSelected = signal != null
            // Slot 1 is the power button and keeps its layout text.
            if (order != 1L) button.text = signal?.buttonName ?: ""
            // The listener is replaced on every reload, and for an empty slot it does nothing
            // because signal is null.
            button.setOnClickListener { signal?.let { send(remocon, it) } }
        }
    }

    /**
     * Success is ignored and only a failure is reported, through showError with the send error
     * type.
     */
    private fun send(remocon: LearningRemoconDetail, signal: LearningRemoconButton) {
        disposables.add(
            Ir02Apis().web.sendSignal(remocon.id, signal.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {
                    showError(IrBackendApiError.Companion.Ir02ApiError.POST_SEND_LEARNING_REMOCON_SIGNAL, it)
                })
        )
    }

    private fun showError(apiError: IrBackendApiError.Companion.Ir02ApiError, e: Throwable) {
        // Wraps the error type and the throwable together with the fixed screen label that
        // showErrorMessage shows with the message.
        IrBackendApiError.showErrorMessage(this, IrBackendApiError(apiError, e), "学習リモコン操作")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Before the first successful load no custom items are added, so nothing can open the edit
        // screens without a detail.
        if (detail == null) return super.onCreateOptionsMenu(menu)
        // Item IDs are the enum ordinals, for example RENAME becomes ID 1, and
        // onOptionsItemSelected maps an ID back the same way.
        menu.add(Menu.NONE, OperationMenuType.ADD.ordinal, 0, R.string.ghome_learning_remocon_select_button_add_title)
        menu.add(Menu.NONE, OperationMenuType.RENAME.ordinal, 1, R.string.ghome_learning_remocon_select_button_rename_title)
        menu.add(Menu.NONE, OperationMenuType.REMOVE.ordinal, 2, R.string.ghome_learning_remocon_select_button_remove_title)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val remocon = detail
        // Finds the enum whose ordinal equals the item ID. An ID outside 0 to 2 gives null and
        // falls through to super.
        val type = OperationMenuType.values().firstOrNull { it.ordinal == item.itemId }
        // Home is excluded explicitly, so the close button always reaches super even if its ID
        // were to equal an ordinal.
        if (item.itemId != android.R.id.home && remocon != null && type != null) {
            // Passes the loaded detail rather than the brief, so the selection screen works on the
            // signals shown here.
            startActivity(LearningRemoconSelectButtonActivity.call(this, remocon, type))
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
