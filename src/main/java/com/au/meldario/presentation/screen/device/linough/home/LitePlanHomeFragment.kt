/*
 * Shows a vertical list of three fixed service cards over a background color taken from HomeApp's
 * service properties. Each card opens a web page when its more-info image is tapped. onCreateView
 * inflates the layout, then onViewCreated gives the RecyclerView a LinearLayoutManager and a
 * LiteHomeAdapter filled from initData. Each CardItem holds a title string and resource IDs, which
 * the adapter resolves and applies to the item views at bind time.
 */
package com.au.meldario.presentation.screen.device.linough.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.application.HomeApp
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentLitePlanHomeBinding
import com.au.gartanix.databinding.LayoutJhomeLiteHomeServiceInfoItemBinding
import com.jakewharton.rxbinding2.view.RxView

class LitePlanHomeFragment : Fragment() {
    /**
     * Only read in onViewCreated, after onCreateView has returned the inflated
     * fragment_lite_plan_home layout.
     */
    private val binding: FragmentLitePlanHomeBinding by viewBinding(FragmentLitePlanHomeBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_lite_plan_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.rvLiteHome) {
            layoutManager = LinearLayoutManager(view.context)
            adapter = LiteHomeAdapter(initData(), view.context)
            // Color.parseColor throws IllegalArgumentException unless the string is a form it
            // accepts, such as "#RRGGBB" or "#AARRGGBB".
            background = ColorDrawable(
                Color.parseColor(
                    HomeApp.instance.serviceProperties.corporationBackgroundColor
                )
            )
        }
    }

    /**
     * List order is the on-screen order, top to bottom. Apart from cardTitle, the values are
     * resource IDs that are resolved only when a card is bound.
     */
    private fun initData(): List<CardItem> {
        return listOf(
            CardItem(
                R.drawable.ic_jcom_house_icon,
                cardTitle = "J:COM HOME 公式サイト",
                cardTitleIconSrc = null,
                cardTitleBackgroundColor = R.color.JComColor,
                serviceDesc = R.string.lite_home_jhome_description,
                moreInfoUri = R.string.lite_home_jhome_uri,
            ),
            CardItem(
                R.drawable.ic_operation_icon,
                cardTitle = "家電パック",
                cardTitleIconSrc = R.drawable.ic_kaden_item,
                cardTitleBackgroundColor = R.color.KadenPackColor,
                serviceDesc = R.string.lite_home_kaden_description,
                moreInfoUri = R.string.lite_home_kaden_uri
            ),
            CardItem(
                R.drawable.ic_shield_icon,
                cardTitle = "見守りパック",
                cardTitleIconSrc = R.drawable.ic_mimamori_item,
                cardTitleBackgroundColor = R.color.MimamoriPackColor,
                serviceDesc = R.string.lite_home_mimamori_description,
                moreInfoUri = R.string.lite_home_mimamori_uri
            )
        )
    }

    /**
     * Every Int is a resource ID. A null cardTitleIconSrc means the card shows no title icon.
     * cardTitleBackgroundColor is passed to setImageResource.
     */
    class CardItem(
        val cardIconSrc: Int,
        val cardTitle: String,
        val cardTitleIconSrc: Int?,
        val cardTitleBackgroundColor: Int,
        val serviceDesc: Int,
        val moreInfoUri: Int
    )

    /**
     * Keeps the Context so that tap handlers can resolve the URI string resource and start
     * activities.
     */
    private inner class LiteHomeAdapter(
        val data: List<CardItem>,
        val context: Context
    ) : RecyclerView.Adapter<LiteHomeAdapter.LiteHomeViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiteHomeViewHolder {
            val itemBinding = LayoutJhomeLiteHomeServiceInfoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LiteHomeViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Holders are recycled, so every field is set on each bind to overwrite what an earlier
         * card left behind.
         */
        override fun onBindViewHolder(holder: LiteHomeViewHolder, position: Int) {
            val item = data[position]
            with(holder.itemBinding) {
                iconServiceInfo.setImageResource(item.cardIconSrc)
                serviceInfoTitle.text = item.cardTitle
                // Clearing the drawable stops a recycled holder from still showing another card's
                // title icon.
                if (item.cardTitleIconSrc == null)
                    iconTitleBackground.setImageDrawable(null)
                else
                    iconTitleBackground.setImageResource(item.cardTitleIconSrc)
                cardTitleBackground.setImageResource(item.cardTitleBackgroundColor)
                serviceDesc.setText(item.serviceDesc)
                // On each tap, the moreInfoUri string resource is parsed and sent in an
                // ACTION_VIEW intent. startActivity throws ActivityNotFoundException if no app can
                // handle the URI.
                RxView.clicks(imageMoreInfo).subscribe {
                    val uri = Uri.parse(context.getString(item.moreInfoUri))
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }
        }

        /**
         * Holds the generated item binding, so onBindViewHolder can reach the child views
         * directly.
         */
        inner class LiteHomeViewHolder(val itemBinding: LayoutJhomeLiteHomeServiceInfoItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root)
    }
}
