/*
 * Ends an Assurant data-send flow by showing either a success panel or an error panel, chosen from
 * a status enum that the companion factory puts into the fragment's arguments. On success the call
 * button opens a confirmation dialog. A positive answer checks CALL_PHONE and then either dials at
 * once and moves to AssurantCompleteClaimFragment, or requests the permission with code 1, which
 * onRequestPermissionsResult handles the same way. On error, retry swaps in
 * AssurantSendDataFragment and cancel finishes the host activity. The title, and in the resend
 * flow the hidden call button, depend on which activity hosts the fragment.
 */
package com.au.meldario.presentation.screen.assurant

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.troublesupport.content.ConfirmDialogFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentAssurantSendDataCompleteBinding
import com.au.gartanix.ghome.domain.entity.DialogButtonType
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxMenuItem
import com.jakewharton.rxbinding2.view.RxView

/**
 * The Disposables returned by the click subscriptions below are discarded, and this suppression
 * covers that.
 */
@SuppressLint("CheckResult")
class AssurantSendDataCompleteFragment : GHomeFragment() {

    /**
     * Binds the layout inflated in onCreateView, so it can be read only while the fragment's view
     * exists.
     */
    private val binding by viewBinding(FragmentAssurantSendDataCompleteBinding::bind)
    /**
     * Lazy because getString needs an attached context; it is first resolved when the dialog opens
     * or a call starts.
     */
    private val assurantTelephoneNumber by lazy {
        getString(R.string.ghome_assurant_telephone_number)
    }

    companion object {
        private const val KEY_STATUS = "status"

        /**
         * The enum is Serializable, so the status rides in the arguments Bundle and is still there
         * when the system recreates the fragment.
         */
        fun call(status: CompleteStatus): AssurantSendDataCompleteFragment {
            return AssurantSendDataCompleteFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_STATUS, status)
                }
            }
        }

        enum class CompleteStatus {
            SUCCESS, ERROR
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? GHomeActivity)?.supportActionBar?.apply {
            setDisplayShowHomeEnabled(false)
            setDisplayHomeAsUpEnabled(false)
        }
        setHasOptionsMenu(true)
        setNotAllowedPopback(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_assurant_send_data_complete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        setTitle(
            when (activity) {
                is AssurantClaimRegisterFlowActivity -> getString(R.string.ghome_assurant_call_contact_title)
                is AssurantResendImageFlowActivity -> getString(R.string.ghome_assurant_resend_data_title)
                else -> ""
            }
        )

        // A missing or non-enum argument falls back to ERROR, so a fragment built without call()
        // shows the error panel.
        val status = arguments?.getSerializable(KEY_STATUS) as? CompleteStatus ?: CompleteStatus.ERROR

        // Status has only two values, so exactly one of the two containers is visible.
        binding.completeContainer.visibility = if (status == CompleteStatus.SUCCESS) View.VISIBLE else View.GONE
        binding.errorContainer.visibility = if (status == CompleteStatus.ERROR) View.VISIBLE else View.GONE
        RxView.clicks(binding.callButton).subscribe {
            val dialog = ConfirmDialogFragment.call(assurantTelephoneNumber)
            HomeApp.instance.analyticsSender.sendEventTracking(
                "トラサポ電話で問い合わせ",
                "タップ",
                "電話で問い合わせる"
            )
            dialog
                .setOnDismissEvent {
                    when (it) {
                        DialogButtonType.POSITIVE -> {
                            // The permission is checked only after the positive button; any other
                            // dismissal leaves the screen unchanged.
                            when (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.CALL_PHONE
                            )) {
                                PackageManager.PERMISSION_GRANTED -> {
                                    callTelephone()
                                    // This replace goes on the back stack, unlike the one in
                                    // onRequestPermissionsResult.
                                    Transits.slide(parentFragmentManager)
                                        .replace(R.id.container, AssurantCompleteClaimFragment())
                                        .addToBackStack(null)
                                        .commit()
                                }
                                else -> when {
                                    // Both branches make the same request with code 1, and the
                                    // answer arrives in onRequestPermissionsResult.
                                    shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE) -> {
                                        requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 1)
                                    }
                                    else -> requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 1)
                                }
                            }
                        }
                        else -> {}
                    }

                }
                .show(parentFragmentManager, "1")
        }
        RxView.clicks(binding.cancelButton).subscribe {
            val extraParams = listOf(
                FirebaseCustomDimension(
                    "電話"
                )
            )
            HomeApp.instance.analyticsSender.sendEventTracking(
                "トラサポデータ送信",
                "タップ",
                "送信をやめる",
                extraParams
            )
            // Cancelling finishes the whole host activity rather than popping this fragment.
            this@AssurantSendDataCompleteFragment.activity?.finish()
        }
        RxView.clicks(binding.retryButton).subscribe {
            val extraParams = listOf(
                FirebaseCustomDimension(
                    "電話"
                )
            )
            HomeApp.instance.analyticsSender.sendEventTracking(
                "トラサポデータ送信",
                "タップ",
                "もう一度試す",
                extraParams
            )
            // Retry replaces this fragment without a back-stack entry, so back does not return to
            // the error panel.
            Transits.slide(parentFragmentManager)
                .replace(R.id.container, AssurantSendDataFragment())
                .commit()
        }

        // Only the resend host changes the layout; every other host keeps the call button and the
        // default note.
        when (activity) {
            is AssurantResendImageFlowActivity -> {
                setUpResendFlow()
            }
        }
    }

    private fun setUpResendFlow() {
        binding.separator.visibility = View.GONE
        binding.callButton.visibility = View.GONE
        binding.note.text = getString(R.string.ghome_assurant_resend_complete_message)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops items added by the activity or other fragments, so the single item
        // with id 0 is the only action shown.
        menu.clear()
        val menuItem = menu.add(0, 0, 0, "完了")
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        val extraParams = listOf(
            FirebaseCustomDimension(
                "電話"
            )
        )
        // This event is sent whenever the menu is built, before any tap on the item.
        HomeApp.instance.analyticsSender.sendEventTracking(
            "修理依頼",
            "タップ",
            "完了",
            extraParams
        )
        // Tapping the item finishes the host activity in either status.
        RxMenuItem.clicks(menuItem)
            .subscribe {
                activity?.finish()
            }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Code 1 matches both requests made from the dialog's positive branch.
        if (requestCode == 1) {
            when {
                // An empty grantResults, as when the request is cancelled, falls through to the
                // toast.
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                    callTelephone()
                    // Unlike the dialog path, this transaction is not added to the back stack.
                    Transits.slide(parentFragmentManager)
                        .replace(R.id.container, AssurantCompleteClaimFragment())
                        .commit()
                }
                else -> {
                    Toast.makeText(
                        requireContext(),
                        "お問い合わせには電話の許可が必要です",
                        Toast.LENGTH_LONG
                    ).show()

                }
            }
        }
    }

    /**
     * ACTION_CALL places the call directly and needs CALL_PHONE, so both callers run it only after
     * the permission is granted; a number resource of "123" becomes the URI "tel:123".
     */
    private fun callTelephone() {
        val u = "tel:${assurantTelephoneNumber}"
        Intent(Intent.ACTION_CALL).also {
            it.data = Uri.parse(u)
            startActivity(it)
        }
    }
}
