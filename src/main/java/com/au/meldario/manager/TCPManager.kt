/*
 * Sends byte commands over TCP to a device reached over Wi-Fi, and runs two fixed sequences of
 * these commands that give the device its cloud setup. Each send follows the same path: `sendTCP`
 * calls `openSocket`, which gets a network from `getNetworkToCreateSocket` and opens the socket;
 * then `sendTCP` writes the buffer and, in most cases, reads one reply. The first Wi-Fi network
 * found is cached in `network` and reused by every later send on this instance. `enableCloud` and
 * `enableCloudPlug` chain the sends with `flatMap`, so a step runs only after the step before it
 * has emitted its single reply, and any error that outlasts the retries stops the rest of the
 * chain.
 */
package com.au.meldario.manager

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Base64
import com.au.meldario.application.HomeApp
import com.au.meldario.util.DebugLog
import com.au.gartanix.ghome.domain.entity.Ir02RegisterResponse
import com.au.gartanix.ghome.domain.entity.Smartplug03RegisterResponse
import com.au.gartanix.ghome.presentation.activity.smartplug03.Smartplug03Command
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.Ir02Command
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDevice
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDeviceException
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDeviceException.Companion.RegisterFlowError
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.net.Socket
import java.util.concurrent.TimeUnit

class TCPManager constructor(
    connectivityManager: ConnectivityManager,
    wifiDevice: WifiDevice
) {

    companion object {
        /**
         * Passed as the QoS argument of the subscribe and publish commands.
         */
        private const val DEFAULT_QOS = 0
        private const val CLOUD_DEFAULT_INTERVAL = 1
        private const val INTERNET_TIME_OUT = 10
        /**
         * These three type codes are passed with each certificate or key payload so that the
         * command builders can tell the payloads apart.
         */
        private const val TYPE_ROOT_CERTIFICATE = 1
        private const val TYPE_CLIENT_CERTIFICATE = 2
        private const val TYPE_PRIVATE_KEY = 3
        private const val TAG = "TCPManager"
    }

    /**
     * Caches the network picked for sockets. While it is non-null, `getNetworkToCreateSocket`
     * returns it without scanning, so a stale value stays in use until someone resets it to null.
     */
    var network: Network? = null

    private val connectivityManager = connectivityManager
    private val wifiDevice = wifiDevice

    /**
     * Emits one reply and then completes. When `isSetRouterInfo` is true, it emits an empty array
     * as soon as the write is flushed and reads nothing. Socket work runs on the IO scheduler.
     * Failures from `openSocket` are passed to the subscriber, and so are exceptions thrown while
     * writing or reading, because RxJava's lambda observer sends them to the error consumer.
     */
    fun sendTCP(ip: String?, writeBuf: ByteArray?, isSetRouterInfo: Boolean = false): Observable<ByteArray> {
        DebugLog.d(TAG, "sendTCP: ip=$ip")
        // Every call logs an analytics event whose label is the product name plus a fixed suffix.
        HomeApp.getInstance().analyticsSender.sendEventTracking(wifiDevice.productName + "登録導線", "call", "sendTCP")
        return Observable.create<ByteArray> { subscriber ->
            Observable.just(Unit)
                .observeOn(Schedulers.io())
                .flatMap {
                    openSocket(ip, wifiDevice.tcpPort)
                }
                .doOnNext { socket ->
                    // close the socket after 15 seconds in case no response arrives
                    Observable.just(socket)
                        .observeOn(Schedulers.io())
                        .delay(15, TimeUnit.SECONDS)
                        .subscribe {
                            // The check is needed because `use` below may already have closed the
                            // socket once the exchange ended normally.
                            if (!it.isClosed) it.close()
                        }
                }
                .subscribe(
                    {
                        // `use` closes the socket when the block exits, both on success and when
                        // an exception is thrown.
                        it.use { socket ->
                            socket.getOutputStream().use { output ->
                                output.write(writeBuf)
                                output.flush()
                                if (isSetRouterInfo) {
                                    subscriber.onNext(ByteArray(0))
                                    subscriber.onComplete()
                                } else {
                                    // The loop spins until at least one byte is buffered. Only the
                                    // bytes available at that moment are then read, so any later
                                    // bytes of the reply are not included.
                                    socket.getInputStream().use { inputStream ->
                                        while (inputStream.available() == 0) {
                                        }
                                        val resultDataLength = inputStream.available()
                                        val resultData = ByteArray(resultDataLength)
                                        val readResultCount =
                                            inputStream.read(resultData, 0, resultDataLength)
                                        // `read` returns -1 at end of stream. That case, or zero
                                        // bytes read, is reported as TCP_RECEIVE_FAILED.
                                        if (readResultCount <= 0) {
                                            subscriber.onError(WifiDeviceException(
                                                RegisterFlowError.TCP_RECEIVE_FAILED, Exception("tcpのレスポンスの取得に失敗")))
                                        } else {
                                            HomeApp.getInstance().analyticsSender.sendEventTracking(wifiDevice.productName + "登録導線", "response", toHexString(resultData))
                                            DebugLog.d("tcp response", toHexString(resultData))
                                            subscriber.onNext(resultData)
                                            subscriber.onComplete()
                                        }
                                    }
                                }
                            }
                        }
                    },
                    {
                        subscriber.onError(it)
                    }
                )
        }
    }

    /**
     * Returns the cached network if there is one. Otherwise it lists all networks after a
     * one-second delay and keeps those whose capabilities show Wi-Fi transport without Wi-Fi P2P.
     * It picks the first match and caches it. If nothing matches, it errors with GET_NETWORK.
     */
    private fun getNetworkToCreateSocket(): Observable<Network> {
        DebugLog.d(TAG, "getNetworkToCreateSocket: network=$network")
        HomeApp.getInstance().analyticsSender.sendEventTracking(wifiDevice.productName + "登録導線", "call", "getNetworkToCreateSocket")
        val currentNetwork = network
        return if (currentNetwork != null) {
            DebugLog.d(TAG, "getNetworkToCreateSocket: network already exist $network")
            Observable.just(currentNetwork)
        } else {
            // `defer` rereads `allNetworks` on every subscription, so each retry in `openSocket`
            // scans again rather than replaying a stale list.
            Observable.defer { Observable.fromIterable(connectivityManager.allNetworks.toList()) }
                .delay(1, TimeUnit.SECONDS)
                .filter {
                    // A network whose capabilities come back null is filtered out.
                    connectivityManager.getNetworkCapabilities(it)?.let { capability ->
                        capability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !capability.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_WIFI_P2P
                        )
                    } ?: false
                }
                .toList()
                .toObservable()
                .flatMap {
                    if (it.isNotEmpty()) {
                        network = it.first()
                        DebugLog.d(TAG, "getNetworkToCreateSocket: network=$network")
                        Observable.just(it.first())
                    } else {
                        Observable.error<Network>(
                            WifiDeviceException(
                                RegisterFlowError.GET_NETWORK, Exception("list is empty")
                            )
                        )
                    }
                }
        }
    }

    private fun openSocket(ip: String?, port: Int): Observable<Socket> {
        DebugLog.d(TAG, "openSocket: ip=$ip, port=$port")
        HomeApp.getInstance().analyticsSender.sendEventTracking(wifiDevice.productName + "登録導線", "call", "openSocket")
        // `retry(5)` resubscribes after a GET_NETWORK error. That gives up to six scans, each
        // delayed one second, before the error reaches `sendTCP`.
        return getNetworkToCreateSocket()
            .retry(5)
            .flatMap {
                try {
                    // The network's socket factory returns a socket bound to that Wi-Fi network,
                    // so traffic goes to the device over it.
                    Observable.just(it.socketFactory.createSocket(ip, port))
                } catch (e: Exception) {
                    try {
                        // fall back to a plain socket not bound to the network
                        Observable.just(Socket(ip, port))
                    } catch (e: Exception) {
                        // The error carries the exception from the second, unbound attempt, not
                        // the first.
                        Observable.error<Socket>(
                            WifiDeviceException(
                                RegisterFlowError.SOCKET_NOT_OPEN, e
                            )
                        )
                    }
                }
            }
    }

    /**
     * Formats bytes as two-digit lowercase hex joined by dots; bytes 0x0A and 0xFF give "0a.ff".
     */
    private fun toHexString(bytes: ByteArray): String {
        return bytes.joinToString(".") { String.format("%02x", it) }
    }

    /**
     * Sends seven commands in this order: internet time, root certificate, client certificate,
     * private key, subscribe, publish, and the IoT endpoint. It then emits true.
     * `updateProgressHandler` runs after each step, seven times in all. Counting only the fixed
     * delays, the chain takes at least 10 + 6×2 = 22 seconds.
     */
    fun enableCloud(
        ip: String,
        response: Ir02RegisterResponse,
        updateProgressHandler: () -> Unit
    ): Observable<Boolean> {
        DebugLog.d(TAG, "enableCloud: ip=$ip, response=$response")
        HomeApp.getInstance().analyticsSender.sendEventTracking(wifiDevice.productName + "登録導線", "call", "enableCloud")
        // A pre-register response is rejected before any socket is opened, with
        // API_RESPONSE_VALIDATION.
        if (response.isPreRegisterResponse()) {
            return Observable.error(
                WifiDeviceException(
                    RegisterFlowError.API_RESPONSE_VALIDATION,
                    Exception("validation failed")
                )
            )
        }
        // Only this step passes true, so its reply is not read. `retry(1)` on this step, and on
        // each step below, allows two attempts in total.
        return sendTCP(ip, Ir02Command.buildInternetTimeCmd(INTERNET_TIME_OUT), true)
            .retry(1)
            .delay(10, TimeUnit.SECONDS)
            .doOnNext {
                updateProgressHandler()
            }
            .flatMap {
                sendTCP(
                    ip,
                    Ir02Command.buildCertificateCmd(
                        Base64.decode(response.rootCa, Base64.DEFAULT),
                        TYPE_ROOT_CERTIFICATE
                    )
                )
                    .retry(1)
            }
            .delay(2, TimeUnit.SECONDS)
            .doOnNext {
                updateProgressHandler()
            }
            .flatMap {
                sendTCP(
                    ip,
                    Ir02Command.buildCertificateCmd(
                        Base64.decode(response.clientCert, Base64.DEFAULT),
                        TYPE_CLIENT_CERTIFICATE
                    )
                )
                    .retry(1)
            }
            .delay(2, TimeUnit.SECONDS)
            .doOnNext {
                updateProgressHandler()
            }
            .flatMap {
                sendTCP(
                    ip,
                    Ir02Command.buildCertificateCmd(
                        Base64.decode(response.privateKey, Base64.DEFAULT),
                        TYPE_PRIVATE_KEY
                    )
                )
                    .retry(1)
            }
            .delay(2, TimeUnit.SECONDS)
            .doOnNext {
                updateProgressHandler()
            }
            .flatMap {
                sendTCP(
                    ip,
                    Ir02Command.buildSubscribeCmd(response.subscribeTopicName, DEFAULT_QOS)
                )
                    .retry(1)
            }
            .delay(2, TimeUnit.SECONDS)
            .doOnNext {
                updateProgressHandler()
            }
            .flatMap {
                sendTCP(
                    ip,
                    Ir02Command.buildPublishCmd(
                        response.publishTopicName + ",{\"response\":\"*\"}",
                        DEFAULT_QOS
                    )
                ).retry(1)
            }
            .delay(2, TimeUnit.SECONDS)
            .doOnNext {
                updateProgressHandler()
            }
            .flatMap {
                sendTCP(
                    ip,
                    Ir02Command.buildAWSIoTCmd(
                        response.awsIotEndpoint,
                        response.clientId,
                        CLOUD_DEFAULT_INTERVAL
                    )
                )
                    .retry(1)
            }
            .delay(2, TimeUnit.SECONDS)
            .doOnNext {
                updateProgressHandler()
            }
            .flatMap { Observable.just(true) }
    }

    /**
     * Follows the same step-by-step pattern as `enableCloud`, with these differences. All eight
     * commands wait for and read a reply. Each step allows four attempts through `retry(3)`. Every
     * delay is two seconds. There are two publish commands. Progress is reported eight times, and
     * the stream ends by emitting Unit.
     */
    fun enableCloudPlug(
        ip: String,
        response: Smartplug03RegisterResponse,
        updateProgressHandler: () -> Unit
    ): Observable<Unit> {
        // The rejection here is a plain Exception, not a WifiDeviceException, so callers that
        // check for RegisterFlowError codes will not find one.
        if (response.isPreRegisterResponse()) {
            return Observable.error(Exception("validation failed"))
        }
        return sendTCP(ip, Smartplug03Command.buildInternetTimeCmd(INTERNET_TIME_OUT), false)
            .retry(3)
            .delay(2, TimeUnit.SECONDS)
            .doOnNext {
                updateProgressHandler()
            }
            .flatMap {
                sendTCP(
                    ip,
                    Smartplug03Command.buildCertificateCmd(response.rootCa!!.toByteArray(), TYPE_ROOT_CERTIFICATE),
                    false
                )
                    .retry(3)
            }
            .delay(2, TimeUnit.SECONDS)
            .doOnNext {
                updateProgressHandler()
            }
            .flatMap {
                sendTCP(
                    ip,
                    Smartplug03Command.buildCertificateCmd(
                        response.clientCert!!.toByteArray(),
                        TYPE_CLIENT_CERTIFICATE
                    ),
                    false
                )
                    .retry(3)
            }
            .delay(2, TimeUnit.SECONDS)
            .doOnNext {
                updateProgressHandler()
            }
            .flatMap {
                sendTCP(
                    ip,
                    Smartplug03Command.buildCertificateCmd(
                        response.privateKey!!.toByteArray(),
                        TYPE_PRIVATE_KEY
                    ),
                    false
                )
                    .retry(3)
            }
            .delay(2, TimeUnit.SECONDS)
            .doOnNext {
                updateProgressHandler()
            }
            .flatMap {
                sendTCP(
                    ip,
                    Smartplug03Command.buildSubscribeCmd(response.subscribeTopicName!!, DEFAULT_QOS),
                    false
                )
                    .retry(3)
            }
            .delay(2, TimeUnit.SECONDS)
            .doOnNext {
                updateProgressHandler()
            }
            .flatMap {
                sendTCP(
                    ip,
                    Smartplug03Command.buildPublishCmd(response.publishTopicName!!, DEFAULT_QOS, 0),
                    false
                )
                    .retry(3)
            }
            .delay(2, TimeUnit.SECONDS)
            .doOnNext {
                updateProgressHandler()
            }
            .flatMap {
                sendTCP(
                    ip,
                    Smartplug03Command.buildPublishCmd(
                        response.reportPublishTopicName!!,
                        DEFAULT_QOS,
                        1
                    ),
                    false
                )
                    .retry(3)
            }
            .delay(2, TimeUnit.SECONDS)
            .doOnNext {
                updateProgressHandler()
            }
            .flatMap {
                sendTCP(
                    ip,
                    Smartplug03Command.buildAWSIoTCmd(
                        response.awsIotEndpoint!!,
                        response.clientId!!,
                        CLOUD_DEFAULT_INTERVAL
                    ),
                    false
                )
                    .retry(3)
            }
            .delay(2, TimeUnit.SECONDS)
            .doOnNext {
                updateProgressHandler()
            }
            .flatMap { Observable.just(Unit) }
    }
}
