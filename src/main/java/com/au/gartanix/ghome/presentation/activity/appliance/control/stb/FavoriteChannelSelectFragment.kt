/*
 * Lets the user pick a set-top-box channel and add it to favourites. The channel stream from the
 * activity-scoped view model is sorted by channel number and cached, then shown once in full. Each
 * search-text change filters that cached copy, normalising both the keyword and each channel's
 * name and number. Rows whose id is already a stored favourite are disabled. Tapping a row asks
 * for confirmation, sends an analytics event, inserts the entity and finishes the host activity,
 * while the list and search subscriptions live in viewDisposables until onDestroyView.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control.stb

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentJhomeStbFavoriteSelectBinding
import com.au.gartanix.ghome.domain.JComSTBChannleApis.JComChannel
import com.au.gartanix.ghome.domain.entity.FavChanEntity
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButton
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.ButtonType
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.text.Normalizer

class FavoriteChannelSelectFragment : GHomeFragment() {

    /**
     * Scoped to the activity, so it outlives this fragment's view; the NONE mode drops locking, so
     * the first read must happen on a single thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[FavoriteChannelSelectViewModel::class.java]
    }

    private val binding: FragmentJhomeStbFavoriteSelectBinding by viewBinding(FragmentJhomeStbFavoriteSelectBinding::bind)

    /**
     * clear() disposes the held subscriptions but leaves the container reusable, so a recreated
     * view can add new ones.
     */
    private val viewDisposables = CompositeDisposable()

    override fun onDestroyView() {
        // Cleared before super so no pending emission touches the binding after the view is gone.
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setNotAllowedPopback(false)
        return inflater.inflate(R.layout.fragment_jhome_stb_favorite_select, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setTitle("チャンネルを選択")

        // Hiragana to katakana
        fun convHiraToKata(s: String): String {
            val sb = StringBuffer(s)
            for (i in 0 until sb.length) {
                val c = sb[i].code
                // Codes in [12353, 12436) are shifted up by 96; every other character, including
                // uppercased Latin letters, passes unchanged.
                if (c in 12353 until 12436) {
                    sb.setCharAt(i, (c + 96).toChar())
                }
            }
            return sb.toString()
        }

        // Full-width digits to half-width
        fun convZenToHan(s: String): String {
            val sb = StringBuffer(s)
            for (i in 0 until sb.length) {
                val c = sb[i]
                if (c in '\uFF10' until '\uFF1A') {
                    sb.setCharAt(i, c - 65248)
                }
            }
            return sb.toString()
        }

        binding.list.layoutManager = LinearLayoutManager(context)

        // sorted() buffers the whole stream before emitting; with channel numbers 101, 4 and 8,
        // the emission order becomes 4, 8, 101.
        val channelListObservable = viewModel.channels.sorted { o1, o2 -> o1.chan - o2.chan }

        // cache() makes the request and parsing run once, so the initial display and every filter
        // pass replay the same items instead of fetching again.
        val cachedListObservable = channelListObservable.cache()

        viewDisposables.add(cachedListObservable.toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showChannels(it)
            }, {
                Apis.handleError(it)
            }))

        // NFC composes combining marks and uppercase() folds Latin case before the kana and digit
        // conversions, so "えぬ１" becomes "エヌ1" on either side of the comparison.
        val normalize: (CharSequence) -> String =
            { chars ->
                val upper = Normalizer.normalize(chars, Normalizer.Form.NFC).uppercase()
                convZenToHan(convHiraToKata(upper))
            }

        // textChanges emits the current text on subscribe; an empty keyword matches every channel,
        // because contains("") is true.
        viewDisposables.add(RxTextView.textChanges(binding.searchText)
            .flatMapSingle { sw ->
                filterChannels(cachedListObservable, normalize, sw)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An empty result swaps the list for the not-matched label; showChannels runs only
                // when there is something to show.
                if (it.isEmpty()) {
                    binding.list.visibility = View.GONE
                    binding.tvNotMatched.visibility = View.VISIBLE
                } else {
                    binding.tvNotMatched.visibility = View.GONE
                    binding.list.visibility = View.VISIBLE
                    showChannels(it)
                }
            }, {
                Apis.handleError(it)
            }))
    }

    private fun showChannels(lst: List<JComChannel>) {
        binding.list.adapter = ListAdapter(requireContext(), lst, viewModel)
    }

    private fun filterChannels(
        cachedListObservable: Observable<JComChannel>,
        normalize: (CharSequence) -> String,
        sw: CharSequence
    ): Single<List<JComChannel>> = cachedListObservable.filter {
        // The keyword is compared with the name and with the channel number as text, so typing "4"
        // matches channels 4 and 104 as well as any name containing 4.
        val keyword = normalize(sw)
        normalize(it.name).contains(keyword) || normalize(it.chan.toString()).contains(keyword)
    }.toList()

    /**
     * The click stream is set up once per holder, and it reads id and the text views at click
     * time, so it always acts on the most recent bind.
     */
    class ViewHolder(view: View, viewModel: FavoriteChannelSelectViewModel) : RecyclerView.ViewHolder(view) {
        var id: Int = 0
        val chanTextView: TextView = itemView.findViewById(R.id.chan)
        val nameTextView: TextView = itemView.findViewById(R.id.name)

        init {
            RxView.clicks(itemView)
                .subscribe {
                    showRegisterDialog(this@ViewHolder, view, viewModel)
                }
        }

        private fun showRegisterDialog(self: ViewHolder, view: View, viewModel: FavoriteChannelSelectViewModel) {
            val dialog =
                BlueButtonDialogFragment.call(
                    "",
                    "「${self.nameTextView.text}」をお気に入りに登録しますか？",
                    buttons = arrayOf(
                        BlueButton("キャンセル", ButtonType.NEGATIVE),
                        BlueButton("OK", ButtonType.POSITIVE)
                    )
                ).setOnDismissEvent {
                    if (it == ButtonType.POSITIVE) {
                        // The stored favourites count is read first; with three favourites, the
                        // analytics count is "4" and 3 is passed as the entity's last argument,
                        // and the activity is finished once the insert completes.
                        viewModel.favChans
                            .map { it.size }
                            .flatMapCompletable {
                                val bundle = Bundle()
                                bundle.putString("編集種別", "登録")
                                bundle.putString("お気に入りチャンネル登録件数", (it + 1).toString())
                                bundle.putString("チャンネルID", self.id.toString())

                                HomeApp.getInstance().analyticsSender.sendStbFavoriteEdit(bundle)

                                // The channel number is parsed back from the text that
                                // onBindViewHolder set from an Int.
                                viewModel.insertFavChan(
                                    FavChanEntity(
                                        self.id,
                                        self.chanTextView.text.toString().toInt(),
                                        self.nameTextView.text.toString(),
                                        it
                                    )
                                )
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                (view.context as FragmentActivity).finish()
                            }
                    }
                }

            dialog.show((view.context as FragmentActivity).supportFragmentManager, "")
        }
    }

    class ListAdapter(private val context: Context, val data: List<JComChannel>, val viewModel: FavoriteChannelSelectViewModel) : RecyclerView.Adapter<ViewHolder>() {
        /**
         * A new adapter is built on every showChannels call, so each filter pass reads the
         * favourites once, and all row binds share that cached read.
         */
        private val favChans = viewModel.favChans.cache()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_jhome_stb_favorite_select_item, parent, false)
            return ViewHolder(view, viewModel)
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.id = data[position].id
            holder.chanTextView.text = data[position].chan.toString()
            holder.nameTextView.text = data[position].name

            favChans
                .subscribe {
                    // A row is disabled when its channel id is already among the stored
                    // favourites.
                    val isRegistered = it.any { fav -> fav.id == data[position].id }
                    listOf(holder.chanTextView, holder.nameTextView, holder.itemView).forEach {
                        it.isEnabled = !isRegistered
                    }
                }
        }
    }
}
