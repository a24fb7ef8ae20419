/*
 * Gathers Android helpers used across screens. They convert maps to Bundles and read Serializable
 * extras across API levels. They build Retrofit error responses for tests or fakes, throttle
 * clicks through RxBinding, truncate dates, widen touch targets and open URLs. The browser helpers
 * share one pattern: they send an ACTION_VIEW intent and show a toast when no app can handle it.
 */
package com.au.meldario.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.view.TouchDelegate
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.au.gartanix.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

// Mapからbundleに変換する
fun <V> Map<String, V>.toBundle(): Bundle {
    return Bundle().apply {
        forEach {
            // Branch order matters. Bundle is Parcelable, and arrays and Strings are Serializable,
            // so the narrower puts must come first. Int, Long, Boolean and Double fall through to
            // putSerializable. A null value reaches else and throws.
            when (val value = it.value) {
                is IBinder -> putBinder(it.key, value)
                is Bundle -> putBundle(it.key, value)
                is Byte -> putByte(it.key, value)
                is ByteArray -> putByteArray(it.key, value)
                is Char -> putChar(it.key, value)
                is CharArray -> putCharArray(it.key, value)
                is CharSequence -> putCharSequence(it.key, value)
                is Float -> putFloat(it.key, value)
                is FloatArray -> putFloatArray(it.key, value)
                is Parcelable -> putParcelable(it.key, value)
                is Serializable -> putSerializable(it.key, value)
                is Short -> putShort(it.key, value)
                is ShortArray -> putShortArray(it.key, value)
                else -> throw IllegalArgumentException("$value is of a type that is not currently supported")
            }
        }
    }
}

/**
 * Builds a Retrofit error Response only for status 400 and up. The raw OkHttp response needs a
 * protocol, message and request to build, so a fixed localhost request is attached.
 */
fun <T: Any> myErrorResponse(code: Int, body: ResponseBody, message: String = ""): Response<T> =
        if (code < 400) { throw IllegalArgumentException("code < 400: $code") }
        else Response.error<T>(body, okhttp3.Response.Builder().code(code).protocol(Protocol.HTTP_1_1).message(message).request(Request.Builder().url("http://localhost/").build()).build())

fun errorHttpException(code: Int, content: String, contentType: String = "application/json;charset=UTF-8"): HttpException {
    // Wraps that response in the HttpException Retrofit raises for a failed call, with content as
    // the error body.
    return HttpException(myErrorResponse<Any>(code, ResponseBody.create(MediaType.parse(contentType), content)))
}

fun safeClicks(view: View): Observable<Any> {
    // throttleFirst passes the first click and drops others for one second. Taps at 0 ms, 400 ms
    // and 1200 ms emit at 0 and 1200.
    return RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS)
}

// Extension form for callers written as view.safeClicks(); its JVM name differs from the above.
@JvmName("safeClicksOf") fun View.safeClicks(): Observable<Any> = safeClicks(this)

fun <T : Serializable> Bundle.getSerialize(key: String, cls: Class<T>) : T? {
    // Android 13 added a typed getter. Older releases use the untyped getter with a safe cast.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)  {
        getSerializable(key) as? T
    } else {
        getSerializable(key, cls)
    }
}

// 日付のみのdateを生成する
fun Date.toDate(): Date {
    // Calendar.getInstance uses the default time zone, so the result is local midnight of the same
    // day.
    return Calendar.getInstance().also {
        it.time = this
        it.set(Calendar.HOUR_OF_DAY, 0)
        it.set(Calendar.MINUTE, 0)
        it.set(Calendar.SECOND, 0)
        it.set(Calendar.MILLISECOND, 0)
    }.time
}

// タッチエリアを大きくするメソッド
fun View.delegateClick(view: View) {
    // Posting waits until the receiver is laid out, so its drawing rect has a real size. Touches
    // anywhere inside the receiver are then passed to view.
    post {
        val rect = Rect()
        getDrawingRect(rect)
        touchDelegate = TouchDelegate(rect, view)
    }
}

/**
 * A device with no app for the intent gets a long toast instead of a crash.
 */
fun Activity.executeBrowser(url: Uri, category: String? = null) {
    try {
        Intent(Intent.ACTION_VIEW, url).also {
            if (category != null) it.addCategory(category)
            this.startActivity(it)
        }
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        Toast.makeText(this.applicationContext, R.string.browser_app_is_invalid, Toast.LENGTH_LONG).show()
    }
}

fun Fragment.executeBrowser(url: Uri, category: String? = null) {
    try {
        Intent(Intent.ACTION_VIEW, url).also {
            if (category != null) it.addCategory(category)
            this.startActivity(it)
        }
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        Toast.makeText(this.context, R.string.browser_app_is_invalid, Toast.LENGTH_LONG).show()
    }
}

// Call forms for callers that pass the activity or fragment first.
@JvmName("executeBrowserWith")
fun executeBrowser(activity: Activity, uri: Uri, category: String? = null) = activity.executeBrowser(uri, category)
/**
 * The extension forms compile to static methods with these same JVM signatures, so these wrappers
 * need a different JVM name.
 */
@JvmName("executeBrowserWith")
fun executeBrowser(fragment: Fragment, uri: Uri, category: String? = null) = fragment.executeBrowser(uri, category)

/**
 * Same as the Activity form, for callers that hold only a Context.
 */
fun Context.executeBrowser(url: Uri, category: String? = null) {
    try {
        Intent(Intent.ACTION_VIEW, url).also {
            if (category != null) it.addCategory(category)
            this.startActivity(it)
        }
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        Toast.makeText(this.applicationContext, R.string.browser_app_is_invalid, Toast.LENGTH_LONG).show()
    }
}
