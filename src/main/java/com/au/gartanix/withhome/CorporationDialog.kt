/*
 * Holds one dialog's settings, which can be passed as Serializable or as a Parcelable that
 * PaperParcel generates.
 */
package com.au.gartanix.withhome

import android.os.Parcelable

import java.io.Serializable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CorporationDialog(
    val dialogId: Int,
    val displayType: String,
    val text: String?,
    val imageUrl: String?,
    val havingLink: Boolean,
    val linkUrl: String?,
    val isShowBrowser: Boolean,
    val scope: String) : Serializable, PaperParcelable {

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<CorporationDialog> = PaperParcelCorporationDialog.CREATOR
  }
}
