/*
 * A Parcelable shortcut entry with a title, an optional icon URL or resource id, and an OpeType
 * tag.
 */
package com.au.meldario.presentation.screen.timeline

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ListData(
    val title: String,
    val iconImageUrl: String = "",
    val resourceId: Int? = null,
    val type: OpeType
) : PaperParcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ListData> = PaperParcelListData.CREATOR
        }
    }
