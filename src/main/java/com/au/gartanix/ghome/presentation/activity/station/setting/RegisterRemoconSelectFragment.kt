/*
 * Shows a two-column grid of infrared remote models and opens the registration flow for the one
 * the user taps. A fixed list of entries feeds the adapter, which sets each card's image and label
 * and adds a click listener. A tap sends an analytics event tagged with the model's code, then
 * slides the matching fragment into the container and keeps this screen on the back stack. An item
 * decoration adds an outer margin to each column.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegisterRemoconSelectBinding
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.Ir02RegisterFlowStep1Fragment
import com.au.gartanix.ghome.utils.UnitUtil
import com.au.gartanix.ui.GHomeFragment

class RegisterRemoconSelectFragment : GHomeFragment() {

    /**
     * Holds a string resource for the label and a drawable resource for the icon; the label id
     * also picks where a tap leads.
     */
    data class RemoconIcon(
        val nameResourceId: Int,
        val image: Int
    )

    /**
     * List order sets grid placement: index 0 goes in the left column and index 1 in the right.
     * Each label id must match a branch in onBindViewHolder, or a tap on that card throws.
     */
    private val recyclerItems = listOf(
        RemoconIcon(R.string.ir_remocon_02, R.drawable.infraredremocon02),
        RemoconIcon(R.string.ir_remocon_01, R.drawable.ghome_station_remove),
    )

    private val binding: FragmentRegisterRemoconSelectBinding by viewBinding {
        FragmentRegisterRemoconSelectBinding.bind(it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_register_remocon_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle("赤外線リモコンの選択")

        binding.recycler.apply {
            adapter = RemoconRecyclerAdapter(this@RegisterRemoconSelectFragment)
            // The span count of 2 must match the pos % 2 test in CustomDecoration.
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(CustomDecoration())
        }
    }

    private inner class CustomDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            // For example, position 0 gives 0 % 2 = 0 and gets a 24dp left inset, position 1 gets
            // a right inset, and position 2 starts the next row on the left again.
            val pos = parent.getChildLayoutPosition(view)
            when (pos % 2) {
                0 -> outRect.left = UnitUtil.convertDp2Px(24f, requireContext()).toInt()
                1 -> outRect.right = UnitUtil.convertDp2Px(24f, requireContext()).toInt()
            }
        }
    }

    private inner class RemoconRecyclerAdapter(private val fragment: RegisterRemoconSelectFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(fragment.context).inflate(R.layout.view_remocon_category_icon_view_holder, parent, false)
            return IconViewHolder(view)
        }

        override fun getItemCount(): Int {
            return recyclerItems.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = recyclerItems[position]
            (holder as IconViewHolder).apply {
                this.icon.setImageResource(item.image)
                this.deviceName.text = getString(item.nameResourceId)
                this.cardView.setOnClickListener {
                    // Branches on the label id rather than the position, so reordering
                    // recyclerItems keeps each card's destination.
                    when (item.nameResourceId) {
                        R.string.ir_remocon_01 -> {
                            // The custom dimension "01" marks this model in the event; the other
                            // branch sends "02".
                            HomeApp.getInstance().analyticsSender.sendEventTracking(
                                "赤外線リモコンの選択(赤外線リモコン登録)",
                                "タップ",
                                "赤外線リモコン",
                                listOf(
                                    FirebaseCustomDimension("01")
                                )
                            )
                            // Replaces the container's fragment and pushes the change onto the
                            // back stack, so Back returns to this grid.
                            Transits.slide(parentFragmentManager)
                                .replace(R.id.container, RegisterRemoconFragment.call())
                                .addToBackStack(null)
                                .commit()
                        }
                        R.string.ir_remocon_02 -> {
                            HomeApp.getInstance().analyticsSender.sendEventTracking(
                                "赤外線リモコンの選択(赤外線リモコン登録)",
                                "タップ",
                                "赤外線リモコン",
                                listOf(
                                    FirebaseCustomDimension("02")
                                )
                            )
                            Transits.slide(parentFragmentManager)
                                .replace(R.id.container, Ir02RegisterFlowStep1Fragment())
                                .addToBackStack(null)
                                .commit()
                        }
                        else -> throw NotImplementedError()
                    }
                }
            }
        }
    }

    /**
     * Looks up the child views once per inflated holder, so rebinding does not repeat the
     * findViewById calls.
     */
    private inner class IconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.register_remocon_image)
        val deviceName: TextView = view.findViewById(R.id.register_remocon_name)
        val cardView: CardView = view.findViewById(R.id.register_remocon_item)
    }
}
