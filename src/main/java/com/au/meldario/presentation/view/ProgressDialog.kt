/*
 * Blocking progress dialog with an optional title and message taken from fragment arguments.
 * Create it through the companion factory so the arguments exist. onCreateDialog inflates the
 * binding, builds a full-screen, non-cancelable dialog, narrows its width and fills or hides the
 * text views. The binding lives only until onDismiss.
 */
package com.au.meldario.presentation.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.au.gartanix.databinding.FragmentProgressDialogBinding
import com.au.gartanix.ghome.utils.UnitUtil

class ProgressDialog : AuHomeDialogFragment() {

  companion object {

    const val TITLE = "title"
    const val MESSAGE = "message"

    /**
     * requireArguments in onCreateDialog throws if the instance was not built here or given
     * arguments some other way.
     */
    fun call(title: String, message: String): ProgressDialog {
      return ProgressDialog().apply {
        arguments = bundleOf(
          MESSAGE to message,
          TITLE to title,
        )
      }
    }
  }

  private var _binding: FragmentProgressDialogBinding? = null
  /**
   * Valid only between onCreateDialog and onDismiss; any access outside that window throws a
   * NullPointerException.
   */
  private val binding get() = _binding!!

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    _binding = FragmentProgressDialogBinding.inflate(layoutInflater)
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.run {
      window?.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN)
      window?.setLayout(MATCH_PARENT, MATCH_PARENT)
      setContentView(binding.root)
      setCancelable(false)
    }
    dialog.window?.attributes?.apply {
      // Replaces the MATCH_PARENT width with the screen width minus 24dp on each side. For
      // example, a 1080px screen at density 3 gives 1080 - 144 = 936px.
      width = (metrics.widthPixels - UnitUtil.convertDp2Px(2 * 24f, requireContext())).toInt()
    }.let {
      dialog.window?.attributes = it
    }
    // A missing argument leaves the view as the layout defines it, and an empty string hides it.
    requireArguments().getString(MESSAGE)?.let {
      if (it.isEmpty()) {
        binding.progressMessage.visibility = View.GONE
      } else {
        binding.progressMessage.text = it
      }
    }
    requireArguments().getString(TITLE)?.let {
      if (it.isEmpty()) {
        binding.progressTitle.visibility = View.GONE
      } else {
        binding.progressTitle.text = it
      }
    }

    return dialog
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    _binding = null
  }

  /**
   * Read once, on first use inside onCreateDialog, then cached.
   */
  private val metrics: DisplayMetrics by lazy {
    resources.displayMetrics
  }
}
