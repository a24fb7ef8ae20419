/*
 * Shows a paged list of smart-lock key-action records for the serial code from the activity-scoped
 * view model, grouped under date headers. Each serial code emission fires initStream, which
 * switchMaps to a shared pipeline. That pipeline builds a request map, calls the web API behind a
 * non-cancelable progress dialog, converts the records and accumulates them with scan. Every
 * accumulated list is regrouped by date and submitted to the adapter. Scrolling to the bottom
 * advances the page counter and fires loadMoreStream, and canCommitFrgTran holds dialog dismissal
 * and error handling until fragment transactions are allowed.
 */
package com.au.meldario.presentation.screen.device.linough.history

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.presentation.screen.device.linough.LinoughErrorHandler
import com.au.meldario.presentation.screen.device.linough.LinoughSmartLockViewModel
import com.au.meldario.presentation.screen.device.linough.LinoughUtility
import com.au.meldario.presentation.view.JcomProgressDialogFragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentLinoughGenkanHistoryBinding
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.toObservable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicBoolean

class GenkanHistoryFragment : Fragment() {
    private val binding: FragmentLinoughGenkanHistoryBinding by viewBinding(
        FragmentLinoughGenkanHistoryBinding::bind
    )
    val disposable = CompositeDisposable()
    private val menuDisposable = CompositeDisposable()

    /**
     * Scoped to the activity through requireActivity(), so the instance outlives this fragment's
     * view.
     */
    private val linoughSmartLockViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(LinoughSmartLockViewModel::class.java)
    }

    private val loadMoreStream = PublishSubject.create<Unit>() //追加読み込みストリーム
    private val initStream = PublishSubject.create<Unit>() //初期化ストリーム

    private val genkanHistoryAdapter by lazy { GenkanHistoryAdapter(requireActivity()) }
    /**
     * Starts true, turns false in onStop and true in onResume; dismissProgress and the retry path
     * wait for true because committing fragment transactions after state is saved throws.
     */
    val canCommitFrgTran: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        HomeApp.instance.analyticsSender.sendEventTracking("ライナフロック", "履歴", "確認")
        // On restore the fragment manager can recreate a progress dialog whose request no longer
        // runs, so any such dialog is dismissed here.
        if (savedInstanceState != null) {
            activity?.supportFragmentManager?.fragments?.forEach {
                if (it is JcomProgressDialogFragment) it.dismiss()
            }
        }
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_linough_genkan_history, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears subscriptions from an earlier menu creation so repeated calls don't stack them.
        menuDisposable.clear()
        LinoughUtility.serLinoughSettingOptionMenu(menu, requireContext(), menuDisposable)
    }

    @SuppressLint("CheckResult", "RxLeakedSubscription")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.apply {
            adapter = genkanHistoryAdapter
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        }
        // Never updated after creation, so every page asks for the same window: to is this moment
        // in Tokyo time and from is 1095 days before it.
        val lastItemRelayer = BehaviorSubject.createDefault(ZonedDateTime.now(ZoneId.of("Asia/Tokyo")))
        // Has no initial value; scan(1) emits 1 on subscription and adds 1 per scroll trigger, so
        // the first request asks for page 1 and the next one for page 2.
        val pageNumberResetRelayer = BehaviorSubject.create<Unit>()
        // Becomes true once a response reports has_next as 0; later triggers then flatMap to
        // Observable.never() and send no request.
        val hasNext = BehaviorSubject.createDefault(false)
        // Taken by the scroll handler with compareAndSet and released when the request's using
        // scope ends, so further scroll triggers are ignored while a request is running.
        val isLoading = AtomicBoolean(false)
        val historyListStream = loadMoreStream
            .startWith(Unit) // 初回読み込みもトリガにしたいのでstartWithする
            .withLatestFrom(
                linoughSmartLockViewModel.serialCodeStream,
                lastItemRelayer,
                pageNumberResetRelayer.scan(1) { pageNumber, _ -> pageNumber + 1 },
                hasNext
            ) { _, serialCode, fromDataTime, pageNumber, hasNext ->
                // リクエストに必要なデータを用意する
                Pair(
                    mapOf(
                        "device_serial" to serialCode,
                        "from" to fromDataTime.minusDays(1095).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                        "to" to fromDataTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                        "page" to pageNumber,
                        "count" to 30
                    ), hasNext
                )
            }
            .flatMap {
                // 読み込めるデータがない場合、Observable.never()を使うのがポイント
                if (it.second) Observable.never<Map<String, Any>>()
                else Observable.just(it.first)
            }
            .flatMap { data ->
                val progressDialog = JcomProgressDialogFragment().apply { isCancelable = false }
                // The dialog is shown when the API observable is subscribed; the disposer runs on
                // completion, error or disposal, releasing isLoading and queuing the dismissal.
                Observable.using({
                    progressDialog.show(requireActivity().supportFragmentManager, null)
                }, { Apis().web.getLinoughSmartLockKeyActionLogs(data) },
                    { isLoading.set(false); dismissProgress(progressDialog) })
            }
            .doOnNext { hasNext.onNext(it.response.has_next == 0) }
            .flatMap { response -> response.response.records.toObservable() }
            .map {// レコードを表示用のアイテムに変換する
                // Time strings are parsed here so that groupByDate can group records by their date
                // part.
                GenkanHistoryItem.ContentViewItem(
                    it.actor,
                    it.key_action,
                    it.method,
                    it.action_time.convFromISOToLocalDateTime()
                )
            }
            // スクロールすれば読み込まれた分のアイテムを全てリストに保持する
            // 画面が切り替わる事で初期化されるので、使い切りのオブジェクトだと考えてOK
            .scan(listOf<GenkanHistoryItem>()) { list, addition -> list.plus(addition) }.share()
        // switchMap drops the running pipeline on each init event, so the scan starts again from
        // an empty list; observeOn moves the adapter update onto the main thread.
        initStream
            .switchMap { historyListStream }
            .flatMapSingle { list -> groupByDate(list) }
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen { errors: Observable<Throwable> ->
                // エラーハンドリングを切り出し。
                LinoughErrorHandler.handleErrorInRetryWhen(
                    errors.delay {
                        // Each error is held back until canCommitFrgTran is true, so the handler
                        // only gets it while fragment transactions can be committed.
                        canCommitFrgTran.filter {
                            it
                        }
                    },
                    requireActivity()
                )
            }
            .subscribe({
                // リストを表示する
                genkanHistoryAdapter.submitList(it)
                // 表示中の末尾のセルを再描画する
                refreshTable()
            }, { throw it }).apply { disposable.add(this) }
        disposable.add(
            RxRecyclerView.scrollEvents(binding.list)
                .subscribe {
                    // 最下部までスクロールした場合、次のページを読み込む
                    if (!it.view().canScrollVertically(1) && isLoading.compareAndSet(false, true)) {
                        // The page counter has to move before loadMoreStream fires, because
                        // withLatestFrom reads the newest page value at the moment of the trigger.
                        pageNumberResetRelayer.onNext(Unit)
                        loadMoreStream.onNext(Unit)
                    }
                }
        )
        // Each serial code emission restarts the list from its first request.
        disposable.add(linoughSmartLockViewModel.serialCodeStream.subscribe { initStream.onNext(Unit) })
    }

    /**
     * フラグメントトランザクションが可能になってからプログレスダイアログを閉じる
     */
    @SuppressLint("CheckResult")
    private fun dismissProgress(progressDialog: DialogFragment) {
        // take(1) dismisses once, on the first true value: at once if the fragment is resumed,
        // otherwise after the next onResume.
        canCommitFrgTran
            .filter { it }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { progressDialog.dismiss() }
            .apply { disposable.add(this) }
    }

    /**
     * 日付ごとにデータのhead,tailのフラグを付けて[GenkanHistoryItem]として返す
     */
    @SuppressLint("CheckResult")
    private fun groupByDate(data: List<GenkanHistoryItem>): Single<List<GenkanHistoryItem>> {
        // Dates are sorted newest first, and items keep their arrival order within a date; for
        // example a, b on one day and c on the day before give [date header, a (start), b (end),
        // date header, c (start and end)].
        return data.toObservable()
            .ofType(GenkanHistoryItem.ContentViewItem::class.java)
            .toMultimap { it.action_time.toLocalDate() }
            .map { it.entries.sortedBy { it.key }.reversed() }
            .flatMapObservable { it.toObservable() }
            .map {
                // Flags are cleared first because the same item objects come back each time the
                // accumulated list is regrouped.
                it.value.forEach { it.isStart = false; it.isEnd = false }
                if (it.value.isNotEmpty()) {
                    it.value.first().isStart = true
                    it.value.last().isEnd = true
                }
                listOf<GenkanHistoryItem>(
                    GenkanHistoryItem.DateViewItem(it.key)
                ) + it.value
            }
            .flatMap { it.toObservable() }
            .toList()
    }

    override fun onResume() {
        super.onResume()
        canCommitFrgTran.onNext(true)
    }

    /**
     * ISO形式の日時文字列をLocalDateTimeに変換する
     */
    private fun String?.convFromISOToLocalDateTime(): LocalDateTime {
        // The offset is parsed but dropped, so a value ending in +09:00 keeps its wall-clock time
        // unchanged.
        return LocalDateTime.parse(this, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    private fun refreshTable() {
        // The range covers only the last attached child, so only the bottom visible row is
        // rebound.
        binding.list.apply {
            (childCount - 1 until childCount)
                .map { getChildAt(it) }
                .map { getChildAdapterPosition(it) }
                .forEach { adapter?.notifyItemChanged(it) }
        }
    }

    override fun onStop() {
        super.onStop()
        canCommitFrgTran.onNext(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear keeps the container usable if the view is created again; onDestroy disposes it for
        // good.
        disposable.clear()
        menuDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * Each constant pairs a lock setting menu choice with its label text.
     */
    enum class LinoughMenu(val item: String) {
        PINCODE("暗証番号"),
        ICCARD("ICカード"),
        DEVICESETTING("機器設定")
    }
}
