/*
 * Forwards a button tap from the page's JavaScript to Kotlin by pushing Unit into a subject that
 * the hosting screen subscribes to.
 */
package com.au.meldario.presentation.screen.device.gpstracker.ausonpo

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.au.meldario.presentation.screen.scene.JSInterface

import io.reactivex.subjects.BehaviorSubject

class AuSonpoJSInterface(val context: Context, val webView: WebView) : JSInterface(context, webView) {

    /**
     * Being a BehaviorSubject, it replays the latest tap to a subscriber that arrives after the
     * call.
     */
    val applySonpoSubject = BehaviorSubject.create<Unit>()

    @JavascriptInterface
    fun clickApplySonpoButton() {
        applySonpoSubject.onNext(Unit)
    }
}
