/*
 * Wraps the claim history API call in an Observable that emits the fetched list once and then
 * completes, or passes on the API error. The fragment subscribes to it and handles threading and
 * errors itself.
 */
package com.au.meldario.presentation.screen.assurant

import androidx.lifecycle.ViewModel
import com.au.meldario.domain.denka.AssurantApis
import com.au.meldario.domain.denka.entity.ClaimHistory
import io.reactivex.Observable

class AssurantClaimHistoryListFragmentViewModel : ViewModel() {

    fun getClaimHistoryList() = Observable.create<List<ClaimHistory>> { subscriber ->
        AssurantApis().getClaimHistoryList().subscribe(
            { list ->
                subscriber.onNext(list)
                subscriber.onComplete()
            }, { throwable ->
                subscriber.onError(throwable)
            }
        )
    }
}
