/*
 * Supplies the app-bar logo image and its height to data binding. The logo is a Base64 string:
 * empty for the home security camera plan, the stored corporation logo when an installation token
 * exists, and otherwise the service logo drawable re-encoded as PNG Base64. A subscription made at
 * construction asks binding to re-read a property when the corporation logo updates, and dispose
 * ends it.
 */
package com.au.meldario.presentation.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.au.meldario.application.HomeApp
import com.au.meldario.application.JComUtils
import com.au.meldario.data.storage.Installation
import io.reactivex.disposables.Disposable
import java.io.ByteArrayOutputStream

class AppbarLogoFragmentViewModel : BaseObservable() {
    private var logoUpdates: Disposable? = null

    init {
        // ロゴ更新時にバインディングへ通知する
        logoUpdates = HomeApp.instance!!.serviceProperties.onCorporationLogoUpdated?.subscribe {
            // Passes a fixed numeric property id, so bound views re-read the matching getter.
            notifyPropertyChanged(
                4
            )
        }
    }

    /**
     * Ends the logo subscription; the fragment calls this when its view is destroyed.
     */
    fun dispose() {
        logoUpdates?.dispose()
    }


    //トークンが保存済みならログイン済みとみなす
    private val isAlreadyLoggedIn: Boolean
        /**
         * The token is read through a new Installation on every access, so a login or logout is
         * reflected the next time binding reads corporationLogo.
         */
        private get() = !Installation(
                HomeApp.instance!!.preferences()
            ).token.isNullOrEmpty()

    //HOMESEC契約時はロゴを非表示にする
    @get:Bindable
    val corporationLogo: String
        get() = if (JComUtils.isHomeSecurityCameraPlan()) {
            ""
        } else when (isAlreadyLoggedIn) {
            true -> HomeApp.instance!!.serviceProperties.corporationLogoBase64
            false -> getLogoBase64ByResId(HomeApp.instance!!.serviceProperties.serviceLogoResId)
        }

    /**
     * The drawable is decoded to a bitmap and compressed as PNG into memory before Base64
     * encoding, and PNG is lossless, so the quality value of 100 has no effect.
     */
    private fun getLogoBase64ByResId(resId: Int): String {
        val bitmap = BitmapFactory.decodeResource(HomeApp.instance!!.resources, resId) // resId is drawable id
        val outS = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outS)
        return Base64.encodeToString(outS.toByteArray(), Base64.DEFAULT)
    }

    @get:Bindable
    val corporationLogoHeight: Int
        get() = HomeApp.instance!!.serviceProperties.corporationLogoHeight
}
