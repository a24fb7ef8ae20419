/*
 * Sends JSON commands to a device at a fixed local address over a TLS socket bound to an Android
 * network, and exposes each command as a one-shot RxJava Observable. getWifiList and
 * setSSIDAndPassword each build a HisuiCommand and serialize it with Moshi. sendCommand opens a
 * new connection through getConnection, writes the request, reads one line back and closes the
 * socket. The reply is parsed into the matching result type and emitted, or an error is emitted
 * when parsing yields null.
 */
package com.au.meldario.data.api.hisui

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.gateway.register.newdesign.hisui.HisuiRegisterViewModel
import com.au.meldario.util.DebugLog
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

object HisuiApi {

    private const val TAG = "HisuiApi"

    /**
     * Fixed device address and port; every command connects here, whichever network is used.
     */
    private const val ipAddr = "192.168.1.1"
    private const val port = 25540
    /**
     * Timeouts in milliseconds: 30000 for the TCP connect and 90000 for each blocking read on the
     * TLS socket.
     */
    private const val connectTimeout = 1000 * 30
    private const val socketTimeout = 1000 * 90

    fun getWifiList(activity: FragmentActivity): Observable<CmdGetWiFiResult> {
        return Observable.create<CmdGetWiFiResult> {
            // The ViewModel is scoped to the activity, so this is the same HisuiRegisterViewModel
            // that holds the stored hisuiNetwork; a null network makes getConnection fall back to
            // Wi-Fi.
            val vm = ViewModelProvider(
                activity,
                ViewModelProvider.NewInstanceFactory()
            ).get(HisuiRegisterViewModel::class.java)
            val network = vm.hisuiNetwork
            val cmd = HisuiCommand(2, 14)
            val params = Moshi.Builder().build().adapter(HisuiCommand::class.java).toJson(cmd)
            DebugLog.d(TAG, "getWifiList Command=$params, network=$network")
            // The blocking socket I/O runs when subscribed, on the subscribing thread; exceptions
            // thrown here reach the subscriber as onError through Observable.create.
            val json = sendCommand(params, network)
            val result: CmdGetWiFiResult? = Moshi.Builder().build()
                .adapter(CmdGetWiFiResult::class.java).fromJson(json)
            DebugLog.d(TAG, "getWifiList result=$result")
            // Moshi returns null for a JSON null reply, which becomes an error instead of an
            // emission.
            if (result != null) {
                it.onNext(result)
                it.onComplete()
            } else {
                it.onError(RuntimeException("Failed to get result"))
            }
        }
    }

    fun setSSIDAndPassword(
        ssid: String,
        pwd: String,
        network: Network?,
    ): Observable<Int> {
        return Observable.create<Int> {
            val cmd = HisuiCommand(
                1, 1, CmdSetSSIDAndPwd(ssid, pwd)
            )
            val params = Moshi.Builder().build().adapter(HisuiCommand::class.java).toJson(cmd)
            DebugLog.d(TAG, "setSSIDAndPassword network=$network")
            val json = sendCommand(params, network)
            val result: CmdSetSSIDAndPwdResult? = Moshi.Builder().build()
                .adapter(CmdSetSSIDAndPwdResult::class.java)
                .fromJson(json)
            DebugLog.d(TAG, "setSSIDAndPassword result=$result")
            if (result != null) {
                // Only the numeric Result code is emitted; Type and CmdID from the reply are
                // dropped.
                it.onNext(result.Result)
                it.onComplete()
            } else {
                it.onError(RuntimeException("Failed to get result"))
            }
        }
    }

    /**
     * Connects a plain socket on the chosen network, then layers TLS over it with a reduced cipher
     * list.
     */
    private fun getConnection(ip: String, port: Int, network: Network?): Socket {
        try {
            val context = HomeApp.getInstance().applicationContext
            val cm = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // Without a given network, fall back to the first Wi-Fi network
            val target = if (network != null) {
                network
            } else {
                // Picks the first network whose NetworkInfo type name is WIFI. If none is found,
                // it throws a plain Exception, which the catch below does not handle.
                val networks = cm.allNetworks
                networks.firstOrNull {
                    cm.getNetworkInfo(it)?.typeName == "WIFI"
                } ?: throw Exception()
            }


            // The Network's socket factory binds the socket to that network instead of the default
            // route.
            val sock: Socket = target.socketFactory.createSocket()
            try {
                sock.connect(InetSocketAddress(ip, port), connectTimeout)

                val sc = SSLContext.getInstance("TLSv1.2")
                sc.init(null, arrayOf<TrustManager>(myX509TrustManager), null)
                val socketFactory = sc.socketFactory
                // With autoClose true, closing the TLS socket also closes the underlying sock.
                val secureSocket = socketFactory.createSocket(sock, ip, port, true) as SSLSocket
                secureSocket.enabledCipherSuites = secureSocket.enabledCipherSuites.run {
                    getCipherSuitesWhiteList(this)
                }
                secureSocket.soTimeout = socketTimeout

                return secureSocket
            } catch (e: Exception) {
                sock.close()
                throw e
            }

        } catch (e: GeneralSecurityException) {
            DebugLog.e(TAG, "Exception while creating context: ", e)
            throw IOException("Could not connect to SSL Server", e)
        }
    }

    // Accepts any certificate presented by the gateway
    private val myX509TrustManager: X509TrustManager = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate>? {
            return null
        }
    }

    /**
     * Writes the JSON as UTF-8 bytes with no terminator and returns only the first line of the
     * reply.
     */
    private fun sendCommand(cmd: String, network: Network?): String {
        val s = getConnection(ipAddr, port, network)

        s.use {
            val output = s.outputStream
            output.write(cmd.toByteArray(Charset.forName("UTF-8")))
            output.flush()

            val inputReader = InputStreamReader(s.inputStream, Charset.forName("UTF-8"))
            val buffered = BufferedReader(inputReader)

            // readLine blocks until a line break or end of stream; after 90 seconds without data
            // the socket timeout raises an exception.
            return buffered.use {
                buffered.readLine()
            }
        }
    }

    /**
     * Keeps, in original order, each suite whose lowercased name contains none of the listed
     * substrings. For example, SSL_RSA_WITH_RC4_128_MD5 is dropped for ssl and md5, while
     * TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256 is kept.
     */
    private fun getCipherSuitesWhiteList(cipherSuites: Array<String>): Array<String> {
        fun condition(cipher: String): Boolean {
            val blackList: List<String> =
                listOf("anon", "export", "null", "md5", "_des", "krb5", "ssl", "empty")
            for (disable in blackList) {
                if (cipher.contains(disable)) {
                    return false
                }
            }
            return true
        }

        val newCipherSuites: MutableList<String> = ArrayList()
        for (cipher in cipherSuites) {
            // Suite names are uppercase, so they must be lowercased to match the lowercase list.
            val lowerCase = cipher.lowercase()
            if (condition(lowerCase)) {
                newCipherSuites.add(cipher)
            }
        }
        return newCipherSuites.toTypedArray()
    }
}
