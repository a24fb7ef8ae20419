/*
 * Defines the closed set of analytics events for the lock feature's screens: each subtype fixes a
 * category string naming a screen or dialog, an action kind from FirebaseAnalyticsAction, and a
 * label naming the control or view involved. These values are exposed through the
 * FirebaseAnalyticsTrackingEvent interface. Most subtypes are singleton objects that leave
 * dimension at its empty default, so they carry no extra data. A smaller group are data classes
 * that take a dimension list from the caller when the event is built, and Error also takes its
 * action and label. Because the class is sealed, an exhaustive when expression with no else branch
 * must name every subtype, so adding one breaks such expressions until they handle it.
 */
package com.au.meldario.data.analytics.event

/**
 * Base constructor whose four parameters become the interface properties; every subtype below
 * passes literals for category and actionType, and all but Error pass a literal label. The
 * category names the screen or dialog and is shared by its buttons, while the label separates
 * them. For example, RegisterPrivacyPolicy and RegisterPrivacyPolicyBack send the same category
 * and differ only in label, "同意する" (agree) versus "戻る" (back). dimension defaults to emptyList(),
 * so any subtype that does not pass one reports no custom dimensions.
 */
sealed class SmartLock02FAEvent(
  override val category: String,
  override val actionType: FirebaseAnalyticsAction,
  override val label: String,
  override val dimension: List<FirebaseCustomDimension> = emptyList(),
) : FirebaseAnalyticsTrackingEvent {
  /**
   * Objects are single instances, so every reference to an event such as this is the same value
   * and equality is identity. This one records the OK tap on the registration flow's
   * unsupported-OS dialog.
   */
  object RegisterNotSupportOSDialog : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 対象外OSダイアログ",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "OK"
  )

  /**
   * The privacy policy and terms of service steps of registration each have an agree event and a
   * back event. The two events of a pair share a category.
   */
  object RegisterPrivacyPolicy : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 プライバシーポリシー",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "同意する"
  )

  object RegisterPrivacyPolicyBack : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 プライバシーポリシー",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object RegisterTermsOfService : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 利用規約",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "同意する"
  )

  object RegisterTermsOfServiceBack : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 利用規約",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  /**
   * The Bluetooth permission step in registration. OperationBluetooth and OperationBluetoothBack
   * record the same two buttons under the operation screen's category, so the two flows are
   * counted separately.
   */
  object RegisterBluetoothPermission : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 Bluetooth権限",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "OK"
  )

  object RegisterBluetoothPermissionBack : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 Bluetooth権限",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  /**
   * The installation guidance screen: the start-registration button and its back button.
   */
  object InstallationGuidance : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 設置方法案内",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "登録を開始する"
  )

  object InstallationGuidanceBack : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 設置方法案内",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  /**
   * On the registration lock search screen, back and re-search are fixed objects. Picking a lock
   * is the data class below, because it carries dimensions.
   */
  object SelectDeviceBack : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 ロック検索",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object SelectDeviceReSearch : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 ロック検索",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "再検索"
  )

  /**
   * Declaring dimension as an override val in this data class gives it its own property and also
   * hands the same list to the base constructor, so both report one value. Data class equality
   * compares only the constructor's dimension list: two SelectDevice events built from equal lists
   * are equal, and toString shows the list. An empty list is accepted and then reports no
   * dimensions, like the objects.
   */
  data class SelectDevice(override val dimension: List<FirebaseCustomDimension>) :
    SmartLock02FAEvent(
      category = "あんしんスマートロックの登録 ロック検索",
      actionType = FirebaseAnalyticsAction.Tap,
      label = "あんしんスマートロック選択",
      dimension = dimension
    )

  /**
   * Name setting screen. NameSettingValidation uses View instead of Tap, so it records that the
   * validation error dialog was shown rather than a button press.
   */
  object NameSetting : SmartLock02FAEvent(
    category = "あんしんスマートロックの名称設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "確定する"
  )

  object NameSettingBack : SmartLock02FAEvent(
    category = "あんしんスマートロックの名称設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object NameSettingValidation : SmartLock02FAEvent(
    category = "あんしんスマートロックの名称設定",
    actionType = FirebaseAnalyticsAction.View,
    label = "バリデーションエラーダイアログ"
  )

  /**
   * The three exits from the registration-complete screen. RegisterCompleteHubRegister uses the
   * same label as SubLockRegisterCompleteHub but a different category, so the two screens stay
   * distinguishable.
   */
  object RegisterCompleteHubRegister : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 完了",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "あんしんスマートロック Hubを登録する"
  )

  object RegisterCompleteSubLock : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 完了",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "ツーロック連動を登録する"
  )

  object RegisterComplete : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 完了",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "終了する"
  )

  /**
   * Device removal: the release and back buttons, then the yes/no answers of the confirmation
   * dialog, which has a category of its own.
   */
  object SmartLockDelete : SmartLock02FAEvent(
    category = "あんしんスマートロックデバイス解除",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "登録を解除する"
  )

  object SmartLockDeleteBack : SmartLock02FAEvent(
    category = "あんしんスマートロックデバイス解除",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object SmartLockDeleteConfirmDialog : SmartLock02FAEvent(
    category = "あんしんスマートロックデバイス解除 解除確認ダイアログ",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "はい"
  )

  object SmartLockDeleteConfirmDialogCancel : SmartLock02FAEvent(
    category = "あんしんスマートロックデバイス解除 解除確認ダイアログ",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "いいえ"
  )

  /**
   * The two-lock linkage registration screen. Back, registering a second lock, releasing the hub
   * first, and purchase are fixed. The installed lock's position is the data class below.
   */
  object SubLockRegisterBack : SmartLock02FAEvent(
    category = "あんしんスマートロックツーロック連動設定登録",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object SubLockRegister : SmartLock02FAEvent(
    category = "あんしんスマートロックツーロック連動設定登録",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "2台目のロックを登録する"
  )

  /**
   * Carries the chosen position only in dimension, because the label is fixed; two events differ
   * only when their lists differ.
   */
  data class SubLockRegisterPosition(override val dimension: List<FirebaseCustomDimension>) :
    SmartLock02FAEvent(
      category = "あんしんスマートロックツーロック連動設定登録",
      actionType = FirebaseAnalyticsAction.Tap,
      label = "設置済みのロックの位置",
      dimension = dimension
    )

  object SubLockRegisterHubDisconnect : SmartLock02FAEvent(
    category = "あんしんスマートロックツーロック連動設定登録",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "Hubを解除して2台目のロックを登録する"
  )

  object SubLockRegisterPurchase : SmartLock02FAEvent(
    category = "あんしんスマートロックツーロック連動設定登録",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "あんしんスマートロックを購入する"
  )

  /**
   * Each sub-step of linkage registration (position setting, hub-release dialog, confirmation,
   * completion) appends its own suffix to the linkage category. This keeps the sub-steps apart
   * from the parent screen.
   */
  object SubLockRegisterPositionSettingBack : SmartLock02FAEvent(
    category = "あんしんスマートロックツーロック連動設定登録 解施錠位置の設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object SubLockRegisterDeleteHubDialog : SmartLock02FAEvent(
    category = "あんしんスマートロックツーロック連動設定登録 Hub解除ダイアログ",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "登録する"
  )

  object SubLockRegisterDeleteHubDialogCancel : SmartLock02FAEvent(
    category = "あんしんスマートロックツーロック連動設定登録 Hub解除ダイアログ",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "キャンセル"
  )

  object SubLockRegisterConfirm : SmartLock02FAEvent(
    category = "あんしんスマートロックツーロック連動設定登録 内容確認",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "登録する"
  )

  object SubLockRegisterConfirmBack : SmartLock02FAEvent(
    category = "あんしんスマートロックツーロック連動設定登録 内容確認",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object SubLockRegisterComplete : SmartLock02FAEvent(
    category = "あんしんスマートロックツーロック連動設定登録 完了",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "終了する"
  )

  object SubLockRegisterCompleteHub : SmartLock02FAEvent(
    category = "あんしんスマートロックツーロック連動設定登録 完了",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "あんしんスマートロック Hubを登録する"
  )

  /**
   * Lock search during linkage registration repeats the labels of the registration lock search
   * (back, re-search, select). Only the category differs, so the two searches are counted
   * separately.
   */
  object SubLockRegisterSelectDeviceBack : SmartLock02FAEvent(
    category = "あんしんスマートロックツーロック連動設定登録 ロック検索",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object SubLockRegisterSelectDeviceReSearch : SmartLock02FAEvent(
    category = "あんしんスマートロックツーロック連動設定登録 ロック検索",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "再検索"
  )

  /**
   * Same shape as SelectDevice, including dimension handling and equality, but under the linkage
   * category.
   */
  data class SubLockRegisterSelectDevice(override val dimension: List<FirebaseCustomDimension>) :
    SmartLock02FAEvent(
      category = "あんしんスマートロックツーロック連動設定登録 ロック検索",
      actionType = FirebaseAnalyticsAction.Tap,
      label = "あんしんスマートロック選択",
      dimension = dimension
    )

  /**
   * The hands-free unlock registration flow, one category per step: guidance, location permission,
   * location setting, unlock confirmation and the completion dialog. Each step's main button and
   * its back button share that step's category.
   */
  object HandsFreeRegisterGuidance : SmartLock02FAEvent(
    category = "あんしんスマートロック手ぶら解錠登録 案内",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "次へ"
  )

  object HandsFreeRegisterGuidanceBack : SmartLock02FAEvent(
    category = "あんしんスマートロック手ぶら解錠登録 案内",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object HandsFreeRegisterLocationPermission : SmartLock02FAEvent(
    category = "あんしんスマートロック手ぶら解錠登録 位置情報利用権限同意",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "OK"
  )

  object HandsFreeRegisterLocationPermissionBack : SmartLock02FAEvent(
    category = "あんしんスマートロック手ぶら解錠登録 位置情報利用権限同意",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object HandsFreeRegisterLocationSettingReSearch : SmartLock02FAEvent(
    category = "あんしんスマートロック手ぶら解錠登録 位置情報設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "再取得"
  )

  object HandsFreeRegisterLocationSettingPosition : SmartLock02FAEvent(
    category = "あんしんスマートロック手ぶら解錠登録 位置情報設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "この位置で登録"
  )

  object HandsFreeRegisterLocationSettingBack : SmartLock02FAEvent(
    category = "あんしんスマートロック手ぶら解錠登録 位置情報設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object HandsFreeRegisterUnlockConfirmation : SmartLock02FAEvent(
    category = "あんしんスマートロック手ぶら解錠登録 解錠確認",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "解錠確認"
  )

  object HandsFreeRegisterUnlockConfirmationBack : SmartLock02FAEvent(
    category = "あんしんスマートロック手ぶら解錠登録 解錠確認",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  /**
   * The completion dialog's only event is labelled "戻る" (back).
   */
  object HandsFreeRegisterCompleteDialog : SmartLock02FAEvent(
    category = "あんしんスマートロック手ぶら解錠登録 登録完了ダイアログ",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  /**
   * The operation screen. OperationBack, OperationUnlock, OperationLock, OperationSetting,
   * OperationOnError and OperationUpdate share one category and differ by label. The Bluetooth
   * permission pair adds a suffix to that category.
   */
  object OperationBack : SmartLock02FAEvent(
    category = "あんしんスマートロック操作",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object OperationBluetooth : SmartLock02FAEvent(
    category = "あんしんスマートロック操作 Bluetooth権限",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "OK"
  )

  object OperationBluetoothBack : SmartLock02FAEvent(
    category = "あんしんスマートロック操作 Bluetooth権限",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  /**
   * Lock and unlock use the Latin labels "UNLOCK" and "LOCK". The widget events further down reuse
   * these labels under the widget category.
   */
  object OperationUnlock : SmartLock02FAEvent(
    category = "あんしんスマートロック操作",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "UNLOCK"
  )

  object OperationLock : SmartLock02FAEvent(
    category = "あんしんスマートロック操作",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "LOCK"
  )

  object OperationSetting : SmartLock02FAEvent(
    category = "あんしんスマートロック操作",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "設定"
  )

  object OperationOnError : SmartLock02FAEvent(
    category = "あんしんスマートロック操作",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "取得失敗になる"
  )

  object OperationUpdate : SmartLock02FAEvent(
    category = "あんしんスマートロック操作",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "更新"
  )

  /**
   * These two record a view, not a tap: the battery replacement alert and the lock-not-found
   * dialog being shown. SmartLockHistoryNotFind sends the same label under the history category.
   */
  object OperationLowBattery : SmartLock02FAEvent(
    category = "あんしんスマートロック操作",
    actionType = FirebaseAnalyticsAction.View,
    label = "電池交換アラート"
  )

  object OperationNotFind : SmartLock02FAEvent(
    category = "あんしんスマートロック操作",
    actionType = FirebaseAnalyticsAction.View,
    label = "対象のロックが見つからないダイアログ"
  )

  /**
   * Menu entries all share the menu category, and the label names the entry tapped. Each object
   * here is a button that opens a settings or info screen whose own events follow later.
   */
  object SmartLockMenuAutoLock : SmartLock02FAEvent(
    category = "あんしんスマートロックメニュー",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "オートロック"
  )

  object SmartLockMenuSubLock : SmartLock02FAEvent(
    category = "あんしんスマートロックメニュー",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "ツーロック連動"
  )

  object SmartLockMenuUnlockNotification : SmartLock02FAEvent(
    category = "あんしんスマートロックメニュー",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "閉め忘れ通知"
  )

  object SmartLockMenuHandsFree : SmartLock02FAEvent(
    category = "あんしんスマートロックメニュー",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "手ぶら解錠"
  )

  object SmartLockMenuHub : SmartLock02FAEvent(
    category = "あんしんスマートロックメニュー",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "リモート操作(あんしんスマートロック Hub)"
  )

  object SmartLockMenuLowEnergy : SmartLock02FAEvent(
    category = "あんしんスマートロックメニュー",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "低電力設定"
  )

  object SmartLockMenuBattery : SmartLock02FAEvent(
    category = "あんしんスマートロックメニュー",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "電池残量確認"
  )

  object SmartLockMenuTrouble : SmartLock02FAEvent(
    category = "あんしんスマートロックメニュー",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "閉め出しトラブル対応"
  )

  object SmartLockMenuEula : SmartLock02FAEvent(
    category = "あんしんスマートロックメニュー",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "利用規約"
  )

  object SmartLockMenuPrivacyPolicy : SmartLock02FAEvent(
    category = "あんしんスマートロックメニュー",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "プライバシーポリシー"
  )

  object SmartLockMenuLock : SmartLock02FAEvent(
    category = "あんしんスマートロックメニュー",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "あんしんスマートロック"
  )

  object SmartLockMenuBack : SmartLock02FAEvent(
    category = "あんしんスマートロックメニュー",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  /**
   * Auto-lock settings. Back is fixed, while toggling the setting carries its state in dimension
   * through the data class below. AutoLockSettingTimerSet and AutoLockSettingNotes later use the
   * same category, the latter with a dialog suffix.
   */
  object AutoLockSettingBack : SmartLock02FAEvent(
    category = "あんしんスマートロックオートロック設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  /**
   * Dimension-carrying tap on the auto-lock toggle. Equal dimension lists make equal events.
   */
  data class AutoLockSetting(override val dimension: List<FirebaseCustomDimension>) :
    SmartLock02FAEvent(
      category = "あんしんスマートロックオートロック設定",
      actionType = FirebaseAnalyticsAction.Tap,
      label = "オートロック設定",
      dimension = dimension
    )

  /**
   * Hub settings screen buttons. The hub-release dialog and the software update screen and dialog
   * each extend the hub settings category with their own suffix.
   */
  object HubSettingBack : SmartLock02FAEvent(
    category = "あんしんスマートロックHubの設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object HubSettingUpdate : SmartLock02FAEvent(
    category = "あんしんスマートロックHubの設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "ソフトウェアの更新"
  )

  object HubSettingDisconnect : SmartLock02FAEvent(
    category = "あんしんスマートロックHubの設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "あんしんスマートロック Hubを解除する"
  )

  object HubSettingDeleteDialog : SmartLock02FAEvent(
    category = "あんしんスマートロックHubの設定 Hub解除ダイアログ",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "解除する"
  )

  object HubSettingDeleteDialogCancel : SmartLock02FAEvent(
    category = "あんしんスマートロックHubの設定 Hub解除ダイアログ",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "キャンセル"
  )

  object HubSettingFirmwareBack : SmartLock02FAEvent(
    category = "あんしんスマートロックHubの設定 ソフトウェアの更新",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object HubSettingFirmwareUpdate : SmartLock02FAEvent(
    category = "あんしんスマートロックHubの設定 ソフトウェアの更新",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "更新する"
  )

  object HubSettingFirmwareUpdateDialog : SmartLock02FAEvent(
    category = "あんしんスマートロックHubの設定 ソフトウェアの更新ダイアログ",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "OK"
  )

  /**
   * Hub registration guidance and Wi-Fi setup. The SSID and show-password events carry only fixed
   * labels, so the chosen network and the typed password never reach the event.
   */
  object HubRegisterGuidanceBack : SmartLock02FAEvent(
    category = "あんしんスマートロックHub 設定方法案内",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object HubRegisterGuidance : SmartLock02FAEvent(
    category = "あんしんスマートロックHub 設定方法案内",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "次へ"
  )

  object HubRegisterWifiSettingBack : SmartLock02FAEvent(
    category = "あんしんスマートロックHubの登録 無線LAN設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object HubRegisterWifiSettingPassView : SmartLock02FAEvent(
    category = "あんしんスマートロックHubの登録 無線LAN設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "パスワードを表示する"
  )

  object HubRegisterWifiSettingSsid : SmartLock02FAEvent(
    category = "あんしんスマートロックHubの登録 無線LAN設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "SSID選択"
  )

  object HubRegisterWifiSettingConnect : SmartLock02FAEvent(
    category = "あんしんスマートロックHubの登録 無線LAN設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "接続する"
  )

  object HubRegisterCompleteDialog : SmartLock02FAEvent(
    category = "あんしんスマートロックHubの登録 登録完了ダイアログ",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "OK"
  )

  /**
   * The hub explanation screen: back, purchase, and register.
   */
  object HubRegisterExplanationBack : SmartLock02FAEvent(
    category = "あんしんスマートロックHubについて",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object HubRegisterExplanationPurchase : SmartLock02FAEvent(
    category = "あんしんスマートロックHubについて",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "あんしんスマートロック Hubを購入する"
  )

  object HubRegisterExplanation : SmartLock02FAEvent(
    category = "あんしんスマートロックHubについて",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "登録する"
  )

  /**
   * This object's label is "戻る" (back), under the plain hub registration category.
   */
  object HubRegister : SmartLock02FAEvent(
    category = "あんしんスマートロックHubの登録",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  /**
   * The hub search step. Back and re-search are fixed, and proceeding with a found hub is the data
   * class below.
   */
  object HubRegisterSearchHubBack : SmartLock02FAEvent(
    category = "あんしんスマートロックHubの登録 Hub探索",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object HubRegisterSearchHub : SmartLock02FAEvent(
    category = "あんしんスマートロックHubの登録 Hub探索",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "再検索"
  )

  /**
   * Proceeding from hub search carries its details in dimension. Its label "次へ" (next) is also
   * used by HubRegisterGuidance, but the two categories differ.
   */
  data class HubRegisterSearchHubComplete(override val dimension: List<FirebaseCustomDimension>) :
    SmartLock02FAEvent(
      category = "あんしんスマートロックHubの登録 Hub探索",
      actionType = FirebaseAnalyticsAction.Tap,
      label = "次へ",
      dimension = dimension
    )

  /**
   * The low power mode notes dialog's set and cancel buttons, then the low power screen itself.
   */
  object LowPowerModeNotesDialog : SmartLock02FAEvent(
    category = "あんしんスマートロック低電力設定 注意事項ダイアログ",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "設定する"
  )

  object LowPowerModeNotesDialogCancel : SmartLock02FAEvent(
    category = "あんしんスマートロック低電力設定 注意事項ダイアログ",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "キャンセル"
  )

  object LowPowerModeBack : SmartLock02FAEvent(
    category = "あんしんスマートロック低電力設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  /**
   * Toggling low power mode; the chosen state is sent only through dimension.
   */
  data class LowPowerMode(override val dimension: List<FirebaseCustomDimension>) :
    SmartLock02FAEvent(
      category = "あんしんスマートロック低電力設定",
      actionType = FirebaseAnalyticsAction.Tap,
      label = "低電力設定",
      dimension = dimension
    )

  /**
   * The lockout support screen: back, and the dedicated support call button.
   */
  object LockoutSupportBack : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め出しトラブル対応",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object LockoutSupportCall : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め出しトラブル対応",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "閉め出しトラブル対応専用電話ボタン"
  )

  /**
   * Registration of the forgot-to-lock notification: location setting, location permission, a
   * notes dialog, the mode choice, and guidance. Each step's events share that step's category,
   * and RemoteAutoLockRegisterLocationSetting near the end belongs to the location setting step.
   */
  object RemoteAutoLockRegisterLocationSettingBack : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ通知登録 位置情報設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object RemoteAutoLockRegisterLocationSettingReSearch : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ通知登録 位置情報設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "再取得"
  )

  object RemoteAutoLockRegisterLocationPermissionBack : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ通知登録 位置情報利用権限同意",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object RemoteAutoLockRegisterLocationPermission : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ通知登録 位置情報利用権限同意",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "OK"
  )

  object RemoteAutoLockRegisterNotesDialog : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ通知登録 閉め忘れ通知の設定 注意事項ダイアログ",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "注意事項を確認した"
  )

  /**
   * The two mode choices, notify-and-auto-lock versus notify-only, are separate objects, so the
   * choice travels in the label instead of a dimension.
   */
  object RemoteAutoLockRegisterSettingAndLock : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ通知登録 閉め忘れ通知の設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "通知と自動施錠"
  )

  object RemoteAutoLockRegisterSettingOnlyNotification : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ通知登録 閉め忘れ通知の設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "通知のみ"
  )

  object RemoteAutoLockRegisterSettingBack : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ通知登録 閉め忘れ通知の設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object RemoteAutoLockRegisterSettingComplete : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ通知登録 閉め忘れ通知の設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "完了"
  )

  object RemoteAutoLockRegisterGuidanceHubPurchase : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ通知登録 案内",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "あんしんスマートロック Hubを購入する"
  )

  object RemoteAutoLockRegisterGuidanceBack : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ通知登録 案内",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object RemoteAutoLockRegisterGuidance : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ通知登録 案内",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "登録する"
  )

  /**
   * The forgot-to-lock notification settings screen. Toggling it carries its state in dimension,
   * and the remaining buttons on this screen are fixed objects.
   */
  data class RemoteAutoLockSetting(override val dimension: List<FirebaseCustomDimension>) :
    SmartLock02FAEvent(
      category = "あんしんスマートロック閉め忘れ通知設定",
      actionType = FirebaseAnalyticsAction.Tap,
      label = "閉め忘れ通知",
      dimension = dimension
    )

  object RemoteAutoLockSettingNotes : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ通知設定 注意事項ダイアログ",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "注意事項を確認した"
  )

  object RemoteAutoLockSettingResetting : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ通知設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "位置情報再設定"
  )

  object RemoteAutoLockSettingAndLock : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ通知設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "閉め忘れ通知と自動施錠"
  )

  object RemoteAutoLockSettingOnlyNotification : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ通知設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "閉め忘れ通知のみ"
  )

  object RemoteAutoLockSettingBack : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ通知設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  /**
   * Uses the AutoLock action with an empty label rather than a tap. Only the category and action
   * type set this event apart; HandsFreeUnlock follows the same pattern with the HandsFree action.
   */
  object RemoteAutoLock : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ自動施錠",
    actionType = FirebaseAnalyticsAction.AutoLock,
    label = ""
  )

  object HandsFreeSettingBack : SmartLock02FAEvent(
    category = "あんしんスマートロック手ぶら解錠設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  /**
   * The three unlock distance options are separate objects under one category, so the selected
   * distance is reported as the label and no dimension is needed.
   */
  object HandsFreeSettingDistanceDefault : SmartLock02FAEvent(
    category = "あんしんスマートロック手ぶら解錠設定 解錠距離の調整",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "デフォルト"
  )

  object HandsFreeSettingDistanceNearDoor : SmartLock02FAEvent(
    category = "あんしんスマートロック手ぶら解錠設定 解錠距離の調整",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "少しドアに近づく"
  )

  object HandsFreeSettingDistanceByDoor : SmartLock02FAEvent(
    category = "あんしんスマートロック手ぶら解錠設定 解錠距離の調整",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "最もドアに近づく"
  )

  object HandsFreeSettingDistanceBack : SmartLock02FAEvent(
    category = "あんしんスマートロック手ぶら解錠設定 解錠距離の調整",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object HandsFreeSettingRePosition : SmartLock02FAEvent(
    category = "あんしんスマートロック手ぶら解錠設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "位置情報再設定"
  )

  object HandsFreeSettingReAdjust : SmartLock02FAEvent(
    category = "あんしんスマートロック手ぶら解錠設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "解錠距離の調整"
  )

  /**
   * The battery level screen: the battery icon tap and back.
   */
  object BatteryCapacity : SmartLock02FAEvent(
    category = "あんしんスマートロック電池残量",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "電池残量アイコン"
  )

  object BatteryCapacityBack : SmartLock02FAEvent(
    category = "あんしんスマートロック電池残量",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  /**
   * Hands-free settings toggle carrying its state in dimension. The back, re-position and
   * re-adjust buttons of the same screen are the fixed objects above.
   */
  data class HandsFreeSetting(override val dimension: List<FirebaseCustomDimension>) :
    SmartLock02FAEvent(
      category = "あんしんスマートロック手ぶら解錠設定",
      actionType = FirebaseAnalyticsAction.Tap,
      label = "手ぶら解錠設定",
      dimension = dimension
    )

  /**
   * Choosing which lock, lower or upper, to reset positions for is encoded as two objects with
   * labels "下側" (lower) and "上側" (upper), not as a dimension.
   */
  object SmartLockSettingSelectDeviceDown : SmartLock02FAEvent(
    category = "あんしんスマートロック解施錠位置の再設定 ロック選択",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "下側"
  )

  object SmartLockSettingSelectDeviceUp : SmartLock02FAEvent(
    category = "あんしんスマートロック解施錠位置の再設定 ロック選択",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "上側"
  )

  object SmartLockSettingSelectDeviceBack : SmartLock02FAEvent(
    category = "あんしんスマートロック解施錠位置の再設定 ロック選択",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object SmartLockSettingPositionResettingBack : SmartLock02FAEvent(
    category = "あんしんスマートロック解施錠位置の再設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  /**
   * These three use the bare feature category with no screen suffix: position setting, back and
   * body software update.
   */
  object SmartLockSetting : SmartLock02FAEvent(
    category = "あんしんスマートロック",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "解錠・施錠の位置設定"
  )

  object SmartLockSettingBack : SmartLock02FAEvent(
    category = "あんしんスマートロック",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object SmartLockSettingUpdate : SmartLock02FAEvent(
    category = "あんしんスマートロック",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "本体ソフトウェアの更新"
  )

  /**
   * The lock's own software update screen and its dialog. Their categories differ from the hub's
   * update events, so hub and lock updates are counted apart.
   */
  object SmartLockSettingFirmwareUpdate : SmartLock02FAEvent(
    category = "あんしんスマートロックソフトウェアの更新",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "更新する"
  )

  object SmartLockSettingFirmwareUpdateBack : SmartLock02FAEvent(
    category = "あんしんスマートロックソフトウェアの更新",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object SmartLockSettingFirmwareUpdateDialog : SmartLock02FAEvent(
    category = "あんしんスマートロックソフトウェア更新ダイアログ",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "OK"
  )

  /**
   * Setting the auto-lock timer sends the chosen time only through dimension, under the same
   * category as AutoLockSetting. The label is what separates the two.
   */
  data class AutoLockSettingTimerSet(override val dimension: List<FirebaseCustomDimension>) :
    SmartLock02FAEvent(
      category = "あんしんスマートロックオートロック設定",
      actionType = FirebaseAnalyticsAction.Tap,
      label = "オートロック作動時間設定",
      dimension = dimension
    )

  object HandsFreeUnlock : SmartLock02FAEvent(
    category = "あんしんスマートロック手ぶら解錠",
    actionType = FirebaseAnalyticsAction.HandsFree,
    label = ""
  )

  /**
   * Home screen widget LOCK/UNLOCK taps, using the operation screen's labels under a widget
   * category.
   */
  object SmartLockWidgetLock : SmartLock02FAEvent(
    category = "あんしんスマートロックウィジェット",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "LOCK"
  )

  object SmartLockWidgetUnlock : SmartLock02FAEvent(
    category = "あんしんスマートロックウィジェット",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "UNLOCK"
  )

  /**
   * Choosing the widget's target lock carries the choice in dimension. The label matches
   * SelectDevice, but the category is the widget's device setting category.
   */
  data class SmartLockWidgetSelectDevice(override val dimension: List<FirebaseCustomDimension>) :
    SmartLock02FAEvent(
      category = "あんしんスマートロックウィジェット 操作対象デバイス設定",
      actionType = FirebaseAnalyticsAction.Tap,
      label = "あんしんスマートロック選択",
      dimension = dimension
    )

  object SmartLockWidgetSelectDeviceBack : SmartLock02FAEvent(
    category = "あんしんスマートロックウィジェット 操作対象デバイス設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object SmartLockWidgetSelectDeviceRegister : SmartLock02FAEvent(
    category = "あんしんスマートロックウィジェット 操作対象デバイス設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "登録する"
  )

  /**
   * The lock/unlock position step of first registration: complete, test run, reset, set unlock,
   * set lock, and back. All six share one category.
   */
  object RegisterPositionSettingComplete : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 解施錠位置の設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "登録を完了する"
  )

  object RegisterPositionSettingLockConfirm : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 解施錠位置の設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "動作確認をする"
  )

  object RegisterPositionSettingResetting : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 解施錠位置の設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "解施錠位置を再設定する"
  )

  object RegisterPositionSettingUnlock : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 解施錠位置の設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "解錠位置を設定する"
  )

  object RegisterPositionSettingLock : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 解施錠位置の設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "施錠位置を設定する"
  )

  object RegisterPositionSettingBack : SmartLock02FAEvent(
    category = "あんしんスマートロックの登録 解施錠位置の設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  /**
   * The history screen: a viewed not-found dialog, a hub purchase tap, and back.
   */
  object SmartLockHistoryNotFind : SmartLock02FAEvent(
    category = "あんしんスマートロック履歴",
    actionType = FirebaseAnalyticsAction.View,
    label = "対象のロックが見つからないダイアログ"
  )

  object SmartLockHistoryHubPurchase : SmartLock02FAEvent(
    category = "あんしんスマートロック履歴",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "あんしんスマートロック Hubを購入する"
  )

  object SmartLockHistoryBack : SmartLock02FAEvent(
    category = "あんしんスマートロック履歴",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  /**
   * Back from the privacy policy and terms screens when opened outside registration. Their
   * categories differ from the registration versions, so the two routes are counted separately.
   */
  object PrivacyPolicyBack : SmartLock02FAEvent(
    category = "あんしんスマートロックプライバシーポリシー",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  object TermsOfServiceBack : SmartLock02FAEvent(
    category = "あんしんスマートロック利用規約",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "戻る"
  )

  /**
   * Confirming the notes dialog on the auto-lock settings screen.
   */
  object AutoLockSettingNotes : SmartLock02FAEvent(
    category = "あんしんスマートロックオートロック設定 注意事項ダイアログ",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "注意事項を確認した"
  )

  /**
   * Registering the current position in the forgot-to-lock location step. It shares its category
   * with the Back and ReSearch events at the start of this flow.
   */
  object RemoteAutoLockRegisterLocationSetting : SmartLock02FAEvent(
    category = "あんしんスマートロック閉め忘れ通知登録 位置情報設定",
    actionType = FirebaseAnalyticsAction.Tap,
    label = "この位置で登録"
  )

  /**
   * The only subtype whose label comes from the caller, with the category fixed to "エラー" (error).
   * actionType is narrowed to FirebaseAnalyticsAction.FAError, so the compiler rejects any other
   * action kind here. Two Error values are equal only when action, label and dimension list all
   * match.
   */
  data class Error(
    override val actionType: FirebaseAnalyticsAction.FAError,
    override val label: String,
    override val dimension: List<FirebaseCustomDimension>,
  ) : SmartLock02FAEvent(
    category = "エラー",
    actionType = actionType,
    label = label,
    dimension = dimension
  )
}
