/*
 * Shows a retry screen after a network failure and decides when to leave it. isNetworkError treats
 * an unknown host, a refused connection, a timeout or HTTP 500 as a connectivity failure, and
 * callOn builds the intent that opens the screen. Pressing retry calls fetchHomeStatus. Success,
 * the back press, or an event on the app-wide terminate or relogin streams leads to back(), which
 * finishes the screen and returns to the main screen. On retry, a 401 re-authenticates or falls
 * back to sign-in, and a 403 is pushed onto relogin, which this screen's own subscription then
 * turns into back().
 */
package com.au.meldario.presentation.screen.failure

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.au.meldario.application.HomeApp
import com.au.meldario.application.JComUtils
import com.au.meldario.data.api.Apis
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.PresentationCommonUtils
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityNoNetworkBinding
import com.au.gartanix.ui.SignInActivity
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class NoNetworkActivity : AppCompatActivity() {

    companion object {
        fun callOn(context: Context) = Intent(context.applicationContext, NoNetworkActivity::class.java).apply {
            // REORDER_TO_FRONT brings an existing instance of this screen forward, so repeated
            // failures do not stack several copies of it.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        fun isNetworkError(e: Throwable): Boolean {
            return e is UnknownHostException ||
                e is ConnectException ||
                e is SocketTimeoutException ||
                (e is HttpException && e.code() == 500)
        }
    }

    private lateinit var binding: ActivityNoNetworkBinding

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoNetworkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        if(JComUtils.isHomeSecurityCameraPlan()) {
            binding.logo.visibility = View.INVISIBLE
        }

        // Both subscriptions go into disposables so that onDestroy can drop them, and both close
        // the screen in the same way.
        disposables.add(HomeApp.instance.terminate
            .subscribe {
                back()
            })
        disposables.add(HomeApp.instance.relogin.subscribe {
            back()
        })

        RxView.clicks(binding.retryBtn).subscribe {
            refresh()
        }

        setOnBackPressedAction {
            back()
        }
    }

    private fun refresh() {
        if (!isFinishing) {
            // The button stays disabled while the request runs. Only the error path enables it
            // again, because success closes the screen.
            binding.retryBtn.isEnabled = false
            Apis(Uri.parse(getString(R.string.api))).fetchHomeStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { back() },
                    {
                        checkError(it)
                        binding.retryBtn.isEnabled = true
                    }
                )
        }
    }

    private fun checkError(error: Throwable) {
        if (error is HttpException) {
            when (error.code()) {
                401 -> {
                    val authService = HomeApp.instance.authenticationService
                    if (authService == null) {
                        HomeApp.instance.analyticsSender.sendLogoutEvent("トークン切れ_authenticationServiceがNull")
                        val installation = Installation(HomeApp.instance.preferences())
                        installation.clear()
                        startActivity(SignInActivity.call(this))
                    }
                    else{
                        // finish below runs at once, so this screen closes while reSignIn is still
                        // pending. Its callbacks then open MainActivity on success or
                        // SignInActivity on failure.
                        authService.reSignIn(this, false)
                            .subscribe({ startActivity(MainActivity.call(this)) }, { startActivity(SignInActivity.call(this)) })
                    }
                    finish()
                }
                // The 403 event reaches the relogin subscription made in onCreate, which calls
                // back(). Other status codes and non-HTTP errors only re-enable the retry button.
                403 -> HomeApp.instance.relogin.onNext(true)
            }
        }
    }

    fun back() {
        // The screen finishes before navigating, so it is not left in the back stack under the
        // main screen.
        finish()
        PresentationCommonUtils.gotoMainActivity(this)
    }

    override fun onDestroy() {
        // Clearing the subscriptions stops terminate or relogin events that arrive after
        // destruction from calling back().
        disposables.clear()
        super.onDestroy()
    }
}
