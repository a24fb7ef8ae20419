/*
 * Shows the user's appliances as a reorderable grid, driven by LiveData from a DenkaGridViewModel
 * shared at activity scope. Every denkaGridItems emission builds a new adapter, a
 * GridLayoutManager whose column count comes from the screen width, and a fresh ItemTouchHelper,
 * then restores the scroll offset kept in the view model. refresh runs on every resume and on
 * pull-to-refresh: it detaches the drag helper while data loads, reattaches it on success and
 * sends failures to errorHandle. Rx subscriptions share one CompositeDisposable, which is cleared
 * when the view is destroyed and disposed when the fragment is destroyed. Menu entries and grid
 * taps send analytics events and open other activities.
 */
package com.au.meldario.presentation.screen.denka.screen.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.au.meldario.application.HomeApp
import com.au.meldario.common.SortItemTouchHelperCallBack
import com.au.meldario.data.analytics.FirebaseAnalyticsEventType
import com.au.meldario.presentation.screen.denka.DenkaError
import com.au.meldario.presentation.screen.denka.DenkaErrorHandler
import com.au.meldario.presentation.screen.denka.NotNotifyException
import com.au.meldario.presentation.screen.denka.screen.cache.RemoveCacheActivity
import com.au.meldario.presentation.screen.denka.screen.common.ApplianceOwnershipStatus
import com.au.meldario.presentation.screen.denka.screen.common.DenkaDialogFragment
import com.au.meldario.presentation.screen.denka.screen.common.RegistrableProductListWebViewActivity
import com.au.meldario.presentation.screen.denka.screen.product.detail.ProductDetailActivity
import com.au.meldario.presentation.screen.denka.screen.product.remove.RemoveDenkaProductActivity
import com.au.meldario.presentation.screen.denka.screen.product.search.SearchProductListActivity
import com.au.meldario.presentation.screen.denka.screen.top.adapter.DenkaGridItem
import com.au.meldario.presentation.screen.denka.screen.top.adapter.DenkaGridItemRecyclerAdapter
import com.au.meldario.presentation.screen.denka.screen.top.adapter.ItemImpl
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportMenuActivity
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentDenkaGridBinding
import com.au.gartanix.denka.presentation.screen.top.util.DisplaySizeCheck
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

class DenkaGridFragment : GHomeFragment() {

    companion object {
        private const val TAG = "DenkaGridFragment"
        /**
         * Width of one grid cell in scaled-density units, used to work out how many columns fit on
         * the screen.
         */
        const val ICON_WIDTH = 90
    }

    /**
     * Scoped to the host activity, so it outlives this fragment's view and keeps scrollOffSet
     * across view recreation; LazyThreadSafetyMode.NONE uses no locking, so the first access must
     * happen on the main thread, as the lifecycle callbacks do.
     */
    private val viewModel: DenkaGridViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
                .get(DenkaGridViewModel::class.java)
    }

    private val disposables = CompositeDisposable()
    /**
     * Null until the first item list arrives, so the safe calls in refresh do nothing before then.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Only read when a new adapter is built, so a status change takes effect on the next
     * denkaGridItems emission.
     */
    private var applianceOwnershipStatus: ApplianceOwnershipStatus = ApplianceOwnershipStatus.OWNED

    private var _binding: FragmentDenkaGridBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_kaden, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val context = requireContext()
        when (item.itemId) {
            R.id.register -> {
                HomeApp.instance.analyticsSender.sendEventTracking("メニュー", "タップ", "持っている家電を登録")
                startActivity(SearchProductListActivity.call(context))
            }
            R.id.want_register -> {
                HomeApp.instance.analyticsSender.sendEventTracking("メニュー", "タップ", "ほしい家電を登録")
                startActivity(SearchProductListActivity.call(context, ApplianceOwnershipStatus.NOT_OWNED))
            }
            R.id.remove -> {
                HomeApp.instance.analyticsSender.sendEventTracking("メニュー", "タップ", "登録した家電の削除")
                startActivity(RemoveDenkaProductActivity.call(context))
            }
            R.id.cash_delete -> {
                HomeApp.instance.analyticsSender.sendEventTracking("メニュー", "タップ", "キャッシュを削除")
                startActivity(RemoveCacheActivity.call(context))
            }
        }
        // Returns true for every item id, including ids not matched above.
        return true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Without this call onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
        _binding = FragmentDenkaGridBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        // Lets binding expressions that read the view model's LiveData update with, and stop with,
        // the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.bannerContentVisibility.observe(viewLifecycleOwner, Observer {
            if (it != null && it == View.VISIBLE) {
                // The carousel reports readiness as a Boolean; false hides it. Each VISIBLE
                // emission adds another subscription.
                disposables.add(binding.carousel.readyUp(this)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            if (!it) {
                                binding.carousel.visibility = View.GONE
                            }
                        })
            }
        })

        viewModel.denkaGridItems.observe(viewLifecycleOwner, Observer {
            // Null emissions are ignored and leave the current grid in place.
            it?.let { items ->
                setUpRecyclerView(items)
            }
        })

        viewModel.applianceOwnershipStatus.observe(viewLifecycleOwner, Observer {
            this.applianceOwnershipStatus = it
        })

        RxView.clicks(binding.switchWishlistButton).subscribe {
            viewModel.switchApplianceOwnershipStatus()
        }

        binding.refreshLayout.setOnRefreshListener {
            // Zeroing the offset makes the rebuilt grid start at the top instead of restoring the
            // old position.
            viewModel.scrollOffSet = 0
            refresh()
        }

        // トラブルサポートメニューへの遷移
        viewModel.setOnTroubleSupportRequestContentListener {
            HomeApp.instance.analyticsSender.sendEventTracking("家電情報一覧", "タップ", "トラサポ導線")
            val context = requireContext()
            startActivity(TroubleSupportMenuActivity.call(context))
        }

        viewModel.denkaOwnerships.observe(viewLifecycleOwner, Observer {
            // The view model decides from the ownership list; showDialog then makes sure only one
            // grid dialog is stacked.
            if (viewModel.isShowDenkaDialog(it.ownerships)) {
                showDialog()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the search, remove or cache screens reloads the
        // grid.
        refresh()

        val instance = HomeApp.instance
        instance.analyticsSender.sendScreenTabEvent("家電タブ")
        instance.analyticsSender.sendFAEvent(FirebaseAnalyticsEventType.DISPLAY_KADEN_TAB)
    }

    override fun onPause() {
        super.onPause()
        // Saved so the next setUpRecyclerView can restore the position with scrollBy.
        viewModel.scrollOffSet = binding.listRec.computeVerticalScrollOffset()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose, so the same container accepts new subscriptions when the view
        // is recreated; it also cancels pending callbacks that would touch the released binding.
        disposables.clear()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared offset so a later instance of this fragment starts at the top.
        viewModel.scrollOffSet = 0
        disposables.dispose()
    }

    private fun setUpRecyclerView(items: List<ItemImpl>) {
        // Copies the items into a new mutable list typed as DenkaGridItem, so the adapter owns a
        // list separate from the view model's.
        val list = MutableList<DenkaGridItem>(items.size) { items[it] }
        val adapter = DenkaGridItemRecyclerAdapter(list, viewLifecycleOwner, applianceOwnershipStatus)
        adapter.setOnClickListener {
            didTapItem(it)
        }

        val metrics = DisplaySizeCheck.getMetrics(requireActivity())

        // Integer division floors the result: with widthPixels 1080 and scaledDensity 3.0 each
        // cell is 270 px, giving 4 columns; at 1000 px it is still 3.
        val itemCnt = metrics.widthPixels / (ICON_WIDTH * metrics.scaledDensity).toInt()

        val recyclerView = binding.listRec

        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, itemCnt)

        // Restores the pixel offset saved in onPause, or stays at the top when it is 0.
        recyclerView.scrollBy(0, viewModel.scrollOffSet)

        // A new helper is needed each time because its callback wraps this specific adapter.
        setItemTouchHelper(adapter)
    }

    private fun didTapItem(item: DenkaGridItem) {
        when (item) {
            is ItemImpl.OwnershipItem -> {
                val ownership = item.ownership
                // A fixed ownership opens its detail screen; progress "not_supported" shows a
                // dialog with a link; any other state shows a dialog whose text comes from the
                // progressDescription string resource.
                if (ownership.isFixed) {
                    // Clears the warranty icon for this ownership before the detail screen opens.
                    viewModel.dismissWarrantyIcon(ownership)
                    val context = requireContext()
                    startActivity(ProductDetailActivity.call(context, ownership))
                } else if (ownership.progress == "not_supported") {
                    showNotSupportedDialog()
                } else {
                    val message = requireContext().getString(ownership.progressDescription)
                    val fragment = DenkaDialogFragment.call(message)
                    fragment.show(parentFragmentManager, javaClass.simpleName)
                }
            }
            is ItemImpl.CategoryItem -> {
                val context = requireContext()
                startActivity(SearchProductListActivity.call(context))
            }
        }
    }

    private fun refresh() {
        DebugLog.d(TAG, "on Refresh")
        // Dragging is disabled while data reloads; it comes back only on success, so after an
        // error it stays off until the next successful refresh or a new item list.
        itemTouchHelper?.attachToRecyclerView(null)
        val disposable = viewModel.refreshData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs on the main thread; clearing the disposables in onDestroyView cancels
                    // this before the binding is released.
                    itemTouchHelper?.attachToRecyclerView(binding.listRec)
                }, {
                    errorHandle(it)
                })
        disposables.add(disposable)
    }

    private fun setItemTouchHelper(adapter: DenkaGridItemRecyclerAdapter) {
        val callBack = SortItemTouchHelperCallBack(adapter)

        callBack.startHandler {
            // Start and finish callbacks mark the view model as sorting for the length of a drag.
            viewModel.setSortStatus(true)
        }
        callBack.finishHandler {
            viewModel.setSortStatus(false)
        }

        // Detaches the previous helper first so its callback stops handling touches on listRec.
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = ItemTouchHelper(callBack)
        itemTouchHelper?.attachToRecyclerView(binding.listRec)
    }

    /**
     * ダイアログ表示
     */
    private fun showDialog() {
        if (isShowDialog()) {
            DenkaGridDialogFragment
                    .call()
                    .show(parentFragmentManager, javaClass.simpleName)
        }
    }

    /**
     * DenkaGridDialogFragmentが既に表示されていないか確認する
     * @return ダイアログを表示するか
     */
    private fun isShowDialog(): Boolean {
        // Returns false as soon as any DenkaGridDialogFragment is found in the parent fragment
        // manager.
        val fragments = parentFragmentManager.fragments
        if (fragments.isEmpty()) {
            return true
        }

        fragments.forEach { fragment ->
            if (fragment is DenkaGridDialogFragment) {
                return false
            }
        }
        return true
    }

    private fun showNotSupportedDialog() {
        // Falls back to an empty message when the fragment has no context.
        val message = context?.getString(R.string.denka_grid_icon_message_not_supported) ?: ""

        BlueButtonDialogFragment.call(
                message = message,
                linkText = "登録対象製品")
                .setOnTapLinkHandler {
                    // The link may be tapped after the fragment is detached; nothing opens in that
                    // case.
                    context?.let {
                        // Label sent to the web view screen, read from application resources.
                        val callingTabName = HomeApp.instance.getString(R.string.applicable_product_list)
                        val intent = RegistrableProductListWebViewActivity.call(it, callingTabName)
                        startActivity(intent)
                    }
                }
                .show(parentFragmentManager, javaClass.simpleName)
    }

    private fun errorHandle(e: Throwable) {
        // HTTP errors show a common message built from the status code and error body;
        // NotNotifyException ends silently; any other error opens the no-network screen.
        if (e is HttpException) {
            val code = e.code()
            val responseBody = e.response()!!.errorBody()!!
            DenkaErrorHandler.showCommonErrorMessage(this, code, responseBody, DenkaError.DENKA_LIST_POST, "家電情報一覧")
        } else if (e is NotNotifyException) {
            // NotNotifyExceptionはエラーとせずに処理を終了させるためreturnさせる
            return
        } else {
            val context = requireContext()
            startActivity(NoNetworkActivity.callOn(context))
        }
    }
}
