/*
 * Wraps denka and claim API calls in Observables for the detail screen. Each method creates a
 * fresh API object, subscribes to its call once the returned Observable is subscribed, and
 * forwards one result followed by completion, or the error. The inner subscription is set as the
 * emitter's disposable, so disposing the outer subscription also disposes the API call.
 * ownershipId is only held here; no method reads it.
 */
package com.au.meldario.presentation.screen.denka.screen.product.detail

import androidx.lifecycle.ViewModel
import com.au.meldario.domain.denka.AssurantApis
import com.au.meldario.domain.denka.DenkaApis
import com.au.meldario.domain.denka.entity.ClaimStatus
import com.au.meldario.domain.denka.entity.DenkaOwnerships
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.ResponseBody
import org.json.JSONObject

class ProductDetailActivityViewModel : ViewModel() {
    var ownershipId: Long = 0

    fun updateOwnership(json: JSONObject): Observable<DenkaOwnerships> {
        return Observable.create { emitter ->
            emitter.setDisposable(DenkaApis().updateDenkaOwnerships(json).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    emitter.onNext(it)
                    emitter.onComplete()
                }, {
                    // The emitter has already terminated after onError, so the following
                    // onComplete is ignored.
                    emitter.onError(it)
                    emitter.onComplete()
                }))
        }
    }

    fun getUploadedImage(
        ownershipId: Long,
        photoType: String,
        photoId: Long
    ): Observable<ResponseBody> {
        return Observable.create { emitter ->
            emitter.setDisposable(DenkaApis().getUploadApplianceImage(ownershipId, photoType, photoId).subscribe({
                emitter.onNext(it)
                emitter.onComplete()
            }, { emitter.onError(it) }))
        }
    }

    fun getClaimStatus(): Observable<List<ClaimStatus>> {
        return Observable.create<List<ClaimStatus>> { emitter ->
            emitter.setDisposable(AssurantApis().getClaimList().subscribe({
                emitter.onNext(it)
                emitter.onComplete()
            }, { emitter.onError(it) }))
        }
    }
}
