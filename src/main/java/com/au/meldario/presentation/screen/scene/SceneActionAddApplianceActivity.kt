/*
 * Lets the user build an ordered list of scene operations that target appliances, learning
 * remocons, action devices or smart plugs, and returns that list to the caller. Each entry is a
 * SceneActionOperation held in the adapter's mutable items list, which is the one shared state. A
 * result from the select screen appends to it, a drag reorders it, a swipe removes it, and save
 * splits it back into four typed lists. Each change to items is followed by reloadView so that the
 * rows and the add-button state stay in step. Save sets every target's taskOrder from its position
 * and finishes with RESULT_OK.
 */
package com.au.meldario.presentation.screen.scene

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySceneActionAddApplianceBinding
import com.au.gartanix.model.SceneActionDevice
import com.au.gartanix.model.SceneActionOperation
import com.au.gartanix.model.SceneAppliance
import com.au.gartanix.model.SceneLearningRemocon
import com.au.gartanix.model.SceneSmartplug
import com.jakewharton.rxbinding2.view.RxView

class SceneActionAddApplianceActivity : BaseActivity() {
    private lateinit var binding: ActivitySceneActionAddApplianceBinding
    private var actionMenu: Menu? = null
    private var adapter: SceneActionAddApplianceAdapter? = null
    private var presenter = SceneActionAddAppliancePresenter()
    /**
     * The launcher is created as a property initializer because result launchers must be
     * registered before the activity starts. A result whose data is null changes nothing.
     */
    private val sceneActionSelectApplianceActivityForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.data != null) {
            val appliance = it.data?.getParcelableExtra<SceneAppliance>("appliance")
            val learningRemocon = it.data?.getParcelableExtra<SceneLearningRemocon>("learningRemocon")

            val actionDevice = it.data?.getParcelableExtra<SceneActionDevice>("actionDevice")
            val smartplug = it.data?.getParcelableExtra<SceneSmartplug>("smartplug")
            // The operation type follows whichever selection came back
            val type = when {
                // If several extras come back, appliance wins over learningRemocon, which wins
                // over smartplug. When none of those three is present, the type falls back to
                // actionDevice.
                appliance != null -> "appliance"
                learningRemocon != null -> LEARNING_REMOCON
                smartplug != null -> "smartplug"
                else -> "actionDevice"
            }
            // The new operation goes on the end of the list, so unless it is dragged it gets the
            // highest task order on save.
            adapter?.items?.add(SceneActionOperation(appliance, learningRemocon, actionDevice, smartplug, 0, type))
            reloadView()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The adapter is still null if the state is saved before onCreate sets it up. The cast
        // needs items to be an ArrayList at runtime.
        val items = adapter?.items ?: ArrayList()
        outState.putParcelableArrayList("items", items as ArrayList<SceneActionOperation>)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_scene_action, menu)
        actionMenu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home and save are handled here, but the superclass result is returned in every case.
        when (item.itemId) {
            android.R.id.home -> back()
            R.id.action_save -> didTapSave()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySceneActionAddApplianceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)

        supportActionBar?.let { actionBar ->
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            binding.toolbar.actionbarTitle.text =
                getString(R.string.add_operation_appliance_title)
        }

        RxView.clicks(binding.applianceListLayout).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking("\u30b7\u30fc\u30f3\u30a2\u30af\u30b7\u30e7\u30f3\u5bb6\u96fb\u64cd\u4f5c\u8ffd\u52a0", "\u30bf\u30c3\u30d7", "\u30a2\u30af\u30b7\u30e7\u30f3\u3092\u8ffd\u52a0")
            startActivitySlideIn(SceneActionSelectApplianceActivity.callOn(applicationContext), sceneActionSelectApplianceActivityForResult)
        }

        // On a fresh launch all four lists must be in the intent, since every read is forced with
        // !!; callOn guarantees they are there. After recreation, the saved combined list is used
        // instead, so additions, reorders and deletions survive.
        val operations = when (savedInstanceState) {
            null -> {
                presenter.convertOperations(intent.getParcelableArrayListExtra(APPLIANCES)!!, intent.getParcelableArrayListExtra(LEARNING_REMOCON)!!, intent.getParcelableArrayListExtra(ACTION_DEVICES)!!, intent.getParcelableArrayListExtra(SMART_PLUGS)!!)
            }
            else -> savedInstanceState.getParcelableArrayList<SceneActionOperation>("items")!!
        }

        val controllApplianceList = binding.controllApplianceList
        adapter = SceneActionAddApplianceAdapter(this, operations)
        controllApplianceList.adapter = adapter
        controllApplianceList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Rows can be dragged up or down to reorder them and swiped left to delete them.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val fromPos: Int = viewHolder.adapterPosition
                val toPos: Int = target.adapterPosition
                // The item is moved by removing it and inserting it at the target position. For
                // example, moving index 0 to 2 in [A, B, C] gives [B, C] and then [B, C, A].
                // notifyItemMoved animates only that one move.
                val moveItem = adapter?.items?.removeAt(fromPos)

                adapter?.items?.add(toPos, moveItem!!)
                adapter?.notifyItemMoved(fromPos, toPos)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // A full reloadView follows because removing a row can change whether the add
                // button should be enabled.
                val operation = adapter?.items?.removeAt(viewHolder.adapterPosition)!!
                reloadView()
                HomeApp.instance.analyticsSender.sendEventTracking("\u30b7\u30fc\u30f3\u30a2\u30af\u30b7\u30e7\u30f3\u5bb6\u96fb\u64cd\u4f5c\u8ffd\u52a0", "\u30bf\u30c3\u30d7", "\u524a\u9664", listOf(FirebaseCustomDimension(presenter.kindValue(operation))))
            }
        }).attachToRecyclerView(controllApplianceList)

        reloadView()

        setOnBackPressedAction {
            back()
        }
    }

    private fun didTapSave() {
        HomeApp.instance.analyticsSender.sendEventTracking("\u30b7\u30fc\u30f3\u30a2\u30af\u30b7\u30e7\u30f3\u5bb6\u96fb\u64cd\u4f5c\u8ffd\u52a0", "\u30bf\u30c3\u30d7", "\u4fdd\u5b58\u30dc\u30bf\u30f3")
        val intent = Intent()
        val appliances = arrayListOf<SceneAppliance>()
        val learningRemocon = arrayListOf<SceneLearningRemocon>()
        val actionDevices = arrayListOf<SceneActionDevice>()
        val smartPlugs = arrayListOf<SceneSmartplug>()

        // taskOrder is the 1-based index across all kinds combined, not within each kind. For
        // example, items [appliance X, smartplug Y, appliance Z] give appliances [X=1, Z=3] and
        // smartPlugs [Y=2]. The order is written into the target objects themselves. An operation
        // whose target for its type is null, or whose type matches no branch, is left out.
        adapter?.items?.forEachIndexed { index, operation ->
            when (operation.type) {
                LEARNING_REMOCON -> operation.sceneLearningRemocon?.let {
                    it.taskOrder = index + 1
                    learningRemocon.add(it)
                }
                "appliance" -> operation.sceneAppliance?.let {
                    it.taskOrder = index + 1
                    appliances.add(it)
                }
                "actionDevice" -> operation.sceneActionDevice?.let {
                    it.taskOrder = index + 1
                    actionDevices.add(it)
                }
                "smartplug" -> operation.sceneSmartplug?.let {
                    it.taskOrder = index + 1
                    smartPlugs.add(it)
                }
            }
        }

        // The result uses the same four keys as the launch intent, so the caller can read the
        // lists back the same way it built them.
        intent.putParcelableArrayListExtra(APPLIANCES, appliances)
        intent.putParcelableArrayListExtra(LEARNING_REMOCON, learningRemocon)
        intent.putParcelableArrayListExtra(ACTION_DEVICES, actionDevices)
        intent.putParcelableArrayListExtra(SMART_PLUGS, smartPlugs)
        setResult(Activity.RESULT_OK, intent)
        finishSlideOut()
    }

    private fun switchAddButtonEnabled() {
        // The presenter decides from the current items whether more can be added. The !! assumes
        // onCreate has already created the adapter.
        if (presenter.isAddButtonEnabled(adapter?.items!!)) {
            // Two layouts are swapped: the visible one starts the select screen when tapped, while
            // the disabled one has no click handler.
            binding.applianceListLayoutDisable.visibility = View.GONE
            binding.applianceListLayout.visibility = View.VISIBLE
        } else {
            binding.applianceListLayoutDisable.visibility = View.VISIBLE
            binding.applianceListLayout.visibility = View.GONE
        }
    }

    private fun reloadView() {
        adapter?.notifyDataSetChanged()
        switchAddButtonEnabled()
    }

    /**
     * This finishes without calling setResult, so the caller gets the default cancelled result and
     * its lists stay as they were.
     */
    private fun back() {
        finishSlideOut()
    }

    companion object {
        /**
         * These keys are shared by the launch intent, the result intent and saved state.
         * LEARNING_REMOCON also serves as the operation type string.
         */
        const val APPLIANCES = "appliances"
        const val LEARNING_REMOCON = "learningRemocon"
        const val ACTION_DEVICES = "actionDevices"
        const val SMART_PLUGS = "smartplugs"
        /**
         * Null lists become empty lists so that all four extras are always present, which
         * onCreate's forced reads need. Each cast needs the list passed in to be an ArrayList at
         * runtime.
         */
        fun callOn(
            context: Context,
            appliances: List<SceneAppliance>? = ArrayList(),
            remocons: List<SceneLearningRemocon>? = ArrayList(),
            actionDevices: List<SceneActionDevice>? = ArrayList(),
            smartplugs: List<SceneSmartplug>? = ArrayList()
        ) = Intent(context.applicationContext, SceneActionAddApplianceActivity::class.java).apply {
            putExtras(
                Bundle().apply {
                    putParcelableArrayList(APPLIANCES, (appliances ?: ArrayList()) as java.util.ArrayList<SceneAppliance>)
                    putParcelableArrayList(LEARNING_REMOCON, (remocons ?: ArrayList()) as java.util.ArrayList<SceneLearningRemocon>)
                    putParcelableArrayList(ACTION_DEVICES, (actionDevices ?: ArrayList()) as java.util.ArrayList<SceneActionDevice>)
                    putParcelableArrayList(SMART_PLUGS, (smartplugs ?: ArrayList()) as java.util.ArrayList<SceneSmartplug>)
                }
            )
        }
    }
}
