/*
 * Gateway record (serial, firmware version, latest-firmware value held as an Int) made Parcelable
 * through PaperParcel's generated PaperParcelLinoughGateway class.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughGateway(val serial: String,
                          val firmware_version: String,
                          val is_latest_firmware: Int) : PaperParcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<LinoughGateway> = PaperParcelLinoughGateway.CREATOR
  }
}
