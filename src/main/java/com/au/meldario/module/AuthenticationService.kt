/*
 * Offers sign-in, re-sign-in and sign-out as RxJava Singles. Sign-in and re-sign-in succeed at
 * once without using their arguments, and sign-out does nothing.
 */
package com.au.meldario.module

import android.app.Activity
import android.content.Context

import com.au.meldario.common.LolaAuthenticationUserCancelException

import io.reactivex.Single

/**
 * 認証サービス
 * for user authentication.
 */
class AuthenticationService(val context: Context) {

    /**
     * サインイン
     */
    fun signIn(activity : Activity): Single<Unit> {
        return Single.just(Unit)
    }

    fun reSignIn(activity : Activity, force : Boolean): Single<Unit> {
        return Single.just(Unit)
    }

    fun reSignInForBackGround(): Single<Unit> {
        // Emits the user-cancel error when subscribed, so every subscriber takes its error path.
        return Single.error(LolaAuthenticationUserCancelException())
    }


    fun signOut(){

    }
}
