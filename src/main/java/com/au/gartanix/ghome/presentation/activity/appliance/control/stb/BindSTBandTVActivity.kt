/*
 * Runs the step that binds a set-top box to a TV. It fetches the IR remote list while a blocking
 * progress dialog shows. It then stores that list and the STB id from the intent in
 * RegisterApplianceFlowViewModel and shows TVSelectFragment in the container. The view model's
 * data is written to the instance-state bundle and read back on recreation, and the fetch is
 * skipped when the fragment manager has already restored a fragment. App-wide terminate or relogin
 * events close the activity, and every subscription is cleared in onDestroy.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control.stb

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.presentation.activity.appliance.setting.register.RegisterApplianceFlowViewModel
import com.au.gartanix.ghome.presentation.activity.appliance.setting.register.STBData
import com.au.gartanix.ghome.presentation.activity.appliance.setting.register.TVSelectFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import kotlin.LazyThreadSafetyMode

class BindSTBandTVActivity : GHomeActivity() {
    companion object {

        const val STBID = "stbID"

        /**
         * Use this to start the activity so the STB id travels under STBID; without that extra the
         * id read later falls back to -1.
         */
        fun call(c: Context, stbId: Long): Intent {
            val intent = Intent(c, BindSTBandTVActivity::class.java)
            intent.putExtra(STBID, stbId)
            return intent
        }
    }

    private lateinit var binding: ActivityGhomePlateBinding

    private val disposables = CompositeDisposable()

    /**
     * Scoped to this activity, so the same instance survives configuration changes;
     * NewInstanceFactory builds it through its no-argument constructor.
     */
    private val viewModel: RegisterApplianceFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[RegisterApplianceFlowViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGhomePlateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        disposables.add(Observable.mergeArray(HomeApp.getInstance().terminate, HomeApp.getInstance().relogin)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                finish()
            })

        // This runs before the title is read below, so a recreated activity reads the title after
        // the bundle data is back.
        if (savedInstanceState != null) {
            //ViewModelに退避したデータの復元
            viewModel.restore(savedInstanceState)
        }

        title = viewModel.title

        // After recreation the fragment manager brings back the fragment itself, so the fetch and
        // replace run only when no fragment was brought back.
        if (savedInstanceState != null && supportFragmentManager.findFragmentById(R.id.container) != null) return
        // using creates and shows the dialog when the subscription starts and dismisses it when
        // the fetch completes, fails or is disposed; setCancelable(false) stops the user from
        // closing it mid-fetch.
        val observable = Observable.using(
            {
                ProgressDialog(this).apply {
                    setCancelable(false)
                    setMessage("通信中")
                    show()
                }
            },
            { Ir02Apis().web.getIrRemoconList() },
            { dialog: ProgressDialog -> dialog.dismiss() }
        ).observeOn(AndroidSchedulers.mainThread())
        disposables.add(observable.subscribe(
            { irRemoconList ->
                this.viewModel.stations = ArrayList(irRemoconList)
                // Falls back to -1 when the activity was started without the STBID extra.
                this.viewModel.stbData = STBData(intent.getLongExtra(STBID, -1L))
                val f = TVSelectFragment.call()
                this.supportFragmentManager.beginTransaction().replace(R.id.container, f).commit()
            },
            { e ->
                if (e is HttpException) {
                    IrBackendApiError.showErrorMessage(
                        this,
                        IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.GET_REMOCON_LIST, e),
                        viewModel.title
                    )
                } else {
                    startActivity(NoNetworkActivity.callOn(this))
                }
            }
        ))
    }

    override fun onDestroy() {
        // Clearing disposes the pending fetch, so its result can no longer replace a fragment
        // after destruction; clear, unlike dispose, leaves the container usable.
        disposables.clear()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the view model's data into the bundle so the restore call in onCreate can read it
        // back after recreation.
        super.onSaveInstanceState(outState)
        //ViewModelにデータの待避
        viewModel.store(outState)
    }
}
