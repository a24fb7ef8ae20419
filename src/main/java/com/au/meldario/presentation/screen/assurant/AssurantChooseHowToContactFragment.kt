/*
 * Shows a fixed list of two contact methods, call and mail, in a RecyclerView and opens
 * AssurantAgreementFragment when a row is tapped. onCreateView inflates the layout, then
 * onViewCreated sets the title and attaches ContactMethodAdapter with a LinearLayoutManager. The
 * adapter reads the fragment's items list by position and, for each row, decides which of its two
 * description views is shown.
 */
package com.au.meldario.presentation.screen.assurant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentAssurantChooseHowToContactBinding
import com.au.gartanix.databinding.LayoutAssurantContactMethodItemBinding
import com.au.gartanix.ui.GHomeFragment

class AssurantChooseHowToContactFragment : GHomeFragment() {

    /**
     * The delegate binds to the view returned by onCreateView, so binding is used only from
     * onViewCreated onward.
     */
    private val binding by viewBinding(FragmentAssurantChooseHowToContactBinding::bind)

    /**
     * List order fixes row order, with the call row at position 0 and the mail row at 1; the last
     * argument selects the long description view.
     */
    private val items = listOf(
        Item.Contents(
            R.drawable.telephone_icon_enable,
            R.string.ghome_assurant_call_contact_title,
            R.string.ghome_assurant_call_contact_description,
            false
        ),
        Item.Contents(
            R.drawable.form_icon,
            R.string.ghome_assurant_mail_contact_title,
            R.string.ghome_assurant_mail_contact_description,
            true
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_assurant_choose_how_to_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_assurant_choose_how_to_contact_title))
        binding.recycler.adapter = ContactMethodAdapter()
        // The default LinearLayoutManager lays rows out vertically.
        binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context)
    }

    /**
     * Declared inner so it can read items, call getString and reach parentFragmentManager from the
     * fragment.
     */
    private inner class ContactMethodAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = LayoutAssurantContactMethodItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ContactMethodViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Both description views get their visibility set on every bind because holders are
         * recycled, and a holder last used for the long row would otherwise keep the long view
         * showing.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder as? ContactMethodViewHolder)?.apply {
                itemBinding.apply {
                    icon.setImageResource(item.icon)
                    title.text = getString(item.title)
                    if (item.descriptionIsLong) {
                        longDescription.isVisible = true
                        description.isGone = true
                        longDescription.text = getString(item.description)
                    } else {
                        longDescription.isGone = true
                        description.isVisible = true
                        description.text = getString(item.description)
                    }
                    // Setting the listener on each bind replaces the previous one, so a recycled
                    // holder keeps only one listener.
                    itemContainer.setOnClickListener {
                        HomeApp.instance.analyticsSender.sendEventTracking("トラサポお問い合わせ方法選択", "タップ", "電話で問い合わせ")
                        // addToBackStack(null) lets the back button return to this list after
                        // R.id.container's content is replaced.
                        Transits.slide(parentFragmentManager)
                            .addToBackStack(null)
                            .replace(R.id.container, AssurantAgreementFragment())
                            .commit()
                    }
                }
            }
        }

        private inner class ContactMethodViewHolder(
            val itemBinding: LayoutAssurantContactMethodItemBinding,
        ) : RecyclerView.ViewHolder(itemBinding.root)
    }

    private sealed class Item {
        /**
         * Contents holds resource ids rather than text, and onBindViewHolder resolves them with
         * getString.
         */
        data class Contents(
            @DrawableRes val icon: Int,
            @StringRes val title: Int,
            @StringRes val description: Int,
            val descriptionIsLong: Boolean,
        )
    }
}
