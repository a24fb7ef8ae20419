/*
 * Keeps the claim ID for the resend flow and wraps the image-upload API call in an Observable.
 */
package com.au.meldario.presentation.screen.assurant

import androidx.lifecycle.ViewModel
import com.au.meldario.domain.denka.AssurantApis
import com.au.meldario.domain.denka.entity.ClaimAddImageResult
import io.reactivex.Observable
import okhttp3.MultipartBody

class AssurantResendImageFlowActivityViewModel : ViewModel() {
    var claimId: String = ""

    /**
     * 画像追加 api call
     */
    fun addImage(claimId: String, photos: List<MultipartBody.Part>):Observable<ClaimAddImageResult> {
        // Passes on each API result and then completes, and forwards errors. Disposing the outer
        // subscription also disposes the inner API subscription.
        return Observable.create<ClaimAddImageResult>{ sub->
            val disposable = AssurantApis().postAddImage(claimId, photos).subscribe({
                sub.onNext(it)
                sub.onComplete()
            }, {
                sub.onError(it)
            })
            sub.setDisposable(disposable)
        }
    }

}
