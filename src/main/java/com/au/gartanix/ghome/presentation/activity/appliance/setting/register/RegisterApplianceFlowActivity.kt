/*
 * Hosts the appliance registration flow and owns the RegisterApplianceFlowViewModel that its
 * fragments share. It fetches the IR remote list and puts the first screen in the container. With
 * exactly one remote, that remote is preselected and type selection opens directly. The view model
 * is saved to and restored from the instance bundle, and app-wide terminate and relogin events
 * close the activity.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.view.ProgressDialog
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.presentation.activity.station.setting.RemoconListFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

class RegisterApplianceFlowActivity : GHomeActivity() {
    companion object {
        private const val TAG = "RegisterApplianceFlowActivity"

        /**
         * NEW_TASK allows starting from a non-activity context, and SINGLE_TOP reuses an instance
         * already on top. fromSettings defaults to false.
         */
        fun call(c: Context, fromSettings: Boolean = false): Intent {
            return Intent(
                c,
                RegisterApplianceFlowActivity::class.java
            ).let {
                it.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                it.putExtra(KEY_REGISTER_APPLIANCE_FROM_SETTINGS, fromSettings)
                return@let it
            }
        }

        const val KEY_REGISTER_APPLIANCE_FROM_SETTINGS = "register_appliance_from_settings"
    }

    private lateinit var binding: ActivityGhomePlateBinding

    /**
     * Reused for the list fetch and shown under TAG, so a leftover copy can be found and
     * dismissed.
     */
    val progress = ProgressDialog.call("", "\u901a\u4fe1\u4e2d")

    private val disposables = CompositeDisposable()

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(RegisterApplianceFlowViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGhomePlateBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            setSupportActionBar(it.toolbar)
            supportActionBar!!.setDisplayShowTitleEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
        }

        disposables.add(HomeApp.getInstance().terminate
            .subscribe { finish() })

        disposables.add(HomeApp.getInstance().relogin
            .subscribe { finish() })

        // Restored before title is read, so the naming screen's stored title comes back after
        // recreation.
        savedInstanceState?.let {
            viewModel.restore(it)
        }

        title = viewModel.title

        // After recreation, the fragment manager restores the current fragment, so the list is not
        // fetched again and no fragment is replaced. If no fragment was shown yet, it is fetched again.
        if (savedInstanceState != null && supportFragmentManager.findFragmentById(R.id.container) != null) {
            return
        }

        (supportFragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismiss()
        progress.show(supportFragmentManager, TAG)

        // doAfterTerminate dismisses the progress on success or error. One remote sets
        // registerData.station and opens ApplianceTypeSelectFragment, while zero or several open
        // RemoconListFragment. The replace has no back-stack entry.
        disposables.add(Ir02Apis()
            .web.getIrRemoconList()
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { progress.dismiss() }
            .subscribe({ stations ->
                val frag = if (stations.size == 1) {
                    viewModel.registerData.station = stations.first()
                    ApplianceTypeSelectFragment.call()
                } else {
                    RemoconListFragment.call()
                }
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, frag)
                    .commit()
            }, { e ->
                if (e is HttpException) {
                    // HTTP errors show the GET_REMOCON_LIST message with a fixed title. Other
                    // errors open NoNetworkActivity.
                    IrBackendApiError.showErrorMessage(
                        this,
                        IrBackendApiError(
                            IrBackendApiError.Companion.Ir02ApiError.GET_REMOCON_LIST,
                            e
                        ), "\u8d64\u5916\u7dda\u30ea\u30e2\u30b3\u30f3\u4e00\u89a7\u53d6\u5f97"
                    )
                } else {
                    startActivity(NoNetworkActivity.callOn(this))
                }
            }))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super so the view model's fields go into the bundle that onCreate later
        // passes to restore.
        outState.let(viewModel::store)
    }
}
