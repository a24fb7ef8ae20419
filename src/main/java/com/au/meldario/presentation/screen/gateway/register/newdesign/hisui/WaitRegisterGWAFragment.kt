/*
 * Runs the gateway registration wait screen. It creates the gateway from the id in its arguments,
 * then activates the returned device id. On success it slides in the completion screen; on failure
 * it slides in an error screen chosen by exception type. createGW and activateGW each retry and
 * time out on their own terms, then rewrap raw errors into the nested exception classes so the
 * subscriber in onViewCreated can pick a handler in one when. The whole chain sits in one
 * CompositeDisposable, which onDestroyView disposes while clearing the keep-screen-on flag set in
 * onViewCreated.
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.ActivateHGW
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.DeviceId
import com.au.meldario.data.api.ErrorResult
import com.au.meldario.data.api.GatewayId
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentWaitingNewdesignBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import retrofit2.HttpException

class WaitRegisterGWAFragment : CommonFragment() {

    companion object {
        const val GATEWAY_ID = "gateway_id"
        /**
         * Stores the id under GATEWAY_ID, the key onViewCreated reads back as a string literal of
         * the same value.
         */
        fun create(gatewayId: String) = WaitRegisterGWAFragment().apply {
            arguments = Bundle().apply {
                putString(GATEWAY_ID, gatewayId)
            }
        }
    }
    /**
     * Binds to the view inflated in onCreateView, so it is first read in onViewCreated.
     */
    private val binding: FragmentWaitingNewdesignBinding by viewBinding(FragmentWaitingNewdesignBinding::bind)
    private val disposable: CompositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(
            R.layout.fragment_waiting_newdesign,
            container,
            false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back is disabled and the screen kept awake because activation can take up to 330
        // seconds, and leaving would dispose the chain mid-registration.
        setDisableBackKeyButton(binding.root)
        screenOn()
        binding.headerTitle.text = "無線通信アダプタ(A)を登録中"
        binding.description.text = "登録には最大6分程度かかる場合がございます。\nそのままでお待ちください。"

        // A missing argument yields an empty id, which is still sent to createGateway rather than
        // rejected here.
        val gatewayId = arguments?.getString("gateway_id") ?: ""


        val api = Apis(Uri.parse(getString(R.string.api)))
        // subscribeOn puts the create request on the io scheduler. activateGW is subscribed inside
        // flatMap on whatever thread emitted the device id. observeOn moves both callbacks to the
        // main thread so the fragment transactions run there.
        disposable.add(createGW(api, gatewayId)
            .subscribeOn(Schedulers.io())
            .flatMap { deviceId ->
                activateGW(api, deviceId)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                HomeApp.instance.analyticsSender.sendEventTracking("ゲートウェイ登録中", "登録", "成功")
                Transits
                    .slide(parentFragmentManager)
                    .add(R.id.container, CompleteRegisterGWAFragment.create())
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            }, {
                // Each branch matches one wrapper thrown by the onErrorResumeNext steps in
                // createGW and activateGW. UnexpectedException, and anything not rewrapped, falls
                // through to handleUnexpected.
                when (it) {
                    is TimeoutException -> handleTimeout()
                    is CreateGatewayException -> handleCreateGWException()
                    is ActivateGatewayException -> handleActivateGWException()
                    is ActivateGatewayErrorCodeException -> handleActivateGatewayErrorCodeException(
                        it
                    )
                    is CommonException -> Apis.handleError(it.cause!!)
                    else -> handleUnexpected()
                }
            }))
    }

    /**
     * Shows the same screen and code "035" as handleActivateGWException, pointing the user at the
     * lamps and a possible registration under another account.
     */
    private fun handleCreateGWException() {
        val fragment = RegisterErrorFragment.create()
        fragment.title = "登録できませんでした\n無線通信アダプタ(A)のランプを確認してください"
        fragment.setErrorCode("035")
        fragment.setExplains(listOf(
            ErrorExplain(
                title = "ランプが3つ点灯しているか",
                description = "3つのランプが点灯していますか？\n別アカウントで無線通信アダプタ(A)が登録されている場合があります。このアカウントで無線通信アダプタ(A)を登録する場合は、別アカウントで無線通信アダプタ(A)の登録を解除する必要があります。"
            ),
        ))
        goTo(fragment)
    }

    private fun handleActivateGWException() {
        val fragment = RegisterErrorFragment.create()
        fragment.title = "登録できませんでした\n無線通信アダプタ(A)のランプを確認してください"
        fragment.setErrorCode("035")
        fragment.setExplains(
            listOf(
                ErrorExplain(
                    title = "ランプが3つ点灯しているか",
                    description = "3つのランプが点灯していますか？\n別アカウントで無線通信アダプタ(A)が登録されている場合があります。このアカウントで無線通信アダプタ(A)を登録する場合は、別アカウントで無線通信アダプタ(A)の登録を解除する必要があります。"
                ),
            )
        )
        goTo(fragment)
    }

    /**
     * Shows the server's message from a "failure" status, or an empty description when that
     * message is null.
     */
    private fun handleActivateGatewayErrorCodeException(it: ActivateGatewayErrorCodeException) {
        val fragment = RegisterErrorSimpleFragment.create()
        fragment.title = "サーバエラー"
        fragment.description = it.errorMessage ?: ""
        goTo(fragment)
    }

    /**
     * Reached from the 30-second createGW timeout or the 330-second activateGW timeout, and shown
     * with code "034".
     */
    private fun handleTimeout() {
        val fragment = RegisterErrorFragment.create()
        fragment.title = "登録できませんでした\nもう一度やり直してください"
        fragment.setErrorCode("034")
        fragment.setExplains(
            listOf(
                ErrorExplain(
                    title = "ランプが2つ点灯しているか",
                    description = "左２つのランプは点灯していますか？"
                ),
                ErrorExplain(
                    title = "インターネット接続があるか",
                    description = "ご自宅の無線LANルータはインターネットに接続していますか？"
                )
            )
        )
        goTo(fragment)
    }

    private fun handleUnexpected() {
        val fragment = RegisterErrorSimpleFragment.create()
        fragment.title = "想定外のエラーです"
        fragment.description = "想定外のエラーです"
        goTo(fragment)
    }

    /**
     * Disposing cancels any in-flight request, retry timer or timeout, so no transaction is
     * committed after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        screenOff()
        disposable.dispose()
    }

    /**
     * A throwable counts as common only when Apis.handleError throws for it; a normal return means
     * not common, and its result is ignored.
     */
    private fun isCommonException(throwable: Throwable): Boolean {
        return try {
            Apis.handleError(throwable)
            false
        } catch (e: Throwable) {
            true
        }
    }


    /**
     * For example, HTTP 500 whose converted ErrorResult has code "016" gives true; HTTP 500 with
     * another code, no convertible body, or any other status gives false.
     */
    private fun isGWAlreadyRegisterdError(throwable: Throwable): Boolean {
        if (throwable is HttpException && throwable.code() == 500) {
            val errorResult: ErrorResult? =
                Apis.convertErrorResult("ゲートウェイアクティベート", throwable)
            return if (errorResult != null) {
                val errorCode = errorResult!!.code
                val errorCodeGWAlreadyExist: String = "016"
                errorCode == errorCodeGWAlreadyExist
            } else {
                false
            }
        }
        return false
    }

    // No retry for common errors or HTTP 400/500 responses
    private fun needRetry(error: Throwable): Boolean {
        // The common check runs first, so a common error is never retried even if it is not an
        // HTTP 400 or 500.
        return when (isCommonException(error)) {
            true -> false
            false -> {
                when {
                    error is HttpException && error.code() == 400 -> false
                    error is HttpException && error.code() == 500 -> false
                    else -> true
                }
            }
        }
    }

    /**
     * Emits the device id from the create response, which activateGW then consumes.
     */
    private fun createGW(api: Apis, gatewayId: String): Observable<Long> {
        return api.web.createGateway(GatewayId(gatewayId))
            .map { it.deviceId }
            .retryWhen {
                it.flatMap { error ->
                    when (needRetry(error)) {
                        true -> Observable.timer(1, TimeUnit.SECONDS)
                        false -> Observable.error(error)
                    }
                }
            }
            .timeout(30, TimeUnit.SECONDS)
            .onErrorResumeNext { e: Throwable ->
                when {
                    // This is checked before isCommonException, so an already-registered 500 maps
                    // to the lamp-check screen even when it would also count as common.
                    isGWAlreadyRegisterdError(e) -> Observable.error(CreateGatewayException(e))
                    isCommonException(e) -> Observable.error(CommonException(e))
                    e is TimeoutException -> Observable.error(e)
                    else -> Observable.error(CreateGatewayException(e))
                }
            }
    }

    /**
     * Turns the status field of the activate response into success, a terminal error, or a retry
     * signal.
     */
    private fun activateGW(api: Apis, deviceId: Long): Observable<ActivateHGW> {
        return api.web.activateGateway(DeviceId(deviceId))
            .flatMap {
                // Only "timeout" is retried. "failure" carries the server message, and any other
                // status becomes UnexpectedException.
                when (it.status) {
                    "success" -> Observable.just(it)
                    "failure" -> Observable.error(ActivateGatewayErrorCodeException(it.message))
                    "timeout" -> Observable.error(ActivateGatewayRetryException())
                    else -> Observable.error(UnexpectedException(RuntimeException("想定外のエラーです")))
                }
            }
            .retryWhen {
                // Polls every second while the server reports "timeout". The 330-second limit
                // below, 5 minutes 30 seconds, bounds the entire polling loop.
                it.flatMap { error ->
                    when (error) {
                        is ActivateGatewayRetryException -> Observable.timer(1, TimeUnit.SECONDS)
                        else -> Observable.error(error)
                    }
                }
            }
            .timeout(330, TimeUnit.SECONDS)
            .onErrorResumeNext { e: Throwable ->
                when {
                    // Runs before the pass-through checks, so any error that Apis.handleError
                    // rejects becomes CommonException even if it is one of the types below.
                    isCommonException(e) -> Observable.error(CommonException(e))
                    e is ActivateGatewayErrorCodeException -> Observable.error(e)
                    e is TimeoutException -> Observable.error(e)
                    e is UnexpectedException -> Observable.error(e)
                    else -> Observable.error(ActivateGatewayException(e))
                }
            }
    }

    /**
     * Stacks the fragment over this one with a back stack entry. commitAllowingStateLoss avoids
     * the exception commit throws when state is already saved, for example if the app was
     * backgrounded during the wait.
     */
    private fun goTo(fragment: Fragment) {
        Transits
            .slide(parentFragmentManager)
            .add(R.id.container, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Null-safe on activity and window, so it does nothing when the fragment is detached.
     */
    private fun screenOn() {
        DebugLog.d("WaitConnectToGWA", "screenOn")
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun screenOff() {
        DebugLog.d("WaitConnectToGWA", "screenOff")
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Used only as an internal signal that retryWhen in activateGW turns into a 1-second delay and
     * another attempt.
     */
    class ActivateGatewayRetryException : RuntimeException()

    private class CreateGatewayException(e: Throwable) : RuntimeException(e)

    private class ActivateGatewayException(e: Throwable) : RuntimeException(e)

    /**
     * Holds the message from a "failure" status for handleActivateGatewayErrorCodeException to
     * display.
     */
    class ActivateGatewayErrorCodeException(val errorMessage: String?) : RuntimeException()

    private class CommonException(cause: Throwable) :
        RuntimeException(cause)

    class UnexpectedException(e: Throwable) : RuntimeException(e)
}
