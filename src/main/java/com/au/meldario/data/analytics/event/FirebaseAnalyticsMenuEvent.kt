/*
 * Defines the analytics events for taps in the drawer menu. There is a generic event class plus
 * nested event types, one per menu item. Every nested type extends
 * FirebaseAnalyticsDeviceListEvent rather than the enclosing class. Each passes the shared menu
 * category constant, the Tap action and its own fixed label. Fifteen are singleton objects that
 * pass no dimension argument, so one shared instance stands for every tap of that item. The
 * owner-site and inquiry events are data classes whose dimension list comes from the caller, so
 * each tap can carry its own values and instances compare equal only when those lists match.
 */
package com.au.meldario.data.analytics.event

/**
 * Generic menu event whose category, action and label are all supplied by the caller. The
 * dimension list defaults to an empty list, so callers with no custom dimensions can leave it out.
 * The class is final and the nested events extend a different class, so building one of them never
 * runs this constructor.
 */
class FirebaseAnalyticsMenuEvent(
    override val category: String,
    override val actionType: FirebaseAnalyticsAction,
    override val label: String,
    override val dimension: List<FirebaseCustomDimension> = emptyList()
) : FirebaseAnalyticsTrackingEvent {

    /**
     * Holds the category shared by every nested event. The nested types can read it even though it
     * is private, because they are declared inside this class.
     */
    companion object {
        /**
         * Being const, its value is inlined into each nested event's superclass call. Editing it
         * moves all seventeen menu events to a new category at once.
         */
        private const val SET_CATEGORY_MENU = "メニュー"
    }

    /** メニュー（オーナーズサイト）をタップしたときに発火する */
    data class DrawerMenuOwnerSiteClickEvent(override val dimension: List<FirebaseCustomDimension>) :
        FirebaseAnalyticsDeviceListEvent(
            category = SET_CATEGORY_MENU,
            actionType = FirebaseAnalyticsAction.Tap,
            label = "オーナーズサイト",
            dimension = dimension
        )

    /** メニュー（お知らせ）をタップしたときに発火する */
    object DrawerMenuInformationClickEvent : FirebaseAnalyticsDeviceListEvent(
        category = SET_CATEGORY_MENU,
        actionType = FirebaseAnalyticsAction.Tap,
        label = "お知らせ"
    )

    /** メニュー（家族招待）をタップしたときに発火する */
    object DrawerMenuFamilyInvitationClickEvent : FirebaseAnalyticsDeviceListEvent(
        category = SET_CATEGORY_MENU,
        actionType = FirebaseAnalyticsAction.Tap,
        label = "家族招待"
    )

    /** メニューのAuでんきをタップしたときに発火する */
    object DrawerMenuAuElectricClickEvent : FirebaseAnalyticsDeviceListEvent(
        category = SET_CATEGORY_MENU,
        actionType = FirebaseAnalyticsAction.Tap,
        label = "Au でんき"
    )

    /** メニューの Ponta パス をタップしたときに発火する */
    object DrawerMenuPontaPassClickEvent : FirebaseAnalyticsDeviceListEvent(
        category = SET_CATEGORY_MENU,
        actionType = FirebaseAnalyticsAction.Tap,
        label = "Pontaパス"
    )

    /** メニューの My au をタップしたときに発火する */
    object DrawerMenuMyAuClickEvent : FirebaseAnalyticsDeviceListEvent(
        category = SET_CATEGORY_MENU,
        actionType = FirebaseAnalyticsAction.Tap,
        label = "My au"
    )

    /** メニューのトラブルサポートをタップしたときに発火する */
    object DrawerMenuTroubleSupportClickEvent : FirebaseAnalyticsDeviceListEvent(
        category = SET_CATEGORY_MENU,
        actionType = FirebaseAnalyticsAction.Tap,
        label = "トラブルサポート"
    )

    /** メニューのトラブルサポートバナーをタップしたときに発火する */
    object DrawerMenuTroubleBannerClickEvent : FirebaseAnalyticsDeviceListEvent(
        category = SET_CATEGORY_MENU,
        actionType = FirebaseAnalyticsAction.Tap,
        label = "トラブルサポートバナー"
    )

    /** メニューの解約をタップしたときに発火する */
    object DrawerMenuCancelClickEvent : FirebaseAnalyticsDeviceListEvent(
        category = SET_CATEGORY_MENU,
        actionType = FirebaseAnalyticsAction.Tap,
        label = "解約"
    )

    /** メニューの問い合わせをタップしたときに発火する */
    data class DrawerMenuInquiryClickEvent(override val dimension: List<FirebaseCustomDimension>) :
        FirebaseAnalyticsDeviceListEvent(
            category = SET_CATEGORY_MENU,
            actionType = FirebaseAnalyticsAction.Tap,
            label = "問い合わせ",
            dimension = dimension
        )

    /** メニューの利用規約をタップしたときに発火する */
    object DrawerMenuEulaClickEvent : FirebaseAnalyticsDeviceListEvent(
        category = SET_CATEGORY_MENU,
        actionType = FirebaseAnalyticsAction.Tap,
        label = "利用規約"
    )

    /** メニューのプライバシーポリシーをタップしたときに発火する */
    object DrawerMenuPrivacyPolicyClickEvent : FirebaseAnalyticsDeviceListEvent(
        category = SET_CATEGORY_MENU,
        actionType = FirebaseAnalyticsAction.Tap,
        label = "プライバシーポリシー"
    )

    /** メニューのバージョン情報をタップしたときに発火する */
    object DrawerMenuVersionInfoClickEvent : FirebaseAnalyticsDeviceListEvent(
        category = SET_CATEGORY_MENU,
        actionType = FirebaseAnalyticsAction.Tap,
        label = "バージョン情報"
    )

    /** メニューのログアウトをタップしたときに発火する */
    object DrawerMenuLogoutClickEvent : FirebaseAnalyticsDeviceListEvent(
        category = SET_CATEGORY_MENU,
        actionType = FirebaseAnalyticsAction.Tap,
        label = "ログアウト"
    )
    /** メニューのデバイス購入をタップしたときに発火する */
    object DrawerMenuDevicePurchaseClickEvent : FirebaseAnalyticsDeviceListEvent(
        category = SET_CATEGORY_MENU,
        actionType = FirebaseAnalyticsAction.Tap,
        label = "デバイス購入"
    )

    /** メニューのアカウント連携をタップしたときに発火する */
    object DrawerMenuAccountLinkClickEvent : FirebaseAnalyticsDeviceListEvent(
        category = SET_CATEGORY_MENU,
        actionType = FirebaseAnalyticsAction.Tap,
        label = "アカウント連携"
    )

    /** メニューのヘルプをタップしたときに発火する */
    object DrawerMenuHelpClickEvent : FirebaseAnalyticsDeviceListEvent(
        category = SET_CATEGORY_MENU,
        actionType = FirebaseAnalyticsAction.Tap,
        label = "ヘルプ"
    )
}
