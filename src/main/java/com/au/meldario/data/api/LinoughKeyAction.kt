/*
 * Key action for one device serial, with name, label, text colour and icon URL, all held as
 * strings.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughKeyAction(val device_serial: String,
                            val name: String,
                            val label: String,
                            val text_color: String,
                            val icon_image_url: String) : PaperParcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<LinoughKeyAction> = PaperParcelLinoughKeyAction.CREATOR
  }
}
