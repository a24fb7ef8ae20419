/*
 * Hosts a product detail screen. It sets up the toolbar with an up button and finishes itself
 * whenever the application's terminate or relogin stream emits. On a fresh start it puts a
 * ProductDetailFragment, built from the ownership in the launching intent, into the container.
 * Callers build that intent with the companion's call, and onDestroy clears the subscriptions
 * collected in disposables.
 */
package com.au.meldario.presentation.screen.denka.screen.product.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.au.meldario.application.HomeApp
import com.au.meldario.domain.denka.entity.DenkaOwnership
import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding
import io.reactivex.disposables.CompositeDisposable

class ProductDetailActivity : GHomeActivity() {
    private var binding: ActivityGhomePlateBinding? = null

    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Created directly rather than through a ViewModelProvider, so each activity object gets its
     * own instance and it is not retained across a configuration change.
     */
    var viewModel = ProductDetailActivityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityGhomePlateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.binding = binding

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // Each emission finishes the screen; the disposable is kept so onDestroy can stop
        // listening.
        HomeApp.getInstance().terminate.subscribe {
            finish()
        }.also {
            disposables.add(it)
        }

        HomeApp.getInstance().relogin.subscribe {
            finish()
        }.also {
            disposables.add(it)
        }

        // If the extra is absent, no fragment is added and the container stays empty. A restored
        // detail fragment is kept.
        val denkaOwnershipFromGrid: DenkaOwnership? =
            intent.getParcelableExtra(KEY_DENKA_OWNERSHIP_DETAIL_FROM_GRID)
        if (savedInstanceState == null) denkaOwnershipFromGrid?.let {
            supportFragmentManager.beginTransaction().replace(
                R.id.container, ProductDetailFragment.call(it)
            ).commit()
        }
    }

    override fun onDestroy() {
        // clear disposes every collected subscription before the activity is torn down.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val TAG = "DODA"
        const val KEY_DENKA_OWNERSHIP_DETAIL_FROM_GRID = "denka_ownership_detail_from_grid"
        /**
         * SINGLE_TOP reuses an instance already on top of the stack; NEW_TASK allows starting from
         * a non-activity context.
         */
        fun call(c: Context, ownership: DenkaOwnership): Intent {
            return Intent(
                c,
                ProductDetailActivity::class.java
            ).setFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            ).putExtra(KEY_DENKA_OWNERSHIP_DETAIL_FROM_GRID, ownership)
        }
    }
}
