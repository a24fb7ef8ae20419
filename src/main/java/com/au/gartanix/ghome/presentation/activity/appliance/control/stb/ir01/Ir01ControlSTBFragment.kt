/*
 * Shows a set-top-box remote as a three-page pager and sends its button presses to a backend
 * through Ir02Apis. Callers push single command strings into stb_command_sender or command lists
 * into stb_command_sender_successive. Subscriptions made in onViewCreated forward these to
 * sendSTBCommand or sendSTBCommandSuccessive, which share the waiting flag so only one request
 * runs at a time. TV commands pass through makeTVCommandStream, which blocks them until a TV is
 * bound, either according to the API or after BindSTBandTVActivity returns RESULT_OK. Instances
 * must come from call(), because several methods read the remocon from the arguments with !!.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control.stb.ir01

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentJhomeStbBinding
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ghome.presentation.activity.appliance.control.stb.BindSTBandTVActivity
import com.au.gartanix.ghome.presentation.activity.appliance.control.stb.STBDialogFragment
import com.au.gartanix.ui.GHomeFragment

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import retrofit2.HttpException

class Ir01ControlSTBFragment : GHomeFragment() {

    /**
     * Last page index sent to analytics. It starts at 0 while the pager opens on page 1, so the
     * first idle state also reports page 1.
     */
    private var pagePosition = 0;

    companion object {
        const val KEY_STB = "STBRemocon"
        const val KEY_STB_TITLE = "STBRemoconTitle"
        const val REQ = 1
        /**
         * Stores the remocon and its name in the arguments, which onCreate, showSettingTvBinding
         * and both send methods read back.
         */
        fun call(remocon: ApplianceRemocon) = Ir01ControlSTBFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_STB_TITLE, remocon.name)
                putParcelable(KEY_STB, remocon)
            }
        }
    }

    private val binding by viewBinding(FragmentJhomeStbBinding::bind)

    /**
     * Set by both send methods before a request and reset in doFinally. While it is true, new
     * commands are dropped, not queued.
     */
    private var waiting = false

    /**
     * Public entry points for commands; nothing reaches the backend until onViewCreated has
     * subscribed them.
     */
    val stb_command_sender: PublishSubject<String> = PublishSubject.create()
    val stb_command_sender_successive: PublishSubject<List<String>> = PublishSubject.create()

    /**
     * Cleared in onDestroyView and disposed only in onDestroy, so it can be reused while the view
     * is recreated.
     */
    private val disposable = CompositeDisposable()

    /**
     * cache() makes the group lookup run once, even though each makeTVCommandStream call
     * subscribes again. Any error becomes false, so a failed lookup counts as "no TV bound".
     */
    private val havingApplianceGroupFromAPI: Observable<Boolean> by lazy {
        Ir02Apis().web
                .getApplianceGroup(requireArguments().getParcelable<ApplianceRemocon>(KEY_STB)!!.id)
                .cache()
                .toObservable()
                .map { true }
                .onErrorReturnItem(false)
    }

    /**
     * Starts false and turns true after a successful binding; as a BehaviorSubject it replays the
     * latest value to new subscribers.
     */
    private val updateBindingTV: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * ・テレビがバインドされているときだけTVのコマンドが有効
     * ・IRApiを叩いてリモコンがバインドされているかどうか確認、バインド後はBehaviorSubjectで更新
     * ・未設定ならダイアログを表示、設定済みならコマンドをそのまま流す
     */
    fun makeTVCommandStream(vararg tvCommands: ObservableSource<String>): Observable<String> {
        // combineLatest emits only after both sources have emitted. updateBindingTV emits at once,
        // so the first value waits for the API. Example: API false, user then binds, so false ||
        // true gives true.
        val hasRemoteControlBinded = Observable.combineLatest(
                havingApplianceGroupFromAPI,
                updateBindingTV,
                { t1, t2 -> t1 || t2 }
        )

        // withLatestFrom drops commands that arrive before the binding state is known. An empty
        // string marks "not bound" for the steps that follow.
        return Observable.mergeArray(*tvCommands)
                .withLatestFrom(
                        hasRemoteControlBinded,
                        { pushCommand, exists -> if (exists) pushCommand else "" }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The unbound marker opens a dialog; dismissing it starts the binding screen.
                    if (it.isEmpty()) {
                        val fragment = STBDialogFragment.call("テレビが未設定です").apply {
                            setOnDismissEvent { showSettingTvBinding() }
                        }
                        fragment.show(parentFragmentManager, javaClass.simpleName)
                    }
                }
                .filter { it.isNotEmpty() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = requireArguments().getString(KEY_STB_TITLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reports page 0 each time the view is created.
        HomeApp.getInstance().analyticsSender.sendStbRemoconAction(
            Bundle().apply {
                putString("pages", "0")
            }
        )
        return inflater.inflate(R.layout.fragment_jhome_stb, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These subscriptions are made again on every view creation and cleared in onDestroyView,
        // so they do not pile up.
        disposable.apply {
            add(stb_command_sender.subscribe { sendSTBCommand(it) })
            add(stb_command_sender_successive.subscribe {
                // Sent as remocon01Interval = 2000 and remocon02Interval = 0.
                sendSTBCommandSuccessive(it, 2000, 0)
            })
        }

        binding.pager.apply {
            adapter = ContainerAdapter(childFragmentManager)
        }
        // Opens on the middle page, the channels fragment.
        binding.pager.currentItem = 1

        binding.pager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        // Reports only when the settled page differs from the last one reported.
                        if (pagePosition != binding.pager.currentItem) {
                            HomeApp.getInstance().analyticsSender.sendStbRemoconAction(
                                Bundle().apply {
                                    putString("pages", binding.pager.currentItem.toString())
                                }
                            )
                            pagePosition = binding.pager.currentItem
                        }
                    }
                }
            }
        })


        binding.indicator.setupWithViewPager(binding.pager, true)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first ensures only this fragment's menu items are shown.
        menu.clear()
        inflater.inflate(R.menu.menu_stb_remocon_option_menu, menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.settingTvBinding -> showSettingTvBinding()
        }

        // Returns the super result even when the item was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    private fun showSettingTvBinding() {
        val id = requireArguments().getParcelable<ApplianceRemocon>(KEY_STB)!!.id

        // REQ is matched in onActivityResult to detect a completed binding.
        startActivityForResult(BindSTBandTVActivity.call(requireContext(), id), REQ)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ && resultCode == Activity.RESULT_OK) {
            // The combined binding state becomes true, so later TV commands pass the filter.
            updateBindingTV.onNext(true)
        }
    }

    private fun sendSTBCommand(command: String) {
        // A press made while a request is pending is ignored.
        if (waiting) return
        waiting = true

        val stb = requireArguments().get(KEY_STB) as ApplianceRemocon
        disposable.add(Ir02Apis().web
                .sendCommand(
                        stb.toMapforCommandControl(command),
                        stb.id
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { e -> showSendError(e) }
                .doFinally { waiting = false }
                .subscribe({}, {}))
    }

    private fun sendSTBCommandSuccessive(commands: List<String>, ir01Interval: Int, ir02Interval: Int) {
        if (waiting) return
        waiting = true

        val stb = requireArguments().get(KEY_STB) as ApplianceRemocon

        // Request body: the commands in order, plus the two intervals.
        val dataToSend = mapOf(
                "commands" to commands,
                "remocon01Interval" to ir01Interval,
                "remocon02Interval" to ir02Interval
        )
        disposable.add(Ir02Apis().web
                .commandSuccessive(
                        dataToSend,
                        stb.id)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { e -> showSendError(e) }
                .doFinally { waiting = false }
                .subscribe({}, {}))
    }

    private fun showSendError(e: Throwable) {
        // An HttpException means the server answered with an error status; any other error opens
        // the no-network screen.
        if (e is HttpException) {
            val errorResponse = IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.POST_APPLINACE_COMMAND, e)
            IrBackendApiError.showErrorMessage(this, errorResponse, title)
        } else {
            startActivity(NoNetworkActivity.callOn(requireContext()))
        }
    }

    private inner class ContainerAdapter(
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            // Must match the three cases in getItem.
            return 3
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> Ir01ControlSTBFavoriteFragment()
                // Positions outside 0 and 1 fall through to the cross-cursor page.
                1 -> Ir01ControlSTBChannelsFragment()
                else -> Ir01ControlSTBCrossCursorsFragment()
            }
        }
    }
}
