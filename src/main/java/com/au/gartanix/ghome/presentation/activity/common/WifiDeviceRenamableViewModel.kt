/*
 * Declares the contract a Wi-Fi device rename screen relies on: a title resource, the current
 * device name, a rename returning an Observable of GHomeResult, plus finish and event sending.
 */
package com.au.gartanix.ghome.presentation.activity.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.au.gartanix.ghome.domain.GHomeResult

import io.reactivex.Observable

/**
 * Wifi Device名称変更機能を提供するViewModelのクラス
 * 名称変更画面フラグメントの設定やデバイス名称変更イベントの発行を行う。
 */
abstract class WifiDeviceRenamableViewModel : ViewModel() {
    abstract val titleResource: Int
    abstract val deviceName: String
    abstract fun finish(fragment: Fragment)

    abstract fun renameDevice(name: String): Observable<GHomeResult>

    abstract fun sendEvent()

}
