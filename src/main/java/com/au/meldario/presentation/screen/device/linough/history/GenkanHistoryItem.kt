package com.au.meldario.presentation.screen.device.linough.history

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

sealed class GenkanHistoryItem {

    /**
     * 日付
     * MM月dd日(曜日)を表示
     *
     * @property date 日付データ
     */
    data class DateViewItem(
        val date: LocalDate,
    ) : GenkanHistoryItem()

    /**
     * 操作履歴の内容
     *
     * @property actor 操作実施者
     * @property key_action -1: 何か取得失敗 / 1: 施錠 / 2:解錠
     * @property method 1: 手動 / 2: アプリ / 3:暗証番号 / 4: ICカード / 5: オートロック / 6: 簡単施錠
     * @property action_time 施錠と解錠に対して実施された時間
     * @property isStart ひとつのOPの中で始まりかどうかを表すフラグ
     * @property isEnd   ひとつのOPの中で終わりかどうか表すフラグ
     */
    data class ContentViewItem(
        val actor: String = "",
        val key_action: Int = -1,
        val method: Int = -1,
        val action_time: LocalDateTime = LocalDateTime.now(),
        var isStart: Boolean = false,
        var isEnd: Boolean = false,
    ) : GenkanHistoryItem()
}
