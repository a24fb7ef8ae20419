/*
 * Wraps the appliance image API calls in Observables that a screen can subscribe to: one fetches a
 * stored image body, the other uploads JPEG bytes as a multipart part. Each subscription builds
 * its own DenkaApis, forwards one result and then completes. The inner network subscription is
 * tied to the emitter, so disposing the outer stream also disposes the call.
 */
package com.au.meldario.presentation.screen.denka.screen.product.detail.upload

import androidx.lifecycle.ViewModel

import com.au.meldario.domain.denka.DenkaApis
import com.au.meldario.domain.denka.entity.DenkaUploadImageResult

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

class ProductDetailUploadImageFragmentViewModel : ViewModel() {

    fun getUploadedImage(ownershipId: Long, photoType: String, photoId: Long): Observable<ResponseBody> {
        return Observable.create { subscriber ->
            fun onSuccess(body: ResponseBody) {
                subscriber.onNext(body)
                subscriber.onComplete()
            }

            fun onError(e: Throwable) {
                subscriber.onError(e)
            }

            // setDisposable links the inner subscription to this emitter, so disposing the
            // returned Observable also disposes the request.
            subscriber.setDisposable(DenkaApis()
                .getUploadApplianceImage(ownershipId, photoType, photoId)
                .subscribe(::onSuccess, ::onError))
        }
    }
    fun uploadImage(ownershipId: Long, photoType: String, data: ByteArray): Observable<DenkaUploadImageResult> {
        // The part is built once per uploadImage call with form name "file", file name "file.jpeg"
        // and type image/jpeg, so every subscription to the returned Observable sends these same
        // bytes.
        val file = MultipartBody.Part.createFormData(
            "file",
            "file.jpeg",
            RequestBody.create(MediaType.parse("image/jpeg"), data)
        )
        return Observable.create { subscribeUploadImage(ownershipId, photoType, file, it) }
    }

    private fun subscribeUploadImage(ownershipId: Long, photoType: String, file: MultipartBody.Part, subscriber: ObservableEmitter<DenkaUploadImageResult>) {
        // Completes right after the first result. The emitter ignores anything the inner stream
        // emits after that.
        fun onSuccess(result: DenkaUploadImageResult) {
            subscriber.onNext(result)
            subscriber.onComplete()
        }

        fun onError(e: Throwable) {
            subscriber.onError(e)
        }

        // The photo type is sent in lower case, so "RECEIPT" goes out as "receipt".
        subscriber.setDisposable(DenkaApis()
            .uploadApplianceImage(
                ownershipId,
                photoType.lowercase(),
                file
            ).subscribe(::onSuccess, ::onError))
    }
}
