/*
 * Takes the user from an explanation screen to the QR scanner and routes the scan result. Tapping
 * next logs an analytics event, asks for camera permission and, if it is granted, starts the
 * scanner through barcodeLauncher. The launcher's callback takes the fifth comma-separated field
 * of the scanned text and checks that it is shaped like a MAC address. It then opens the power-on
 * screen, shows an error dialog or opens the read-failure screen.
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.gateway.register.FailedToReadHGWQRFragment
import com.au.meldario.presentation.screen.gateway.register.QrCodeReaderActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentExplainGwaQrNewdesignBinding
import com.jakewharton.rxbinding2.view.RxView
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.tbruyelle.rxpermissions2.RxPermissions

class ExplainQRFragment : CommonFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_explain_gwa_qr_newdesign, container, false)
    }

    private val binding: FragmentExplainGwaQrNewdesignBinding by viewBinding(FragmentExplainGwaQrNewdesignBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 次へボタン
        RxView.clicks(binding.nextBtn)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    category = "QRコード読み取り準備",
                    action = "タップ",
                    label = "次へ"
                )

                // Permission is asked on every tap. A denial shows a toast and keeps the user
                // here, and an error in the request shows a generic toast.
                RxPermissions(requireActivity())
                    .request(Manifest.permission.CAMERA)
                    .subscribe({ granted ->
                        if (granted) {
                            // 権限が許可された場合
                            QrCodeReaderActivity.launch(barcodeLauncher)
                        } else {
                            // 許可されなかった場合
                            Toast.makeText(activity, getString(R.string.need_to_grant_camera_taking_when_qr_code), Toast.LENGTH_SHORT).show()
                        }
                    }, { throwable ->
                        Toast.makeText(activity, "想定外のエラーです", Toast.LENGTH_SHORT).show()
                    })
            }
    }

    /**
     * 読み取ったQRコードをカンマで区切り、5番目の項目を返す
     * @param codeRead codeRead
     * @return home gateway id
     */
    private fun homeGatewayIdOf(codeRead: String?): String? {
        // The length check only rejects very short text. Text with fewer than five fields still
        // reaches get(4), and the IndexOutOfBoundsException is caught and turned into null. For
        // example, "a,b,c,d,AA:BB:CC:DD:EE:FF" gives "AA:BB:CC:DD:EE:FF", while "abcdef" gives
        // null.
        return try {
            codeRead
                ?.takeIf { it.length >= 5 }
                ?.split(",")?.get(4)
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    private fun isValid(macAddr: String): Boolean {
        // Accepts six two-digit hex pairs in either case. Each separator is matched on its own, so
        // "aa-BB:cc-DD:ee-FF" passes, while "AABBCCDDEEFF" fails.
        return Regex("^([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}\$").matches(macAddr)
    }

    /**
     * It is registered in the property initializer so the launcher exists before the fragment is
     * created, as the Activity Result API requires.
     */
    private val barcodeLauncher: ActivityResultLauncher<ScanOptions> = this.registerForActivityResult(
        ScanContract()
    ) { result: ScanIntentResult ->
        class QRcodeErrorDialog(val hostActivity: Activity) : DialogFragment() {
            override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
                val builder = AlertDialog.Builder(hostActivity)
                    .setMessage("指定以外のQRコードが読み込まれました。無線通信アダプタ(A)裏面にあるQRコードを読み直してください。")
                    .setPositiveButton("OK", null)
                return builder.create()
            }

            // The dialog dismisses itself whenever it pauses, so it does not stay on screen after
            // the user leaves.
            override fun onPause() {
                super.onPause()
                dismiss()
            }
        }

        if (result.contents != null) {
            // A null id becomes an empty string, which the MAC check rejects, so unparseable text
            // ends at the error dialog.
            val homeGwId = homeGatewayIdOf(result.contents) ?: ""
            if (!isValid(homeGwId)) {
                // The user stays on this screen and can tap next to scan again. No success event
                // is sent.
                QRcodeErrorDialog(requireActivity()).show(parentFragmentManager, null)
                // QRコード読み取り失敗（指定以外のQR）
                return@registerForActivityResult
            }
            HomeApp.instance.analyticsSender.sendEventTracking(
                category = "QRコード読み取り",
                action = "読み取り",
                label = "成功"
            )

            // This uses add with a back stack entry, so back returns here.
            Transits.slide(parentFragmentManager)
                .add(R.id.container, PowerOnGWAFragment.create(homeGwId))
                .addToBackStack(null)
                .commit()
        } else if (result.originalIntent != null) {
            Transits.slide(parentFragmentManager)
                .add(R.id.container, FailedToReadHGWQRFragment.create())
                .addToBackStack(null)
                .commit()
        }
    }

    companion object {
        fun create(): ExplainQRFragment = ExplainQRFragment()
        const val TAG_ID = "ExplainQRFragment"
    }
}
