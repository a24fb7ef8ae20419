/*
 * Declares the contract a device removal screen relies on: subclasses supply the title, dialog
 * message, description and image resource IDs and the device name, and implement the removal as an
 * Observable of GHomeResult, together with finish and event sending.
 */
package com.au.gartanix.ghome.presentation.activity.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.au.gartanix.ghome.domain.GHomeResult

import io.reactivex.Observable

/**
 * デバイス削除機能を提供するViewModelのクラス
 * 削除画面フラグメントの設定やデバイス削除イベントの発行を行う。
 */
abstract class DeviceRemovableViewModel : ViewModel() {
    abstract val titleResource: Int
    abstract val dialogMessageResource: Int
    abstract val deviceName: String
    abstract val deviceImageReource: Int
    abstract val descriptionResource: Int

    /**
     * Optional image URL that starts as null and can be set from outside, alongside the image
     * resource ID that subclasses must supply.
     */
    var deviceImageUrl: String? = null
    abstract fun finish(fragment: Fragment)

    abstract fun removeDevice(): Observable<GHomeResult>

    abstract fun sendEvent()

    val progressMessage = "削除処理中です。"
}
