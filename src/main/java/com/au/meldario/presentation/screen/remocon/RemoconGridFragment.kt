/*
 * Shows the remote-control tab: a sortable grid of registered remotes, or a web page when there
 * are none, plus an options menu that opens setup screens. onResume and pull-to-refresh both call
 * updateRemocons, which asks the view model for remote info. The grid is rebuilt only when the
 * view model's controlRemocons LiveData emits a non-empty list, and the web page loads only when
 * getNoIrRemoconVisibility emits true. Taps, menu choices and drag-sort starts each send an
 * analytics event before acting. The scroll offset is saved to the view model on pause and
 * reapplied on each grid rebuild.
 */
package com.au.meldario.presentation.screen.remocon

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.MenuCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.common.SortItemTouchHelperCallBack
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.storage.ContractModel
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.screen.scene.JSInterface
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRemoconTopBinding
import com.au.gartanix.denka.presentation.screen.top.util.DisplaySizeCheck
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ghome.domain.entity.LearningRemoconBrief
import com.au.gartanix.ghome.domain.entity.Remocon
import com.au.gartanix.ghome.presentation.activity.appliance.control.ControlApplianceActivity
import com.au.gartanix.ghome.presentation.activity.appliance.setting.ControlRemoconSettingType
import com.au.gartanix.ghome.presentation.activity.appliance.setting.RemoveRenameControlRemoconActivity
import com.au.gartanix.ghome.presentation.activity.appliance.setting.register.RegisterApplianceFlowActivity
import com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.LearningRemoconOperationActivity
import com.au.gartanix.ghome.presentation.activity.station.setting.RegisterRemoconActivity
import com.au.gartanix.ghome.presentation.activity.station.setting.RemoconVersionListActivity
import com.au.gartanix.ghome.presentation.activity.station.setting.RemoveRemoconActivity
import com.au.gartanix.ghome.presentation.activity.station.setting.RenameRemoconActivity
import com.au.gartanix.ghome.presentation.activity.station.setting.UpdateRemoconActivity
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RemoconGridFragment : Fragment() {
    private var _binding: FragmentRemoconTopBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; outside that
     * window the !! throws, so view-dependent callbacks such as onPause must run inside it.
     */
    private val binding get() = _binding!!

    /**
     * Kept so that each grid rebuild can detach the previous helper before attaching a new one;
     * otherwise several helpers would handle drags on the same list.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * LazyThreadSafetyMode.NONE skips locking, which holds only while the view model is first
     * touched on the main thread. NewInstanceFactory needs RemoconGridViewModel to have a
     * no-argument constructor.
     */
    private val viewModel: RemoconGridViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RemoconGridViewModel::class.java)
    }

    /**
     * Holds fetch subscriptions for the fragment's whole life; it is disposed, not cleared, in
     * onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Holds subscriptions tied to view widgets; it is cleared in onDestroyView so a recreated view
     * can add new ones.
     */
    private val viewDisposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called at all.
        setHasOptionsMenu(true)

        _binding = FragmentRemoconTopBinding.inflate(inflater, container, false).apply {
            vm = viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        // The progress state is raised before any data arrives; the fetch itself starts only in
        // onResume.
        viewModel.showProgress()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.controlRemocons.observe(viewLifecycleOwner) { controlRemocons ->
            DebugLog.d(TAG, "controlRemocons observed start")
            // An empty list returns early, so whatever grid was built earlier stays on screen
            // unchanged.
            if (controlRemocons.isEmpty()) {
                return@observe
            }
            // Each non-empty emission builds a new adapter and layout manager, sorted by the
            // stored user order.
            setUpRecyclerView(sortRemocons(controlRemocons.toMutableList()))
            // The view model decides from the list whether the guide dialog is wanted; showDialog
            // then guards against a second copy.
            if (viewModel.isShowRemoconGridDialog(controlRemocons)) {
                showDialog()
            }
            DebugLog.d(TAG, "controlRemocons observed end")
        }

        viewModel.getNoIrRemoconVisibility().observe(viewLifecycleOwner) { visibility ->
            if (visibility) {
                setUpWebView()
            }
        }
        // The subscription is added to viewDisposables, so the click listener's stream is released
        // with the view.
        RxView.clicks(binding.sensorContainer).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                TAB_NAME,
                "タップ",
                "センサー情報"
            )
            startActivity(Ir02SensorInfoActivity.call(requireContext()))
        }.also { viewDisposables.add(it) }

        // Pull-to-refresh reuses the same fetch path as onResume.
        binding.refreshLayout.setOnRefreshListener { updateRemocons() }
    }

    override fun onResume() {
        DebugLog.d(TAG, "onResume start")
        super.onResume()
        HomeApp.instance.analyticsSender.sendScreenTabEvent(TAB_NAME)
        // Refetches on every resume, so returning from any settings screen opened by the menu
        // reloads the list.
        updateRemocons()
        DebugLog.d(TAG, "onResume end")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns false without handling when the fragment is detached, since every branch needs a
        // context to start an activity.
        val context = context ?: return false
        when (item.itemId) {
            R.id.register -> {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "メニュー",
                    "タップ",
                    "赤外線リモコン登録"
                )
                startActivity(RegisterRemoconActivity.call(context))
            }
            R.id.rename -> {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "メニュー",
                    "タップ",
                    "赤外線リモコン名変更"
                )
                startActivity(RenameRemoconActivity.call(context))
            }
            R.id.remove -> {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "メニュー",
                    "タップ",
                    "赤外線リモコン解除"
                )
                startActivity(RemoveRemoconActivity.call(context))
            }
            R.id.version -> {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "メニュー",
                    "タップ",
                    "赤外線リモコンバージョン情報"
                )
                startActivity(RemoconVersionListActivity.call(context))
            }
            R.id.wifi_update -> {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "メニュー",
                    "タップ",
                    "無線LAN設定変更"
                )
                startActivity(UpdateRemoconActivity.call(context))
            }
            R.id.register_appliance_remocon -> {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "メニュー",
                    "タップ",
                    "操作家電登録"
                )
                startActivity(RegisterApplianceFlowActivity.call(context, true))
            }
            R.id.rename_appliance_remocon -> {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "メニュー",
                    "タップ",
                    "操作家電名変更"
                )
                startActivity(RemoveRenameControlRemoconActivity.call(context, ControlRemoconSettingType.RENAME))
            }
            R.id.remove_appliance_remocon -> {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "メニュー",
                    "タップ",
                    "操作家電削除"
                )
                startActivity(RemoveRenameControlRemoconActivity.call(context, ControlRemoconSettingType.DELETE))
            }
        }

        // Each handled item still falls through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_remocon, menu)
        // Shows dividers between the menu's item groups.
        MenuCompat.setGroupDividerEnabled(menu, true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // If either title item is missing, neither title is restyled.
        val applianceTitle = menu.findItem(R.id.menu_appliance_title) ?: return
        val remoconTitle = menu.findItem(R.id.menu_remocon_title) ?: return

        applianceTitle.title = getBoldTitle(applianceTitle.title.toString())
        remoconTitle.title = getBoldTitle(remoconTitle.title.toString())
    }

    private fun getBoldTitle(title: String): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(title)
        // Both spans cover the full title from index 0 to its length; the inclusive flags extend
        // them over text inserted at either edge.
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.BLACK), 0, title.length, SPAN_INCLUSIVE_INCLUSIVE)
        return spannableString
    }

    private fun updateRemocons() {
        DebugLog.d(TAG, "updateRemocons start")
        // The success callback is empty; in the shown code the grid is built only by the
        // controlRemocons observer.
        viewModel.getRemoconInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { error ->
                    if (error is IrBackendApiError) {
                        IrBackendApiError.showErrorMessage(this, error, TAB_NAME)
                    } else {
                        startActivity(NoNetworkActivity.callOn(requireContext()))
                    }
                }
            ).also { disposables.add(it) }
        DebugLog.d(TAG, "updateRemocons end")
    }

    override fun onPause() {
        super.onPause()
        // Saved in the view model so the offset survives view recreation and is reapplied by
        // setUpRecyclerView.
        viewModel.scrollOffset = binding.list.computeVerticalScrollOffset()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDisposables.clear()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose, unlike clear, makes the container dispose anything added later immediately,
        // which is acceptable because the fragment is finished.
        disposables.dispose()
    }

    private fun showDialog() {
        if (isShowDialog()) {
            // Tagged with this fragment's class name and shown in the parent fragment manager, the
            // same manager isShowDialog scans.
            RemoconGridDialogFragment.call().show(parentFragmentManager, javaClass.simpleName)
        }
    }

    /**
     * Returns false when a RemoconGridDialogFragment already exists among the parent manager's
     * fragments and true otherwise, including for an empty list.
     */
    private fun isShowDialog(): Boolean {
        parentFragmentManager.fragments.let { fragments ->
            if (fragments.isEmpty()) {
                return true
            }

            fragments.forEach { fragment ->
                if (fragment is RemoconGridDialogFragment) {
                    return false
                }
            }
        }
        return true
    }

    private fun sortRemocons(remocons: List<Remocon>): List<Remocon> {
        DebugLog.d(TAG, "sortRemocons start")
        // Called before the stored order is read below.
        viewModel.saveSortKeys(remocons)
        DebugLog.d(TAG, "sortRemocons end")

        // Orders remotes by their sortKey's position in the stored list. A key that is absent gets
        // index -1 and sorts ahead of all listed keys; because sortedBy is stable, ties keep their
        // incoming order. For example, stored keys [b, a] and input [a, c, b] give [c, b, a].
        return remocons.sortedBy { ContractModel(HomeApp.instance.contractModelPreferences())
            .remoconGridSortedList.indexOf(it.sortKey) }.toMutableList()
    }

    private fun didTapApplianceRemoconItem(remocon: Remocon) {
        sendGA(remocon)
        when (remocon) {
            is Remocon.APPLIANCE -> {
                // unwrap is cast to the payload type matching the branch, so each subtype must
                // wrap the type expected here.
                startActivity(ControlApplianceActivity.call(requireContext(), remocon.unwrap() as ApplianceRemocon))
            }
            is Remocon.LEARNING -> {
                startActivity(LearningRemoconOperationActivity.call(requireContext(), remocon.unwrap() as LearningRemoconBrief))
            }
        }

    }

    private fun sendGA(remocon: Remocon) {
        DebugLog.d(TAG, "sendGA start")

        val customDimensions = mutableListOf<FirebaseCustomDimension>()
        // The first dimension is the remote's irRemoconType as a string; the second is a category
        // label.
        customDimensions.add(FirebaseCustomDimension(remocon.irRemoconType.toString()))
        customDimensions.add(
            when(remocon) {
                is Remocon.LEARNING -> FirebaseCustomDimension(LEARNING_REMOCON)
                is Remocon.APPLIANCE -> {
                    val applianceKindId = remocon.applianceRemocon.applianceKindId
                    // Appliance kind ids 4, 2, 14 and 22 map to their own labels. Any other id
                    // falls back to APPLIANCE, whose value is the air-conditioner label, so kind 7
                    // is reported as "エアコン".
                    when (applianceKindId) {
                        4L ->
                            FirebaseCustomDimension(LIGHTING)
                        2L ->
                            FirebaseCustomDimension(TELEVISION)
                        14L ->
                            FirebaseCustomDimension(CURTAIN)
                        22L ->
                            FirebaseCustomDimension(JCOM_STB)
                        else ->
                            FirebaseCustomDimension(APPLIANCE)
                    }
                }
            }
        )
        HomeApp.instance.analyticsSender.sendEventTracking(
            TAB_NAME,
            "タップ",
            "操作家電リモコン",
            customDimensions
        )

        DebugLog.d(TAG, "sendGA end")
    }

    private fun setUpRecyclerView(remocons: List<Remocon>) {
        DebugLog.d(TAG, "setUpRecyclerView start")

        val context = requireContext()
        // The adapter gets its own mutable copy, so drag reordering changes that copy, not the
        // list passed in.
        val recyclerAdapter = RemoconRecyclerAdapter(context, remocons.toMutableList())
        recyclerAdapter.itemClickLister(::didTapApplianceRemoconItem)
        binding.list.adapter = recyclerAdapter

        val metrics = DisplaySizeCheck.getMetrics(requireActivity())
        // ICON_WIDTH is scaled by scaledDensity to pixels. With scaledDensity 3.0 this gives 270
        // px, so a 1080 px wide screen gets 1080 / 270 = 4 columns; integer division drops any
        // remainder.
        val iconWidth = (metrics.scaledDensity * ICON_WIDTH).toInt()
        binding.list.layoutManager = GridLayoutManager(context, metrics.widthPixels / iconWidth)


        setItemTouchHelper(recyclerAdapter)

        // 保存したスクロール位置を復元
        binding.list.scrollBy(0, viewModel.scrollOffset)

        DebugLog.d(TAG, "setUpRecyclerView end")
    }

    private fun setItemTouchHelper(recyclerAdapter: RemoconRecyclerAdapter)
    {
        DebugLog.d(TAG, "setItemTouchHelper start")

        val callback = SortItemTouchHelperCallBack(recyclerAdapter)
        // A drag start logs a long-press event and sets the view model's sort state; finishing a
        // drag clears that state.
        callback.startHandler {
            HomeApp.instance.analyticsSender.sendEventTracking(
                TAB_NAME,
                "長押し",
                "並び替えスタート"
            )
            viewModel.setSortStatus(true)
        }
        callback.finishHandler { viewModel.setSortStatus(false) }
        // Detaches the helper from the previous build before replacing it.
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(binding.list)
    }

    private fun setUpWebView() {
        DebugLog.d(TAG, "setUpWebView start")

        val webView = binding.noIrRemocon.webView
        // Pages loaded in this WebView can call the JSInterface object under the name
        // AndroidJsInterface.
        webView.addJavascriptInterface(JSInterface(requireContext(), webView), "AndroidJsInterface")
        webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            builtInZoomControls = true
            displayZoomControls = false
            // An HTTPS page loaded here cannot pull in HTTP subresources.
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        // The product type selects one of two page paths under the cdn_host string resource.
        if (HomeApp.productType == ProductType.JCOM_HOME) {
            webView.loadUrl(getString(R.string.cdn_host) + "/remocontab/html/remocon_top_no_device_jcom.html")
        } else {
            webView.loadUrl(getString(R.string.cdn_host) + "/remocontab/html/remocon_top_no_device.html")
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                DebugLog.d(TAG, "setUpWebView onPageFinished")
                super.onPageFinished(view, url)
                // Only non-AU_HOME products run the script, which sets the body background to the
                // service's corporationColor followed by the suffix "0D".
                if (HomeApp.productType != ProductType.AU_HOME && view != null) {
                    // AU_HOME以外は背景を法人カラーで表示
                    view.evaluateJavascript(
                        "javascript:document.body.style.backgroundColor='${HomeApp.instance.serviceProperties.corporationColor}0D';",
                        null
                    )
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                DebugLog.d(TAG, "setUpWebView onReceivedError")
                super.onReceivedError(view, request, error)
                // Only a main-frame failure swaps in the bundled network_error.html asset; failed
                // subresources leave the page as it is.
                if (request?.isForMainFrame == true) {
                    webView.loadUrl("file:///android_asset/network_error.html")
                }
            }
        }
    }

    companion object {
        private const val TAG = "RemoconGrid-fr"

        /**
         * Grid cell width before scaling by scaledDensity; it sets the column count in
         * setUpRecyclerView.
         */
        const val ICON_WIDTH = 90
        /**
         * Used as the analytics tab name and screen name, and passed to the backend error message.
         */
        const val TAB_NAME = "リモコンタブ"

        private const val LIGHTING = "照明"
        private const val TELEVISION = "テレビ"
        private const val CURTAIN = "カーテン"
        private const val APPLIANCE = "エアコン"
        private const val JCOM_STB = "STB"
        private const val LEARNING_REMOCON = "学習リモコン"

        /**
         * Factory with no arguments; the fragment reads no arguments bundle.
         */
        fun call(): RemoconGridFragment = RemoconGridFragment()
    }
}
