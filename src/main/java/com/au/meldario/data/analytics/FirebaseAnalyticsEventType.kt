/*
 * Lists the analytics events the app can log. Each constant's value is the event name that
 * FirebaseAnalyticsSender.sendEvent passes to FirebaseAnalytics.logEvent.
 */
package com.au.meldario.data.analytics

/**
 * Several values are non-ASCII text and are sent unchanged as event names. Changing a value
 * changes the event name that is recorded from then on.
 */
enum class FirebaseAnalyticsEventType(val value: String) {
    STB_REOCON("STBリモコンを操作した"),
    REGIST_STB_REMOCON("STBリモコンを登録した"),
    SCREEN_TAB("screenTab"),
    TRACKING_EVENT("tracking_event"),
    ERROR_EVENT("error_event"),
    ACTIVE_USER("active_user"),

    DISPLAY_KADEN_TAB("家電タブ表示"),
    DISPLAY_KADEN_DETAIL("家電詳細表示"),
    TAP_KADEN_MANUAL("家電詳細_取扱説明書_公式情報タップ"),
    TAP_KADEN_ACCESSORY("家電詳細_消耗品_付属品情報タップ"),
    TAP_KADEN_LINK("家電詳細_リンクタップ"),
    TAP_KADEN_APPLIANCE_REUSE("家電詳細_大型家電リユースタップ"),
    TAP_KADEN_APPLIANCE_DISPOSAL("家電詳細_小型家電廃棄タップ"),
    TAP_KADEN_REPAIR("家電詳細_修理依頼タップ"),

    DISPLAY_PROMOTION_DIALOG("広告ダイアログ表示"),
    TAP_PROMOTION_DIALOG_DETAIL("広告ダイアログ_詳細タップ"),
    TAP_PROMOTION_DIALOG_CLOSE("広告ダイアログ_閉じるタップ"),

    STB_REMOCON_ACTION("STBリモコン操作"),
    STB_FAVORITE_EDIT("STBお気に入り編集"),
    STB_FAVORITE_SEND("STBお気に入り送信"),

    LOGOUT("ログアウト")
}
