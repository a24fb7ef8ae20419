/*
 * Hosts the shared-entrance operation screen. It requires a list of EntranceInfo passed through
 * the Intent built by call, pushes that list into the activity's LinoughSmartLockViewModel and
 * places an EntranceOperationFragment in the container. The up button steps back through the
 * fragment back stack before it closes the activity.
 */
package com.au.meldario.presentation.screen.device.linough.operation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.api.EntranceInfo
import com.au.meldario.presentation.screen.device.linough.LinoughSmartLockViewModel
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityLinoughEntranceOperationBinding

/**
 * リノフ共通エントランス用のオペレーションActivity
 */
class LinoughEntranceOperationActivity: AppCompatActivity() {

    /**
     * Created on first access through NewInstanceFactory and kept in the activity's
     * ViewModelStore, so it survives configuration changes.
     */
    private val linoughSmartLockViewModel: LinoughSmartLockViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(LinoughSmartLockViewModel::class.java)
    }
    private lateinit var binding :ActivityLinoughEntranceOperationBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLinoughEntranceOperationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        title = "エントランス"

        // エントランス情報の取得　指定されていない場合は終了
        val entranceInfo: ArrayList<EntranceInfo>? = intent.extras?.let { extras ->
            extras.getParcelableArrayList(ENTRANCEINFO)
        }
        if (entranceInfo == null) {
            finish()
        } else {
            // Each onCreate, including one after recreation, emits the list again through onNext.
            linoughSmartLockViewModel.entranceSerialCodeStream.onNext(entranceInfo)
        }

        // On recreation the FragmentManager restores the existing fragment, so this adds it only
        // on first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_linough_entrance, EntranceOperationFragment())
                .commit()
        }
    }

    companion object {
        const val ENTRANCEINFO = "entranceInfo"

        fun call(context: Context, entranceInfo :List<EntranceInfo>): Intent {
            val intent = Intent(context.applicationContext, LinoughEntranceOperationActivity::class.java)
            // The extra accepts only an ArrayList, so the given List is copied into one.
            intent.putParcelableArrayListExtra(ENTRANCEINFO, ArrayList(entranceInfo))
            return intent
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // With no back stack entries, up closes the activity; otherwise it pops one entry,
                // so two entries leave one.
                if (supportFragmentManager.backStackEntryCount < 1) {
                    finish()
                }
                else {
                    supportFragmentManager.popBackStack()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
