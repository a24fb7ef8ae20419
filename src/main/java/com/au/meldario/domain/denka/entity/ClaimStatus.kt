/*
 * Parcelable pair of certificate ID and claim begin date string, whose CREATOR delegates to
 * PaperParcelClaimStatus.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import com.au.gartanix.ghome.utils.DateUtil
import java.util.Date
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ClaimStatus(
    var certificateId: String,
    var claimBeginDate: String
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimStatus> = PaperParcelClaimStatus.CREATOR
    }

    /**
     * Parsed again on each read with a date-only pattern, and null whenever DateUtil.stringToDate
     * returns null.
     */
    val beginDate: Date?
        get() = DateUtil.stringToDate(claimBeginDate, "yyyy-MM-dd")
}
