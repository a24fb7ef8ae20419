/*
 * Bridges a WebView page to native code: the page calls the annotated methods, which push
 * lock-position, test and completion events into BehaviorSubjects for native observers, or run a
 * handler that shows the terms. Each subject replays its latest event to a new subscriber. The
 * file also defines the result data and the lock-state constants used around these calls.
 */
package com.au.meldario.presentation.screen.smartlock.common

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.au.meldario.presentation.screen.scene.JSInterface
import io.reactivex.subjects.BehaviorSubject

class SmartLock02JSInterface(val context: Context, val webView: WebView) : JSInterface(context, webView){

    /**
     * WebView runs bridge methods on its own background thread, so subscribers receive these
     * events off the main thread unless they switch threads.
     */
    @JavascriptInterface
    fun setUnlockPosition() {
        setPositionSubject.onNext(LockStateType.UNLOCK)
    }

    @JavascriptInterface
    fun setLockPosition() {
        setPositionSubject.onNext(LockStateType.LOCK)
    }

    @JavascriptInterface
    fun testOperations() {
        testOperationsSubject.onNext(Unit)
    }

    @JavascriptInterface
    fun completePositionSetting() {
        completeSubject.onNext(Unit)
    }

    val setPositionSubject: BehaviorSubject<LockStateType> = BehaviorSubject.create()
    val testOperationsSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
    val completeSubject: BehaviorSubject<Unit> = BehaviorSubject.create()

    @JavascriptInterface
    fun showTos() {
        showTosHandler.invoke()
    }
    /**
     * Must be assigned before the page calls showTos, or the access throws.
     */
    lateinit var showTosHandler: () -> Unit

    data class PositionSettingResult(val result: String, val message: String) {
        companion object {
            const val OK = "OK"
            const val NG = "NG"

            fun createOK(): PositionSettingResult {
                return PositionSettingResult(
                    OK,
                    ""
                )
            }

            fun createNG(message: String): PositionSettingResult {
                return PositionSettingResult(
                    NG,
                    message
                )
            }
        }
    }

    enum class LockStateType(val settingPositionResultMethodName: String, val settingPositionSuccessMessage: String) {
        LOCK("resultLockPosition", "施錠位置を記録しました。"),
        UNLOCK("resultUnlockPosition", "解錠位置を記録しました。");
    }
}
