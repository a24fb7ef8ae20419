/*
 * Shows the user's linked accounts and lets them link or unlink. When opened with vtkt and
 * contractor id arguments, it first registers the vtkt and then fetches the list; without them it
 * only fetches. Each view-model stream is held back until the fragment is resumed, is observed on
 * the main thread, and passes any failure to AccountLinkErrorHandler. Tapping a row opens a
 * confirm dialog, and its positive button releases that link and refetches the list, finishing the
 * activity once no links remain. The register button opens the link page in a browser.
 */
package com.au.meldario.presentation.screen.accountlink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentAccountLinkBinding
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class AccountLinkFragment : Fragment() {

    companion object {
        private const val KEY_VTKT = "vtkt"
        private const val KEY_CONTRACTOR_ID = "contractor_id"

        fun create(): AccountLinkFragment {
            return AccountLinkFragment()
        }

        /**
         * onViewCreated needs both arguments to take the register path; if either is missing, it
         * only fetches the list.
         */
        fun create(vtkt: String, contractorId: String): AccountLinkFragment {
            return AccountLinkFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_VTKT, vtkt)
                    putString(KEY_CONTRACTOR_ID, contractorId)
                }
            }
        }
    }

    /**
     * Cleared in onDestroyView so subscriptions that touch binding end with the view, then
     * disposed in onDestroy so nothing more can be added.
     */
    private val disposable = CompositeDisposable()

    private val binding by viewBinding(FragmentAccountLinkBinding::bind)

    /**
     * NewInstanceFactory builds AccountLinkViewModel through its no-argument constructor, and the
     * instance survives configuration changes while this fragment's store lives.
     */
    private val viewModel: AccountLinkViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(AccountLinkViewModel::class.java)
    }

    /**
     * fragment transactions like commit, popBackStack could be done only when activity is active
     */
    private val canCommitFragmentTransaction = BehaviorSubject.createDefault(true)

    /**
     * Null when the fragment was made by the no-argument create.
     */
    private val vtkt: String? by lazy { arguments?.getString(KEY_VTKT) }
    private val contractorId: String? by lazy { arguments?.getString(KEY_CONTRACTOR_ID) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_account_link, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(this, "アカウント連携")

        // delay with a selector holds each loading value until canCommitFragmentTransaction yields
        // true. Because it is a BehaviorSubject, it replays its latest value, so a value arriving
        // while the fragment is resumed passes at once.
        disposable.add(
            viewModel.loading.distinctUntilChanged()
                .delay { canCommitFragmentTransaction.filter { it } } // subscribe this observable when activity is active (usually until resumed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ binding.progress.visibility = if (it) View.VISIBLE else View.GONE })
        )

        disposable.add(
            RxView.clicks(binding.registerButton)
                .subscribe {
                    // The contractor id comes from stored preferences at tap time, not from the
                    // arguments, and is appended after & to the URL string resource.
                    val installation = Installation(HomeApp.getInstance().preferences())
                    val contractorId = installation.contractorId

                    val uri = Uri.parse(getString(R.string.account_link_url) + "&contractor_id=" + contractorId)
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
        )

        if (vtkt == null || contractorId == null) {
            fetchAccountLinkList()
        } else {
            // vtkt判定
            register(vtkt!!, contractorId!!)
        }
    }

    override fun onPause() {
        super.onPause()
        // Values that arrive while paused wait in the delay operators until onResume pushes true
        // again.
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        canCommitFragmentTransaction.onNext(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    private fun register(vtkt: String, contractorId: String) {
        // When the contractor id argument differs from the stored one, nothing is registered: the
        // AL004 dialog is shown and the list is not fetched.
        if (contractorId != Installation(HomeApp.getInstance().preferences()).contractorId) {
            ErrorCodeDialogFragment.create("AL004", "異なるアカウントでログインしています。もう一度お試しください。")
                .show(parentFragmentManager, null)
        } else {
            disposable.add(
                viewModel.register(vtkt)
                    .delay { canCommitFragmentTransaction.filter { it } } // subscribe this observable when activity is active (usually until resumed)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The list is refetched after a success or after a failure shown in the
                        // dialog. When handleError rethrows, for any status other than 400 or 500,
                        // fetchAccountLinkList is not reached.
                        it.exceptionOrNull()?.let { e -> AccountLinkErrorHandler.handleError(e, requireActivity()) }
                        fetchAccountLinkList()
                    }, { throw it })
            )
        }
    }

    private fun release(serviceContractId: String) {
        disposable.add(
            viewModel
                .release(serviceContractId)
                .delay { canCommitFragmentTransaction.filter { it } } // subscribe this observable when activity is active (usually until resumed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The refetch below uses doEmptyBack true, so the screen closes once the last
                    // link has been released.
                    if (it.isSuccess) {
                        Toast.makeText(context, "アカウント連携を解除しました。", Toast.LENGTH_SHORT).show()
                    }

                    it.exceptionOrNull()?.let { e -> AccountLinkErrorHandler.handleError(e, requireActivity()) }

                    fetchAccountLinkList(true)
                }, { throw it })
        )
    }

    private fun fetchAccountLinkList(doEmptyBack: Boolean = false) {
        disposable.add(
            viewModel
                .fetch()
                .delay { canCommitFragmentTransaction.filter { it } } // subscribe this observable when activity is active (usually until resumed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A success holding an empty list with doEmptyBack true leaves through back;
                    // any other success rebuilds the adapter. For example, if two links remain
                    // after a release, two rows are shown.
                    if (it.isSuccess) {
                        it.getOrNull()?.let { accountLinkList ->
                            if (doEmptyBack && accountLinkList.isEmpty()) {
                                back()
                            } else {
                                setAccountLinkList(accountLinkList)
                            }
                        }
                    }

                    it.exceptionOrNull()?.let { e -> AccountLinkErrorHandler.handleError(e, requireActivity()) }
                }, { throw it })
        )
    }

    private fun setAccountLinkList(accountLinkList: List<AccountLinkData.LinkedAccount>) {
        // A new adapter is set on every fetch, and a row tap passes that row's serviceContractId
        // to the confirm dialog.
        binding.list.adapter = AccountLinkAdapter(accountLinkList) {
            showDeleteConfirmDialog(serviceContractId = it.serviceContractId)
        }
    }

    private fun showDeleteConfirmDialog(serviceContractId: String) {
        CommonBlueButtonDialog.Builder()
            .setTitle("連携解除")
            .setMessage("本当に連携を解除しますか")
            .setPositiveButton("解除する") { release(serviceContractId = serviceContractId) }
            .setNegativeButton("キャンセル", null)
            .create()
            .show(parentFragmentManager, null)
    }

    private fun back() {
        // Finishes the host activity when loading emits false, so a load that is still running
        // delays the finish until it ends.
        disposable.add(
            viewModel.loading
                .filter { it.not() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { requireActivity().finish() }
        )
    }
}
