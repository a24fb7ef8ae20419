/*
 * Shows the signed-in user's repair claim history as a scrolling list and opens a claim's detail
 * screen when a row is tapped. When the view is created, the fragment subscribes to the view
 * model's claim list and shows a progress bar while the request runs. It turns the result into
 * rows with a separator after each one and passes them to the inner adapter. If the list is empty,
 * a message is shown instead; HTTP failures open an error dialog, and any other failure opens the
 * no-network screen. The subscription is kept in a CompositeDisposable that is cleared when the
 * view is destroyed and disposed when the fragment is destroyed.
 */
package com.au.meldario.presentation.screen.assurant

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.application.HomeApp
import com.au.meldario.domain.denka.entity.ClaimHistory
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.denka.AssurantError
import com.au.meldario.presentation.screen.denka.AssurantErrorHandler
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.AssurantClaimHistoryViewHolderBinding
import com.au.gartanix.databinding.FragmentAssurantClaimHistoryListBinding
import com.au.gartanix.databinding.ViewAssurantSeparatorViewHolderBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.LazyThreadSafetyMode
import retrofit2.HttpException

class AssurantClaimHistoryListFragment : GHomeFragment() {

    /**
     * Holds the claim list request so that it can be cancelled with the view's lifecycle.
     */
    private val disposables = CompositeDisposable()
    private val binding by viewBinding(FragmentAssurantClaimHistoryListBinding::bind)

    /**
     * NONE is enough because the lazy value is only read from lifecycle callbacks on the main
     * thread. NewInstanceFactory builds the view model through its no-argument constructor.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(AssurantClaimHistoryListFragmentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //戻るボタン表示
        (activity as? GHomeActivity)?.supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_assurant_claim_history_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_assurant_claim_history_title))
        binding.recycler.apply {
            adapter = ClaimHistoryAdapter()
            layoutManager = LinearLayoutManager(context)
        }

        // The progress bar is shown on subscribe and hidden on success, on error or on
        // cancellation. The results arrive on the main thread before any view is touched.
        val disposable = viewModel.getClaimHistoryList()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.progress.visibility = View.VISIBLE }
            .doOnTerminate { binding.progress.visibility = View.GONE }
            .doOnDispose { binding.progress.visibility = View.GONE }
            .subscribe(
                { list ->
                    if (list.isEmpty()) {
                        // On an empty result the adapter is left unchanged, so only this message
                        // is visible.
                        binding.emptyMsg.visibility = View.VISIBLE
                    } else {
                        // Each claim is followed by a separator. For example, 3 claims give 6
                        // items: Row, Separator, Row, Separator, Row, Separator, so the list also
                        // ends with a separator.
                        val viewList = mutableListOf<RecyclerItem>().apply {
                            list.forEach { claim ->
                                add(RecyclerItem.Row(claim))
                                add(RecyclerItem.Separator)
                            }
                        }

                        (binding.recycler.adapter as? ClaimHistoryAdapter)?.updateList(viewList)
                    }
                }, { throwable ->
                    if (throwable is HttpException) {
                        // For HTTP errors the status code and error body go to the shared dialog,
                        // tagged with the claim-history error kind and the screen title.
                        AssurantErrorHandler.showErrorDialog(
                            this@AssurantClaimHistoryListFragment,
                            throwable.code(),
                            throwable.response()!!.errorBody()!!,
                            AssurantError.GET_CALIM_HISTORY,
                            title
                        )
                    } else {
                        // Any non-HTTP failure, such as a connection error, goes to the no-network
                        // screen.
                        startActivity(NoNetworkActivity.callOn(requireContext()))
                    }
                }
            )

        // Held until onDestroyView, which cancels a request still in flight.
        disposables.add(disposable)
    }

    override fun onDestroyView() {
        // clear() cancels the running request but leaves the container usable if the view is
        // created again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose() runs after the fragment itself is gone, so no later add can subscribe.
        disposables.dispose()
    }

    private inner class ClaimHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<RecyclerItem> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // View types are the LineViewType ordinals, which getItemViewType returns, so the two
            // methods must stay in step.
            return if (viewType == LineViewType.ROW.ordinal) {
                ClaimHistoryViewHolder(AssurantClaimHistoryViewHolderBinding.inflate(inflater, parent, false))
            } else if (viewType == LineViewType.SEPARATOR.ordinal) {
                SeparatorHolder(ViewAssurantSeparatorViewHolderBinding.inflate(inflater, parent, false))
            } else {
                // Only the two known view types are handled; any other value throws.
                throw NotImplementedError()
            }
        }

        override fun getItemViewType(position: Int): Int =
            when (items[position]) {
                is RecyclerItem.Row -> LineViewType.ROW.ordinal
                is RecyclerItem.Separator -> LineViewType.SEPARATOR.ordinal
            }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]

            // Separator holders carry no data, so only claim rows are bound.
            if (holder is ClaimHistoryViewHolder) {
                // This cast holds because only Row items get the ROW view type that creates a
                // ClaimHistoryViewHolder.
                val row = item as RecyclerItem.Row
                with(holder.itemBinding) {
                    repairRequestDate.text = "修理申込日：${row.claim.acceptStringDate}"
                    maker.text = "メーカー：${row.claim.make}"
                    modelNumber.text = "型番：${row.claim.model}"
                    status.text = "ステータス：${row.claim.japaneseStatus.status}"

                    // When the status has a color, the plain status text set just above is
                    // replaced by a colored version.
                    if (null != row.claim.japaneseStatus.color) {
                        createBuilderText(
                            base = status.text.toString(),
                            target = row.claim.japaneseStatus.status,
                            color = row.claim.japaneseStatus.color!!,
                            textView = status
                        )
                    }

                    // A tap logs an analytics event, then replaces the container with the claim's
                    // detail screen. Back returns to this list.
                    cell.setOnClickListener {
                        //分析
                        HomeApp.instance.analyticsSender.sendEventTracking(
                            "修理依頼履歴",
                            "タップ",
                            "修理依頼項目"
                        )
                        Transits.slide(parentFragmentManager)
                            .replace(R.id.container, AssurantRepairRequestDetailFragment.call(row.claim))
                            .addToBackStack(null)
                            .commit()
                    }
                }
            }
        }

        /**
         * Colors the text from the end of the part before the first match of target up to the end
         * of base. For example, base "ステータス：X" with target "X" splits into "ステータス：" and "", so
         * characters 6 to 7 are colored.
         */
        private fun createBuilderText(base: String, target: String, color: Int, textView: TextView) {
            val result = SpannableStringBuilder(base)
            var paritalText = base.split(target)
            result.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), color)),
                paritalText.first().length, base.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Copying the subsequence keeps the color span in the text assigned to the view.
            textView.text = result.subSequence(0, result.length)
        }

        fun updateList(recyclerItems: List<RecyclerItem>) {
            // The whole list is replaced and redrawn at once; no item-level diff is done.
            items = recyclerItems
            notifyDataSetChanged()
        }
    }

    private enum class LineViewType { ROW, SEPARATOR }

    /**
     * A list item is either a claim row or a separator, and the when in getItemViewType is
     * exhaustive over these two cases.
     */
    sealed class RecyclerItem {
        data class Row(val claim: ClaimHistory) : RecyclerItem()
        data object Separator : RecyclerItem()
    }

    inner class ClaimHistoryViewHolder(
        val itemBinding: AssurantClaimHistoryViewHolderBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)
    inner class SeparatorHolder(separatorBinding: ViewAssurantSeparatorViewHolderBinding) :
        RecyclerView.ViewHolder(separatorBinding.root)
}
