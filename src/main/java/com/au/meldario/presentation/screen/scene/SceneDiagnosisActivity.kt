/*
 * Lists location-related checks for the user's scenes and lets the user fix each one from the
 * list. The scene list is reloaded on each resume, and the diagnosis rows are built from the view
 * model once it loads. The activity itself is the row click listener: it enables a scene, requests
 * geofence permission or opens the system location settings. Subscriptions collect in one
 * CompositeDisposable, which is cleared when the activity is destroyed.
 */
package com.au.meldario.presentation.screen.scene

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.au.meldario.data.geofence.GeofenceManager
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.timeline.OnSceneDiagnosisItemClickListener
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.databinding.ActivitySceneDiagnosisBinding
import com.au.gartanix.model.Scene
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * 位置情報セルフチェック画面
 */
class SceneDiagnosisActivity : BaseActivity(), OnSceneDiagnosisItemClickListener {

    companion object {
        fun call(context: Context): Intent {
            // Uses the application context, so the intent holds no reference to the calling
            // screen.
            return Intent(context.applicationContext, SceneDiagnosisActivity::class.java)
        }
    }

    private lateinit var binding: ActivitySceneDiagnosisBinding
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(SceneDiagnosisActivityViewModel::class.java)
    }
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySceneDiagnosisBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        // run executes only when an action bar exists; the title goes into the toolbar's own text
        // view.
        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            binding.toolbar.actionbarTitle.text = "位置情報セルフチェック"
        }
        binding.list.layoutManager = LinearLayoutManager(this)
        // A back press and the toolbar's up button both end the screen with the slide-out
        // transition.
        setOnBackPressedAction { finishSlideOut() }
    }

    /**
     * Reloads on every resume, so the result reflects settings changed on the screens opened below.
     */
    override fun onResume() {
        super.onResume()
        loadSceneList()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishSlideOut()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun loadSceneList() {
        viewModel.getSceneList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The rows are built from the view model after the list arrives, not from the
                // emitted value. This activity serves as both the context and the click listener.
                binding.list.adapter = SceneDiagnosisAdapter(this, viewModel.createDiagnosisList(), this)
            }, {
                defaultHandleError(it)
            })
            .also(disposables::add)
    }

    override fun onClickSceneDisable(scene: Scene) {
        // The enabled scene is registered as a geofence again before the list is rebuilt.
        viewModel.enableScene(scene)
            .flatMap { GeofenceManager.setGeofences() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                DebugLog.d("Geofence", "geofence synced")
            }, {
                defaultHandleError(it)
            }, {
                // The list reloads only when the chain completes, so a failure in enabling the
                // scene or in syncing geofences leaves the old rows.
                loadSceneList()
            })
            .also(disposables::add)
    }

    override fun onClickGrantedGeofence() {
        // Opens the permission request or the app settings; onResume reloads the result.
        checkPermission()
    }

    override fun onClickEnableGPS() {
        // Both GPS items open the same system location settings; the changes show on return
        // through onResume.
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    override fun onClickHighAccuracyGPS() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
