/*
 * Shows an error screen with an optional title, a message and a formatted error code, all read
 * from the arguments that the companion's create methods pack. onViewCreated fills the views,
 * hides an empty title and relabels the cancel button according to the device setting mode. The
 * cancel button and the back action set in onResume both run back(). back() picks one exit in a
 * fixed order: finish the activity, pop one entry, pop to the "pre_remove_device" entry, or remove
 * only this fragment. The arguments must be set before the view is created, since every read uses
 * requireArguments.
 */
package com.au.meldario.presentation.screen.failure

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.data.api.ErrorResult
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentErrorCodeBinding
import com.jakewharton.rxbinding2.view.RxView

/**
 * エラーコード / エラー画面
 */
open class ErrorCodeFragment : CommonFragment() {
    companion object {
        const val TAG = "ErrorCodeFragment"
        const val TITLE = "title"
        const val MESSAGE = "body"
        const val CODE = "code"
        const val FINISH = "finish"
        const val NOT_ALLOWED_POPBACK = "not allowed popback"
        const val DEVICE_SETTING_MODE = "device setting mode"

        /**
         * Passes on the result's code and message, so both overloads build the same argument
         * bundle.
         */
        fun create(title: String, result: ErrorResult, finish: Boolean = false, notAllowedPopback: Boolean = false, deviceSettingMode: String = "") =
            create(title, result.code, result.message, finish, notAllowedPopback, deviceSettingMode)

        /**
         * The default empty deviceSettingMode matches neither checked mode, so unless finish is
         * true, back() ends by removing this fragment.
         */
        fun create(title: String, code: String, message: String, finish: Boolean = false, notAllowedPopback: Boolean = false, deviceSettingMode: String = "") = ErrorCodeFragment().apply {
            arguments = Bundle().apply {
                putString(TITLE, title)
                putString(MESSAGE, message)
                putString(CODE, code)
                putBoolean(FINISH, finish)
                putBoolean(NOT_ALLOWED_POPBACK, notAllowedPopback)
                putString(DEVICE_SETTING_MODE, deviceSettingMode)
            }
        }
    }

    private val binding by viewBinding(FragmentErrorCodeBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_error_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBackBtn(binding.root)

        // パラメータが渡ってきたときはポップバック禁止設定
        (activity as? GHomeActivity)?.apply {
            // The up arrow is hidden here only when the host is a GHomeActivity.
            if (requireArguments().getBoolean(NOT_ALLOWED_POPBACK)) {
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
            }
        }

        val title = requireArguments().getString(TITLE)
        // TextUtils.isEmpty is true for both null and "", so a missing title key also hides the
        // view.
        if (TextUtils.isEmpty(title)) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.text = title
        }
        binding.description.text = requireArguments().getString(MESSAGE)
        binding.code.text = getString(R.string.error_code_x, requireArguments().getString(CODE))

        // Any other mode keeps the label from the layout.
        if (isUpdateDeviceName()) {
            // ボタン読み替える
            binding.cancelBtn.text = getString(R.string.ok)
        } else if (isRemoveDevice()) {
            // ボタン読み替える
            binding.cancelBtn.text = getString(R.string.back)
        }

        // Tapping cancel takes the same exit as the back action installed in onResume.
        RxView.clicks(binding.cancelBtn).subscribe { back() }
    }

    override fun onResume() {
        super.onResume()

        // 戻る処理をこの画面の終了処理に差し替え、ポップバック禁止設定
        (activity as? SelectDeviceActivity)?.apply {
            // The back action is set again on every resume, so it is back in place after the user
            // returns from another screen.
            setBackFunction {
                back()
            }
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    /**
     * 終了
     */
    override fun back() {
        activity?.let {
            // フラグと遷移元による終了処理
            if (requireArguments().getBoolean(FINISH)) {
                // FINISH is checked first. For example, finish=true with mode "REMOVE_DEVICE"
                // closes the whole activity instead of popping. With flag 0, the named pop below
                // keeps the "pre_remove_device" entry and removes everything above it.
                it.finish()
            } else if (isUpdateDeviceName()) {
                // 一つ前に戻る
                parentFragmentManager.popBackStack()
            } else if (isRemoveDevice()) {
                // デバイス削除前のBackStackまで戻る
                parentFragmentManager.popBackStack("pre_remove_device", 0)
            } else {
                // 自身を取り除く
                parentFragmentManager.beginTransaction()
                    .remove(this)
                    .commit()
            }
        }
    }

    /**
     * デバイス削除からの遷移か
     */
    private fun isRemoveDevice(): Boolean {
        // The default "" makes a missing key compare unequal, so the result is false.
        return requireArguments().getString(DEVICE_SETTING_MODE, "") == "REMOVE_DEVICE"
    }

    /**
     * デバイス名更新からの遷移か
     */
    private fun isUpdateDeviceName(): Boolean {
        return requireArguments().getString(DEVICE_SETTING_MODE, "") == "UPDATE_DEVICE_NAME"
    }
}
