/*
 * Shows a captured map image and a text field for naming a geofenced place, then returns the
 * entered name to the launching screen as an activity result. callOn stores the bitmap in a
 * companion field shared by every instance rather than in the intent, and passes the initial name
 * as an extra. onCreate reads both, and a text watcher sends an analytics event on each edit while
 * removing surrogate characters and a lone space. Saving from the menu returns the name under NAME
 * with RESULT_OK, and onDestroy frees the shared bitmap unless the activity is only being
 * recreated.
 */
package com.au.meldario.presentation.screen.scene

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySetGeofenceNameBinding

class SetGeofenceNameActivity : BaseActivity() {

    companion object {
        const val NAME = "name"
        /**
         * Static, so every instance shares it; onDestroy recycles and clears it, so callOn must
         * set it again before each launch.
         */
        var mBmp: Bitmap? = null
        fun callOn(context: Context, bmp: Bitmap?, name: String? = ""): Intent =
            Intent(context.applicationContext, SetGeofenceNameActivity::class.java).apply {
                mBmp = bmp
                putExtra(NAME, name)
            }
    }

    private lateinit var binding: ActivitySetGeofenceNameBinding

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_set_geofence_name, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                back()
            }
            R.id.action_save -> {
                setName()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySetGeofenceNameBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        binding.toolbar.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.let {
                it.setDisplayShowTitleEnabled(true)
                it.setDisplayHomeAsUpEnabled(true)
                actionbarTitle.text = "場所・距離の確認"
            }
        }

        if (mBmp != null) {
            binding.mapImg.setImageBitmap(mBmp)
        }

        binding.name.setText(intent.getStringExtra(NAME))
        binding.name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(editable: Editable?) {
                // An empty input is reported as "null", a missing one as ""
                val dimension = if (editable != null) {
                    if (editable.toString() == "") "null" else editable.toString()
                } else {
                    ""
                }
                HomeApp.instance.analyticsSender.sendEventTracking("シーン場所名設定", "入力", "場所名", listOf(FirebaseCustomDimension(dimension)))

                editable?.let {
                    // start records the index of the first surrogate char found and end the index
                    // of the second, wherever it lies; for example, "ab" followed by one emoji has
                    // surrogates at 2 and 3, so delete(2, 4) leaves "ab".
                    var start = -1
                    var end = -1
                    for (i in 0..editable.length - 1) {
                        // サロゲートペアの範囲内か判定
                        if (editable[i].isHighSurrogate() || editable[i].isLowSurrogate()) {
                            if (start == -1) {
                                start = i
                            } else if (end == -1) {
                                end = i
                            }
                        }
                    }
                    // Only one range is removed per call, but editing the Editable here runs the
                    // watcher again, so later surrogates go on the next passes, each sending its
                    // own analytics event.
                    if (start != -1 && end != -1) {
                        editable.delete(start, end + 1)
                    }

                    // A half-width or full-width space that is the field's only content is
                    // dropped, so a space typed into an empty field does not stay.
                    if (editable.length == 1 && (editable[0] == ' ' || editable[0] == '　')) {
                        editable.delete(0, 1)
                    }
                }
            }
        })

        setOnBackPressedAction {
            back()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // On a configuration change the new instance reads mBmp again, so the bitmap must stay
        // alive in that case.
        if (isChangingConfigurations) return

        mBmp?.recycle()
        mBmp = null
    }

    private fun setName() {
        HomeApp.instance.analyticsSender.sendEventTracking("シーン場所名設定", "タップ", "次へ")
        val data = Intent().apply {
            // A blank field yields a fixed default name, so the result never carries an empty
            // name.
            putExtra(NAME, if (TextUtils.isEmpty(binding.name.text.toString())) "自宅" else binding.name.text.toString())
        }
        setResult(Activity.RESULT_OK, data)

        back()
    }

    private fun back() {
        finishSlideOut()
    }

}
