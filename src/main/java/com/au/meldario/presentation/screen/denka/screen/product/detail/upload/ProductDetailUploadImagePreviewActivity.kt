/*
 * Hosts the image preview screen. Callers build the launch intent with call, which packs the
 * ownership id, image URI, photo type, photo id and child directory as extras; onCreate passes
 * them unchanged to the preview fragment. The screen closes itself when the app-wide terminate or
 * relogin streams emit, and both subscriptions are cleared on destroy. The Up button pops the
 * fragment back stack and finishes only when that stack is empty.
 */
package com.au.meldario.presentation.screen.denka.screen.product.detail.upload

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.denka.ChildDir
import com.au.meldario.presentation.screen.denka.PhotoType
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding
import io.reactivex.disposables.CompositeDisposable

class ProductDetailUploadImagePreviewActivity : GHomeActivity() {
    private lateinit var binding: ActivityGhomePlateBinding
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGhomePlateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // Either app-wide signal closes this screen, whatever the fragment is doing.
        disposables.add(HomeApp.instance.terminate.subscribe { finish() })
        disposables.add(HomeApp.instance.relogin.subscribe { finish() })

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would put a second copy in the container. Missing id extras default to 0. The type and
        // child directory extras must be present, or the non-null casts throw.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    ProductDetailUploadImagePreviewFragment.call(
                        intent.getLongExtra(OWNERSHIP_ID, 0L),
                        intent.getParcelableExtra(URI_KEY),
                        intent.getSerializableExtra(TYPE) as PhotoType,
                        intent.getLongExtra(PHOTO_ID, 0L),
                        intent.getSerializableExtra(CHILD_DIR_TYPE) as ChildDir,
                    )
                )
                .commit()
        }
    }

    override fun onDestroy() {
        // Drops both listeners so finish is not called on an activity that is already destroyed.
        disposables.clear()
        super.onDestroy()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The root fragment is added with replace and no addToBackStack, so a count of 0
                // means nothing is left to pop and the activity closes.
                if (supportFragmentManager.backStackEntryCount < 1) {
                    finish()
                } else {
                    supportFragmentManager.popBackStack()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val URI_KEY = "uri"
        private const val TYPE = "type"
        private const val OWNERSHIP_ID = "ownership_id"
        private const val PHOTO_ID = "photo_id"
        private const val CHILD_DIR_TYPE = "child_dir_type"

        /**
         * A null photoId reads back as 0 through getLongExtra in onCreate. The fragment takes 0 to
         * mean there is no photo on the server.
         */
        fun call(
            c: Context,
            ownershipId: Long,
            uri: Uri?,
            type: PhotoType,
            photoId: Long?,
            childDir: ChildDir
        ): Intent {
            return Intent(c, ProductDetailUploadImagePreviewActivity::class.java)
                .putExtra(URI_KEY, uri)
                .putExtra(TYPE, type)
                .putExtra(PHOTO_ID, photoId)
                .putExtra(OWNERSHIP_ID, ownershipId)
                .putExtra(CHILD_DIR_TYPE, childDir)
                .apply {
                    // SINGLE_TOP reuses an instance of this activity that is already on top
                    // instead of stacking a new one.
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
        }
    }
}
