/*
 * Holds the values collected while registering the infrared remote (Wi-Fi credentials, device
 * name, MAC address) and wraps two backend calls as RxJava Observables. registerRemocon posts the
 * device details, and healthCheck then checks the registered device by its id. The view model does
 * not store the registration result itself. The caller must assign responseRemocon from the
 * registerRemocon emission before subscribing to healthCheck. Each call reports a failure as an
 * IrBackendApiError tagged with that call's own code.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02

import androidx.lifecycle.ViewModel

import com.au.meldario.application.HomeApp
import com.au.gartanix.ghome.domain.GHomeResult
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.Ir02RegisterResponse

import io.reactivex.Observable

import java.util.Locale

class RegisterRemoconActivityViewModel : ViewModel() {
    var responseRemocon: Ir02RegisterResponse? = null

    var ssid: String = ""
    var password: String = ""

    var deviceName = ""

    /**
     * Lowercased with Locale.ROOT so the stored form does not depend on the device locale, which
     * keeps remoconSSID stable.
     */
    var deviceMacAddress = ""
        set(value) {
            field = value.toLowerCase(Locale.ROOT)
        }

    val remoconSSID: String
        get() {
            // Drops the first six characters of the stored MAC, so "aabbccddeeff" gives
            // "WFIREX4_ddeeff". A value shorter than six characters makes substring throw.
            return "WFIREX4_" + deviceMacAddress.substring(6)
        }


    /**
     * The analytics event is sent as soon as this is called, not when the Observable is
     * subscribed. It is sent even if nobody subscribes.
     */
    fun registerRemocon(name: String, macAddress: String, status: Boolean): Observable<Ir02RegisterResponse> {

        // Analytics
        HomeApp.getInstance()
            .analyticsSender
            .sendEventTracking("赤外線リモコン 02登録導線", "call", "registerRemocon")


        // The POST is made afresh for each subscriber, and status is sent as the text "true" or
        // "false".
        return Observable.create { subscriber ->
            Ir02Apis().web
                .postRegisterIrRemocon(
                    mapOf(
                        "name" to name,
                        "macAddress" to macAddress,
                        "status" to status.toString(),
                    )
                )
                .subscribe({ result ->
                    subscriber.onNext(result)
                    // Exactly one value is emitted before completion.
                    subscriber.onComplete()

                }, { throwable ->
                    subscriber.onError(
                        IrBackendApiError(
                            IrBackendApiError.Companion.Ir02ApiError.POST_REMOCON_REGISTER,
                            throwable
                        )
                    )
                })
        }

    }

    fun healthCheck(): Observable<GHomeResult> {

        // Analytics
        HomeApp.getInstance()
            .analyticsSender
            .sendEventTracking("赤外線リモコン 02登録導線", "call", "healthCheck")

        // With no registration response there is no id to check, so the Observable errors instead
        // of calling the backend.
        return Observable.create { subscriber ->
            responseRemocon?.let {
                Ir02Apis().web
                    .healthCheckIrRemocon(it.id.toLong())
                    .subscribe({ result ->
                        subscriber.onNext(result)
                        subscriber.onComplete()

                    }, { throwable ->
                        subscriber.onError(
                            IrBackendApiError(
                                IrBackendApiError.Companion.Ir02ApiError.HEALTH_CHECK_REMOCON,
                                throwable
                            )
                        )
                    })
                // Leaves the create block so the fallback error below is not also emitted.
                return@create
            }
            subscriber.onError(Exception("想定外のエラー。仮登録のレスポンスがnull"))

        }
    }
}
