/*
 * Downloads the set-top box favorite-channel file as raw text and clears the locally stored
 * favorite channels. Because this is a Kotlin object, it resolves the URL, builds one reusable GET
 * request and creates a client with 10-second connect and read timeouts on first access.
 */
package com.au.gartanix.ghome.domain

import com.au.meldario.application.HomeApp
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.entity.FavChanDatabase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

object JComSTBChannleApis {
    private val url: String =
        HomeApp.instance.getString(R.string.stb_favorite_channel_file_url)

    private val req = Request.Builder()
        .url(url)
        .get()
        .build()

    private val client = with(OkHttpClient.Builder()) {
        connectTimeout(10, TimeUnit.SECONDS)
        readTimeout(10, TimeUnit.SECONDS)
    }.build()

    data class JComChannel(
        val id: Int,
        val chan: Int,
        val name: String
    )

    /**
     * The blocking execute runs on whichever thread subscribes, since no scheduler is applied
     * here. An IOException reaches the subscriber as onError. A non-2xx reply closes the response
     * and fails with a message-less RuntimeException.
     */
    fun getChannellist(): Single<String> = Single.create { emitter ->
        val res = client.newCall(req).execute()
        if (res.isSuccessful) {
            emitter.onSuccess(res.body()!!.string())
        } else {
            res.close()
            emitter.onError(RuntimeException())
        }
    }

    fun deleteAll(): Completable {
        // Deletion runs on the IO scheduler, so callers can subscribe from the main thread.
        return FavChanDatabase.instance.favChanDao().deleteAll().subscribeOn(Schedulers.io())
    }
}
