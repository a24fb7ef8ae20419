/*
 * Wraps the appliance image delete call in a new Observable that passes the single response and
 * completion, or the error, on to its own subscriber.
 */
package com.au.meldario.presentation.screen.denka.screen.product.detail.upload

import androidx.lifecycle.ViewModel
import com.au.meldario.domain.denka.DenkaApis
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import retrofit2.Response

class ProductDetailUploadImagePreviewViewModel : ViewModel() {

    fun deleteImage(ownershipId: Long, photoType: String, photoId: Long): Observable<Response<Void>> {
        // Nothing runs until this is subscribed, and each subscription creates a new DenkaApis and
        // sends its own delete request.
        return Observable.create { s: ObservableEmitter<Response<Void>> ->
            DenkaApis().deleteUploadApplianceImage(ownershipId, photoType, photoId)
                .subscribe({
                    s.onNext(it)
                    s.onComplete()
                }, {
                    s.onError(it)
                })
        }
    }

}
