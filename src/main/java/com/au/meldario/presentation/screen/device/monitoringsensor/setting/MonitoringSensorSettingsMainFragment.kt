/*
 * Runs the settings screen for a monitoring sensor: it shows the device name, LED state and
 * firmware version from a shared view model and turns taps into view model calls. Every stream is
 * wired with RxBinding in onViewCreated and added to one CompositeDisposable, which is cleared
 * with the view and disposed with the fragment. A rename goes through a dialog whose Single emits
 * true only for a confirmed, changed name, and only then is changeName called. LED and contract
 * results arrive as Result values, and failures go to the shared error handler, while the
 * notification rows push child screens onto the back stack.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.KeyboardManager
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorSettingMainBinding
import com.au.gartanix.databinding.ViewEditTextBinding
import com.au.gartanix.ghome.validation.CharacterSetValidator
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/* ktlint-disable max-line-length */
class MonitoringSensorSettingsMainFragment : MonitoringSensorSettingsCommonFragment() {
    private val binding by viewBinding(FragmentMonitoringSensorSettingMainBinding::bind)
    private val disposable = CompositeDisposable()
    /**
     * Mirrors whether the fragment is resumed; it starts false and is set only by onPause and
     * onResume.
     */
    private val canCommitFragmentTransaction: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Scoped to the activity, so the sibling settings fragments share this instance together with
     * its deviceConfig and editedName state.
     */
    val viewModel: MonitoringSensorSettingsViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(MonitoringSensorSettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_monitoring_sensor_setting_main, container, false)

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setActionBarTitle(getString(R.string.config_setting))
        // デバイス情報取得
        viewModel.deviceConfig.observeOn(AndroidSchedulers.mainThread()).subscribe { config ->
            DebugLog.d(TAG, config.toString())
            // Runs on every deviceConfig emission, so the fields are refilled whenever the view
            // model publishes a new config.
            binding.deviceNameEdit.setText(config.name)
            // LED
            config.led?.let {
                // Any status above OFF's value counts as on; a null led leaves the switch as it is
                // and only logs.
                binding.switchInside.isChecked = it > LEDStatus.OFF.status
            } ?: DebugLog.d(TAG, "led is null")
            // FW version
            binding.firmwareVersionValue.text = config.version
            viewModel.userDeviceId
        }.run { disposable.add(this) }

        // 通知条件選択
        RxView.clicks(binding.notificationConditionItem).subscribe {
            // Replaced inside the settings container and added to the back stack, so Back returns
            // to this screen.
            Transits.slide(parentFragmentManager)
                .replace(
                    R.id.monitoring_sensor_setting_container,
                    MonitoringSensorSettingsNotificationConditionFragment.create()
                )
                .addToBackStack("NotificationCondition").commit()
        }
            .run { disposable.add(this) }
        // 通知先一覧
        RxView.clicks(binding.notificationDestinationItem)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Transits.slide(parentFragmentManager)
                    .replace(
                        R.id.monitoring_sensor_setting_container,
                        MonitoringSensorSettingsNotificationDestinationListFragment.create()
                    )
                    .addToBackStack("NotificationDestinationList").commit()
            }.run { disposable.add(this) }

        // 設置場所名変更
        RxView.clicks(binding.deviceNameLayout)
            .flatMapSingle {
                // Each click waits for the dialog's answer, and the filter drops cancels and
                // unchanged names, so changeName runs only for real edits.
                showEditDeviceNameDialog()
            }
            .filter { it }
            .flatMap {
                // Takes no argument; it relies on viewModel.editedName having been set by the
                // dialog's OK button just before.
                viewModel.changeName()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A Result is either success or failure, so the toast and the error handler never
                // both fire for one emission.
                if (it.isSuccess) Toast.makeText(context, getString(R.string.toast_change_name), Toast.LENGTH_SHORT).show()
                it.exceptionOrNull()?.let { ex ->
                    MonitoringSensorErrorHandler.handleError(ex, requireActivity())
                }
            }, { throw it })
            .run { disposable.add(this) }

        // LED ON/ OFF
        RxView.clicks(binding.switchInside)
            .flatMap { viewModel.changeLED(binding.switchInside.isChecked) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // By the time the click arrives the switch has already toggled, so isChecked is
                // the requested state, the same value that was sent to changeLED.
                if (it.isSuccess) {
                    val led: String = if (binding.switchInside.isChecked) "ON" else "OFF"
                    Toast.makeText(context, getString(R.string.toast_switch_led, led), Toast.LENGTH_SHORT).show()
                }
                it.exceptionOrNull()?.let { ex ->
                    MonitoringSensorErrorHandler.handleError(ex, requireActivity())
                    // On failure the switch is flipped back so it shows the state the device kept.
                    binding.switchInside.isChecked = !binding.switchInside.isChecked
                }
            }, { throw it })
            .run { disposable.add(this) }

        // 契約URLをブラウザで開く
        RxView.clicks(binding.monitoringSensorContractItem)
            .flatMapSingle { viewModel.getContractUrl() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess) {
                    // getOrThrow cannot throw here because isSuccess was checked first.
                    executeBrowser(Uri.parse(it.getOrThrow()))
                }
                it.exceptionOrNull()?.let { ex ->
                    MonitoringSensorErrorHandler.handleError(ex, requireActivity())
                }
            }, { throw it })
            .run { disposable.add(this) }
    }

    override fun onPause() {
        super.onPause()
        // Set before nothing else can commit, just after the superclass pauses.
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        canCommitFragmentTransaction.onNext(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear keeps the composite usable, so a recreated view can add new subscriptions; dispose
        // in onDestroy then makes it reject any later additions.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * Builds the rename dialog and returns a Single that shows it only when subscribed, emitting
     * true for OK with a changed name and false otherwise; its text and focus streams are added to
     * the fragment's composite.
     */
    @SuppressLint("CheckResult")
    private fun showEditDeviceNameDialog(): Single<Boolean> {
        // UI部品
        val binding = ViewEditTextBinding.bind(layoutInflater.inflate(R.layout.view_edit_text, null, false))
        // Prefilled with the name currently shown on the screen.
        binding.editText.setText(this.binding.deviceNameEdit.text)

        // subject
        val isInputTextValid: BehaviorSubject<Boolean> = BehaviorSubject.create()

        // テキストエリア内のテキストが変わったとき
        RxTextView.textChanges(binding.editText)
            // 前後の空白を削除
            .map { it.toString().trim() }
            // バリデーション　1文字~20文字、かつCharacterSetValidatorの検査を通る場合のみTrueを返す
            .map { inputName ->
                val inputNameLength = inputName.length
                // Example: "  abc  " trims to "abc", length 3, and is valid if the character check
                // passes; empty or all-space input gives length 0, and 21 or more characters fail.
                1 <= inputNameLength && inputNameLength < 21 && CharacterSetValidator.is4BytesChars(inputName)
            }
            .subscribe(isInputTextValid::onNext)
            .run { disposable.add(this) }

        // フォーカスに応じてキーボードを表示・非表示にする
        RxView.focusChanges(binding.editText).subscribe {
            // Gaining focus shows the soft keyboard and losing it hides the keyboard.
            if (it) {
                KeyboardManager.showKeyboard(binding.editText)
            } else {
                KeyboardManager.hideKeyboard(binding.editText)
            }
        }.run { disposable.add(this) }

        // ダイアログ表示
        return Single.create { emitter ->
            val dialog = AlertDialog.Builder(requireContext(), R.style.BlueButtonDialog)
                .setTitle("名前")
                .setView(binding.root)
                .setPositiveButton("OK") { _, _ ->
                    this@MonitoringSensorSettingsMainFragment.viewModel.editedName = binding.editText.text.toString()
                    // The untrimmed text is stored and compared with the config name, so
                    // re-entering the same name yields false and nothing is sent, while added
                    // spaces count as a change.
                    emitter.onSuccess(this@MonitoringSensorSettingsMainFragment.viewModel.editedName != this@MonitoringSensorSettingsMainFragment.viewModel.deviceConfig.value?.name)
                }
                .setNegativeButton("キャンセル") { _, _ ->
                    emitter.onSuccess(false)
                }
                .setCancelable(false)
                .create()

            // キーボードを表示させる
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            // The dialog is shown before getButton, because AlertDialog creates its buttons only
            // when shown.
            dialog.show()

            // Focus triggers the focus stream above, which opens the keyboard.
            binding.editText.requestFocus()

            // バリデーション
            val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // Being a BehaviorSubject, it replays the latest validity at once, so OK starts
            // enabled or disabled to match the prefilled text.
            isInputTextValid.subscribe { okButton?.isEnabled = it }
        }
    }

    companion object {
        private const val TAG = "MonitoringSensorSettingsMainFragment"

        /**
         * Takes no arguments; the screen's data comes from the activity-scoped view model.
         */
        fun create() = MonitoringSensorSettingsMainFragment()
    }
}
