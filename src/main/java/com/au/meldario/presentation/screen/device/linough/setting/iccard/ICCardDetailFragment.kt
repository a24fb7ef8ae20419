/*
 * Shows one IC card taken from the fragment arguments, lets the user rename it and flip its
 * switch, and sends edit or delete requests through Apis. Inputs are Rx streams: the switch, the
 * label text and the original card combine into an edited card, and the save, delete and back taps
 * sample it along with the activity view model's serial code. While a request runs, prepare and
 * cleanUp swap the form for a progress indicator. Results are held until canCommitFrgTran, toggled
 * by onPause and onResume, is true, and only then is the back stack popped.
 */
package com.au.meldario.presentation.screen.device.linough.setting.iccard

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.LinoughSmartLockCard
import com.au.meldario.data.api.LinoughSmartLockCardDeleteRequest
import com.au.meldario.data.api.LinoughSmartLockCardEditRequest
import com.au.meldario.presentation.screen.device.linough.LinoughErrorHandler
import com.au.meldario.presentation.screen.device.linough.OnBackKeyPressedListener
import com.au.meldario.util.KeyboardManager
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIccardDetailBinding
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ICCardDetailFragment: Fragment(), OnBackKeyPressedListener {

    private val binding by viewBinding(FragmentIccardDetailBinding::bind)
    /**
     * Scoped to the activity, so serialCode comes from the view model shared with the activity's
     * other screens.
     */
    private val viewModel: ICCardActivityViewModel by lazy { ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
        ICCardActivityViewModel::class.java)}

    /**
     * Cleared in onDestroyView so it can be reused if the view is recreated, and disposed for good
     * in onDestroy.
     */
    private val disposable = CompositeDisposable()
    /**
     * Kept apart from disposable because the options menu can be inflated again, and each
     * inflation replaces this subscription.
     */
    private var menuDisposable: Disposable? = null
    /**
     * A BehaviorSubject, so a menu created after the label's first emission still gets the latest
     * validity.
     */
    private val isValidLabel = BehaviorSubject.create<Boolean>()
    /**
     * Fed by the save menu item and sampled by the save pipeline set up in onViewCreated.
     */
    private val saveICTap = PublishSubject.create<Unit>()
    /**
     * Fed by the up button and back key, and read only when the arguments carry a card.
     */
    private val goBackTap = PublishSubject.create<Unit>()

    /**
     * Starts true and is false between onPause and onResume, so popBackStack is not run while the
     * fragment's state may already be saved.
     */
    private val canCommitFrgTran = BehaviorSubject.createDefault(true)

    companion object {
        const val CARD = "card"
        // Builds the fragment with the card stored under CARD, which onViewCreated reads back.
        fun call(data: LinoughSmartLockCard): ICCardDetailFragment {
            val fragment = ICCardDetailFragment()
            val args = Bundle()
            args.putParcelable(CARD, data)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)

        requireActivity().title = "ICカード編集"

        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        return inflater.inflate(R.layout.fragment_iccard_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.edtNameValue.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.edtNameValue.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Pressing Done moves focus to basePanel, and the focusChanges subscription below then
        // hides the keyboard.
        val editorActionEvent = RxTextView.editorActionEvents(binding.edtNameValue)
            .map { it.actionId() == EditorInfo.IME_ACTION_DONE }
        disposable.add(editorActionEvent.subscribe { if (it) binding.basePanel.requestFocus() })

        val cardData                = BehaviorSubject.create<LinoughSmartLockCard>()
        // Inverted: a checked switch maps to 0 and an unchecked one to 1. replay(1).refCount
        // shares the latest value among subscribers.
        val enabled                 = RxCompoundButton.checkedChanges(binding.swICAuth).map { if (!it) 1 else 0 }.replay(1).refCount()
        val label                   = RxTextView.textChanges(binding.edtNameValue).map { it.toString() }

        val deleteIC                = PublishSubject.create<Unit>()
        // Emits only after all three sources have emitted. For example, card_id 5 with the switch
        // checked and label "B" gives card_id 5, "B", the same idm and enabled 0.
        val modifyData              = Observable.combineLatest(enabled, label, cardData) { t1, t2, t3 -> LinoughSmartLockCard(t3.card_id, t2, t3.idm, t1)}

        disposable.add(label.subscribe {
            // valid: 1...20 chars
            isValidLabel.onNext(!(it.isEmpty() || it.length > 20))
        })

        disposable.add(RxView.focusChanges(binding.edtNameValue).subscribe {
            if (it) KeyboardManager.showKeyboard(binding.edtNameValue)
            else KeyboardManager.hideKeyboard(binding.edtNameValue)
        })

        disposable.add(RxView.clicks(binding.basePanel).subscribe {
            binding.basePanel.requestFocus()
        })

        // Only the positive button feeds deleteIC, so cancelling sends nothing.
        disposable.add( RxView.clicks(binding.deleteIC)
            .subscribe {
                AlertDialog.Builder(context, R.style.BlueButtonDialog)
                    .setMessage("このICカードを削除しますか？")
                    .setNegativeButton("キャンセル", null)
                    .setPositiveButton("削除") { _, _ -> deleteIC.onNext(Unit) }
                    .create()
                    .show()
            }
        )

        // withLatestFrom drops taps that arrive before serialCode and cardData have both emitted.
        val deleteRequest  = deleteIC.doOnNext {
            HomeApp.instance.analyticsSender.sendEventTracking("ライナフロック", "ICカード", "削除")
        }
            .withLatestFrom(viewModel.serialCode, cardData) { _, serialC, card -> Pair(serialC, card.card_id) }
            .map { LinoughSmartLockCardDeleteRequest(it.first, it.second) }

        // Observable.using runs prepare before the call and cleanUp when it ends or is disposed.
        // Errors are delayed until commits are allowed again and then passed to
        // LinoughErrorHandler, which decides whether the stream resubscribes.
        val deleteResponse = deleteRequest.flatMap { request ->
            Observable.using(
                { prepare() },
                { Apis().web.deleteLinoughSmartLockCard(request)
                    .observeOn(AndroidSchedulers.mainThread()) },
                { cleanUp() }
            )
        }
            .observeOn(AndroidSchedulers.mainThread())
            // wait until fragment transactions can be committed again
            .retryWhen { LinoughErrorHandler.handleErrorInRetryWhen(it.delay { canCommitFrgTran.filter { t1 -> t1 } }, requireActivity()) }
            .delay { canCommitFrgTran.filter { t1 -> t1 }}

        // A successful delete closes this screen.
        disposable.add(deleteResponse.subscribe({
            parentFragmentManager.popBackStack()
        }, { throw it }))

        // Save and back handling are wired only when the arguments hold a card, so without one,
        // goBackTap and saveICTap have no effect.
        arguments?.getParcelable<LinoughSmartLockCard>(CARD)?.let { card ->
            cardData.onNext(card)

            binding.edtNameValue.setText(card.label, TextView.BufferType.EDITABLE)
            // Uses the same inversion as enabled: a stored 0 checks the switch.
            binding.swICAuth.isChecked = card.enabled == 0

            // Builds the edit request from the latest edited card, so the label and switch state
            // at the moment of the tap are sent.
            val saveRequest = saveICTap.doOnNext {
                HomeApp.instance.analyticsSender.sendEventTracking("ライナフロック", "ICカード", "更新")
            }
                .withLatestFrom(viewModel.serialCode, modifyData) { _, serialC, modifiedCard -> LinoughSmartLockCardEditRequest(serialC, modifiedCard.card_id, modifiedCard.label, modifiedCard.enabled)}
            val saveResponse = saveRequest.flatMap { request ->
                Observable.using(
                    { prepare() },
                    { Apis().web.editLinoughSmartLockCard(request)
                        .observeOn(AndroidSchedulers.mainThread()) },
                    { cleanUp() }
                )
            }
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen { LinoughErrorHandler.handleErrorInRetryWhen(it.delay { canCommitFrgTran.filter { t1 -> t1 } }, requireActivity()) }
                .delay { canCommitFrgTran.filter { t1 -> t1 }}
            disposable.add(saveResponse.subscribe({
                parentFragmentManager.popBackStack()
            }, { throw it }))

            // Compares the original card with the edited one using the card type's equality. When
            // they differ, the user must confirm leaving before the pop.
            disposable.add(goBackTap.withLatestFrom(cardData, modifyData) { _, t2, t3 -> t2 != t3 }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { yes ->
                    if (yes) {
                        AlertDialog.Builder(context, R.style.BlueButtonDialog)
                            .setMessage("設定は保存されていません。終了しますか?")
                            .setPositiveButton("終了") { _, _ -> parentFragmentManager.popBackStack() }
                            .setNegativeButton("キャンセル", null)
                            .show()
                    }
                    else
                        parentFragmentManager.popBackStack()
                })
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Hides the form and the delete button while a request runs, so they cannot be pressed again
     * mid-request.
     */
    private fun prepare() {
        binding.progressSaveIC.visibility = View.VISIBLE
        binding.cardInfoContainer.visibility = View.GONE
        binding.deleteIC.visibility = View.GONE
    }
    private fun cleanUp() {
        binding.progressSaveIC.visibility  = View.GONE
        binding.cardInfoContainer.visibility = View.VISIBLE
        binding.deleteIC.visibility = View.VISIBLE
        // Taking focus from the name field also hides the keyboard through the focus subscription.
        binding.basePanel.requestFocus()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_ic_card_detail, menu)
        // Ends the previous menu's subscription before binding the newly inflated menu.
        menuDisposable?.dispose()
        menuDisposable = isValidLabel.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // The first item is enabled only while the label is 1 to 20 characters.
            menu.getItem(0).isEnabled = it
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // With no back stack entry, closing the activity is the only way back. Otherwise
                // the unsaved-change check in onViewCreated decides.
                if (parentFragmentManager.backStackEntryCount < 1)
                    requireActivity().finish()
                else goBackTap.onNext(Unit)
                return true
            }
            R.id.saveIC -> saveICTap.onNext(Unit)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (parentFragmentManager.backStackEntryCount < 1)
            requireActivity().finish()
        else goBackTap.onNext(Unit)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, not dispose, so onViewCreated can add subscriptions to the same container if a
        // new view is created.
        disposable.clear()
        menuDisposable?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Makes pending responses and retried errors wait until onResume sets this back to true.
        canCommitFrgTran.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        canCommitFrgTran.onNext(true)
    }
}
