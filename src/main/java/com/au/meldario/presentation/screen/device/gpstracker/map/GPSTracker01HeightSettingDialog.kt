/*
 * A full-window dialog fragment where the user types a height. The Builder sets the starting
 * height and the result listener before the dialog is shown. onCreateDialog builds the view and
 * restores a saved height. A saved height becomes part of the title and the field's hint. The
 * change button is enabled only while the trimmed input is an integer from 50 to 300. Tapping it
 * passes that integer to the listener and dismisses the dialog, and onDismiss drops the binding.
 */
package com.au.meldario.presentation.screen.device.gpstracker.map

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.au.meldario.common.ClipboardHelper
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogGpsTrackerHeightSettingsBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.subjects.BehaviorSubject

class GPSTracker01HeightSettingDialog : AuHomeDialogFragment() {
    companion object {
        /**
         * This is the Bundle key that carries height across recreation.
         */
        private const val HEIGHT = "HEIGHT"
    }

    private var _binding: DialogGpsTrackerHeightSettingsBinding? = null
    /**
     * The binding is valid only from onCreateDialog until onDismiss; reading it outside that span
     * throws.
     */
    private val binding get() = _binding!!
    private val metrics: DisplayMetrics by lazy { resources.displayMetrics }
    private var listener: ((Int?) -> Unit)? = null
    /**
     * Null means no height is set yet, which selects the "unset" title.
     */
    private var height: Int? = null

    private fun setHeight(height: Int?) {
        this.height = height
    }

    fun setListener(listener: (Int?) -> Unit) {
        this.listener = listener
    }

    class Builder {
        private var mHeight: Int? = null
        private var mListener: ((Int?) -> Unit)? = null

        fun setHeight(height: Int?): Builder {
            this.mHeight = height
            return this
        }

        fun setListener(listener: (Int?) -> Unit): Builder {
            this.mListener = listener
            return this
        }

        fun create(): GPSTracker01HeightSettingDialog {
            val dialog = GPSTracker01HeightSettingDialog()
            // A null height or listener is skipped, leaving the dialog's defaults.
            mHeight?.let { dialog.setHeight(it) }
            mListener?.let { dialog.setListener(it) }
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 生成
        _binding = DialogGpsTrackerHeightSettingsBinding.inflate(layoutInflater)

        // The style must be set before super.onCreateDialog, which reads it when building the
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog)
        // スーパークラスのダイアログ生成
        val dialog = super.onCreateDialog(savedInstanceState)

        // ダイアログの登録
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back and outside taps don't close it; only the close and change buttons do.
        isCancelable = false
        // The content is set after requestFeature, because Android rejects requestFeature once
        // content has been added.
        dialog.setContentView(binding.root)

        // 再生成
        savedInstanceState?.let {
            // A saved value replaces the Builder's value. The key exists only when height was
            // non-null at save time.
            if (it.containsKey(HEIGHT)) height = it.getInt(HEIGHT)
        }

        // 設定済み
        height?.let {
            // 新しく設定する場合は下記の初期状態がタイトルになる
            binding.heightTitleText.text =
                String.format(getString(R.string.gps_tracker_height_dialog_title_text), it.toString())
            // 変更の場合は入力欄にデフォルト値を設定しておく。
            binding.heightEditText.hint = it.toString()
            // 未設定の場合は新規にするため、直接入力したユーザが高さを入れてくれる必要がある。
        } ?: kotlin.run {
            binding.heightTitleText.text =
                getString(R.string.gps_tracker_height_dialog_title_unset)
        }

        // コピペ系を禁止
        ClipboardHelper.disableClipboard(binding.heightEditText)

        // This starts false. textChanges also emits the current text on subscribe, so an empty
        // field maps to 0 and keeps the button disabled.
        val canSave = BehaviorSubject.createDefault(false)
        RxTextView.textChanges(binding.heightEditText).map {
            it.toString().trim().toIntOrNull() ?: 0
        }.map { it in 50..300 }.subscribe {
            canSave.onNext(it)
        }
        canSave.subscribe {
            binding.changeBtn.isEnabled = it
            if (it) {
                // タップ可能
                binding.changeBtn.setImageResource(R.drawable.ic_gps_tracker_steps_btn_on)
            } else {
                // 変更ボタン無効
                binding.changeBtn.setImageResource(R.drawable.ic_gps_tracker_steps_btn_off)
            }
        }

        // 閉じるボタン
        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        // 変更ボタン
        binding.changeBtn.setOnClickListener {
            // toInt() relies on the button being enabled only while the trimmed text parses to a
            // value within 50..300.
            listener?.invoke(binding.heightEditText.text.toString().trim().toInt())
            dismiss()
        }

        val attributes = dialog.window?.attributes
        attributes?.let {
            // dialogの横幅調整
            it.width = metrics.widthPixels.toFloat().run {
                this - UnitUtil.convertDp2Px(24 * 2f, requireContext())
            }.toInt()
        }
        // Writing the attributes back applies the new width, replacing the MATCH_PARENT width set
        // earlier.
        dialog.window?.attributes = attributes
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null height is saved, so an unset dialog restores as unset.
        height?.let {
            outState.putInt(HEIGHT, it)
        }
    }
}
