/*
 * Lets the user set up a location trigger for a scene: entering or leaving a chosen place,
 * detected on a named phone. The SceneGeofence comes in through the launching intent (see callOn).
 * The radio buttons, the location picker result and the phone-name field all write into that
 * object. Save stays disabled until both the place name and the phone name are non-empty. Saving
 * returns the object to the caller as an extra under GEO_FENCE with RESULT_OK.
 */
package com.au.meldario.presentation.screen.scene

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.view.GeofencePermissionAtSceneDialogFragment
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySceneGeofenceBinding
import com.au.gartanix.model.Location
import com.au.gartanix.model.SceneGeofence
import com.au.gartanix.model.ScenePhone
import com.jakewharton.rxbinding2.view.RxView


@Suppress("UNUSED_EXPRESSION")
class SceneGeofenceActivity : BaseActivity() {

    private lateinit var binding: ActivitySceneGeofenceBinding

    private var actionMenu: Menu? = null

    /**
     * Keeps the menu so switchRegistButtonEnabled can find the save item. Before this runs,
     * checkInputData cannot change the button, so it is run again here.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_scene_geofence, menu)
        actionMenu = menu
        runOnUiThread { checkInputData() }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> back()
            R.id.action_save -> saveGeofence()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Fills the radios, location label and phone field from the intent's geofence, then wires
     * listeners that keep the geofence and the save button in step with the UI.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySceneGeofenceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.toolbar.let { setSupportActionBar(it) }
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            binding.toolbar.actionbarTitle.text = "位置情報"
        }

        when (geofence.status) {
            Location.IN -> {
                binding.statusInRadio.isChecked = true
                binding.statusOutRadio.isChecked = false
            }
            Location.OUT -> {
                binding.statusInRadio.isChecked = false
                binding.statusOutRadio.isChecked = true
            }
        }
        // An empty geofence name only changes the label to the default text; geofence.name stays
        // empty, so isValid keeps save disabled.
        if (TextUtils.isEmpty(geofence.name)) {
            binding.locationValue.setText(R.string.add_scene_default_action)
        } else {
            binding.locationValue.setText(geofence.name)
        }
        binding.phoneName.setText(geofence.phone.name)
        checkInputData()

        binding.phoneName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The analytics dimension is "" for a null editable, the literal "null" for empty
                // text, and otherwise the typed text.
                HomeApp.instance.analyticsSender
                    .sendEventTracking("シーン位置情報", "入力", "対象のスマホ", listOf(
                        FirebaseCustomDimension(
                            if (editable != null) if (editable.toString() == "") "null" else editable.toString() else ""
                        )
                    ))
                editable?.let {
                    // Removes the span from the first to the second surrogate char
                    var idx = -1
                    var endIdx = -1
                    // Records the first and second surrogate chars found. For "ab😀c" the emoji
                    // sits at indices 2 and 3, so idx=2 and endIdx=3, and delete(2, 4) leaves
                    // "abc". Only one such span is removed per pass.
                    for (i in 0 until it.length) {
                        val ch = it[i]
                        if (Character.isHighSurrogate(ch) || Character.isLowSurrogate(ch)) {
                            if (idx == -1) {
                                idx = i
                            } else if (endIdx == -1) {
                                endIdx = i
                            }
                        }
                    }
                    if (idx != -1 && endIdx != -1) {
                        it.delete(idx, endIdx + 1)
                    }
                    // A field holding only a single half-width or full-width space is cleared, so
                    // a lone blank cannot count as a phone name.
                    if (it.length == 1 && (it[0] == ' ' || it[0] == '　')) {
                        it.delete(0,1)
                    }
                    checkInputData()
                }
            }
        })

        // Each radio handler sets both buttons explicitly and writes the matching Location into
        // geofence.status, so the two choices stay exclusive.
        RxView.clicks(binding.statusInRadio).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking("シーン位置情報", "タップ", "指定の場所に入ったら")
            binding.statusInRadio.isChecked = true
            binding.statusOutRadio.isChecked = false
            geofence.status = Location.IN
        }
        RxView.clicks(binding.statusOutRadio).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking("シーン位置情報", "タップ", "指定の場所から出たら")
            binding.statusInRadio.isChecked = false
            binding.statusOutRadio.isChecked = true
            geofence.status = Location.OUT
        }
        RxView.clicks(binding.locationValue).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking("シーン位置情報", "タップ", "場所")
            geofenceDialog()
        }
        setOnBackPressedAction { back() }
    }

    /**
     * Has a side effect: copies the phone field's text into geofence.phone.name before checking.
     * Valid only when both the place name and the phone name are non-empty.
     */
    private fun isValid(): Boolean {
        val valid: Boolean
        geofence.apply {
            phone.apply {
                name = binding.phoneName.text.toString()
            }
            valid = (!TextUtils.isEmpty(geofence.name) && !TextUtils.isEmpty(geofence.phone.name))
        }
        return valid
    }

    private fun checkInputData() {
        switchRegistButtonEnabled(isValid())
    }

    /**
     * Does nothing while actionMenu is null or empty; otherwise enables or disables the first item
     * whose id is action_save.
     */
    private fun switchRegistButtonEnabled(enable: Boolean) {
        if (actionMenu != null && actionMenu?.size()!! - 1 >= 0) {
            for (i in 0..actionMenu?.size()!! - 1) {
                if (actionMenu!!.getItem(i).itemId == R.id.action_save) {
                    actionMenu?.getItem(i)?.setEnabled(enable)
                    return
                }
            }
        }
    }

    /**
     * The Intent carries the edited geofence as the activity result; finishSlideOut then closes
     * the screen.
     */
    private fun saveGeofence() {
        HomeApp.instance.analyticsSender.sendEventTracking("シーン位置情報", "タップ", "保存ボタン")
        DebugLog.d("SceneGeofenceActivity", geofence.toString())

        Intent().apply {
            putExtra(GEO_FENCE, geofence)
            setResult(Activity.RESULT_OK, this)
        }
        finishSlideOut()
    }

    /**
     * When the picker returns data, only the name and location are copied into this screen's
     * geofence; the local val shadows the property. With or without data, the save state is
     * rechecked.
     */
    private val geofenceActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.let {
                val geofence = it.getParcelableExtra<SceneGeofence>(GEO_FENCE)
                this.geofence.apply {
                    name = geofence!!.name
                    location = geofence.location
                }
                binding.locationValue.setText(this.geofence.name)
            }
            checkInputData()
        }

    /**
     * Launches GeofenceActivity with the current geofence, and routes its result to
     * geofenceActivityForResult.
     */
    private fun startGeofenceActivity() {
        applicationContext.let {
            GeofenceActivity.callOn(it, geofence)
                .let { intent -> startActivitySlideIn(intent, geofenceActivityForResult) }
        }
    }

    /**
     * Callback type for the permission dialog; grant() does nothing unless overridden.
     */
    open class PermissionListener {
        open fun grant() {}
    }

    /**
     * After the base class handling, opens the location picker.
     */
    override fun navigateToNextScreenWithPermissionGranted() {
        super.navigateToNextScreenWithPermissionGranted()
        startGeofenceActivity()
    }

    /**
     * When no place is chosen yet, the permission dialog comes first and its grant callback
     * continues to setGeofence; otherwise the picker path starts directly.
     */
    private fun geofenceDialog() {
        if (TextUtils.isEmpty(geofence.name)) {
            GeofencePermissionAtSceneDialogFragment.call().apply {
                listener = object : PermissionListener() {
                    override fun grant() = setGeofence()
                }
                show(supportFragmentManager, "AddSceneActivity")
            }
        } else {
            setGeofence()
        }
    }

    /**
     * Opens the picker only when checkPermission returns true.
     */
    private fun setGeofence() {
        if (checkPermission()) {
            startGeofenceActivity()
            overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
        }
    }

    private fun back() {
        finishSlideOut()
    }

    /**
     * Rechecks on each resume so the save button reflects the current field and geofence state.
     */
    override fun onResume() {
        super.onResume()
        checkInputData()
    }

    /**
     * Reads the geofence from the launching intent on every access. The `!!` requires the activity
     * to be started with a GEO_FENCE extra, as callOn always provides.
     */
    val geofence: SceneGeofence
        get() = intent.getParcelableExtra<SceneGeofence>(GEO_FENCE)!!

    companion object {
        const val GEO_FENCE: String = "geofence"
        /**
         * Without a geofence argument, builds a default SceneGeofence for this device, with a
         * ScenePhone made from the secure ANDROID_ID and Build.MODEL.
         */
        fun callOn(context: Context, _geofence: SceneGeofence? = null): Intent {
            return Intent(context.applicationContext, SceneGeofenceActivity::class.java).apply {
                var geofence = _geofence
                if (geofence == null) {
                    geofence = SceneGeofence(ScenePhone(Settings.Secure.getString(HomeApp.instance.contentResolver, Settings.Secure.ANDROID_ID), Build.MODEL))
                }
                val bundle = Bundle()
                bundle.putParcelable(GEO_FENCE, geofence)
                putExtras(bundle)
            }
        }
    }
}
