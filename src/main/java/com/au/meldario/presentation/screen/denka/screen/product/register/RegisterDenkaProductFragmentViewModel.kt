/*
 * Wraps two DenkaApis calls, product registration and ownership update, in Observables that send
 * the call's result and then complete, or pass its error on. Each subscription creates a new
 * DenkaApis and subscribes to the inner call, so nothing is sent until a caller subscribes.
 */
package com.au.meldario.presentation.screen.denka.screen.product.register

import androidx.lifecycle.ViewModel

import com.au.meldario.domain.denka.DenkaApis
import com.au.meldario.domain.denka.entity.DenkaOwnerships
import com.au.meldario.domain.denka.entity.RegisterResult
import com.au.meldario.presentation.screen.denka.screen.common.ApplianceOwnershipStatus

import io.reactivex.Observable

import org.json.JSONObject

class RegisterDenkaProductFragmentViewModel : ViewModel() {

    /**
     * String key constants for callers; no method in this class reads them.
     */
    companion object {
        const val KEY_PURCHASE_DATE = "purchased_on"
        const val KEY_WARRANTY_DATE = "warrant_until"
        const val KEY_EXTENDED_WARRANTY_DATE = "extended_warrant_until"
    }

    /**
     * Passes status.rawValue and the three date strings to registerProduct as given; completion is
     * signalled right after the first value is forwarded.
     */
    fun register(
        id: Long,
        status: ApplianceOwnershipStatus,
        purchaseDateString: String,
        warrantyDateString: String,
        extendedWarrantyDateString: String): Observable<RegisterResult> {
        // A second subscription to the returned Observable sends a second registration request.
        return Observable.create { subscriber ->
            val observer =  DenkaApis().web.registerProduct(
                id, status.rawValue, purchaseDateString, warrantyDateString, extendedWarrantyDateString
            )
            observer.subscribe({
                subscriber.onNext(it)
                subscriber.onComplete()
            }, {
                subscriber.onError(it)
            })
        }
    }

    /**
     * Forwards the caller's JSONObject to updateDenkaOwnerships unchanged.
     */
    fun update(updateData: JSONObject): Observable<DenkaOwnerships> {
        return Observable.create { subscriber ->
            val observer =  DenkaApis().updateDenkaOwnerships(updateData)
            observer.subscribe({
                subscriber.onNext(it)
                subscriber.onComplete()
            }, {
                subscriber.onError(it)
            })
        }
    }
}
