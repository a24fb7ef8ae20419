/*
 * Shows the favourite channels as a list the user can reorder by dragging and shorten by tapping a
 * row and confirming. Each emission from the activity-scoped view model builds a new ListAdapter
 * over a mutable copy of the channels. Drags, removals and the finish button all work on that same
 * list. Finishing saves every remaining channel with its order set to its current row index, then
 * ends the activity.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control.stb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.common.SortItemTouchHelperCallBack
import com.au.meldario.common.SortSupportAdapter
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentJhomeStbFavoriteEditBinding
import com.au.gartanix.ghome.domain.entity.FavChanEntity
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButton
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.ButtonType
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * お気に入りチャンネル編集: rows are reordered by long-press drag and removed by tapping them;
 * the finish button stores the list in its new order and closes the screen.
 */
class FavoriteChannelEditFragment : GHomeFragment() {

    /**
     * The view model is scoped to the activity, so the other fragments of the same activity share
     * this instance. NewInstanceFactory requires it to have a no-argument constructor.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[FavoriteChannelEditViewModel::class.java]
    }
    private val binding by viewBinding(FragmentJhomeStbFavoriteEditBinding::bind)
    /**
     * Cleared in onDestroyView, so a load or save that finishes after the view is gone has its
     * subscriber disposed.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_jhome_stb_favorite_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(context)
        // A failed load shows an empty list instead of an error, so the screen still opens with no
        // rows.
        disposables.add(
            viewModel.getFavChans()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showChannels(it.toMutableList()) }, { showChannels(mutableListOf()) })
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    private fun showChannels(chans: MutableList<FavChanEntity>) {
        val adapter = ListAdapter(chans)
        binding.list.adapter = adapter
        ItemTouchHelper(SortItemTouchHelperCallBack(adapter)).attachToRecyclerView(binding.list)
        binding.finish.setOnClickListener {
            // The order is taken from row positions at the time of the tap. After [A, B, C] is
            // dragged into [C, A, B], C is saved with order 0, A with 1 and B with 2. Rows removed
            // earlier are simply missing from the list passed on.
            disposables.add(
                viewModel.registerFavChans(chans.mapIndexed { index, chan -> chan.copy(order = index) })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { requireActivity().finish() }
            )
        }
    }

    private fun confirmRemove(adapter: ListAdapter, position: Int) {
        // The entity is captured before the dialog opens. remove(chan) later drops the first entry
        // equal to it instead of looking the position up again.
        val chan = adapter.chans[position]
        BlueButtonDialogFragment.call(
            message = "「${chan.name}」をお気に入りから削除しますか？",
            buttons = arrayOf(BlueButton("キャンセル", ButtonType.NEGATIVE), BlueButton("OK", ButtonType.POSITIVE))
        ).setOnDismissEvent {
            if (it == ButtonType.POSITIVE) {
                adapter.chans.remove(chan)
                // A full refresh, so every row below the removed one is bound again at its new
                // position.
                adapter.notifyDataSetChanged()
            }
        }.show(parentFragmentManager, javaClass.simpleName)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val chanTextView: TextView = itemView.findViewById(R.id.chan)
        val nameTextView: TextView = itemView.findViewById(R.id.name)
    }

    inner class ListAdapter(val chans: MutableList<FavChanEntity>) : RecyclerView.Adapter<ViewHolder>(), SortSupportAdapter {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_jhome_stb_favorite_select_item, parent, false)
        )

        override fun getItemCount(): Int = chans.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.chanTextView.text = chans[position].num.toString()
            holder.nameTextView.text = chans[position].name
            // bindingAdapterPosition is read when the row is tapped, not when it is bound, so a
            // row that was dragged since binding still maps to its current entry.
            holder.itemView.setOnClickListener { confirmRemove(this, holder.bindingAdapterPosition) }
        }

        override fun sortItem(fromPosition: Int, toPosition: Int) {
            // Moves one entry. From 0 to 2 in [A, B, C], removeAt(0) returns A and leaves [B, C],
            // then add(2, A) gives [B, C, A]. notifyItemMoved animates the same move.
            chans.add(toPosition, chans.removeAt(fromPosition))
            notifyItemMoved(fromPosition, toPosition)
        }
    }
}
