/*
 * Shows a confirmation dialog that submits the given keyword, with an ownership status, as a
 * registration request. show() puts both values in the arguments, listens for a fragment result on
 * the target's child fragment manager, and shows the dialog there. On OK, a progress dialog covers
 * the request. On success, both dialogs close and a true result goes back through REQUEST_KEY to
 * onResult. On failure, a 401 is rethrown, other HTTP errors go to DenkaErrorHandler and other
 * errors open NoNetworkActivity.
 */
package com.au.meldario.presentation.screen.denka.screen.common

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.au.meldario.domain.denka.DenkaApis
import com.au.meldario.presentation.screen.denka.DenkaError
import com.au.meldario.presentation.screen.denka.DenkaErrorHandler
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogDenkaApplyProductBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

class ApplyProductDialogFragment : AuHomeDialogFragment() {
    private var _binding: DialogDenkaApplyProductBinding? = null
    /**
     * Only valid between onCreateDialog and onDismiss, which nulls _binding.
     */
    private val binding get() = _binding!!
    private var mDismissBlock: (() -> Unit)? = null
    private var applianceOwnershipStatus = ApplianceOwnershipStatus.OWNED

    /**
     * Returns this so the call can be chained onto construction.
     */
    fun setOnDismissEvent(block: () -> Unit): ApplyProductDialogFragment {
        mDismissBlock = block
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogDenkaApplyProductBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(activity, R.style.BlueButtonDialog)

        builder.setView(binding.root)

        // The listener is null here because the real one is attached after show(), when getButton
        // can return the button. Setting it on the button itself keeps the dialog open while the
        // request runs or after it fails.
        builder.setPositiveButton("OK", null)
        builder.setNegativeButton("キャンセル") { _, _ -> dismiss() }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        // Reads the value stored by show(), replacing the OWNED default.
        applianceOwnershipStatus = requireArguments().getSerializable(KEY_APPLIANCE_OWNERSHIP_STATUS) as ApplianceOwnershipStatus

        val btn = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        btn!!.setOnClickListener {
            // Blocks repeat taps while a request is in flight. It is reset immediately on error
            // and 500 ms after success.
            if (ignored) return@setOnClickListener
            val p = ProgressDialog(requireContext()).apply {
                setCancelable(false)
                setMessage("申請処理中です")
            }.also { it.show() }
            ignored = true
            // Results are observed on the main thread so the callbacks can touch dialogs and
            // fragments.
            DenkaApis().web.registerRequest(requireArguments().getString(KEY_KEYWORD)!!, applianceOwnershipStatus.rawValue).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    p.dismiss()
                    dialog.dismiss()
                    Handler(Looper.getMainLooper()).postDelayed({ ignored = false }, 500)
                    Intent().putExtra(KEY_SUCCESS, true)
                    // parentFragmentManager here is the target's childFragmentManager, so this
                    // reaches the listener registered in show(). Only this path sets a result, so
                    // onResult is called only with true.
                    parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_SUCCESS to true))
                },
                {
                    p.dismiss()
                    ignored = false
                    if (it is HttpException) {
                        // A 401 is not shown as a message; it is rethrown from the error callback.
                        if (it.code() == 401) throw it
                        // parentFragment is the target passed to show(), because the dialog was
                        // added through its child fragment manager.
                        DenkaErrorHandler.showCommonErrorMessage(
                            parentFragment!!,
                            it.code(),
                            it.response()!!.errorBody()!!,
                            DenkaError.DENKA_REGISTER_REQUEST_POST,
                            "家電情報型番登録申請"
                        )
                        return@subscribe
                    }
                    // Any error that is not an HttpException is treated as a network failure.
                    startActivity(NoNetworkActivity.callOn(requireContext()))
                }
            )
        }

        // Puts the submitted keyword in the type field so the user sees what will be sent.
        val key = requireArguments().getString(KEY_KEYWORD)
        binding.type.setText(key)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mDismissBlock?.invoke()
        _binding = null
    }

    private var ignored = false

    companion object {
        private const val KEY_KEYWORD = "key"
        public const val KEY_APPLIANCE_OWNERSHIP_STATUS = "applianceOwnershipStatus"
        private const val KEY_SUCCESS = "isSuccess"
        private const val REQUEST_KEY = "ApplyProductDialogFragment"

        /**
         * The listener is tied to the target's viewLifecycleOwner, so the target's view must exist
         * when show() is called. If the request fails, onResult is not called.
         */
        fun show(target: Fragment, keyword: String?, applianceOwnershipStatus: ApplianceOwnershipStatus = ApplianceOwnershipStatus.OWNED, onResult: (result: Boolean) -> Unit) {
            val dialog = ApplyProductDialogFragment()
            dialog.arguments = Bundle()
            dialog.arguments?.putString(KEY_KEYWORD, keyword)
            dialog.arguments?.putSerializable(KEY_APPLIANCE_OWNERSHIP_STATUS, applianceOwnershipStatus)

            target.childFragmentManager.setFragmentResultListener(REQUEST_KEY, target.viewLifecycleOwner) { _, result ->
                onResult(result.getBoolean(KEY_SUCCESS))
            }
            return dialog.show(target.childFragmentManager, dialog.javaClass.simpleName)
        }
    }
}
