/*
 * Shows the saved favorite set-top-box channels as a vertical list and turns a tap on a channel
 * into a series of digit key commands. Rows are read from the favorite-channel database on the io
 * scheduler and mapped to ChannelItem values. On the main thread, an add row and an edit row are
 * appended, and the result is handed to RecyclerViewAdapter. The adapter picks a ViewHolder
 * subclass by each row's ViewType ordinal. Each holder subscribes to its own clicks once, in init,
 * so a recycled holder must read the channel fields that onBindViewHolder most recently set.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control.stb.ir02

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

class Ir02ControlSTBFavoriteFragment : Fragment() {
    /**
     * The ordinals of these constants serve as the RecyclerView view types, in both
     * getItemViewType and onCreateViewHolder.
     */
    enum class ViewType { CHANNEL, ADD, EDIT }

    private val binding by viewBinding(FragmentJhomeStbFavoriteBinding::bind)

    private var favChanDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_jhome_stb_favorite, container, false)
    }


    /**
     * Each list the DAO observable emits is converted row by row into ChannelItem values and
     * collected back into one list, so every emission yields one complete list.
     */
    private fun getFavChan(): Observable<List<LineItem.ChannelItem>> {
        return FavChanDatabase.instance.favChanDao().findAll()
                .subscribeOn(Schedulers.io())
                .flatMapSingle { list ->
                    list.toObservable()
                            .map { LineItem.ChannelItem(it.id, it.num, it.name) }
                            .toList()
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every emitted list builds a new adapter, so a later emission from the DAO replaces the
        // whole list on screen.
        favChanDisposable = getFavChan()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->

                    val adapterList = list + when (list.size) {
                        // The add row is kept only below ten channels, and editing is enabled only
                        // when there is at least one channel. For example, 0 channels gives [Add,
                        // Edit(false)], 4 channels give 4 channel rows plus [Add, Edit(true)], and
                        // 12 channels give 12 channel rows plus [Edit(true)].
                        0 -> listOf(LineItem.AddItem, LineItem.EditItem(false))
                        in 1..9 -> listOf(LineItem.AddItem, LineItem.EditItem(true))
                        else -> listOf(LineItem.EditItem(true))
                    }


                    // The cast requires this fragment to be hosted inside an
                    // Ir02ControlSTBFragment. Channel and add rows use that parent to start
                    // activities and send commands.
                    binding.favorites.adapter = RecyclerViewAdapter(requireContext(), parentFragment as Ir02ControlSTBFragment, adapterList)
                    binding.favorites.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

                }, {
                    DebugLog.d("fail", it.toString())
                })
    }

    /**
     * Disposing first keeps the subscriber from touching binding after the view is gone.
     */
    override fun onDestroyView() {
        favChanDisposable?.dispose()
        favChanDisposable = null
        super.onDestroyView()
    }

    sealed class LineItem {
        data class ChannelItem(val id: Int, val chan: Int, val name: String) : LineItem()
        data object AddItem : LineItem()
        data class EditItem(val enable: Boolean) : LineItem()
    }


    class RecyclerViewAdapter(private val context: Context, private val controlSTBFragment: Ir02ControlSTBFragment, private val data: List<LineItem>) : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return when {
                viewType == ViewType.ADD.ordinal -> ViewHolder.AddHolder(LayoutInflater.from(context)
                        .inflate(R.layout.layout_jhome_ir02_stb_favorite_add_item, parent, false), controlSTBFragment)

                viewType == ViewType.EDIT.ordinal -> ViewHolder.EditHolder(LayoutInflater.from(context)
                        .inflate(R.layout.layout_jhome_ir02_stb_favorite_edit_item, parent, false))

                else -> ViewHolder.ChannelHolder(LayoutInflater.from(context).inflate(R.layout.layout_jhome_ir02_stb_favorite_channel_item, parent, false), controlSTBFragment)
            }
        }

        /**
         * The count covers the channel rows and the trailing add and edit rows.
         */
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
         * Each holder type receives only rows of its own type, so the casts below match the row
         * that getItemViewType reported.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            when (holder) {
                is ViewHolder.ChannelHolder -> {
                    val item = data[position] as LineItem.ChannelItem

                    holder.number = item.chan
                    // The shown number is the row's 1-based position, which equals its rank
                    // because channel rows always come first. The real channel number is kept
                    // separately in holder.number.
                    holder.numberText.text = (position + 1).toString()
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
        // Splits the channel into three digits and maps each digit to its key command.
        fun convertFromChanToCommands(chan: Int): List<String> {
            // Index 0 holds the key for digit 0, so a digit value picks its command directly.
            val commandArray = arrayOf("stb_ch10", "stb_ch1", "stb_ch2", "stb_ch3", "stb_ch4", "stb_ch5", "stb_ch6", "stb_ch7", "stb_ch8", "stb_ch9")
            // Zero-padding yields at least three digits. For example, chan 7 gives "007", so
            // [0,0,7] maps to stb_ch10, stb_ch10, stb_ch7. A value of 1000 or more gives four or
            // more commands.
            val eachNumber = String.format("%03d", chan).map { it.toString().toInt() }

            return eachNumber.map { commandArray[it] }
        }

        class AddHolder(view: View, private val controlSTBFragment: Fragment) : ViewHolder(view) {
            init {
                // Opens the channel picker through the parent fragment rather than this row's
                // context.
                RxView.clicks(itemView.findViewById<View>(R.id.add)).subscribe {
                    controlSTBFragment.startActivity(Intent(controlSTBFragment.context, FavoriteChannelSelectActivity::class.java))
                }
            }
        }

        class ChannelHolder(view: View, private val controlSTBFragment: Ir02ControlSTBFragment) : ViewHolder(view) {
            val numberText: TextView = view.findViewById(R.id.number)
            val channelNameText: TextView = view.findViewById(R.id.channel_name)
            /**
             * Set in onBindViewHolder and read at click time, so the click pipeline always uses
             * the channel currently bound to this holder.
             */
            var number: Int = 0
            var channelId: Int = 0

            init {
                // The digits are computed on the click thread, the analytics bundle is sent on the
                // io scheduler, and the command list is then delivered on the main thread to the
                // parent's stb_command_sender_successive.
                RxView.clicks(view.findViewById<View>(R.id.favorite_channel))
                        .map { convertFromChanToCommands(number) }
                        .observeOn(Schedulers.io())
                        .doOnNext {
                            // The bundle carries the bound channel id and the name as it appears
                            // in this row.
                            val bundle = Bundle().apply {
                                putString("チャンネルID", channelId.toString())
                                putString("チャンネル名", channelNameText.text.toString())
                            }
                            HomeApp.instance.analyticsSender.sendStbFavoriteSend(bundle)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(controlSTBFragment.stb_command_sender_successive)
            }
        }

        class EditHolder(view: View) : ViewHolder(view) {
            val editBtn: View = view.findViewById(R.id.edit)

            init {
                val popup = PopupMenu(editBtn.context, view, Gravity.DISPLAY_CLIP_HORIZONTAL)
                popup.getMenu().apply {
                    add("並べ替え")
                    add("削除")
                    add("並べ替え削除合体案")
                    add("全部削除")
                }

                // Opens the edit screen from the hosting activity, which requires the row's
                // context to be an Activity.
                RxView.clicks(editBtn).subscribe {
                    val intent = Intent(editBtn.context, FavoriteChannelEditActivity::class.java)
                    (itemView.context as Activity).startActivity(intent)
                }
            }
        }
    }

    companion object {
        /**
         * Creates a new instance with no arguments, because the list state comes from the database
         * rather than from a Bundle.
         */
        fun call() = Ir02ControlSTBFavoriteFragment()
    }
}
