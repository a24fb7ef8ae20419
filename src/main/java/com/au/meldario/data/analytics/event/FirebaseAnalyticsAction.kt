package com.au.meldario.data.analytics.event

/**
 * Firebase Analytics の ACTION
 *
 * @param action Action type parameter for logging. Value set must be from [FirebaseAnalyticsAction]
 */
sealed class FirebaseAnalyticsAction(
    val action: String
) {

    /**
     * The screen name itself becomes the action value, so this action's text varies per instance
     * rather than being fixed. Being a data class, two FAError values with the same screenName are
     * equal.
     */
    data class FAError(val screenName: String) : FirebaseAnalyticsAction(screenName)
    /** タップ */
    data object Tap : FirebaseAnalyticsAction(action = "タップ")

    /** スライド */
    data object Slide : FirebaseAnalyticsAction(action = "スライド")

    /** 読み取り */
    data object Read : FirebaseAnalyticsAction(action = "読み取り")

    /** 手ぶら解錠 */
    data object HandsFree : FirebaseAnalyticsAction(action = "手ぶら解錠")

    /** 閉め忘れ自動施錠 */
    data object AutoLock : FirebaseAnalyticsAction(action = "閉め忘れ自動施錠")

    /** 検索 */
    data object Search : FirebaseAnalyticsAction(action = "検索")

    /** エラー */
    data object Error : FirebaseAnalyticsAction(action = "エラー")

    /** 表示 */
    data object View : FirebaseAnalyticsAction(action = "表示")
}
