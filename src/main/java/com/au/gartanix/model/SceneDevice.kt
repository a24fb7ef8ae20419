package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * The device a Location belongs to; parcelled by PaperParcelSceneDevice as id, then name.
 */
@PaperParcel
data class SceneDevice(
  val id: String,
  val name: String
) : PaperParcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<SceneDevice> = PaperParcelSceneDevice.CREATOR
  }
}
