/*
 * Shows the firmware version of one smart plug, whose id arrives as an Intent extra built by call.
 * onCreate sets up the toolbar, closes the screen on the app's terminate and relogin events, then
 * requests the version once and shows it or an error. Only the two event subscriptions go into
 * disposables, which onDestroy clears.
 */
package com.au.gartanix.ghome.presentation.activity.smartplug03

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySmartplug03VersionBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.Smartplug03Apis
import com.au.gartanix.ghome.domain.entity.Smartplug03FirmwareVersionResponse
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

class Smartplug03VersionActivity : GHomeActivity() {

    private lateinit var binding: ActivitySmartplug03VersionBinding

    private val disposables = CompositeDisposable()

    companion object {

        private const val DEVICE_ID = "deviceId"

        // The id is stored as a Long extra under DEVICE_ID; onCreate reads it back with 0 as the
        // fallback, so a missing extra sends device id 0 to the API.
        fun call(context: Context, deviceId: Long): Intent {
            val intent = Intent(context, Smartplug03VersionActivity::class.java)
            intent.putExtra(DEVICE_ID, deviceId)
            return intent
        }
    }

    /**
     * The Disposable returned by the firmware request below is not kept, which this suppression
     * allows.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySmartplug03VersionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = "ソフトウェアのバージョン"
        setSupportActionBar(binding.toolbar)
        // The non-null assertion holds because setSupportActionBar has just installed the toolbar
        // as the action bar.
        supportActionBar!!.let {
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }

        // 終了通知を受けたら画面を閉じる
        disposables.add(HomeApp.instance.terminate.subscribe {
            finish()
        })

        // 再ログイン通知を受けたら画面を閉じる
        disposables.add(HomeApp.instance.relogin.subscribe {
            finish()
        })
        val api = Smartplug03Apis().web
        api.getSmartplug03FirmwareVersion(intent.getLongExtra(DEVICE_ID, 0L))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    binding.progress.visibility = View.VISIBLE
                }
                .doOnTerminate {
                    binding.progress.visibility = View.GONE
                }
                .doOnDispose {
                    binding.progress.visibility = View.GONE
                }
                .subscribe(
                        { res: Smartplug03FirmwareVersionResponse ->
                            binding.versionValue.visibility = View.VISIBLE
                            // A response without a version is treated as a failure: the failure
                            // text is shown and a dialog carries the sp03_422_error message,
                            // though the error callback does not run.
                            if (res.version == null) {
                                binding.versionValue.text = "バージョン取得に失敗しました"
                                BlueButtonDialogFragment.call(message = getString(R.string.sp03_422_error)).show(
                                        supportFragmentManager,
                                        javaClass.simpleName
                                )
                            } else {
                                binding.versionValue.text = res.version
                                Toast.makeText(
                                        applicationContext,
                                        "取得完了",
                                        Toast.LENGTH_SHORT
                                ).show()
                            }
                        },
                        {
                            // The error path sets only the failure text; unlike the success path,
                            // it does not change the view's visibility.
                            binding.versionValue.text = "バージョン取得に失敗しました"

                            // An HttpException, meaning the server answered with an error status,
                            // is wrapped with the version error type and reported with a label for
                            // this screen. Any other error opens the no-network screen.
                            if (it is HttpException) {
                                val error = IrBackendApiError(
                                        IrBackendApiError.Companion.Smartplug03Error.GET_SMARTPLUG_03_VERSION,
                                        it
                                )
                                IrBackendApiError.showErrorMessage(
                                        this,
                                        error,
                                        "スマートプラグ 03ソフトウェアのバージョン"
                                )
                            } else {
                                startActivity(NoNetworkActivity.callOn(this))
                            }
                        }
                )
    }

    override fun onDestroy() {
        // Clearing before super disposes the terminate and relogin subscriptions, so neither can
        // call finish while the activity is being destroyed.
        disposables.clear()
        super.onDestroy()
    }
}
