/*
 * Confirms leaving a scene edit without saving. Both buttons send an analytics event. The positive
 * button also finishes the hosting activity, while the negative button only lets the dialog close.
 */
package com.au.meldario.presentation.screen.scene

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R

class SceneCancelDialogFragment : AuHomeDialogFragment() {

    companion object {
        fun call(): SceneCancelDialogFragment {
            return SceneCancelDialogFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), R.style.BlueButtonDialog)
            .setMessage("設定は保存されていません。終了しますか？")
            .setPositiveButton("終了") { dialog, which ->
                HomeApp.getInstance().analyticsSender.sendEventTracking("シーン設定編集破棄ダイアログ", "タップ", "終了")
                // activity is null once the fragment is detached, and in that case finish is
                // simply skipped.
                activity?.finish()
            }
            .setNegativeButton("キャンセル") { dialog, which ->
                HomeApp.getInstance().analyticsSender.sendEventTracking("シーン設定編集破棄ダイアログ", "タップ", "キャンセル")
            }
            .create()
    }
}
