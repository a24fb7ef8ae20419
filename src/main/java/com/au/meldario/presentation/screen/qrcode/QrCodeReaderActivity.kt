/*
 * Starts QR code scanning in this CaptureActivity subclass of the scanner library with fixed
 * ScanOptions. The scan result comes back through the caller's launcher callback.
 */
package com.au.meldario.presentation.screen.qrcode

import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher

import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.ScanOptions

class QrCodeReaderActivity : CaptureActivity() {

    companion object {

        const val TAG = "QCRA"

        fun launch(
            launcher: ActivityResultLauncher<ScanOptions>,
            isInverse: Boolean = false,
        ) {

            // Scans QR codes only, with no beep, locked orientation, an empty prompt and the
            // barcode image kept. When isInverse is true, the SCAN_TYPE extra is added with value
            // 1; when false, nothing is added.
            ScanOptions().apply {
                setBarcodeImageEnabled(true)
                setBeepEnabled(false)
                setOrientationLocked(true)
                setPrompt("")
                setDesiredBarcodeFormats("QR_CODE")
                when(isInverse) {
                    true -> addExtra("SCAN_TYPE", 1)
                    false -> {}
                }
                setCaptureActivity(QrCodeReaderActivity::class.java)
            }.also {
                launcher.launch(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
