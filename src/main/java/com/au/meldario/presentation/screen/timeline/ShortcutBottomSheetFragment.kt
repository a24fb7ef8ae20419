/*
 * Shows a bottom sheet that lists ListData shortcuts and reports the one the user picks.
 * newInstance puts the entries into the arguments bundle. onCreateDialog reads them back and
 * builds the list. A tap dismisses the sheet and passes the entry to the listener set with
 * setOnClickListener. The listener is kept only in a field and not in the arguments, so it must be
 * set on each instance.
 */
package com.au.meldario.presentation.screen.timeline

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.au.gartanix.databinding.FragmentItemListDialogListDialogBinding
import com.au.gartanix.databinding.LayoutItemListDialogListDialogItemBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding2.view.RxView

class ShortcutBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Valid from onCreateDialog until onDismiss; reading binding outside that span throws.
     */
    private var _binding: FragmentItemListDialogListDialogBinding? = null
    private val binding get() = _binding!!

    private var clickListener: ((ListData) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = FragmentItemListDialogListDialogBinding.inflate(layoutInflater)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(binding.root)

        // If there are no arguments, the adapter stays null and the sheet shows an empty list.
        val dataList = arguments?.getParcelableArrayList<ListData>(ITEM_DATA)

        binding.rvList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = dataList?.let { ItemAdapter(it.toList()) }
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Drops the views once the dialog is gone.
        _binding = null
    }

    /**
     * Returns this instance, so the call can be chained after newInstance.
     */
    fun setOnClickListener(block: (ListData) -> Unit): ShortcutBottomSheetFragment = apply {
        clickListener = block
    }

    private inner class ItemViewHolder(itemBinding: LayoutItemListDialogListDialogItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val text: TextView = itemBinding.text
        val item: ConstraintLayout = itemBinding.itemLayout
        val icon: ImageView = itemBinding.iconItem
    }

    private inner class ItemAdapter(
        val data: List<ListData>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = LayoutItemListDialogListDialogItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ItemViewHolder(itemBinding)
        }

        @SuppressLint("CheckResult")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holderData = holder as ItemViewHolder
            val item = data[position]

            holderData.text.text = item.title

            // A non-empty URL wins over resourceId. With neither set, the icon view is cleared.
            if (item.iconImageUrl.isNotEmpty()) {
                // The icon URL is loaded through Glide with the fragment's context.
                Glide.with(context).load(item.iconImageUrl).into(holderData.icon)
            } else {
                Glide.clear(holderData.icon)
                if (item.resourceId != null) {
                    holderData.icon.setImageResource(item.resourceId)
                } else {
                    holderData.icon.setImageDrawable(null)
                }
            }

            // The sheet is dismissed before the listener runs, and the entry is looked up by the
            // position captured at bind time.
            RxView.clicks(holderData.item).subscribe {
                dismiss()
                clickListener?.invoke(data[position])
            }
        }

        override fun getItemCount() = data.size
    }

    companion object {

        private const val TAG = "ShortcutBottomSheetFragment"
        private const val ITEM_DATA = "item_data"

        /**
         * The list is copied into an ArrayList because putParcelableArrayList takes that type.
         */
        fun newInstance(
            data: List<ListData>
        ): ShortcutBottomSheetFragment = ShortcutBottomSheetFragment()
            .apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ITEM_DATA, ArrayList(data))
                }
            }
    }
}
