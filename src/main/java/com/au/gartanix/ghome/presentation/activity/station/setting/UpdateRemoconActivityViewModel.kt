/*
 * Holds state shared by the remote-control update screens and wraps the Ir02Apis calls. The list
 * fragment gets it from the activity scope and assigns irRemocon when a row is chosen; remoconSSID
 * is then derived from that remote's MAC address. healthCheck needs responseRemocon to be filled
 * first. getConnectInfo and healthCheck pass the inner call's result through and complete, and
 * they wrap failures in IrBackendApiError with a code naming the step.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import androidx.lifecycle.ViewModel
import com.au.gartanix.ghome.domain.GHomeResult
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.Ir02RegisterResponse
import com.au.gartanix.ghome.domain.entity.IrRemocon
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class UpdateRemoconActivityViewModel : ViewModel() {
    /**
     * lateinit: reading it, also through remoconSSID, before a list row assigns it throws.
     */
    lateinit var irRemocon: IrRemocon
    var responseRemocon: Ir02RegisterResponse? = null
    var connectedSSID = ""
    var password = ""

    /**
     * Drops the first six characters of macAddress, e.g. "aabbccddeeff" gives WFIREX4_ddeeff;
     * throws if macAddress is null or shorter than six characters.
     */
    val remoconSSID: String
        get() = "WFIREX4_${irRemocon.macAddress!!.substring(6)}"

    fun getIrRemoconList(): Observable<List<IrRemocon>> {
        return Ir02Apis().web.getIrRemoconList()
    }

    fun getConnectInfo(remoconId: Long): Observable<Ir02RegisterResponse> {
        // Each subscription issues a new request, and the inner error is wrapped with
        // GET_CONNECTION_INFO so callers can tell which step failed.
        return Observable.create { emitter: ObservableEmitter<Ir02RegisterResponse> ->
            Ir02Apis().web.getConnectInfo(remoconId)
                    .subscribe({ response ->
                        emitter.onNext(response)
                        emitter.onComplete()
                    }) { e ->
                        emitter.onError(IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.GET_CONNECTION_INFO, e))
                    }
        }
    }

    // 再登録 or 新規登録したirRemoconのハートビートを検知し
    // サーバーと接続済みかを確認
    fun healthCheck(): Observable<GHomeResult> {
        // responseRemocon must be set with a non-null response before this. Otherwise the
        // stream fails at once without calling the server.
        return Observable.create { emitter: ObservableEmitter<GHomeResult> ->
            if (responseRemocon != null) {
                // The response id is converted to Long for the request, and failures are tagged
                // POST_REMOCON_REGISTER.
                Ir02Apis().web.healthCheckIrRemocon(responseRemocon!!.id.toLong())
                        .subscribe({ response ->
                            emitter.onNext(response)
                            emitter.onComplete()
                        }) { e ->
                            emitter.onError(IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.POST_REMOCON_REGISTER, e))
                        }
            } else {
                // A null response is reported through onError, so subscribers get a stream error
                // rather than an exception thrown from the call.
                emitter.onError(Exception("想定外のエラー。仮登録のレスポンスがnull"))
            }
        }
    }
}
