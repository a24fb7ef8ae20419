/*
 * Wraps the multipart claim upload from AssurantApis in an Observable and keeps a DenkaOwnership
 * that starts as null. The upload waits until a caller subscribes.
 */
package com.au.meldario.presentation.screen.assurant

import androidx.lifecycle.ViewModel
import com.au.meldario.domain.denka.AssurantApis
import com.au.meldario.domain.denka.entity.ClaimRegisterResult
import com.au.meldario.domain.denka.entity.DenkaOwnership
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AssurantClaimRegisterFlowActivityViewModel : ViewModel() {
    /**
     * Each subscription builds a new AssurantApis and posts the same parts again, so subscribing
     * twice sends the claim twice.
     */
    fun registerClaim(
        ownershipId: RequestBody,
        maker: RequestBody,
        model: RequestBody,
        deviceType: RequestBody,
        purchaseDate: RequestBody,
        warrantyCard: MultipartBody.Part,
        purchaseProof: MultipartBody.Part,
        devicePhoto: List<MultipartBody.Part>
    ): Observable<ClaimRegisterResult> = Observable.create { subscriber ->
        AssurantApis().postRegisterClaim(
            ownershipId,
            maker,
            model,
            deviceType,
            purchaseDate,
            warrantyCard,
            purchaseProof,
            devicePhoto
        ).subscribe({
            // The result is passed on and completion follows at once, so a caller sees one
            // ClaimRegisterResult and then onComplete. An upload error reaches onError unchanged.
            subscriber.onNext(it)
            subscriber.onComplete()
        }, { subscriber.onError(it) })
    }

    /**
     * Nothing in this class sets or reads it, so it stays null until a caller assigns it.
     */
    var ownership: DenkaOwnership? = null
}
