/*
 * Shows the first step of IC card registration: an image chosen by the device type, and a Next
 * button that fetches an unregistered card. Both streams read the activity-scoped
 * ICCardActivityViewModel, so the card that is fetched is stored where later fragments in the same
 * activity can read it. A tap shows progress and disables the button while the fetch runs. The
 * result then waits until canCommitFrgTran is true, which onResume sets and onPause clears. It
 * then either opens the polling fragment or passes the error to ICRegisterErrorFragment.
 */
package com.au.meldario.presentation.screen.device.linough.setting.iccard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.device.linough.LinoughDeviceType
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIccardRegisterStartBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class ICCardRegisterStartFragment: Fragment() {
    private val binding by viewBinding(FragmentIccardRegisterStartBinding::bind)
    /**
     * Scoped to the activity, not this fragment, so the value written at
     * initialUnregisteredCardInfo outlives this screen.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(ICCardActivityViewModel::class.java) }

    private val disposable = CompositeDisposable()
    /**
     * Starts true so that a result arriving before the first onResume is not held back needlessly.
     */
    private val canCommitFrgTran = BehaviorSubject.createDefault(true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        requireActivity().title = "ICカード登録"
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        return inflater.inflate(R.layout.fragment_iccard_register_start,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.deviceType
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { deviceType ->
                val drawableRes = when (deviceType) {
                    LinoughDeviceType.EPIC.type -> R.drawable.ic_smartlock_iccard_register_epic
                    else -> R.drawable.ic_smartlock_iccard_register
                }
                binding.imgCardRegister.setImageResource(drawableRes)
            }
            .also { disposable.add(it) }
        RxView.clicks(binding.btnNext)
            .flatMap {
                // The first lambda runs on subscribe to show the spinner. The last lambda runs
                // when the fetch completes, errors or is disposed, so the button is always
                // re-enabled.
                Observable.using(
                    { binding.run {
                        getInitCardProgress.visibility = View.VISIBLE
                        btnNext.isEnabled = false
                    } },
                    { viewModel.getUnregisteredCard().observeOn(AndroidSchedulers.mainThread()) },
                    { binding.run {
                        getInitCardProgress.visibility = View.GONE
                        btnNext.isEnabled = true
                    } }
                )
            }
            .map { unregisteredCard ->
                viewModel.initialUnregisteredCardInfo.onNext(unregisteredCard)
                // An empty runCatching yields a successful Result of Unit. onErrorReturn below
                // turns a failure into Result.failure, so the subscriber handles both outcomes in
                // one branch.
                runCatching { }
            }
            .onErrorReturn { Result.failure(it) }
            // Hold the result until the fragment is resumed and can commit transactions
            .delay {
                // Each result is released when this selector first emits true. The BehaviorSubject
                // replays its latest value, so an item passes at once while resumed and waits
                // otherwise.
                canCommitFrgTran.filter { it }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.exceptionOrNull()?.let { e ->
                    ICRegisterErrorFragment.callOnOrThrowException(e, parentFragmentManager)
                }
                // The transaction is added to the back stack, so Back from the polling screen
                // returns here.
                result.onSuccess {
                    val register = ICCardRegisterPollingFragment()
                    Transits.slide(parentFragmentManager)
                        .replace(R.id.container_linough_ic_card, register)
                        .addToBackStack(null)
                        .commit()
                }
            }) { throw it }
            .also { disposable.add(it) }
    }

    override fun onResume() {
        super.onResume()
        canCommitFrgTran.onNext(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // With no back stack entries this is the first screen in the container, so Up closes
            // the activity instead of popping.
            if (parentFragmentManager.backStackEntryCount < 1) {
                requireActivity().finish()
            } else {
                parentFragmentManager.popBackStack()
            }
        }
        // Returns true for every item, not only home.
        return true
    }

    override fun onPause() {
        super.onPause()
        canCommitFrgTran.onNext(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the subscriptions tied to this view but keeps the container usable if
        // the view is created again.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose() ends the container for good once the fragment itself is destroyed.
        disposable.dispose()
    }
}
