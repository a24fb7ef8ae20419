/*
 * Shows a card-registration animation and prompt, then polls the shared view model until the
 * unregistered card it reads differs from the one read at the start. When it does, the fragment
 * moves to the registration form with that card's idm. Polling retries every 2 seconds and gives
 * up after 3 minutes with a timeout dialog. Any result, success or failure, is held back until the
 * fragment is resumed, which onResume and onPause signal through a subject. The polling
 * subscription is dropped in onDestroyView.
 */
package com.au.meldario.presentation.screen.device.linough.setting.iccard

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.au.meldario.presentation.screen.device.linough.LinoughDeviceType
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIccardRegisterPollingBinding
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButton
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.ButtonType
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class ICCardRegisterPollingFragment : Fragment() {


    /**
     * Marks the 3-minute limit so the error handler can tell it from other failures and show the
     * timeout dialog.
     */
    private class MyTimeoutException : TimeoutException()
    /**
     * Signals that the polled card equals the initial one; retryWhen turns it into another attempt
     * after 2 seconds instead of an error.
     */
    private class RetryException : RuntimeException()
    /**
     * Raw GIF resource and HTML prompt text, chosen by device type.
     */
    data class ViewData(val gifId: Int, val description: String, )
    private val binding by viewBinding(FragmentIccardRegisterPollingBinding::bind)
    /**
     * Obtained from the activity's store, so fragments of the same activity that use this call
     * share one instance.
     */
    private val viewModel: ICCardActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(ICCardActivityViewModel::class.java)
    }
    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Gate for fragment transactions: onPause pushes false and onResume pushes true, and the
     * polling result waits until it is true, so neither the replace/commit nor the dialog show
     * runs while the fragment is paused.
     */
    private val canCommitFrgTran = BehaviorSubject.createDefault(true)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Needed so onOptionsItemSelected receives the up button.
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        return inflater.inflate(R.layout.fragment_iccard_register_polling, container, false)
    }


    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One target is reused for every deviceType emission, so a new GIF replaces the previous
        // one in the same image view.
        val target = GlideDrawableImageViewTarget(binding.imgCardRegister)

        viewModel.deviceType.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // EPIC gets its own animation and text; any other type value falls back to the generic
            // ones.
            val viewData = if (it == LinoughDeviceType.EPIC.type) {
                ViewData(
                    R.raw.smartlock_epic_iccard,
                    getString(R.string.epic_iccard_register_polling_text)
                )
            } else {
                ViewData(
                    R.raw.smartlock_iccard,
                    getString(R.string.nlm_iccard_register_polling_text)
                )
            }

            Glide.with(requireContext())
                .load(viewData.gifId)
                .into(target)
            // The description string holds HTML markup, rendered in compact mode.
            binding.tvCardPrepare.text =
                HtmlCompat.fromHtml(viewData.description, HtmlCompat.FROM_HTML_MODE_COMPACT)

        }

        // Each attempt pairs the initial card info with the latest read. If both are the same
        // card, the pair is equal and RetryException fires; only a differing read passes on as the
        // new card.
        viewModel.initialUnregisteredCardInfo
            .flatMap { ini ->
                viewModel.getUnregisteredCard()
                    .map { last ->
                        Pair(ini, last)
                    }
            }
            .flatMapSingle {
                if (it.first == it.second) {
                    Single.error(RetryException())
                } else {
                    Single.just(it.second)
                }
            }
            .retryWhen {
                // retryWhen calls this once per subscription, so the 3-minute timer starts once
                // and retries do not restart it. RetryException waits 2 seconds and then
                // resubscribes the whole upstream, while the timeout error or any other throwable
                // ends the chain.
                val src = it
                    .mergeWith(
                        Observable
                            .timer(3L, TimeUnit.MINUTES)
                            // 3分経過したらタイムアウトエラーとして流す
                            .flatMap { Observable.error<Throwable>(MyTimeoutException()) }
                    )
                    .flatMap { th ->
                        when(th) {
                            is RetryException ->
                                Observable.timer(2L, TimeUnit.SECONDS) // OK, try again in 2 seconds
                            else ->
                                Observable.error(th) // Don't know how to handle the error, pass it downstream
                        }
                    }
                src
            }
            .map {
                // Wrapping in Result turns errors into items, so the delay below also holds back
                // failures; getOrThrow rethrows them after the gate opens.
                Result.success(it)
            }
            .onErrorReturn {
                Result.failure(it)
            }
            .delay {
                // Each item waits until the subject is true. If the fragment is paused, for
                // example in the background, the transition or error handling runs on the next
                // onResume.
                canCommitFrgTran.filter { it }
            }
            .map { it.getOrThrow() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val bundle = Bundle()
                // The card's idm is passed to the form fragment under the key "idm".
                bundle.putString("idm", it.idm)
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container_linough_ic_card, ICCardRegisterFormFragment().apply { arguments = bundle }, "setBackListener")
                    .addToBackStack(null)
                    .commit()
            }) {
                // A timeout shows the local dialog; every other error goes to
                // ICRegisterErrorFragment.callOnOrThrowException.
                if (it is MyTimeoutException) {
                    showTimeoutDialog()
                } else {
                    ICRegisterErrorFragment.callOnOrThrowException(it, parentFragmentManager)
                }
            }
            .let {
                // Added to the composite so onDestroyView disposes the polling chain.
                disposable.add(it)
            }

    }

    override fun onResume() {
        super.onResume()
        canCommitFrgTran.onNext(true)
    }

    private fun showTimeoutDialog() {
        BlueButtonDialogFragment.call(
            message = "タイムアウトしました。もう一度お試しください。",
            buttons = arrayOf(BlueButton("OK", ButtonType.POSITIVE))
        )
            .setOnDismissEvent {
                when (it) {
                    // OK, dismiss後はBackStackに遷移、遷移先がなければActivityをfinishする
                    ButtonType.POSITIVE -> {
                        // With an empty back stack there is nothing to pop, so the activity
                        // finishes instead.
                        if (parentFragmentManager.backStackEntryCount < 1) {
                            requireActivity().finish()
                        } else {
                            parentFragmentManager.popBackStack()
                        }
                    }

                    else -> {
                    }
                }
            }
            .show(parentFragmentManager, null)
    }

    override fun onPause() {
        super.onPause()
        canCommitFrgTran.onNext(false)
    }

    override fun onDestroyView() {
        // clear, unlike dispose, keeps the composite usable if the view is created again.
        disposable.clear()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up behaves like the timeout dialog's OK: it finishes when the back stack is
                // empty and otherwise pops.
                if (parentFragmentManager.backStackEntryCount < 1) {
                    requireActivity().finish()
                } else {
                    parentFragmentManager.popBackStack()
                }
            }

            else -> {

            }
        }
        // Returns true for every item, including ones not handled here.
        return true
    }
}
