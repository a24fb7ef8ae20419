/*
 * Starts a barcode scan limited to QR codes that runs in this CaptureActivity subclass. The scan
 * result returns through the ActivityResultLauncher the caller passes in.
 */
package com.au.meldario.presentation.screen.gateway.register

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.ScanOptions

class QrCodeReaderActivity : CaptureActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val TAG = "QCRA"
        /**
         * When isInverse is true, a SCAN_TYPE extra of 1 is added. Otherwise no extra is set and
         * the scanner's default applies.
         */
        fun launch(launcher: ActivityResultLauncher<ScanOptions>, isInverse: Boolean = false) {
            val options = ScanOptions().apply {
                this.setBarcodeImageEnabled(true)
                this.setBeepEnabled(false)
                this.setOrientationLocked(true)
                setPrompt("")
                this.setDesiredBarcodeFormats(ScanOptions.QR_CODE)
                if (isInverse) {
                    this.addExtra("SCAN_TYPE", 1)
                }
                // Makes the scanner open this subclass instead of the library's default capture
                // activity.
                this.setCaptureActivity(QrCodeReaderActivity::class.java)
            }
            launcher.launch(
                options
            )
        }
    }
}
