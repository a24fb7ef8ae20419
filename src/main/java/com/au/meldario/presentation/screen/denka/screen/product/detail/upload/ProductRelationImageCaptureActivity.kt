/*
 * Shows a full-screen, title-less screen that holds a ProductRelationImageCaptureFragment built
 * from the ownership id and photo type in the launching Intent. Callers build that Intent with
 * call(), and onCreate reads both extras back under the same keys. The screen closes itself when
 * the app's terminate or relogin streams emit. Those subscriptions are held until onDestroy, and
 * back presses leave full screen before finishing.
 */
package com.au.meldario.presentation.screen.denka.screen.product.detail.upload

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.view.WindowManager
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.denka.PhotoType
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import io.reactivex.disposables.CompositeDisposable

class ProductRelationImageCaptureActivity : GHomeActivity() {

    companion object {
        private const val OWNERSHIP_ID = "ownership_id"
        private const val PHOTO_TYPE = "photo_type"
        fun call(c: Context, ownershipId: Long, photoType: PhotoType): Intent {
            // With SINGLE_TOP, an instance already at the top of the task is reused instead of
            // stacking a second one.
            return Intent(c, ProductRelationImageCaptureActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP }
                .apply { putExtra(OWNERSHIP_ID, ownershipId) }
                .apply { putExtra(PHOTO_TYPE, photoType) }
        }
    }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature has to be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_denka_product_relation_image_capture)

        disposables.add(HomeApp.instance.terminate.subscribe { finish() })
        disposables.add(HomeApp.instance.relogin.subscribe { finish() })

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would show a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.container,
                ProductRelationImageCaptureFragment.call(intent.getLongExtra(OWNERSHIP_ID, 0L), intent.getSerializableExtra(PHOTO_TYPE) as PhotoType)
            ).commit()
        }

        setOnBackPressedAction(this) {
            onBack()
        }
    }

    // Leave fullscreen first, then finish after a short delay
    private fun onBack() {
        window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 500)
    }

    override fun onDestroy() {
        // Clearing the disposables stops terminate or relogin from calling finish on this
        // destroyed activity.
        disposables.clear()
        super.onDestroy()
    }
}
