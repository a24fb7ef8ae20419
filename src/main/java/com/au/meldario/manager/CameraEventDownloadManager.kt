/*
 * Fetches and stores camera event media in two ways: thumbnails over HTTP from the event's URL,
 * and movies through the connected camera session's download callback. Callers look in storage
 * first: getCameraEventThumbnailUri does so itself, and getDownloadedPlayMovieInfo is the lookup
 * for movies. A movie has to reach the cache through downloadMovieDataFile before
 * copyMovieTempFileToMediaFile can copy it to shared storage. downloadMovieFile chains those two
 * steps for RxJava callers. Outcomes come back as sealed Success/Failure values, a Result or an
 * Observable error, while downloadThumbnail itself can still throw.
 */
package com.au.meldario.manager

import android.content.ContentValues
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.au.meldario.data.camera.OutDoorCamera01Helper
import com.au.meldario.util.DebugLog
import com.tutk.IOTC.OnDownloadEventListener
import com.tutk.kalaymodule.avmodule.`object`.EventInfo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** A thumbnail fetch: the image, or why there is none. */
sealed class DownloadImageResult<out T> {
    /**
     * uri is generic; the fetchers in this file always fill it with an android Uri.
     */
    data class Success<T>(val uri: T) : DownloadImageResult<T>()
    /**
     * Typed with Nothing so one Failure fits a DownloadImageResult of any type.
     */
    data class Failure(val exception: Exception) : DownloadImageResult<Nothing>()
}

/** A movie fetch: the file ready to play, or why there is none. */
sealed class DownloadMovieResult {
    /**
     * playMovieInfo holds the cached file's Uri, the time-based name and the duration read by
     * playMovieInfo.
     */
    data class Success(val playMovieInfo: PlayMovieInfo) : DownloadMovieResult()
    data class Failure(val exception: Exception) : DownloadMovieResult()
}

/** A movie kept in the download cache. */
data class DownloadedMovieFile(val uri: String, val size: Long, val lastModified: Long)

/**
 * Fetches the recordings of a camera's events: movies into the app's cache
 * (cache/CameraDownload/uid/, where OutDoorCamera01Helper trims them), thumbnails into
 * cache/CameraThumbnail/uid/, and movies the user keeps into the shared Movies collection.
 * Files are named by the event's time.
 */
object CameraEventDownloadManager {
    private const val TAG = "CameraEventDownloadManager"
    /**
     * Folder names under cacheDir; renaming them leaves files that are already stored unreachable
     * by the lookups below.
     */
    private const val MOVIE_DIR = "CameraDownload"
    private const val THUMBNAIL_DIR = "CameraThumbnail"
    /**
     * The extension is used both in the cache path and in the display name given to the media
     * entry.
     */
    private const val MOVIE_EXTENSION = ".mp4"
    private const val MOVIE_MIME_TYPE = "video/mp4"

    /**
     * One client shared by every thumbnail fetch, built the first time a fetch runs.
     */
    private val client by lazy { OkHttpClient() }

    /**
     * Built on each call because a shared SimpleDateFormat is not thread-safe, and this runs on IO
     * threads. The name has one-second resolution, so two events of one camera in the same second
     * map to one file.
     */
    private fun fileName(eventInfo: EventInfo): String =
        SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).format(eventInfo.time)

    /**
     * The layout is cacheDir/CameraDownload/uid/name.mp4, where name comes from fileName.
     */
    private fun movieFile(context: Context, uid: String, name: String) =
        File(context.cacheDir, "$MOVIE_DIR/$uid/$name$MOVIE_EXTENSION")

    /**
     * Uses the same event-time name as the movie but with .jpg, so an event's thumbnail and movie
     * are paired by time.
     */
    private fun thumbnailFile(context: Context, uid: String, eventInfo: EventInfo) =
        File(context.cacheDir, "$THUMBNAIL_DIR/$uid/${fileName(eventInfo)}.jpg")

    // region thumbnails

    /** The stored thumbnail of the event, if it was fetched before. */
    fun getDownloadedThumbnailUriPath(context: Context, uid: String, eventInfo: EventInfo): Uri? =
        thumbnailFile(context, uid, eventInfo).takeIf { it.exists() }?.let { Uri.fromFile(it) }

    /** Fetches the event's thumbnail (its URL) into storage; null when the event has none. */
    suspend fun downloadThumbnail(context: Context, ipCameraManager: IPCameraManager, eventInfo: EventInfo): Uri? =
        withContext(Dispatchers.IO) {
            // Only URLs starting with http, which also covers https, are fetched. A null or other
            // URL returns null, which getCameraEventThumbnailUri turns into a Failure.
            val url = eventInfo.thumbnailURL?.takeIf { it.startsWith("http") } ?: return@withContext null
            val target = thumbnailFile(context, ipCameraManager.camera?.uid ?: "", eventInfo)
            // execute blocks until the server answers, which is why this runs on Dispatchers.IO.
            // use closes the response on every exit, the early returns included.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body() ?: return@withContext null
                if (!response.isSuccessful) return@withContext null
                target.parentFile?.mkdirs()
                // A failed copy deletes the half-written file, so a later
                // getDownloadedThumbnailUriPath does not take it as stored. The error is then
                // rethrown to the caller.
                try {
                    target.outputStream().use { body.byteStream().copyTo(it) }
                } catch (e: Exception) {
                    target.delete()
                    throw e
                }
            }
            Uri.fromFile(target)
        }

    /** The stored thumbnail, else a fresh fetch. */
    suspend fun getCameraEventThumbnailUri(
        context: Context,
        uid: String,
        ipCameraManager: IPCameraManager,
        eventInfo: EventInfo
    ): DownloadImageResult<Uri> {
        // A stored thumbnail returns at once with no network call.
        getDownloadedThumbnailUriPath(context, uid, eventInfo)?.let { return DownloadImageResult.Success(it) }
        // Any exception from the fetch or the file write becomes a Failure, so callers of this
        // method need no try.
        return try {
            downloadThumbnail(context, ipCameraManager, eventInfo)?.let { DownloadImageResult.Success(it) }
                ?: DownloadImageResult.Failure(Exception("no thumbnail"))
        } catch (e: Exception) {
            DownloadImageResult.Failure(e)
        }
    }

    // endregion

    // region movies

    /** The event's movie, if it is in the download cache. */
    fun getDownloadedPlayMovieInfo(context: Context, uid: String, name: String): PlayMovieInfo? =
        movieFile(context, uid, name).takeIf { it.exists() }?.let { playMovieInfo(it, name) }

    /** Fetches the event's movie from the camera into the download cache. */
    suspend fun downloadMovieDataFile(
        context: Context,
        uid: String,
        ipCameraManager: IPCameraManager,
        eventInfo: EventInfo
    ): DownloadMovieResult {
        // Without a session, nothing is trimmed or downloaded.
        val camera = ipCameraManager.camera ?: return DownloadMovieResult.Failure(CameraConnectException("camera is not connected"))
        // Runs before each download, ahead of the new file being added to the cache.
        OutDoorCamera01Helper.removeOldCameraDownloadTemporaryFileIfNeeded(context)
        val name = fileName(eventInfo)
        // Suspends until the SDK's listener answers. Both onSuccess and onFailed resume the
        // continuation, so the coroutine does not hang on failure.
        val downloaded: File = suspendCancellableCoroutine { continuation ->
            camera.events.eventsList.downloadEvent(eventInfo.getSTimeDay(), 0, object : OnDownloadEventListener {
                override fun onSuccess(file: File) {
                    // isActive guards against resuming after cancellation or resuming twice,
                    // either of which would throw.
                    if (continuation.isActive) continuation.resume(file)
                }

                override fun onFailed() {
                    if (continuation.isActive) continuation.resume(File(""))
                }
            })
        }
        // Only a real file counts as a result; anything else the listener delivered becomes a
        // Failure naming the event.
        if (!downloaded.isFile) return DownloadMovieResult.Failure(Exception("download of $name failed"))
        val target = movieFile(context, uid, name)
        return try {
            target.parentFile?.mkdirs()
            // Copies over any earlier file of the same name. The SDK's file is deleted only when
            // it is a different path from the target, so a download that already landed on the
            // target is kept.
            downloaded.copyTo(target, overwrite = true)
            if (downloaded.absolutePath != target.absolutePath) downloaded.delete()
            // Reading the duration happens here, so a Success always carries the cached file and
            // not the SDK's file.
            DownloadMovieResult.Success(playMovieInfo(target, name))
        } catch (e: Exception) {
            DownloadMovieResult.Failure(e)
        }
    }

    /** Copies a cached movie into the shared Movies collection. */
    fun copyMovieTempFileToMediaFile(context: Context, uid: String, name: String): Result<Uri> = runCatching {
        val source = movieFile(context, uid, name)
        // Throws IllegalStateException when the movie is not cached; runCatching turns it into
        // Result.failure.
        check(source.exists()) { "$name is not downloaded" }
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, name + MOVIE_EXTENSION)
            put(MediaStore.Video.Media.MIME_TYPE, MOVIE_MIME_TYPE)
            // RELATIVE_PATH exists only from Android Q, so older releases use the collection's
            // default location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
            }
        }
        val resolver = context.contentResolver
        // A null insert means the media store made no entry, and that is reported as a failure.
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("no media entry for $name")
        try {
            // The elvis operator applies only when openOutputStream gives null, because copyTo
            // returns a non-null count.
            resolver.openOutputStream(uri)?.use { out -> source.inputStream().use { it.copyTo(out) } }
                ?: throw IllegalStateException("cannot write $uri")
        } catch (e: Exception) {
            // Removes the entry made by insert, so a failed copy leaves no empty item in the
            // Movies collection, then rethrows into the Result.
            resolver.delete(uri, null, null)
            throw e
        }
        DebugLog.d(TAG, "saved $name to $uri")
        uri
    }

    /** Fetches the event's movie and keeps it in the shared Movies collection. */
    fun downloadMovieFile(context: Context, ipCameraManager: IPCameraManager, eventInfo: EventInfo): Observable<Uri> =
        Observable.fromCallable {
            // runBlocking holds the io-scheduler thread until the camera download finishes, then
            // the cached file is copied to shared storage. A download failure or a copy failure,
            // via getOrThrow, becomes the Observable's error.
            val uid = ipCameraManager.camera?.uid ?: ""
            when (val result = runBlocking { downloadMovieDataFile(context, uid, ipCameraManager, eventInfo) }) {
                is DownloadMovieResult.Success -> copyMovieTempFileToMediaFile(context, uid, result.playMovieInfo.name).getOrThrow()
                is DownloadMovieResult.Failure -> throw result.exception
            }
        }.subscribeOn(Schedulers.io())

    private fun playMovieInfo(file: File, name: String): PlayMovieInfo {
        // Any failure to read the metadata, or a value that is missing or not numeric, gives a
        // duration of 0. release in finally frees the retriever in every case.
        val duration = runCatching {
            MediaMetadataRetriever().run {
                try {
                    setDataSource(file.absolutePath)
                    val value = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    value?.toLongOrNull()
                } finally {
                    release()
                }
            }
        }.getOrNull() ?: 0L
        return PlayMovieInfo(Uri.fromFile(file), name, duration)
    }

    // endregion
}
