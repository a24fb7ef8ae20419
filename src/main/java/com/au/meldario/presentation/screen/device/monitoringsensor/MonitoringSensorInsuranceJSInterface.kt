/*
 * Bridges the web page's apply button to native code: when the page's JavaScript calls
 * clickApplyButton, the interface emits on a subject.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.au.meldario.presentation.screen.scene.JSInterface
import io.reactivex.subjects.BehaviorSubject

class MonitoringSensorInsuranceJSInterface(val context: Context, val webView: WebView) : JSInterface(context, webView) {

    /**
     * A BehaviorSubject, so a late subscriber still receives the most recent tap.
     */
    val applySubject: BehaviorSubject<Unit> = BehaviorSubject.create()

    @JavascriptInterface
    fun clickApplyButton() {
        applySubject.onNext(Unit)
    }
}
