/*
 * Edits an existing smart-lock PIN entry or registers a new one, then sends it to the web API. The
 * mode and the entry arrive as fragment arguments. onViewCreated fills the widgets and turns each
 * widget into a shared, replayed stream. Those streams are combined into a validity flag, which
 * enables the menu action, and into a MyPassword snapshot of the form. A register tap or a
 * confirmed delete reads the latest serial and snapshot, builds a request, and shows progress
 * while it runs. Results are held back until the fragment is resumed before the back stack is
 * popped, and back navigation compares the snapshot with the initial value to decide whether to
 * ask before leaving.
 */
package com.au.meldario.presentation.screen.device.linough.setting.pincode

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.LinoughSmartLockPassword
import com.au.meldario.data.api.LinoughSmartLockPasswordDeleteRequest
import com.au.meldario.data.api.LinoughSmartLockPasswordEditRequest
import com.au.meldario.data.api.LinoughSmartLockPasswordSetRequest
import com.au.meldario.presentation.screen.device.linough.LinoughErrorHandler
import com.au.meldario.presentation.screen.device.linough.OnBackKeyPressedListener
import com.au.meldario.util.KeyboardManager
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentLinoughPinCodeDetailBinding
import com.jakewharton.rxbinding2.view.RxMenuItem
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.text.SimpleDateFormat
import java.util.Date
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Back presses arrive through onBackPressed, and the toolbar home item follows the same rule:
 * finish the activity when the back stack is empty, otherwise emit on goBackTap so the
 * unsaved-change check runs.
 */
class PINCodeDetailFragment : Fragment(), OnBackKeyPressedListener {
    companion object {
        /**
         * Argument keys are written by call and read by the lazy mode and password properties.
         */
        private const val MODE = "mode"
        private const val PASSWORD = "password"

        /**
         * The mode selects the screen title, the menu label, which API request is sent, and
         * whether the delete and authority sections are shown.
         */
        enum class Mode {
            MODIFY, // 更新
            REGISTER // 登録
        }

        /**
         * Create instances through this factory, because mode and password are read from these
         * arguments and password uses !!, so a fragment without the PASSWORD argument throws on
         * first access.
         */
        fun call(data: LinoughSmartLockPassword, mode: Mode): PINCodeDetailFragment {
            return PINCodeDetailFragment().apply {
                this.arguments = Bundle().apply {
                    this.putParcelable(PASSWORD, data)
                    this.putSerializable(MODE, mode)
                }
            }
        }

        /**
         * This one pattern is used for the text shown in tvStart and tvEnd and for every parse of
         * it, so changing it changes what the period streams and convFromMineToDate accept.
         */
        private const val DATETIME_PATTERN = "yyyy/MM/dd HH:mm"
        /**
         * The zone is applied only when picked local date-times are turned into ISO strings for
         * requests.
         */
        private const val ZONE_ID = "Asia/Tokyo"
    }

    /**
     * Pairs the period switch state with the entry, so unsaved changes can be detected by
     * comparing two snapshots with equals.
     */
    data class MyPassword(
        val periodEnable: Boolean,
        val password: LinoughSmartLockPassword
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as MyPassword
            // Dates count only when both sides have the period enabled; otherwise they are blanked
            // first. For example, two snapshots with the period off and different valid_from
            // values compare equal, while one on and one off always differ because periodEnable
            // differs.
            if (this.periodEnable && other.periodEnable) {
                // 共に有効期限がある場合は、それを含めて比較
                return myequals(this, other)
            } else {
                // 有効期限を含まずに比較
                return myequals(
                    MyPassword(
                        this.periodEnable,
                        this.password.copy(valid_from = "", valid_until = "")
                    ),
                    MyPassword(
                        other.periodEnable,
                        other.password.copy(valid_from = "", valid_until = "")
                    )
                )
            }
        }

        // 期間の有無に関わらず比較できる部品
        private fun myequals(a: MyPassword, b: MyPassword): Boolean {
            // Equal only when the data-class equality of the two entries and the period flags both
            // hold.
            return arrayOf(
                a.password == b.password,
                a.periodEnable == b.periodEnable
            ).all { it }
        }
    }

    private val binding: FragmentLinoughPinCodeDetailBinding by viewBinding {
        FragmentLinoughPinCodeDetailBinding.bind(it)
    }

    /**
     * Taken from the host activity's ViewModel scope, so serialCode is the same instance any other
     * user of that activity scope sees; it supplies the device serial for every request.
     */
    private val viewModel: PINCodeActivityViewModel by lazy {
        ViewModelProvider(this.requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(PINCodeActivityViewModel::class.java)
    }

    /**
     * Cleared in onDestroyView and disposed in onDestroy; after dispose, anything added is
     * disposed immediately.
     */
    private val disposable = CompositeDisposable()
    /**
     * Emitted by back and home only when the back stack has entries; consumed by the
     * unsaved-change check in makeGui.
     */
    private val goBackTap = PublishSubject.create<Unit>()
    private val registerTap = PublishSubject.create<Mode>()
    /**
     * Defaults to false so the menu action starts disabled, and it replays the latest validity to
     * the menu item, which may be created after validation has already emitted.
     */
    private val isRegisterOk = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * True between onResume and onPause. Request results and errors are delayed until it is true
     * again, so popBackStack and error handling do not run after the state has been saved.
     */
    private val canCommitFrgTran = BehaviorSubject.createDefault(true)

    /**
     * The cast throws if the MODE argument is missing.
     */
    private val mode: Mode by lazy {
        (this.arguments?.getSerializable(MODE)) as Mode
    }

    private val password: LinoughSmartLockPassword by lazy {
        (this.arguments?.getParcelable<LinoughSmartLockPassword>(PASSWORD))!!
    }

    /**
     * setHasOptionsMenu is required for onCreateOptionsMenu to run. The title is set only when the
     * host is a PINCodeActivity.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.setHasOptionsMenu(true)
        if (this.activity is PINCodeActivity) {
            this.requireActivity().apply {
                val title = when (mode) {
                    Mode.REGISTER -> {
                        "暗証番号登録"
                    }
                    Mode.MODIFY -> {
                        "暗証番号編集"
                    }
                }
                this.setTitle(title)
            }
        }
        return inflater.inflate(R.layout.fragment_linough_pin_code_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The period counts as enabled only when both dates are non-blank; this value is compared
        // against modifiedPassword when leaving.
        val initialPasswordValue =
            BehaviorSubject.createDefault(MyPassword(!isInvalidPeriod(password), password))
        // Must run before the streams are built. Text and checked-change streams emit the current
        // widget value on subscription, and the period streams parse tvStart and tvEnd, so those
        // views must already hold text in DATETIME_PATTERN.
        this.setWidgetProperties(password)

        // Each stream uses replay(1).refCount(), so validation, the snapshot and the back check
        // share one widget listener and late subscribers get the latest value.
        val nameStream: Observable<String> = makeNameStream()
        val passwordStream = makePasswordStream()
        val periodEnableStream = makePeriodEnableStream()
        val periodStartStream: Observable<LocalDateTime> = makePeriodStartStream()
        val periodEndStream: Observable<LocalDateTime> = makePeriodEndStream()
        val authorityStream = makeAuthorityStream()

        setValidation(
            periodStartStream,
            periodEndStream,
            nameStream,
            passwordStream,
            isRegisterOk
        )

        // Cold combination of all six streams; it emits once each has emitted, which happens at
        // subscription because each emits its current value.
        val modifiedPassword = makeModifiedPassword(
            password,
            nameStream,
            passwordStream,
            periodEnableStream,
            periodStartStream,
            periodEndStream,
            authorityStream
        )

        makeGui(
            periodEnableStream,
            initialPasswordValue,
            modifiedPassword,
            goBackTap
        )

        makeRegisterFunction(
            viewModel.serialCode,
            modifiedPassword,
            registerTap
        )

        // Deletion always targets the id of the entry passed in the arguments.
        makeDeleteFunction(
            viewModel.serialCode,
            password.password_id
        )

        // IME設定
        binding.edName.imeOptions = EditorInfo.IME_ACTION_DONE
        // Only edName gets the DONE action here; editor actions from either field are handled
        // below.
        binding.edName.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Only the DONE action counts. Moving focus to basepanel makes the focus listeners in
        // makeGui hide the keyboard.
        val imeSendStream = Observable.merge(
            RxTextView.editorActionEvents(binding.edName),
            RxTextView.editorActionEvents(binding.edPassword)
        ).map {
            it.actionId() == EditorInfo.IME_ACTION_DONE
        }
        disposable.add(
            imeSendStream.subscribe {
                if (it) { // ソフトキーボードを閉じる
                    binding.basepanel.requestFocus()
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        canCommitFrgTran.onNext(true)
    }

    /**
     * SimpleDateFormat uses the device's default time zone and locale.
     */
    private fun convFromDateToString(date: Date): String {
        val sdf = SimpleDateFormat(DATETIME_PATTERN)
        return sdf.format(date)
    }

    /**
     * Throws DateTimeParseException when the text does not match DATETIME_PATTERN, which would end
     * the stream it is used in with an error.
     */
    private fun convFromMineToLocalDateTime(s: String): LocalDateTime {
        val formatter = DateTimeFormatter.ofPattern(DATETIME_PATTERN)
        return LocalDateTime.parse(s, formatter)
    }

    /**
     * The local time is read as Tokyo time; for example, a local time of 10:30 becomes a string
     * ending in T10:30:00+09:00.
     */
    private fun convFromLocalDateTimeToISO(dt: LocalDateTime): String {
        val zdt = ZonedDateTime.of(dt, ZoneId.of(ZONE_ID))
        return zdt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    /**
     * Empty input stays empty. Otherwise the local date and time in the string's own offset are
     * kept without conversion, so an input ending in T10:30+09:00 is shown with 10:30.
     */
    private fun convFromISOToMine(dtStr: String): String {
        if (dtStr.isEmpty()) {
            return ""
        } else {
            val parser = DateTimeFormatter.ISO_OFFSET_DATE_TIME
            val formatter = DateTimeFormatter.ofPattern(DATETIME_PATTERN)
            return ZonedDateTime.parse(dtStr, parser).format(formatter)
        }
    }

    /**
     * Gives the dialogs their starting Date; !! throws if parsing yields null.
     */
    private fun convFromMineToDate(dtStr: String): Date {
        val sdf = SimpleDateFormat(DATETIME_PATTERN)
        return sdf.parse(dtStr)!!
    }

    /**
     * Runs as the disposer of Single.using, after success, failure or disposal, and restores the
     * form. The authority and delete sections are shown again only in MODIFY mode, because prepare
     * hid them in both modes.
     */
    private fun cleanUp() {
        binding.progressSave.visibility = View.GONE
        binding.basicinfo.visibility = View.VISIBLE
        binding.period.visibility = View.VISIBLE
        when (mode) {
            Mode.REGISTER -> {
            }
            Mode.MODIFY -> {
                binding.deleteContainer.visibility = View.VISIBLE
                binding.authority.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs as the resource factory of Single.using: the whole form is hidden while a request is in
     * flight.
     */
    private fun prepare() {
        binding.progressSave.visibility = View.VISIBLE
        binding.basicinfo.visibility = View.GONE
        binding.period.visibility = View.GONE
        binding.authority.visibility = View.GONE
        binding.deleteContainer.visibility = View.GONE
    }

    /**
     * When the entry has no period, the switch starts off and the date fields still get default
     * text (now and one day later), so the period streams can parse them.
     */
    private fun setWidgetProperties(linoughpassword: LinoughSmartLockPassword) {
        when (mode) {
            Mode.REGISTER -> {
                binding.deleteContainer.visibility = View.GONE
                binding.authority.visibility = View.GONE
            }
            Mode.MODIFY -> {
                binding.deleteContainer.visibility = View.VISIBLE
                binding.authority.visibility = View.VISIBLE
            }
        }

        binding.edName.setText(linoughpassword.label, TextView.BufferType.EDITABLE)
        binding.edPassword.setText(linoughpassword.password, TextView.BufferType.EDITABLE)

        val visibility = if (isInvalidPeriod(linoughpassword)) View.GONE else View.VISIBLE
        binding.periodStart.visibility = visibility
        binding.periodEnd.visibility = visibility
        binding.swValidPeriod.isChecked = !isInvalidPeriod(linoughpassword)
        binding.tvStart.text = convFromISOToMine(makePeriodStartString(linoughpassword))
        binding.tvEnd.text = convFromISOToMine(makePeriodEndString(linoughpassword))
        // Checked means enabled == 0; makeAuthorityStream maps checked back to 0, so the value
        // round-trips.
        binding.swAuthority.isChecked = (linoughpassword.enabled == 0)
    }

    private fun makeNameStream(): Observable<String> = RxTextView.textChanges(binding.edName)
        .map { it.toString() }
        .replay(1)
        .refCount()

    private fun makePasswordStream(): Observable<String> = RxTextView.textChanges(binding.edPassword)
        .map { it.toString() }
        .replay(1)
        .refCount()

    /**
     * A period exists only when both bounds are non-blank; one blank bound counts as no period.
     */
    private fun isInvalidPeriod(linoughpassword: LinoughSmartLockPassword): Boolean =
        linoughpassword.valid_from.isBlank() || linoughpassword.valid_until.isBlank()

    private fun makePeriodStartString(linoughpassword: LinoughSmartLockPassword): String {
        return if (isInvalidPeriod(linoughpassword)) {
            ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        } else {
            linoughpassword.valid_from
        }
    }

    /**
     * Ends one day after now, so the default range passes the start-before-end check.
     */
    private fun makePeriodEndString(linoughpassword: LinoughSmartLockPassword): String {
        return if (isInvalidPeriod(linoughpassword)) {
            ZonedDateTime.now().plusDays(1).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        } else {
            linoughpassword.valid_until
        }
    }

    private fun makePeriodEnableStream(): Observable<Boolean> =
        RxCompoundButton.checkedChanges(binding.swValidPeriod)
            .replay(1)
            .refCount()

    private fun makePeriodStartStream(): Observable<LocalDateTime> =
        RxTextView.textChanges(binding.tvStart)
            .map { convFromMineToLocalDateTime(it.toString()) }
            .replay(1)
            .refCount()

    private fun makePeriodEndStream(): Observable<LocalDateTime> =
        RxTextView.textChanges(binding.tvEnd)
            .map { convFromMineToLocalDateTime(it.toString()) }
            .replay(1)
            .refCount()

    /**
     * Inverts the switch: checked gives 0 and unchecked gives 1, matching how setWidgetProperties
     * reads enabled.
     */
    private fun makeAuthorityStream(): Observable<Int> =
        RxCompoundButton.checkedChanges(binding.swAuthority)
            .map { if (it) 0 else 1 }
            .replay(1)
            .refCount()

    private fun makeGui(
        periodEnableStream: Observable<Boolean>,
        initialPasswordValue: Observable<MyPassword>,
        modifiedPassword: Observable<MyPassword>,
        goBack: Subject<Unit>
    ) {
        // ソフトキーボード表示・非表示の制御
        disposable.add(
            RxView.focusChanges(binding.edName).subscribe {
                if (it) {
                    KeyboardManager.showKeyboard(binding.edName)
                } else {
                    KeyboardManager.hideKeyboard(binding.edName)
                }
            }
        )
        disposable.add(
            RxView.focusChanges(binding.edPassword).subscribe {
                if (it) {
                    KeyboardManager.showKeyboard(binding.edPassword)
                } else {
                    KeyboardManager.hideKeyboard(binding.edPassword)
                }
            }
        )
        // 有効期限設定の表示・非表示の制御
        disposable.add(
            periodEnableStream.subscribe {
                // Moving focus away from the text fields hides the keyboard before the period
                // fields appear or disappear.
                binding.basepanel.requestFocus()
                val visibility = if (it) View.VISIBLE else View.GONE
                binding.periodStart.visibility = visibility
                binding.periodEnd.visibility = visibility
            }
        )
        // 日時設定
        disposable.add(
            RxView.clicks(binding.tvStart).subscribe {
                // A new subject is made for each click. onComplete after the first date means
                // later emissions are ignored, and setting the text feeds periodStartStream, so
                // validation and the snapshot update.
                val subject = PublishSubject.create<Date>()
                val date = convFromMineToDate(binding.tvStart.text.toString())
                DatetimeDialogFragment.getInstance(date, subject)
                    .show(this.parentFragmentManager, null)
                // 一回だけ受けたいのでコードで制御する。
                subject.subscribe { date ->
                    binding.tvStart.text = convFromDateToString(date)
                    subject.onComplete()
                }
            }
        )
        disposable.add(
            RxView.clicks(binding.tvEnd).subscribe {
                // Same one-shot pattern as the start field, feeding periodEndStream.
                val subject = PublishSubject.create<Date>()
                val date = convFromMineToDate(binding.tvEnd.text.toString())
                DatetimeDialogFragment.getInstance(date, subject)
                    .show(this.parentFragmentManager, null)
                // 一回だけ受けたいのでコードで制御する。
                subject.subscribe { date ->
                    binding.tvEnd.text = convFromDateToString(date)
                    subject.onComplete()
                }
            }
        )
        // 権限スイッチクリックでキーボードを閉じる
        disposable.add(
            RxCompoundButton.checkedChanges(binding.swAuthority).subscribe {
                binding.basepanel.requestFocus()
            }
        )
        // 画面タッチでキーボードを閉じる
        disposable.add(
            RxView.clicks(binding.basepanel).subscribe {
                binding.basepanel.requestFocus()
            }
        )
        // 戻る動作
        goBack.withLatestFrom(
            initialPasswordValue,
            modifiedPassword,
            { _, i, m -> i != m }
        ).subscribe {
            // True when the current snapshot differs from the initial one under MyPassword.equals.
            // A tap is dropped if either source has not emitted yet.
            if (it) {
                AlertDialog.Builder(context, R.style.BlueButtonDialog)
                    .setMessage("設定は保存されていません。終了しますか?")
                    .setPositiveButton("終了") { _, _ ->
                        this.parentFragmentManager.popBackStack()
                    }
                    .setNegativeButton("キャンセル", null)
                    .show()
            } else {
                this.parentFragmentManager.popBackStack()
            }
        }.also {
            disposable.add(it)
        }
    }

    /**
     * Rules: name 1–20 characters, PIN 4–8 characters, start strictly before end. For example, a
     * three-character PIN gives false and disables the menu action. The period check runs even
     * when the switch is off.
     */
    private fun setValidation(
        periodStartStream: Observable<LocalDateTime>,
        periodEndStream: Observable<LocalDateTime>,
        nameStream: Observable<String>,
        passwordStream: Observable<String>,
        isRegisterOk: Subject<Boolean>
    ) {
        val isTimeOk = Observable.combineLatest(
            periodStartStream,
            periodEndStream,
            { startDateTime, endDateTime -> Pair(startDateTime, endDateTime) }
        ).map {
            // Both sides use the same fixed +9 hour offset, so this matches plain LocalDateTime
            // ordering.
            it.first.toEpochSecond(ZoneOffset.ofHours(9)) <
                it.second.toEpochSecond(ZoneOffset.ofHours(9))
        }

        val isNameOk = nameStream.map { it.length in 1..20 }
        val isPasswordOk = passwordStream.map { it.length in 4..8 }

        disposable.add(
            Observable.combineLatest(
                isNameOk,
                isPasswordOk,
                isTimeOk,
                { isNameOk, isPasswordOk, isTimeOk ->
                        arrayOf(isNameOk, isPasswordOk, isTimeOk).all { it }
                }
            ).subscribe { isRegisterOk.onNext(it) }
        )
    }

    /**
     * Keeps the original password_id and always converts both dates to ISO. Whether they are sent
     * is decided later from periodEnable.
     */
    private fun makeModifiedPassword(
        password: LinoughSmartLockPassword,
        nameStream: Observable<String>,
        passwordStream: Observable<String>,
        periodEnableStream: Observable<Boolean>,
        periodStartStream: Observable<LocalDateTime>,
        periodEndStream: Observable<LocalDateTime>,
        authorityStream: Observable<Int>
    ): Observable<MyPassword> {
        return Observable.combineLatest(
            nameStream,
            passwordStream,
            periodEnableStream,
            periodStartStream,
            periodEndStream,
            authorityStream,
            { name, pass, periodEnable, periodStart, periodEnd, authority ->
                val p = LinoughSmartLockPassword(
                    password_id = password.password_id,
                    label = name,
                    password = pass,
                    valid_from = convFromLocalDateTimeToISO(periodStart),
                    valid_until = convFromLocalDateTimeToISO(periodEnd),
                    enabled = authority
                )
                MyPassword(periodEnable, p)
            }
        )
    }

    /**
     * Each tap reads the latest serial and snapshot, sends one request, and pops the back stack on
     * success.
     */
    private fun makeRegisterFunction(
        serial: Subject<String>,
        modifiedPassword: Observable<MyPassword>,
        registerTap: Subject<Mode>
    ) {
        // Sends one analytics event per tap, labelled by mode, before the request is built.
        registerTap.doOnNext {
            val e = if (it == Mode.MODIFY) "更新" else "登録"
            HomeApp.instance.analyticsSender.sendEventTracking("ライナフロック", "暗証番号", e)
        }.withLatestFrom(
            serial,
            modifiedPassword,
            { _, serialCode, password -> Pair(serialCode, password) }
        ).flatMapSingle {
            val mp = it.second
            // With the period off, both bounds are sent as empty strings.
            val (start, end) = if (mp.periodEnable) {
                Pair(mp.password.valid_from, mp.password.valid_until)
            } else {
                Pair("", "")
            }

            Single.using(
                { prepare() },
                { _ ->
                    val apis = Apis()
                    // Registration sends no id or enabled flag; editing sends both.
                    when (mode) {
                        Mode.REGISTER -> {
                            apis.web.setLinoughSmartLockPassword(
                                LinoughSmartLockPasswordSetRequest(
                                    device_serial = it.first,
                                    password = mp.password.password,
                                    label = mp.password.label,
                                    valid_from = start,
                                    valid_until = end
                                )
                            ).observeOn(AndroidSchedulers.mainThread())
                        }
                        Mode.MODIFY -> {
                            apis.web.editLinouchSmartLockPassword(
                                LinoughSmartLockPasswordEditRequest(
                                    device_serial = it.first,
                                    password_id = mp.password.password_id,
                                    password = mp.password.password,
                                    label = mp.password.label,
                                    valid_from = start,
                                    valid_until = end,
                                    enabled = mp.password.enabled
                                )
                            ).observeOn(AndroidSchedulers.mainThread())
                        }
                    }
                },
                { cleanUp() }
            )
        }.observeOn(AndroidSchedulers.mainThread())
            .retryWhen {
                // Errors are passed to the handler only once the fragment is resumed.
                // Resubscribing re-attaches to registerTap, a PublishSubject, so nothing is resent
                // until the next tap.
                LinoughErrorHandler.handleErrorInRetryWhen(
                    it.delay { canCommitFrgTran.filter { it } },
                    requireActivity()
                )
            }
            .delay { canCommitFrgTran.filter { it } }
            .subscribe(
                { this.parentFragmentManager.popBackStack() },
                { throw it })
            .also { disposable.add(it) }
    }

    /**
     * The delete button opens a confirmation dialog, and only the positive button emits on the
     * local subject. The request then follows the same using, retry and delay pattern as
     * registration.
     */
    private fun makeDeleteFunction(serial: BehaviorSubject<String>, passwordid: Long) {
        val subject = PublishSubject.create<Unit>()
        disposable.add(
            RxView.clicks(binding.delete).subscribe {
                AlertDialog.Builder(context, R.style.BlueButtonDialog)
                    .setMessage("この暗証番号を削除しますか?")
                    .setNegativeButton("キャンセル", null)
                    .setPositiveButton("削除") { _, _ -> subject.onNext(Unit) }
                    .show()
            }
        )

        subject.doOnNext {
            HomeApp.instance.analyticsSender.sendEventTracking("ライナフロック", "暗証番号", "削除")
        }.withLatestFrom(
            serial,
            BehaviorSubject.createDefault(passwordid),
            { _, serialCode, id -> Pair(serialCode, id) }
        ).flatMapSingle {
            Single.using(
                { prepare() },
                { _ ->
                    Apis().web.deleteLinoughSmartLockPassword(
                        LinoughSmartLockPasswordDeleteRequest(
                            device_serial = it.first,
                            password_id = it.second
                        )
                    ).observeOn(AndroidSchedulers.mainThread())
                },
                { cleanUp() }
            )
        }.observeOn(AndroidSchedulers.mainThread())
            .retryWhen {
                LinoughErrorHandler.handleErrorInRetryWhen(
                    it.delay { canCommitFrgTran.filter { it } },
                    requireActivity()
                )
            }
            .delay { canCommitFrgTran.filter { it } }
            .subscribe(
                { this.parentFragmentManager.popBackStack() },
                { throw it })
            .also { disposable.add(it) }
    }

    override fun onPause() {
        super.onPause()
        // Switching to false makes pending results and errors wait for the next onResume.
        canCommitFrgTran.onNext(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear keeps the CompositeDisposable usable while dropping subscriptions that reference
        // this view's widgets.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose makes any later add dispose its subscription at once.
        disposable.dispose()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_pin_code_detail, menu)
        // The first menu item is treated as the register/update action; its enabled state follows
        // isRegisterOk.
        val registerItem = menu.getItem(0)
        val title = when (mode) {
            Mode.REGISTER -> "登録"
            Mode.MODIFY -> "更新"
        }
        registerItem.setTitle(title)

        disposable.add(isRegisterOk.subscribe { registerItem.setEnabled(it) })

        disposable.add(
            RxMenuItem.clicks(registerItem).subscribe { registerTap.onNext(mode) }
        )

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The home item follows the same back rule as onBackPressed and consumes the event; other
     * items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (this.parentFragmentManager.backStackEntryCount < 1) {
                this.requireActivity().finish()
            } else {
                goBackTap.onNext(Unit)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (this.parentFragmentManager.backStackEntryCount < 1) {
            this.requireActivity().finish()
        } else {
            goBackTap.onNext(Unit)
        }
    }
}
