/*
 * Drives a device-registration flow: consent toggles, a name and an icon feed RxJava subjects that
 * are combined into button-enabled streams for the screen to observe. Once the inputs are set,
 * registerDevice sends the name and the Base64-encoded icon as two parallel API calls and merges
 * their outcomes into one result. A shared progress subject is raised when requests start and
 * lowered when they finish. userDeviceId must be assigned before any request method runs.
 */
package com.au.meldario.presentation.screen.device.gpstracker.register

import android.graphics.Bitmap
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModel
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.gpstracker.GPSTracker01Api
import com.au.meldario.data.api.gpstracker.GPSTracker01Data
import com.au.meldario.presentation.screen.device.gpstracker.IconSettingInterface
import com.au.gartanix.ghome.validation.CharacterSetValidator
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.io.ByteArrayOutputStream

class GPSTracker01RegisterViewModel : ViewModel(), IconSettingInterface {
    lateinit var userDeviceId: String
    lateinit var imei: String
    lateinit var iccid: String
    var isSIMContractCreated: Boolean = true
    private lateinit var encodedIcon: String

    val eulaNextFragment: BehaviorSubject<Unit> = BehaviorSubject.create()

    private val agreeGpsTracker = BehaviorSubject.createDefault(false)
    private val agreeSkyhook = BehaviorSubject.createDefault(false)
    private val agreeTrackerContract = BehaviorSubject.createDefault(false)

    /**
     * combineLatest emits at once with false, because all three subjects start with a default
     * value.
     */
    val isAgreeButtonEnabled: Observable<Boolean> = Observable.combineLatest(
        agreeGpsTracker,
        agreeSkyhook,
        agreeTrackerContract
    ) { gps: Boolean,
        skyhook: Boolean,
        tracker: Boolean ->
        gps && skyhook && tracker
    }

    fun setAgreeGpsTracker(isAgree: Boolean) {
        agreeGpsTracker.onNext(isAgree)
    }

    fun setAgreeSkyhook(isAgree: Boolean) {
        agreeSkyhook.onNext(isAgree)
    }

    fun setAgreeTrackerContract(isAgree: Boolean) {
        agreeTrackerContract.onNext(isAgree)
    }

    private val deviceName: BehaviorSubject<String> = BehaviorSubject.create()
    private val _selectedIcon = BehaviorSubject.create<Bitmap>()

    /**
     * deviceName has no initial value, so isNextButtonEnabled emits nothing until setDeviceName is
     * first called. A name needs 1 to 20 characters and must also pass the validator check.
     */
    private val isValidDeviceName =
        deviceName.map { it.length in 1..20 && CharacterSetValidator.is4BytesChars(it) }

    /**
     * startWith(false) lets the Next state emit before any icon is picked.
     */
    private val isIconSelected = _selectedIcon
        .map { true }
        .startWith(false)


    val isNextButtonEnabled = Observable.combineLatest(
        isValidDeviceName,
        isIconSelected
    ) { isValidName, isIconSelected ->
        isValidName && isIconSelected
    }


    private val _isProgressVisible = BehaviorSubject.create<Boolean>()

    val isProgressVisible = _isProgressVisible.distinctUntilChanged()

    val selectedIcon: Observable<Bitmap> = _selectedIcon

    fun setDeviceName(name: String) {
        deviceName.onNext(name)
    }

    /**
     * The icon is encoded here because registerDevice reads encodedIcon, which throws if no icon
     * was ever set.
     */
    override fun setSelectedIcon(bitmap: Bitmap) {
        _selectedIcon.onNext(bitmap)
        encodedIcon = bitmapToBase64(bitmap)
    }

    /**
     * The view must be focusable and focused, or key events never reach the listener. Returning
     * true consumes only the back key's release.
     */
    fun setDisableBackKeyButton(root: View) {
        root.isFocusableInTouchMode = true
        root.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent) =
                (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP)
        })
        root.requestFocus()
    }

    fun setProgressVisible(visible: Boolean) {
        _isProgressVisible.onNext(visible)
    }

    private fun changeConfig(
        userDeviceId: String,
        body: GPSTracker01Data.UpdateDeviceRequest
    ): Single<Result<Unit>> {
        // Mapping errors to Result.failure stops one failing call from cancelling the other inside
        // zip.
        return GPSTracker01Api.create()
            .updateDevice(userDeviceId, body)
            .firstOrError()
            .map { Result.success(Unit) }
            .onErrorReturn { Result.failure(it) }
    }

    private fun setIcon(
        userDeviceId: String,
        body: GPSTracker01Data.Image
    ): Single<Result<Unit>> {
        return GPSTracker01Api.create()
            .setIcon(userDeviceId, body)
            .firstOrError()
            .doOnSuccess {
                // アイコンのrevisionを現在時刻に更新
                HomeApp.getInstance().gpsTrackerIconRevision = (
                    System.currentTimeMillis().toString()
                )
            }
            .map { Result.success(Unit) }
            .onErrorReturn { Result.failure(it) }
    }

    /**
     * Needs setDeviceName and setSelectedIcon called first. The icon error wins when both calls
     * fail. For example, if config fails and the icon succeeds, the result is Failure carrying the
     * config error.
     */
    fun registerDevice(): Single<RegisterDeviceResult> {
        return Single.zip(
            changeConfig(userDeviceId, GPSTracker01Data.UpdateDeviceRequest(deviceName.value!!)),
            setIcon(userDeviceId, GPSTracker01Data.Image(encodedIcon)),
            { configResult, iconResult ->
                val error = iconResult.exceptionOrNull() ?: configResult.exceptionOrNull()
                if (configResult.isSuccess && iconResult.isSuccess) {
                    RegisterDeviceResult.Success
                } else {
                    RegisterDeviceResult.Failure(error!!)
                }
            }
        )
            .doOnSubscribe { _isProgressVisible.onNext(true) }
            .doFinally { _isProgressVisible.onNext(false) }
    }

    /**
     * Progress is cleared here only on error, so after a successful load the caller must call
     * setProgressVisible(false).
     */
    fun getContractUrl(): Observable<String> {
        return GPSTracker01Api.create()
            .getContract(userDeviceId)
            .map { it -> it.url }
            .doOnSubscribe { _isProgressVisible.onNext(true) }
            .doOnError { _isProgressVisible.onNext(false) }
    }

    private fun bitmapToBase64(bitmap: Bitmap): String {
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 is ignored. Base64.DEFAULT inserts line breaks
        // into the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
    }
}
