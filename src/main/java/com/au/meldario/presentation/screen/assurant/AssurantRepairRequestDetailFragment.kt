/*
 * Shows one claim history, passed in through the fragment arguments, as a vertical list: a content
 * block with the claim fields, then either a completion row or action cells framed by separators.
 * createRecyclerList runs in onViewCreated and replaces items before DetailAdapter is built over
 * that list, so the adapter sees the finished rows. The adapter maps each sealed RecyclerItem
 * subtype to a LineViewType ordinal, and that ordinal picks which holder to inflate and how to
 * bind it. Tapping the image cell opens the resend-image flow. Tapping the call cell shows a
 * confirm dialog, then either dials at once or asks for CALL_PHONE and dials from
 * onRequestPermissionsResult once it is granted.
 */
package com.au.meldario.presentation.screen.assurant

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.application.HomeApp
import com.au.meldario.domain.denka.entity.ClaimHistory
import com.au.meldario.presentation.screen.troublesupport.content.ConfirmDialogFragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentAssurantRepairRequestDetailBinding
import com.au.gartanix.databinding.ViewAssurantRepairRequestCompleteViewHolderBinding
import com.au.gartanix.databinding.ViewAssurantRepairRequestDetailCellViewHolderBinding
import com.au.gartanix.databinding.ViewAssurantRepairRequestDetailContentsViewHolderBinding
import com.au.gartanix.databinding.ViewAssurantSeparatorViewHolderBinding
import com.au.gartanix.ghome.domain.entity.DialogButtonType
import com.au.gartanix.ui.GHomeFragment

class AssurantRepairRequestDetailFragment : GHomeFragment() {

    /**
     * Bound to the root view inflated in onCreateView, so it is read only once that view exists.
     */
    private val binding by viewBinding { FragmentAssurantRepairRequestDetailBinding.bind(it) }

    /**
     * Lazy because getString needs an attached context; resolved at first use. The dialog text and
     * the tel: URI both read it, so they show the same number.
     */
    private val assurantTelephoneNumber: String by lazy { getString(R.string.ghome_assurant_telephone_number) }

    /**
     * A var because createRecyclerList swaps in a new list; the swap must happen before the
     * adapter captures this reference.
     */
    private var items = mutableListOf<RecyclerItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_assurant_repair_request_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.ghome_assurant_repair_detail_title))

        // Must run before the adapter is created below; if the arguments hold no claim history,
        // items stays empty and the list shows no rows.
        createRecyclerList()

        binding.recycler.adapter = DetailAdapter(items)
        binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Request code 0 matches the code passed by both requestPermissions calls in the call-cell
        // handler.
        if (requestCode == REQ_CALL_PHONE_PERMISSION) {
            // Only CALL_PHONE is requested, so only the first result is checked; an empty result
            // array, as from an interrupted request, falls to the toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callTelephone()
            } else {
                Toast.makeText(requireContext(), "お問い合わせには電話の許可が必要です", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun callTelephone() {
        // For a number resource "123" this yields "tel:123".
        val telephoneNumber = "tel:${assurantTelephoneNumber}"

        // ACTION_CALL places the call directly rather than opening the dialer, so CALL_PHONE must
        // already be granted; both callers reach this only after a grant.
        val intent = Intent(Intent.ACTION_CALL)
        intent.setData(Uri.parse(telephoneNumber))
        startActivity(intent)
    }

    private fun createRecyclerList() {
        // Returns without touching items when there are no arguments or no parcelable under the
        // key.
        val historyStatus = arguments?.getParcelable<ClaimHistory>(KEY_CLAIM_HISTORY) ?: return

        // The content row is always first.
        items = mutableListOf(RecyclerItem.Content(historyStatus))

        // Row counts by type: NONE gives 2 (Content, Complete), CALL gives 4 (Content, Separator,
        // call Cell, Separator), BOTH gives 6 (Content, Separator, image Cell, Separator, call
        // Cell, Separator).
        when (historyStatus.japaneseStatus.displayCellType) {
            ClaimHistory.DisplayCellType.NONE -> {
                // No cells are added, so no actions are offered for this status.
                items.add(RecyclerItem.Complete)
            }

            ClaimHistory.DisplayCellType.CALL -> {
                items.add(RecyclerItem.Separator)
                // Only the call cell shows its note.
                items.add(
                    RecyclerItem.Cell(
                        icon = R.drawable.telephone_icon_enable,
                        title = R.string.ghome_assurant_call_cell_title,
                        noteVisibility = View.VISIBLE,
                        cellType = CellType.CALL,
                        claimId = historyStatus.claimId,
                    )
                )
                items.add(RecyclerItem.Separator)
            }

            ClaimHistory.DisplayCellType.BOTH -> {
                items.add(RecyclerItem.Separator)
                items.add(
                    RecyclerItem.Cell(
                        icon = R.drawable.camera_icon_enable,
                        title = R.string.ghome_assurant_image_cell_title,
                        noteVisibility = View.GONE,
                        cellType = CellType.IMAGE,
                        claimId = historyStatus.claimId,
                    )
                )
                items.add(RecyclerItem.Separator)
                items.add(
                    RecyclerItem.Cell(
                        icon = R.drawable.telephone_icon_enable,
                        title = R.string.ghome_assurant_call_cell_title,
                        noteVisibility = View.VISIBLE,
                        cellType = CellType.CALL,
                        claimId = historyStatus.claimId,
                    )
                )
                items.add(RecyclerItem.Separator)
            }
        }
    }

    private inner class DetailAdapter(private val items: List<RecyclerItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // viewType comes from getItemViewType as a LineViewType ordinal, so a new RecyclerItem
            // subtype needs a branch here as well as there.
            return when (viewType) {
                LineViewType.CONTENT.ordinal -> {
                    val itemBinding =
                        ViewAssurantRepairRequestDetailContentsViewHolderBinding.inflate(inflater, parent, false)
                    ContentsViewHolder(itemBinding)
                }
                LineViewType.SEPARATOR.ordinal -> {
                    val itemBinding = ViewAssurantSeparatorViewHolderBinding.inflate(inflater, parent, false)
                    SeparatorHolder(itemBinding)
                }
                LineViewType.CELL.ordinal -> {
                    val itemBinding =
                        ViewAssurantRepairRequestDetailCellViewHolderBinding.inflate(inflater, parent, false)
                    CellHolder(itemBinding)
                }
                LineViewType.COMPLETE.ordinal -> {
                    val itemBinding =
                        ViewAssurantRepairRequestCompleteViewHolderBinding.inflate(inflater, parent, false)
                    CompleteHolder(itemBinding)
                }
                else -> TODO()
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            val item = items[position]
            // Exhaustive over the sealed class, so the compiler flags any new RecyclerItem subtype
            // here.
            return when (item) {
                is RecyclerItem.Content -> LineViewType.CONTENT.ordinal
                is RecyclerItem.Separator -> LineViewType.SEPARATOR.ordinal
                is RecyclerItem.Cell -> LineViewType.CELL.ordinal
                is RecyclerItem.Complete -> LineViewType.COMPLETE.ordinal
            }
        }

        /**
         * Separator and Complete holders match neither cast below and bind nothing; their layouts
         * need no data.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]

            (holder as? ContentsViewHolder)?.let {
                // The cast holds because a ContentsViewHolder is created only for the CONTENT
                // type, which getItemViewType returns only for Content items.
                val content = item as RecyclerItem.Content
                val itemBinding = it.itemBinding
                itemBinding.category.text = content.historyStatus.displayDeviceType
                itemBinding.maker.text = content.historyStatus.make
                itemBinding.model.text = content.historyStatus.model
                itemBinding.requestDate.text = content.historyStatus.acceptStringDate
                itemBinding.repairNumber.text = content.historyStatus.claimId
                itemBinding.status.text = content.historyStatus.japaneseStatus.status
                // Color is optional; when it is null the status keeps the text color it already
                // has.
                content.historyStatus.japaneseStatus.color?.let { color ->
                    itemBinding.status.setTextColor(ContextCompat.getColor(requireContext(), color))
                }
            }

            (holder as? CellHolder)?.let {
                val cell = item as RecyclerItem.Cell
                val itemBinding = it.itemBinding
                itemBinding.note.visibility = cell.noteVisibility
                itemBinding.icon.setImageResource(cell.icon)
                itemBinding.title.text = getString(cell.title)
                // The listener is replaced on every bind, so a recycled cell acts on the item now
                // at its position.
                itemBinding.cell.setOnClickListener {
                    // Same object as cell above, captured by the closure.
                    val item2 = item as RecyclerItem.Cell
                    when (item2.cellType) {
                        CellType.IMAGE -> {
                            // The tracking event is sent before the activity starts.
                            HomeApp.getInstance().analyticsSender.sendEventTracking(
                                "修理依頼履歴",
                                "タップ",
                                "画像を再送信する"
                            )
                            startActivity(
                                AssurantResendImageFlowActivity.call(requireContext(), item2.claimId)
                            )
                        }
                        CellType.CALL -> {
                            HomeApp.getInstance().analyticsSender.sendEventTracking(
                                "修理依頼履歴",
                                "タップ",
                                "電話で問い合わせ"
                            )
                            // The dialog shows the number. Its dismiss callback gets the button
                            // type, and only POSITIVE continues; any other type does nothing.
                            ConfirmDialogFragment.call(assurantTelephoneNumber).setOnDismissEvent { type ->
                                when (type) {
                                    DialogButtonType.POSITIVE -> {
                                        when {
                                            // If already granted, dial now; otherwise request
                                            // CALL_PHONE and let onRequestPermissionsResult dial
                                            // when the grant arrives.
                                            ContextCompat.checkSelfPermission(
                                                requireContext(),
                                                Manifest.permission.CALL_PHONE
                                            ) == PackageManager.PERMISSION_GRANTED -> {
                                                callTelephone()
                                            }
                                            shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE) -> {
                                                requestPermissions(
                                                    arrayOf(Manifest.permission.CALL_PHONE),
                                                    REQ_CALL_PHONE_PERMISSION
                                                )
                                            }
                                            else -> {
                                                requestPermissions(
                                                    arrayOf(Manifest.permission.CALL_PHONE),
                                                    REQ_CALL_PHONE_PERMISSION
                                                )
                                            }
                                        }
                                    }
                                    else -> {}
                                }
                            }.show(parentFragmentManager, javaClass.simpleName)
                        }
                    }
                }
            }
        }

        /**
         * Contents and Cell holders keep their binding as a property because onBindViewHolder
         * writes to those views. Separator and Complete only pass the root to the super
         * constructor.
         */
        private inner class ContentsViewHolder(
            val itemBinding: ViewAssurantRepairRequestDetailContentsViewHolderBinding,
        ) : RecyclerView.ViewHolder(itemBinding.root)

        private inner class SeparatorHolder(itemBinding: ViewAssurantSeparatorViewHolderBinding) :
            RecyclerView.ViewHolder(itemBinding.root)

        private inner class CellHolder(val itemBinding: ViewAssurantRepairRequestDetailCellViewHolderBinding) :
            RecyclerView.ViewHolder(itemBinding.root)

        private inner class CompleteHolder(itemBinding: ViewAssurantRepairRequestCompleteViewHolderBinding) :
            RecyclerView.ViewHolder(itemBinding.root)
    }

    /**
     * Each instance is one list row; its subtype decides the view type and how the row is bound.
     */
    private sealed class RecyclerItem {
        data class Content(val historyStatus: ClaimHistory) : RecyclerItem()
        /**
         * icon and title are resource ids, noteVisibility is a View visibility constant, and
         * claimId is passed to the resend-image flow.
         */
        data class Cell(
            val icon: Int,
            val title: Int,
            val noteVisibility: Int,
            val cellType: CellType,
            val claimId: String,
        ) : RecyclerItem()

        /**
         * A singleton, so the same instance appears at several positions in the list.
         */
        data object Separator : RecyclerItem()

        data object Complete : RecyclerItem()
    }

    /**
     * Only the ordinals are used, as the integer view types shared by getItemViewType and
     * onCreateViewHolder.
     */
    private enum class LineViewType {
        CONTENT,
        SEPARATOR,
        CELL,
        COMPLETE,
    }

    /**
     * Chooses what a tap on a cell does.
     */
    private enum class CellType {
        IMAGE,
        CALL,
    }

    companion object {
        private const val KEY_CLAIM_HISTORY = "claim_history"

        /**
         * The code both requestPermissions calls send, matched in onRequestPermissionsResult.
         */
        private const val REQ_CALL_PHONE_PERMISSION = 0

        /**
         * Factory that stores the claim history under KEY_CLAIM_HISTORY, which createRecyclerList
         * reads back. Fragment arguments are kept when the fragment is recreated.
         */
        fun call(historyStatus: ClaimHistory): AssurantRepairRequestDetailFragment {
            return AssurantRepairRequestDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_CLAIM_HISTORY, historyStatus)
                }
            }
        }
    }
}
