/*
 * Runs the terms-of-use step of monitoring sensor registration. Two checkboxes push the EULA and
 * contract agreement into the activity-scoped register view model, and the view model's
 * isAgreeButtonEnabled stream decides whether the agree button can be tapped. The terms button
 * opens a confirmation dialog that then opens the product-specific PDF. Agreeing stores the EULA
 * version passed to create() in Installation preferences and then signals the view model to move
 * on. All subscriptions share one CompositeDisposable, which is cleared with the view and disposed
 * with the fragment.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.register

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorEulaBinding
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class MonitoringSensorEulaFragment : Fragment() {
    private val binding by viewBinding(FragmentMonitoringSensorEulaBinding::bind)

    /**
     * Scoped to the activity, so every registration step fragment shares this instance and its
     * agreement state.
     */
    private val viewModel: MonitoringSensorRegisterViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[MonitoringSensorRegisterViewModel::class.java]
    }

    private val disposable = CompositeDisposable()
    /**
     * Read once from the arguments set by create(), and empty when the fragment was built without
     * them.
     */
    private val monitoringSensorEulaVersion by lazy { arguments?.getString(MONITORING_SENSOR_EULA_VERSION) ?: "" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needed so that onOptionsItemSelected receives the action bar's up button.
        setHasOptionsMenu(true)
        setActionBarTitle(this, getString(R.string.monitoring_sensor_eula_title))
        return inflater.inflate(R.layout.fragment_monitoring_sensor_eula, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // checkedChanges emits the current checked state on subscribe as well as every later
        // toggle, so the view model starts in sync with each checkbox.
        disposable.add(
            RxCompoundButton.checkedChanges(binding.checkboxMonitoringSensorEula).subscribe {
                viewModel.setAgreeMonitoringSensorEula(it)
            }
        )
        disposable.add(
            RxCompoundButton.checkedChanges(binding.checkboxMonitoringSensorContract).subscribe {
                viewModel.setAgreeMonitoringSensorContract(it)
            }
        )
        // The enabled state is computed in the view model and moved to the main thread before it
        // touches the button.
        disposable.add(
            viewModel.isAgreeButtonEnabled
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.btnAgree.isEnabled = it
                }
        )
        disposable.add(
            RxView.clicks(binding.buttonMonitoringSensorEula).subscribe {
                CommonBlueButtonDialog.Builder()
                    .setMessage(getString(R.string.monitoring_sensor_terms_of_use_button))
                    .setPositiveButton("OK") {
                        val intent = Intent(Intent.ACTION_VIEW)
                        // AU_HOME gets its own document URL, and every other product type gets the
                        // other one.
                        val monitoringSensorEulaUrl: String = if (HomeApp.getProductType() == ProductType.AU_HOME) {
                            getString(R.string.monitoring_sensor_auhome_eula_url)
                        } else {
                            getString(R.string.monitoring_sensor_whome_eula_url)
                        }
                        // Giving a PDF MIME type lets the system offer apps that can open PDFs for
                        // the link.
                        intent.setDataAndType(Uri.parse(monitoringSensorEulaUrl), "application/pdf")
                        startActivity(intent)
                    }
                    .create()
                    .show(parentFragmentManager, TAG)
            }
        )
        disposable.add(
            RxView.clicks(binding.btnAgree).subscribe {
                val installation = Installation(HomeApp.getInstance().preferences())
                // The version is saved before the view model is notified, so the stored agreement
                // is already in place when the next step starts.
                installation.agreedMonitoringSensorEulaVersion = monitoringSensorEulaVersion
                viewModel.setAgreeMonitoringSensorAttention(true)
                // The fragment does not navigate itself; whatever observes confirmNextFragment
                // moves the flow forward.
                viewModel.confirmNextFragment.onNext(Unit)
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the view-bound subscriptions but keeps the container usable for a
        // recreated view, while dispose() in onDestroy ends it for good.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * The up button finishes the activity when the back stack is empty and otherwise pops one
     * entry. It returns true for every item, so all menu items count as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (parentFragmentManager.backStackEntryCount < 1) {
                requireActivity().finish()
            } else {
                parentFragmentManager.popBackStack()
            }
        }
        return true
    }

    companion object {
        private const val TAG: String = "MonitoringSensorEulaFragment"

        private const val MONITORING_SENSOR_EULA_VERSION = "monitoring_sensor_eula_version"

        /**
         * The version goes into the arguments bundle, so it is still there when the fragment is
         * recreated.
         */
        fun create(monitoringSensorEulaVersion: String): MonitoringSensorEulaFragment {
            return MonitoringSensorEulaFragment().apply {
                arguments = Bundle().apply {
                    putString(MONITORING_SENSOR_EULA_VERSION, monitoringSensorEulaVersion)
                }
            }
        }
    }
}
