/*
 * Shows a two-column grid menu of trouble support entries, built from the fixed `items` list of
 * `Line` values and handed to a RecyclerView in `onViewCreated`. `RecyclerAdapter` turns each
 * `Line` subtype into a `LineViewType` ordinal, inflates the matching layout and binds the title
 * text or icon. A span lookup over the same list makes headers, separators and the history button
 * full width, while item tiles take one column each. Tapping an item or the history button sends
 * an analytics event, then checks `TroubleSupportViewModel.isPremium()`. If it passes, the app
 * navigates to a detail or claim-history screen; otherwise it shows the shared `dialog`.
 */
package com.au.meldario.presentation.screen.troublesupport

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.assurant.AssurantClaimHistoryListFragment
import com.au.meldario.presentation.screen.denka.ButtonType
import com.au.meldario.presentation.screen.denka.CreateDialogFragment
import com.au.meldario.presentation.screen.troublesupport.detail.TroubleSupportDetailFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentDenkaTroubleTopMenuBinding
import com.au.gartanix.ui.GHomeFragment
import com.au.gartanix.withhome.ServiceOptionLoader

class TroubleSupportMenuFragment : GHomeFragment() {
    companion object {
        /**
         * Takes no arguments and sets no arguments bundle, so every instance shows the same menu.
         */
        fun call(): TroubleSupportMenuFragment {
            return TroubleSupportMenuFragment()
        }
    }

    private val binding by viewBinding(FragmentDenkaTroubleTopMenuBinding::bind)
    /**
     * A lambda rather than a value, so `getString` runs only when it is invoked, once the fragment
     * is attached. Each call builds and shows a new dialog, with the positive and negative labels
     * keyed by `ButtonType`.
     */
    private val dialog = {
        val btnMap = hashMapOf<ButtonType, String>()
        btnMap.put(ButtonType.POSITIVE, getString(R.string.ghome_trouble_support_dialog_detail))
        btnMap.put(ButtonType.NEGATIVE, getString(R.string.ghome_trouble_support_dialog_close))
        val title = getString(R.string.ghome_trouble_support_title)
        val des = getString(R.string.ghome_trouble_support_description)
        CreateDialogFragment.call(title, des, btnMap, "トラサポ未契約ダイアログ")
            .setDismissEvent {
                // Only the positive button leads anywhere, to the promotion activity. A negative
                // press or any other dismissal just closes the dialog.
                if (it == ButtonType.POSITIVE) {
                    startActivity(TroubleSupportPromotionActivity.call(requireContext()))
                }
            }
            .show(parentFragmentManager, "")
    }

    /**
     * Because `Line` is sealed, the `when` in `getItemViewType` is exhaustive without an `else`. A
     * new subtype will not compile until it gets a view type there; the span lookup and
     * `onBindViewHolder` still need updating by hand.
     */
    private sealed class Line {
        data class MainTitle(val title: String) : Line()
        data class Section(val sectionTitle: String) : Line()
        /**
         * `ItemLeft` and `ItemRight` carry the same data and differ only in which layout, and so
         * which icon view, they are shown with.
         */
        data class ItemLeft(val type: TroubleSupportItems) : Line()
        data class ItemRight(val type: TroubleSupportItems) : Line()
        data object HistoryContainer : Line()
        data object Separator : Line()
    }

    /**
     * List order is display order. Since headers span both columns, each `ItemLeft` followed by an
     * `ItemRight` fills one row. Example: positions 2 and 3 share a row, and the separator at 8
     * starts a new row. The lone `ItemLeft` at 15 leaves the right column empty, because the
     * separator at 16 needs two spans and wraps.
     */
    private val items = listOf(
        Line.MainTitle("お困りごとを選択してください"),
        Line.Section("おうちトラブル"),
        Line.ItemLeft(TroubleSupportItems.ELECTRIC_EQUIPMENT),
        Line.ItemRight(TroubleSupportItems.GAS_EQUIPMENT),
        Line.ItemLeft(TroubleSupportItems.PLUMING),
        Line.ItemRight(TroubleSupportItems.KEY),
        Line.ItemLeft(TroubleSupportItems.GLASS_WINDOW),
        Line.ItemRight(TroubleSupportItems.ROOM_EQUIPMENT),
        Line.Separator,
        Line.Section("家電保証"),
        Line.ItemLeft(TroubleSupportItems.APPLIANCE_BREAKDOWN),
        Line.ItemRight(TroubleSupportItems.COOKING_EQUIPMENT),
        Line.HistoryContainer,
        Line.Separator,
        Line.Section("専用デバイス"),
        Line.ItemLeft(TroubleSupportItems.SENSOR_DEVICE),
        Line.Separator,
        Line.Section("取次サービス"),
        Line.ItemLeft(TroubleSupportItems.LIFE_SERVICE)
    )

    /**
     * Ordinals serve as the adapter's integer view types. `getItemViewType`, `onCreateViewHolder`
     * and `onBindViewHolder` all compare against `.ordinal`, so reordering the constants stays
     * consistent.
     */
    private enum class LineViewType {
        ITEM_LEFT,
        ITEM_RIGHT,
        MAINTITLE,
        SECTION,
        SEPARATOR,
        HISTORY
    }

    /**
     * Each holder looks up its child views once at creation, so binding only sets content and
     * listeners.
     */
    private sealed class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        class ItemHolderRight(view: View) : ViewHolder(view) {
            val imageView: ImageView = view.findViewById(R.id.item_icon_right)
        }

        class ItemHolderLeft(view: View) : ViewHolder(view) {
            val imageView: ImageView = view.findViewById(R.id.item_icon_left)
        }

        class MainTitleHolder(view: View) : ViewHolder(view) {
            val maintitle: TextView = view.findViewById(R.id.maintitle)
        }

        class SectionHolder(view: View) : ViewHolder(view) {
            val sectionTitle: TextView = view.findViewById(R.id.section_title)
        }

        class SeparatorHolder(view: View) : ViewHolder(view)

        class HistoryButtonHolder(view: View) : ViewHolder(view) {
            val historyButton: ImageButton = view.findViewById(R.id.history_button)
        }
    }

    private class RecyclerAdapter(
        private val fragment: TroubleSupportMenuFragment,
        val activity: Activity,
        val items: List<Line>
    ) : RecyclerView.Adapter<ViewHolder>() {

        /**
         * `type` comes from `getItemViewType`. Both `when` blocks must list the same view types,
         * and an integer matching none of them throws `NotImplementedError`.
         */
        override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
            val inflater = LayoutInflater.from(fragment.context)
            val itemView = when (type) {
                LineViewType.ITEM_LEFT.ordinal -> {
                    inflater.inflate(R.layout.view_trouble_support_menu_item_left, parent, false)
                }
                LineViewType.ITEM_RIGHT.ordinal -> {
                    inflater.inflate(R.layout.view_trouble_support_menu_item_right, parent, false)
                }
                LineViewType.MAINTITLE.ordinal -> {
                    inflater.inflate(R.layout.view_trouble_support_menu_main_title, parent, false)
                }
                LineViewType.SECTION.ordinal -> {
                    inflater.inflate(R.layout.view_trouble_support_menu_section, parent, false)
                }
                LineViewType.SEPARATOR.ordinal -> {
                    inflater.inflate(R.layout.view_trouble_support_menu_separator, parent, false)
                }
                LineViewType.HISTORY.ordinal -> {
                    inflater.inflate(R.layout.view_trouble_support_menu_item_history, parent, false)
                }
                else -> throw NotImplementedError()
            }

            return when (type) {
                LineViewType.ITEM_LEFT.ordinal -> ViewHolder.ItemHolderLeft(itemView)
                LineViewType.ITEM_RIGHT.ordinal -> ViewHolder.ItemHolderRight(itemView)
                LineViewType.MAINTITLE.ordinal -> ViewHolder.MainTitleHolder(itemView)
                LineViewType.SECTION.ordinal -> ViewHolder.SectionHolder(itemView)
                LineViewType.SEPARATOR.ordinal -> ViewHolder.SeparatorHolder(itemView)
                LineViewType.HISTORY.ordinal -> ViewHolder.HistoryButtonHolder(itemView)
                else -> throw NotImplementedError()
            }
        }

        /**
         * Maps each `Line` subtype to its `LineViewType` ordinal. Example: position 12,
         * `HistoryContainer`, yields `HISTORY.ordinal`, which is 5.
         */
        override fun getItemViewType(position: Int): Int {
            return when (items[position]) {
                is Line.ItemLeft -> {
                    LineViewType.ITEM_LEFT.ordinal
                }

                is Line.ItemRight -> {
                    LineViewType.ITEM_RIGHT.ordinal
                }

                is Line.MainTitle -> {
                    LineViewType.MAINTITLE.ordinal
                }

                is Line.Section -> {
                    LineViewType.SECTION.ordinal
                }

                is Line.Separator -> {
                    LineViewType.SEPARATOR.ordinal
                }
                is Line.HistoryContainer -> {
                    LineViewType.HISTORY.ordinal
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Dispatches on `holder.itemViewType`, so the casts below hold only while
         * `items[position]` has the subtype that `getItemViewType` matched. `SEPARATOR` has no
         * branch because it has nothing to bind. A click listener set here replaces the recycled
         * holder's previous one, so a tap always acts on the item currently bound.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]

            when (holder.itemViewType) {
                LineViewType.ITEM_LEFT.ordinal -> {
                    val viewHolder = holder as ViewHolder.ItemHolderLeft
                    val serviceItem = item as Line.ItemLeft
                    viewHolder.imageView.setImageResource(serviceItem.type.icon)

                    holder.view.setOnClickListener {
                        // Logged before the premium check, so every tap is recorded whether or not
                        // navigation follows.
                        HomeApp.instance.analyticsSender.sendEventTracking("トラブルサポートトップ", "タップ", serviceItem.type.title)

                        // A premium user gets a `TroubleSupportDetailFragment` for this item,
                        // pushed through the host activity's `gamenTransfer`. The cast assumes the
                        // host is `TroubleSupportMenuActivity`.
                        if (TroubleSupportViewModel.isPremium()) {
                            (activity as TroubleSupportMenuActivity).gamenTransfer.onNext(
                                TroubleSupportDetailFragment.call(serviceItem.type)
                            )
                        } else {
                            fragment.dialog()
                        }
                    }
                }
                LineViewType.ITEM_RIGHT.ordinal -> {
                    val viewHolder = holder as ViewHolder.ItemHolderRight
                    val serviceItem = item as Line.ItemRight
                    viewHolder.imageView.setImageResource(serviceItem.type.icon)

                    // Same flow as the left tile: log the tap, then open the detail screen or show
                    // the dialog.
                    holder.view.setOnClickListener {
                        HomeApp.instance.analyticsSender.sendEventTracking("トラブルサポートトップ", "タップ", serviceItem.type.title)

                        if (TroubleSupportViewModel.isPremium()) {
                            (activity as TroubleSupportMenuActivity).gamenTransfer.onNext(
                                TroubleSupportDetailFragment.call(serviceItem.type)
                            )
                        } else {
                            fragment.dialog()
                        }

                    }
                }
                LineViewType.MAINTITLE.ordinal -> {
                    val viewHolder = holder as ViewHolder.MainTitleHolder
                    val title = item as Line.MainTitle
                    viewHolder.maintitle.text = title.title
                }

                LineViewType.SECTION.ordinal -> {
                    val viewHolder = holder as ViewHolder.SectionHolder
                    val section = item as Line.Section
                    viewHolder.sectionTitle.text = section.sectionTitle
                }

                LineViewType.HISTORY.ordinal -> {
                    val viewHolder = holder as ViewHolder.HistoryButtonHolder
                    // Unlike the tiles, this branch navigates by a fragment transaction on the
                    // parent manager, replacing `R.id.container`. Adding it to the back stack lets
                    // Back return to this menu.
                    viewHolder.historyButton.setOnClickListener {
                        HomeApp.instance.analyticsSender.sendEventTracking("トラブルサポートトップ", "タップ", "修理依頼履歴")
                        if (TroubleSupportViewModel.isPremium()) {
                            Transits.slide(fragment.parentFragmentManager)
                                .replace(R.id.container, AssurantClaimHistoryListFragment())
                                .addToBackStack(null)
                                .commit()
                        }else {
                            fragment.dialog()
                        }
                    }
                }
            }

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the menu layout. `binding` binds to this returned view lazily and is first read
        // in `onViewCreated`.
        return inflater.inflate(R.layout.fragment_denka_trouble_top_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ServiceOptionLoader.load().subscribe()
        setTitle("トラブルサポート")
        // If the fragment has no activity at this point, the list gets no adapter or layout
        // manager. Inside `run`, `this` is the Activity, which the adapter later casts for
        // navigation.
        activity?.run {
            binding.menulist.adapter = RecyclerAdapter(this@TroubleSupportMenuFragment, this, items)
            binding.menulist.layoutManager =
                GridLayoutManager(applicationContext, 2, RecyclerView.VERTICAL, false).apply {
                    // Reads the same `items` list as the adapter, so positions agree. `MainTitle`,
                    // `Separator`, `Section` and `HistoryContainer` return 2 to fill the row;
                    // every item tile returns 1, taking one of the two columns.
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return when (items[position]) {
                                is Line.MainTitle -> {
                                    2
                                }
                                is Line.Separator -> {
                                    2
                                }
                                is Line.Section -> {
                                    2
                                }
                                is Line.HistoryContainer -> {
                                    2
                                }
                                else -> {
                                    1
                                }
                            }
                        }
                    }
                }
        }
    }
}
