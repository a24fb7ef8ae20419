/*
 * Holds one parcelable claim record and derives display values from its raw string fields: a
 * reformatted acceptance date, a Japanese device-type label, and a HistoryStatus carrying a label,
 * an optional color resource and a cell type. Each derived property is computed again on every
 * read from the constructor fields, and nothing else is stored. Parcelling goes through the
 * CREATOR from PaperParcelClaimHistory.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import com.au.gartanix.R
import com.au.gartanix.ghome.utils.DateUtil
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * PaperParcelable supplies the Parcel writing, and the CREATOR below rebuilds instances, so the
 * annotation and the companion field must stay together.
 */
@PaperParcel
data class ClaimHistory(
    var claimId: String,
    var deviceType: String,
    var make: String,
    var model: String,
    var claimAcceptedDate: String,
    var statusCode: String,
    var additionalStatus: String
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimHistory> = PaperParcelClaimHistory.CREATOR
    }

    /**
     * japaneseStatus picks NONE for completed, denied and cancelled states, and BOTH for
     * in-progress codes and unrecognised additional statuses.
     */
    enum class DisplayCellType {
        BOTH, NONE, CALL
    }

    /**
     * The defaults give an empty label, no color and CALL, so map entries that pass only a label
     * display with CALL.
     */
    data class HistoryStatus(
        var status: String = "",
        var color: Int? = null,
        var displayCellType: DisplayCellType = DisplayCellType.CALL
    )

    /**
     * Parses a timestamp with a zone offset and reformats it as year/month/day, returning an empty
     * string when parsing gives null.
     */
    val acceptStringDate: String
        get() {
            val date =
                DateUtil.stringToDate(claimAcceptedDate, "yyyy-MM-dd'T'HH:mm:ssZ") ?: return ""
            return DateUtil.dateToString(date, "yyyy/MM/dd")
        }

    /**
     * Matches exact, case-sensitive device keys, and any unlisted key yields an empty string.
     */
    val displayDeviceType: String
        get() = when (deviceType) {
            "plasma_tv" -> "プラズマテレビ"
            "bddvd_recorder" -> "ブルーレイ・DVDレコーダー "
            "laundry_machine" -> "洗濯機"
            "humidifier" -> "加湿器"
            "oled_tv" -> "有機ELテレビ"
            "lcd_tv" -> "液晶テレビ"
            "water_heater" -> "給湯器"
            "microwave" -> "電子レンジ・オーブンレンジ"
            "tv" -> "テレビ"
            "dishdryer" -> "食器乾燥機"
            "compo" -> "コンポ"
            "air_conditioner" -> "エアコン・クーラー"
            "refrigerator" -> "冷蔵庫・冷凍庫"
            "rice_cooker" -> "炊飯器"
            "dishwasher" -> "食器洗い機"
            "dehumidifier" -> "除湿機"
            "air_cleaner" -> "空気清浄機"
            "vacuum_sweeper" -> "掃除機"
            "ih_cooking_heater" -> "IH クッキングヒーター"
            "stove_burner" -> "ガスコンロ・ガステーブル"
            else -> ""
        }

    /**
     * The lookup map below is rebuilt on every access.
     */
    val japaneseStatus: HistoryStatus
        get() {
            // Without an additional status, only the status code decides the display
            if (additionalStatus.isEmpty()) {
                // Only codes A, P, C and D are handled, and any other code throws
                // NotImplementedError when additionalStatus is empty.
                return when (statusCode) {
                    "A" -> HistoryStatus("対応中", null, DisplayCellType.BOTH)
                    "P" -> HistoryStatus("修理依頼内容確認中", null, DisplayCellType.BOTH)
                    "C","D" -> HistoryStatus("対応完了", null, DisplayCellType.NONE)
                    else -> throw NotImplementedError()
                }
            }

            // The lookup needs an exact string match on additionalStatus, and both cancellation
            // keys map to the same label.
            val status = mapOf(
                "Claim Approved" to HistoryStatus("修理依頼受付完了"),
                "Claim Denied" to HistoryStatus("修理依頼受付不可", null, DisplayCellType.NONE),
                "Closed per Warranty" to HistoryStatus("メーカー引継ぎ完了", null, DisplayCellType.NONE),
                "Documentation Requested" to HistoryStatus(
                    "画像再送信待ち",
                    R.color.red,
                    DisplayCellType.BOTH
                ),
                "Technician Assigned" to HistoryStatus("メーカー調整中"),
                "Add To Service Center Pick List" to HistoryStatus("訪問・集荷日程調整完了"),
                "Device Received" to HistoryStatus("修理品受領"),
                "In Diagnostic" to HistoryStatus("メーカー診断中"),
                "Waiting on Budget Approval" to HistoryStatus("メーカー診断結果承認待ち"),
                "Deductible Requested" to HistoryStatus(
                    "修理費ご入金待ち",
                    R.color.red,
                    DisplayCellType.CALL
                ),
                "Repair Approved" to HistoryStatus("メーカー修理中"),
                "Replacement Approved" to HistoryStatus("代替品提供処理中"),
                "Compensation Process Initiated" to HistoryStatus("金銭給付提供処理中"),
                "Product Shipped to Customer" to HistoryStatus("修理品返送中"),
                "Finished" to HistoryStatus("対応完了", null, DisplayCellType.NONE),
                "Claim Cancelled and Cancellation fee is not required" to HistoryStatus(
                    "修理キャンセル",
                    null,
                    DisplayCellType.NONE
                ),
                "Claim Cancelled and Cancellation fee is required" to HistoryStatus(
                    "修理キャンセル",
                    null,
                    DisplayCellType.NONE
                ),
            )[additionalStatus]
            // An unmatched additionalStatus is shown as is: "Foo" becomes HistoryStatus("Foo",
            // null, BOTH).
            if (status == null) {
                return HistoryStatus(additionalStatus, null, DisplayCellType.BOTH)
            } else {
                return status
            }
        }
}
