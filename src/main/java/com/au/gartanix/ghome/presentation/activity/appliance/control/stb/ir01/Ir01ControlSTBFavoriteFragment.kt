/*
 * Shows the saved favorite set-top-box channels as a vertical list, followed by add and edit rows,
 * and sends a channel's digit keys when a row is tapped. getFavChan turns each list emitted by the
 * database DAO into ChannelItem rows on the IO scheduler. onViewCreated receives them on the main
 * thread and builds a new adapter for every emission. Channel rows send their commands through the
 * parent Ir01ControlSTBFragment, so this fragment must be hosted by one. The subscription is held
 * in favChanDisposable from onViewCreated until onDestroyView.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control.stb.ir01

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.application.HomeApp
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentJhomeStbFavoriteBinding
import com.au.gartanix.ghome.domain.entity.FavChanDatabase
import com.au.gartanix.ghome.presentation.activity.appliance.control.stb.FavoriteChannelEditActivity
import com.au.gartanix.ghome.presentation.activity.appliance.control.stb.FavoriteChannelSelectActivity
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers

class Ir01ControlSTBFavoriteFragment : Fragment() {
    private val binding: FragmentJhomeStbFavoriteBinding by viewBinding { view ->
        FragmentJhomeStbFavoriteBinding.bind(view)
    }

    /**
     * Set in onViewCreated and disposed in onDestroyView, so list updates stop reaching the
     * binding once the view is gone.
     */
    private var favChanDisposable: Disposable? = null

    /**
     * For each list that findAll emits, flatMapSingle collects that list's entities, in order,
     * into one List of ChannelItem, with num becoming chan.
     */
    private fun getFavChan(): Observable<List<LineItem.ChannelItem>> {
        return FavChanDatabase
                .instance
                .favChanDao()
                .findAll()
                .subscribeOn(Schedulers.io())
                .flatMapSingle { list ->
                    list.toObservable()
                            .map { entity ->
                                LineItem.ChannelItem(
                                        entity.id,
                                        entity.num,
                                        entity.name
                                )
                            }
                            .toList()
                }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_jhome_stb_favorite, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        favChanDisposable = getFavChan()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { list ->
                            val lastList: List<LineItem> = when (list.size) {
                                // Decides the trailing rows. With 0 favorites there is an Add row
                                // and a disabled Edit row. With 3 there are 3 channel rows, then
                                // Add, then an enabled Edit, 5 rows in all. With 10 or more, Add
                                // is dropped and only Edit follows.
                                0 -> listOf(
                                        LineItem.AddItem,
                                        LineItem.EditItem(false)
                                )
                                in 1..9 -> listOf(
                                        LineItem.AddItem,
                                        LineItem.EditItem(true)
                                )
                                else -> listOf(
                                        LineItem.EditItem(true)
                                )
                            }
                            // The whole adapter is replaced on each emission. The cast throws if
                            // the parent fragment is null or of another type.
                            binding.favorites.adapter = RecyclerViewAdapter(
                                    requireContext(),
                                    parentFragment as Ir01ControlSTBFragment,
                                    list + lastList
                            )
                            binding.favorites.layoutManager =
                                    LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                        },
                        { DebugLog.d("fail", it.toString()) }
                )
    }

    /**
     * Disposing before super.onDestroyView keeps a late emission from touching a view binding that
     * is being torn down.
     */
    override fun onDestroyView() {
        favChanDisposable?.dispose()
        favChanDisposable = null
        super.onDestroyView()
    }

    companion object {
        fun call() = Ir01ControlSTBFavoriteFragment()
    }

    /**
     * One entry per list row. The adapter maps each subtype to its own layout through ViewType.
     */
    sealed class LineItem {
        data class ChannelItem(
                val id: Int,
                val chan: Int,
                val name: String
        ): LineItem()
        data object AddItem: LineItem()
        data class EditItem(
                val enable: Boolean
        ): LineItem()
    }
    /**
     * Holds a fixed row list. Changes arrive as a new adapter, not as updates to this one.
     */
    class RecyclerViewAdapter(
            private val context: Context,
            private val controlSTBFragment: Ir01ControlSTBFragment,
            private val data: List<LineItem>
    ) : RecyclerView.Adapter<ViewHolder>() {

        /**
         * Matches the ordinals returned by getItemViewType. Any value other than ADD or EDIT falls
         * through to a channel row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            if (viewType == ViewType.ADD.ordinal) {
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_jhome_ir01_stb_favorite_add_item, parent, false)

                return ViewHolder.AddHolder(
                        view,
                        controlSTBFragment
                )
            } else if (viewType == ViewType.EDIT.ordinal){
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_jhome_ir01_stb_favorite_edit_item, parent, false)

                return ViewHolder.EditHolder(
                        view
                )
            } else {
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_jhome_ir01_stb_favorite_channel_item, parent, false)

                return ViewHolder.ChannelHolder(
                        view,
                        controlSTBFragment
                )
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun getItemViewType(position: Int): Int {
            return when (data[position]) {
                is LineItem.AddItem -> ViewType.ADD.ordinal
                is LineItem.EditItem -> ViewType.EDIT.ordinal
                is LineItem.ChannelItem -> ViewType.CHANNEL.ordinal
            }
        }

        /**
         * The casts match the holder because getItemViewType chose the holder from the same
         * position. AddHolder has nothing to bind.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            when(holder) {
                is ViewHolder.ChannelHolder -> {
                    val item = data[position] as LineItem.ChannelItem
                    holder.number = item.chan
                    // Shows the 1-based list position, not the channel number stored in
                    // holder.number.
                    holder.numberText.text = "${position + 1}"
                    holder.channelNameText.text = item.name
                    holder.channelId = item.id
                }
                is ViewHolder.EditHolder -> {
                    val item = data[position] as LineItem.EditItem
                    holder.editBtn.isEnabled = item.enable
                }
                else -> {}
            }

        }


    }

    sealed class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Pads the channel to at least three digits and maps each digit to a key command, with
         * index 0 giving stb_ch10 for the zero key. For 5, "005" becomes [0,0,5], which gives
         * stb_ch10, stb_ch10, stb_ch5. For 123 the result is stb_ch1, stb_ch2, stb_ch3. A
         * four-digit channel gives four commands.
         */
        fun convertFromChanToCommands(chan: Int): List<String> {
            //ex: chan = 5

            val commands = arrayOf(
                    "stb_ch10",
                    "stb_ch1",
                    "stb_ch2",
                    "stb_ch3",
                    "stb_ch4",
                    "stb_ch5",
                    "stb_ch6",
                    "stb_ch7",
                    "stb_ch8",
                    "stb_ch9"
            )

            val chanString = String.format("%03d", chan) // = "005"
            // Each character of the padded string becomes its digit value, used as an index into
            // commands.
            val printChannelCommandsIndex = chanString.map { "${it}".toInt() }

            return printChannelCommandsIndex.map { commands[it] }
        }

        /**
         * A tap on the add button opens FavoriteChannelSelectActivity from the parent fragment.
         */
        class AddHolder(view: View, private val controlSTBFragment: Fragment) : ViewHolder(view) {
            init {
                RxView.clicks(itemView.findViewById(R.id.add)).subscribe{
                    controlSTBFragment.startActivity(
                            Intent(controlSTBFragment.context, FavoriteChannelSelectActivity::class.java)
                    )
                }
            }
        }

        /**
         * number and channelId are written by onBindViewHolder and read only when a tap happens,
         * so a recycled holder sends the channel of the row it currently shows.
         */
        class ChannelHolder(view: View, private val controlSTBFragment: Ir01ControlSTBFragment) : ViewHolder(view) {
            val numberText: TextView = itemView.findViewById(R.id.number)
            val channelNameText: TextView = itemView.findViewById(R.id.channel_name)
            var number = 0
            var channelId = 0

            init {
                // The command list is built on the main thread and the analytics event is sent on
                // IO. The list then returns to the main thread for the parent's
                // stb_command_sender_successive consumer. The bundle keys are the Japanese labels
                // for channel ID and channel name.
                RxView.clicks(itemView.findViewById(R.id.favorite_channel))
                        .map{ convertFromChanToCommands(number) }
                        .observeOn(Schedulers.io())
                        .doOnNext {
                            val bundle = Bundle().apply {
                                putString("チャンネルID", "$channelId")
                                putString("チャンネル名", channelNameText.text.toString())
                            }
                            HomeApp.getInstance().analyticsSender.sendStbFavoriteSend(bundle)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(controlSTBFragment.stb_command_sender_successive)
            }

        }

        class EditHolder(view: View) : ViewHolder(view) {
            /**
             * editBtn is the edit view itself, which onBindViewHolder enables or disables.
             */
            val editBtn: View = itemView.findViewById<View>(R.id.edit).apply {
                val menu = PopupMenu(context, view, Gravity.DISPLAY_CLIP_HORIZONTAL)
                menu.menu.add("並び替え")
                menu.menu.add("削除")
                menu.menu.add("並び替え削除合体案")
                menu.menu.add("全部削除")


                // A tap starts FavoriteChannelEditActivity through the item view's context, which
                // must be an Activity for the cast to succeed.
                RxView.clicks(this).subscribe{
                    val intent = Intent(context, FavoriteChannelEditActivity::class.java)
                    (itemView.context as Activity).startActivity(intent)
                }
            }

        }


    }

    /**
     * Only the ordinals are used, as RecyclerView view-type ints. getItemViewType and
     * onCreateViewHolder both read them, so reordering the entries keeps the two sides consistent.
     */
    enum class ViewType {
        CHANNEL,
        ADD,
        EDIT
    }
}
