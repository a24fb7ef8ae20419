/*
 * Builds a Glide bitmap request for a GPS tracker icon. The image is fetched through an OkHttp
 * client that carries the Apis.Authenticator interceptor, is scaled with fitCenter, and is never
 * written to the disk cache.
 */
package com.au.meldario.presentation.screen.device.gpstracker

import android.graphics.Bitmap

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.bumptech.glide.BitmapRequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.signature.StringSignature

import okhttp3.OkHttpClient

/**
 * Glideのリクエストを作るメソッドのGPSTrackerカスタム拡張を定義
 */
fun RequestManager.loadGpsIcon(imageUrl: String): BitmapRequestBuilder<GlideUrl, Bitmap> {
    // A new client and loader are built on every call, and the app-wide revision string signs the
    // request so Glide treats a changed revision as a different image.
    return OkHttpClient.Builder()
        .addInterceptor(Apis.Authenticator())
        .let {
            using(OkHttpUrlLoader(it.build()))
            }
        .load(GlideUrl(imageUrl))
        .asBitmap()
        .fitCenter()
        .signature(
            StringSignature(
                HomeApp.instance.gpsTrackerIconRevision
            )
        )
        .diskCacheStrategy(DiskCacheStrategy.NONE)
}
