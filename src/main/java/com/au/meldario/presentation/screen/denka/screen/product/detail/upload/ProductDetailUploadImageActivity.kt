/*
 * Hosts the image upload screen. It sets up the toolbar, finishes itself when the app-wide
 * terminate or relogin streams emit, and on first creation places a
 * ProductDetailUploadImageFragment built from the intent extras. Callers either build the intent
 * with call or start it through an ActivityResultLauncher with launch, and both set the same
 * extras. The up button pops the fragment back stack and finishes only when the stack is empty.
 */
package com.au.meldario.presentation.screen.denka.screen.product.detail.upload

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.au.meldario.application.HomeApp
import com.au.meldario.domain.denka.entity.DenkaPhoto
import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityDenkaPlateBinding

import java.util.ArrayList

class ProductDetailUploadImageActivity : GHomeActivity() {

    private lateinit var binding: ActivityDenkaPlateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDenkaPlateBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.also {
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }

        // terminate監視
        val terminateSubscription = HomeApp.instance.terminate.subscribe {
            finish()
        }
        val reloginSubscription = HomeApp.instance.relogin.subscribe {
            finish()
        }
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                terminateSubscription.dispose()
                reloginSubscription.dispose()
            }
        })

        //画像アップロード画面を表示
        if (savedInstanceState == null) {
            // This is skipped on recreation, where the fragment manager restores the fragment
            // itself. A missing PHOTOS extra throws, while OWNERSHIP_ID defaults to 0 and
            // INIT_FLOW to false.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    ProductDetailUploadImageFragment.call(
                        intent.getLongExtra(OWNERSHIP_ID, 0),
                        intent.getParcelableArrayListExtra(PHOTOS)!!,
                        intent.getBooleanExtra(INIT_FLOW, false))
                ).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // With no back stack entry the up button closes the activity. With one entry, that
            // entry is popped and the activity stays.
            if(supportFragmentManager.backStackEntryCount < 1){
                finish()
            }
            else {
                supportFragmentManager.popBackStack()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 初期設定したときは戻るがでない
     */
    fun setInitFlowToolBar(){
        // Undoes the up button set in onCreate, so during the initial flow the toolbar offers no
        // way back.
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(false)
            it.setHomeButtonEnabled(false)
        }
    }

    companion object {
        const val OWNERSHIP_ID = "ownership_id"
        const val PHOTOS = "photos"
        const val INIT_FLOW = "init_flow"

        fun call(c: Context, ownershipId: Long, photos: ArrayList<DenkaPhoto>, initFlow: Boolean): Intent {
            return Intent(c, ProductDetailUploadImageActivity::class.java).apply {
                // SINGLE_TOP reuses an instance already on top of the task instead of creating
                // another, and onCreate does not run again for it.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra(OWNERSHIP_ID, ownershipId)
                putParcelableArrayListExtra(PHOTOS, photos)
                putExtra(INIT_FLOW, initFlow)
            }
        }

        fun launch(context: Context, ownershipId: Long, photos: ArrayList<DenkaPhoto>, initFlow: Boolean, launcher: ActivityResultLauncher<Intent>) {
            Intent(context, ProductDetailUploadImageActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra(OWNERSHIP_ID, ownershipId)
                putParcelableArrayListExtra(PHOTOS, photos)
                putExtra(INIT_FLOW, initFlow)
                // launch runs inside apply after all extras are set, with this being the built
                // intent.
                launcher.launch(this)
            }
        }
    }

}
