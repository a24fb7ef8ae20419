/*
 * Meta info holding one message, empty by default, and Parcelable via the generated
 * PaperParcelLinoughMetaInfo.CREATOR.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughMetaInfo(val message: String = "") : PaperParcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<LinoughMetaInfo> = PaperParcelLinoughMetaInfo.CREATOR
  }
}
