/*
 * Lets the user tick days of the week and returns the ticked day values as a string list. The list
 * arrives in the launch intent under DAY_OF_WEEKS and ticks the matching checkboxes. Each checkbox
 * listener then adds or removes its day through updateDayOfWeeks. complete runs on both back and
 * the toolbar home button and rebuilds the list from the checkbox states before sending it back.
 * While no day is ticked, a validation message is shown and complete returns without setting a
 * result.
 */
package com.au.meldario.presentation.screen.scene

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.databinding.ActivitySceneWeekBinding

class SelectTimeOptionWeekDayActivity : BaseActivity() {
    private lateinit var binding: ActivitySceneWeekBinding
    /**
     * Read from the launch intent on every access, and throws if the extra is missing; call always
     * supplies it.
     */
    private val dayOfWeeks get() = intent.getStringArrayListExtra(DAY_OF_WEEKS)!!

    companion object {
        const val DAY_OF_WEEKS = "day_of_weeks"

        /**
         * An empty selection is replaced with DayOfWeek.DEFAULT_DAY_OF_WEEK_LIST, so an intent
         * from this builder never starts the screen with an empty list.
         */
        fun call(context: Context, dayOfWeeks: ArrayList<String>): Intent {
            val intent = Intent(context.applicationContext, SelectTimeOptionWeekDayActivity::class.java)
            val bundle = Bundle()
            bundle.putStringArrayList(DAY_OF_WEEKS, if(dayOfWeeks.isEmpty()) DayOfWeek.DEFAULT_DAY_OF_WEEK_LIST else dayOfWeeks)
            intent.putExtras(bundle)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySceneWeekBinding.inflate(layoutInflater).also { setContentView(it.root) }

        binding.toolbar.also { toolbar ->
            setSupportActionBar(toolbar.toolbar)
            supportActionBar?.also { actionBar ->
                actionBar.setDisplayShowTitleEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(true)
                toolbar.actionbarTitle.text = "曜日指定"
            }
        }

        val sundayCheckBox = binding.sundayCheckBox
        val mondayCheckBox = binding.mondayCheckBox
        val tuesdayCheckBox = binding.tuesdayCheckBox
        val wednesdayCheckBox = binding.wednesdayCheckBox
        val thursdayCheckBox = binding.thursdayCheckBox
        val fridayCheckBox = binding.fridayCheckBox
        val saturdayCheckBox = binding.saturdayCheckBox

        // Ticks are applied before any listener is attached, so restoring the initial state
        // neither calls updateDayOfWeeks nor sends analytics events; strings matching no DayOfWeek
        // value are ignored.
        for(dayOfWeek in dayOfWeeks) {
            when {
                dayOfWeek == DayOfWeek.SUN.value -> sundayCheckBox.isChecked = true
                dayOfWeek == DayOfWeek.MON.value -> mondayCheckBox.isChecked = true
                dayOfWeek == DayOfWeek.TUE.value -> tuesdayCheckBox.isChecked = true
                dayOfWeek == DayOfWeek.WED.value -> wednesdayCheckBox.isChecked = true
                dayOfWeek == DayOfWeek.THU.value -> thursdayCheckBox.isChecked = true
                dayOfWeek == DayOfWeek.FRI.value -> fridayCheckBox.isChecked = true
                dayOfWeek == DayOfWeek.SAT.value -> saturdayCheckBox.isChecked = true
            }
        }

        sundayCheckBox.setOnCheckedChangeListener { _, isChecked ->
            updateDayOfWeeks(isChecked, DayOfWeek.SUN)
        }
        mondayCheckBox.setOnCheckedChangeListener { _, isChecked ->
            updateDayOfWeeks(isChecked, DayOfWeek.MON)
        }
        tuesdayCheckBox.setOnCheckedChangeListener { _, isChecked ->
            updateDayOfWeeks(isChecked, DayOfWeek.TUE)
        }
        wednesdayCheckBox.setOnCheckedChangeListener { _, isChecked ->
            updateDayOfWeeks(isChecked, DayOfWeek.WED)
        }
        thursdayCheckBox.setOnCheckedChangeListener { _, isChecked ->
            updateDayOfWeeks(isChecked, DayOfWeek.THU)
        }
        fridayCheckBox.setOnCheckedChangeListener { _, isChecked ->
            updateDayOfWeeks(isChecked, DayOfWeek.FRI)
        }
        saturdayCheckBox.setOnCheckedChangeListener { _, isChecked ->
            updateDayOfWeeks(isChecked, DayOfWeek.SAT)
        }

        // Back routes to complete, which sets the result before finishing.
        setOnBackPressedAction {
            complete()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // complete runs first, and the event still goes on to super afterwards.
            android.R.id.home -> {
                complete()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun complete(){
        // Guards against returning an empty selection: updateDayOfWeeks shows validMessage in this
        // same state, and here no result is set and finishSlideOut is not called.
        if(dayOfWeeks.isEmpty()) return
        // Rebuilt from the checkboxes in Sunday-to-Saturday order, so ticking Wednesday and then
        // Monday returns Monday's value before Wednesday's, and any repeated entries are dropped.
        dayOfWeeks.clear()
        if (binding.sundayCheckBox.isChecked) dayOfWeeks.add(DayOfWeek.SUN.value)
        if (binding.mondayCheckBox.isChecked) dayOfWeeks.add(DayOfWeek.MON.value)
        if (binding.tuesdayCheckBox.isChecked) dayOfWeeks.add(DayOfWeek.TUE.value)
        if (binding.wednesdayCheckBox.isChecked) dayOfWeeks.add(DayOfWeek.WED.value)
        if (binding.thursdayCheckBox.isChecked) dayOfWeeks.add(DayOfWeek.THU.value)
        if (binding.fridayCheckBox.isChecked) dayOfWeeks.add(DayOfWeek.FRI.value)
        if (binding.saturdayCheckBox.isChecked) dayOfWeeks.add(DayOfWeek.SAT.value)
        HomeApp.instance.analyticsSender.sendEventTracking("シーン曜日指定", "タップ", "戻る")
        // A fresh Intent carries the list back under the same DAY_OF_WEEKS key that call uses.
        Intent().apply {
            putStringArrayListExtra(DAY_OF_WEEKS, dayOfWeeks)
        }.also{
            setResult(Activity.RESULT_OK, it)
        }
        finishSlideOut()
    }

    /**
     * Sends an analytics event with the day's value as a custom dimension on every toggle, then
     * adds or removes that value. For example, if only Sunday is ticked, unticking it empties the
     * list and shows validMessage, and ticking any day hides it again.
     */
    private fun updateDayOfWeeks(isChecked: Boolean, dayOfWeek: DayOfWeek) {
        HomeApp.instance.analyticsSender.sendEventTracking("シーン曜日指定", "タップ", "曜日", listOf(FirebaseCustomDimension(dayOfWeek.value)))
        if(isChecked) dayOfWeeks.add(dayOfWeek.value)
        else dayOfWeeks.remove(dayOfWeek.value)
        binding.validMessage.visibility = if(dayOfWeeks.isEmpty()) View.VISIBLE else View.GONE
    }
}
