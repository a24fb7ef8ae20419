/*
 * A set-top-box remote-control screen that shows a three-page pager of control pages, offers a
 * menu entry for binding a TV, and sends IR commands through the web API. Callers push single
 * commands or command lists into the two public subjects. The subscriptions made in onViewCreated
 * forward them to the send methods, and a shared busy flag drops new sends while one request is
 * pending. makeTVCommandStream lets TV commands through only when a TV is bound, known from the
 * API or from a successful binding result, and otherwise prompts the user to bind one.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control.stb.ir02

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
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

class Ir02ControlSTBFragment : GHomeFragment() {

    private val binding by viewBinding(FragmentJhomeStbBinding::bind)

    /**
     * Maps page positions to pages: 0 is favourites, 1 is channels and 2 is cross keys. Any other
     * index falls back to cross keys, and getCount fixes the pager at 3 pages.
     */
    private inner class ContainerAdapter(fm : FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return when(position) {
                1 -> Ir02ControlSTBChannelsFragment() //チャンネル
                0 -> Ir02ControlSTBFavoriteFragment() //お気に入り
                2 -> Ir02ControlSTBCrossCursorsFragment() //十字キー
                else -> Ir02ControlSTBCrossCursorsFragment()
            }
        }

        override fun getCount() = 3
    }

    /**
     * Emissions here are sent by the subscriptions made in onViewCreated.
     */
    val stb_command_sender = PublishSubject.create<String>()
    /**
     * Each list pushed here is sent in one request by sendSTBCommandSuccessive, with intervals of
     * 2000 and 0.
     */
    val stb_command_sender_successive = PublishSubject.create<List<String>>()
    private val disposable = CompositeDisposable()

    /**
     * The last page reported to analytics, compared when scrolling goes idle so that the same page
     * is not reported twice.
     */
    private var pagePosition : Int = 0

    /**
     * バインドされたテレビがおるかどうか確認
     */
    private val havingApplianceGroupFromAPI by lazy {
        // The request runs lazily on first use, and cache() lets later subscribers share its
        // single result. Any success maps to true, and any error maps to false.
        val remocon = requireArguments().getParcelable<ApplianceRemocon>(KEY_STB)!!
        Ir02Apis().web.getApplianceGroup(remocon.id)
            .cache().toObservable()
            .map{ true }
            //取得できなかった場合はグループなしとみなす
            .onErrorReturnItem(false)
    }

    /**
     * Starts false and becomes true in onActivityResult after the binding activity returns
     * RESULT_OK. It is ORed with the API result.
     */
    private val updateBindingTV = BehaviorSubject.createDefault(false)

    /**
     * Commands are dropped until the combined group observable has emitted, because withLatestFrom
     * waits for it. Example: if the API call failed and no binding has happened yet, "POWER"
     * becomes "", the dialog appears, and the filter drops it. Once a binding returns OK, later
     * commands pass through unchanged.
     */
    fun makeTVCommandStream(vararg tvCommands : ObservableSource<String>) : Observable<String> {
        //バインドするおテレビ様があるか
        val observable = Observable.combineLatest(havingApplianceGroupFromAPI, updateBindingTV) { fromAPI, updateTV ->
            fromAPI || updateTV
        }
        return Observable.mergeArray(*tvCommands)
            .withLatestFrom(observable) { command, havingGroup ->
                if(havingGroup)
                    command
                else ""
            }
            .observeOn(AndroidSchedulers.mainThread())
            //テレビとの紐付をうながす
            .doOnNext {
                if(it.isEmpty()){
                    // When the dialog is dismissed, the binding activity opens so the user can
                    // attach a TV.
                    STBDialogFragment.call("テレビが未設定です")
                        .apply {
                            this.setOnDismissEvent {
                                showSettingTvBinding()
                            }
                        }
                        .show(parentFragmentManager, this@Ir02ControlSTBFragment::class.java.simpleName)
                }
            }
            //おテレビがない場合は空文字が送信されてくる
            .filter { it.isNotEmpty() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reports page "0" on every view creation.
        HomeApp.instance.analyticsSender.sendStbRemoconAction(bundleOf(
            "pages" to "0"
        ))
        return inflater.inflate(R.layout.fragment_jhome_stb, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposable.add(stb_command_sender.subscribe { sendSTBCommand(it) })
        disposable.add(stb_command_sender_successive.subscribe {
            sendSTBCommandSuccessive(it, 2000,0)
        })
        title = requireArguments().getString(KEY_STB_TITLE)
        binding.pager.adapter = ContainerAdapter(childFragmentManager)
        // The pager opens on the channels page, not the first page.
        binding.pager.currentItem = 1
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Reports only once the pager settles, and only if the settled page differs from
                // the last one reported.
                if(state == ViewPager.SCROLL_STATE_IDLE) {
                    if(pagePosition != binding.pager.currentItem) {
                        HomeApp.instance.analyticsSender.sendStbRemoconAction(bundleOf(
                            "pages" to binding.pager.currentItem.toString()
                        ))
                        pagePosition = binding.pager.currentItem
                    }
                }
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageSelected(position: Int) {
            }
        })
        binding.indicator.setupWithViewPager(binding.pager, true)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first ensures the menu shows only this fragment's items.
        menu.clear()
        inflater.inflate(R.menu.menu_stb_remocon_option_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.settingTvBinding){
            showSettingTvBinding()
        }
        // The result of super is returned even when the binding item was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() leaves the container usable when the view is recreated. dispose() in onDestroy
        // makes it reject any later additions.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    private fun showSettingTvBinding(){
        val remoconId = requireArguments().getParcelable<ApplianceRemocon>(KEY_STB)!!.id
        // The result comes back to onActivityResult under REQ.
        startActivityForResult(BindSTBandTVActivity.call(requireContext(), remoconId), REQ)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == REQ && resultCode == Activity.RESULT_OK){
            updateBindingTV.onNext(true)
        }
    }

    /**
     * Shared by both send methods. It is set before each request and reset in doFinally on the
     * main thread, so a command that arrives while a request is pending is silently dropped.
     */
    private var busy = false

    private fun sendSTBCommand(command : String) {
        if( busy ) { return }
        busy = true

        val remocon = requireArguments().get(KEY_STB) as ApplianceRemocon
        disposable.add(Ir02Apis().web.sendCommand(
            remocon.toMapforCommandControl(command),
            remocon.id
        ).observeOn(AndroidSchedulers.mainThread())
        .doOnError { showSendError(it) }
        .doFinally { busy = false }
        .subscribe({}, {}))
    }

    private fun sendSTBCommandSuccessive(commands : List<String> , ir01Interval: Int, ir02Interval: Int) {
        if( busy ) { return }
        busy = true

        val remocon = requireArguments().get(KEY_STB) as ApplianceRemocon
        // The request body holds the command list and both per-remote intervals.
        val map = mapOf(
            "commands" to commands,
            "remocon01Interval" to ir01Interval,
            "remocon02Interval" to ir02Interval
        )
        disposable.add(Ir02Apis().web.commandSuccessive(
            map,
            remocon.id
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnError { showSendError(it) }
            .doFinally { busy = false }
            .subscribe({}, {}))
    }

    private fun showSendError(e : Throwable) {
        // An HTTP error shows the backend's message for the command-post API. Any other failure
        // opens the no-network screen.
        if( e is HttpException ) {
            IrBackendApiError.showErrorMessage(
                this@Ir02ControlSTBFragment,
                IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.POST_APPLINACE_COMMAND, e),
                title
            )
        } else {
            startActivity(NoNetworkActivity.callOn(requireContext()))
        }
    }

    companion object {

        const val KEY_STB = "STBRemocon"
        const val KEY_STB_TITLE = "STBRemoconTitle"

        const val REQ = 1

        /**
         * Every method that reads KEY_STB needs it to be present, so create this fragment through
         * call.
         */
        fun call(remocon : ApplianceRemocon) =
            Ir02ControlSTBFragment().apply {
                arguments = Bundle()
                requireArguments().putString(KEY_STB_TITLE, remocon.name)
                requireArguments().putParcelable(KEY_STB, remocon)
            }
    }

}
