/*
 * Lists the user's IR remote controls, fetched through the activity-scoped
 * UpdateRemoconActivityViewModel, and lets the user pick one to re-register. onViewCreated shows a
 * spinner and loads the list, delivering results on the main thread. It then fills the
 * RecyclerView or shows the empty text. HTTP failures are shown through
 * IrBackendApiError.showErrorMessage, and other failures open NoNetworkActivity. Tapping a type 2
 * row stores it in the shared view model and replaces this fragment with
 * Ir02UpdateFlowStep1Fragment on the back stack. Type 1 rows are dimmed and ignore taps.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentUpdateRemoconListBinding
import com.au.gartanix.databinding.LayoutGhomeStationListItemBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.IrRemocon
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.Ir02UpdateFlowStep1Fragment
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException
import java.util.Locale

/**
 * 再登録可能なIRリモコンの一覧を提示するページ
 */
class UpdateRemoconListFragment : GHomeFragment() {
    private val binding: FragmentUpdateRemoconListBinding by viewBinding {
        FragmentUpdateRemoconListBinding.bind(it)
    }

    /**
     * Scoped to the activity rather than the fragment, so later fragments in the same activity see
     * the irRemocon chosen here; NewInstanceFactory works because the class has a no-argument
     * constructor.
     */
    private val viewModel: UpdateRemoconActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
                .get(UpdateRemoconActivityViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_update_remocon_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setTitle(getString(R.string.ghome_update_ir_remocon_title))

        // Shown before the request starts; doFinally hides it after success, error or disposal.
        binding.progress.visibility = View.VISIBLE
        viewModel.getIrRemoconList()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    binding.progress.visibility = View.GONE
                }
                .subscribe(
                        { items ->
                            if (items.isNotEmpty()) {
                                setIrRemocons(items)
                            } else {
                                // An empty list hides the RecyclerView and shows emptyText in its
                                // place.
                                binding.list.visibility = View.GONE
                                binding.emptyText.visibility = View.VISIBLE
                            }
                        }
                ) { e ->
                    binding.progress.visibility = View.GONE
                    // HttpException means the server answered with an error status, so a tagged
                    // message with this screen's title is shown; any other error, such as a failed
                    // connection, opens the no-network screen.
                    if (e is HttpException) {
                        IrBackendApiError.showErrorMessage(this, IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.GET_REMOCON_LIST, e
                        ), this.title)
                    } else {
                        startActivity(NoNetworkActivity.callOn(requireContext()))
                    }
                }
    }

    private fun setIrRemocons(irRemocons: List<IrRemocon>) {
        // Called once per successful load with the fetched list; the adapter keeps that list and
        // never changes its items.
        binding.list.layoutManager = LinearLayoutManager(binding.list.context, RecyclerView.VERTICAL, false)
        binding.list.adapter = IrRemoconAdapter(irRemocons)
    }


    private inner class IrRemoconAdapter(val list: List<IrRemocon>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = LayoutGhomeStationListItemBinding.inflate(inflater, parent, false)
            return IrRemoconViewHolder(view)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
            val remocon = list[position]
            // The cast holds because onCreateViewHolder only ever creates IrRemoconViewHolder.
            val holder = holder1 as IrRemoconViewHolder
            holder.name.text = remocon.name
            // Prefers serial; if it is null the MAC address is shown upper-cased, and if both are
            // null the text is set to null and shows empty.
            holder.serial.text = remocon.serial ?: remocon.macAddress?.uppercase(Locale.getDefault())

            // IR01は選択不可であることを明示するため半透明にする
            if (list[position].remoconTypeId == 1L) {
                // A type id of 1 dims all three views to 40% opacity.
                holder.name.alpha = 0.4f
                holder.serial.alpha = 0.4f
                holder.indicator.alpha = 0.4f
            } else {
                // Reset to opaque because holders are recycled; without this, a row that was once
                // dimmed would stay dim when rebound to another remote.
                holder.name.alpha = 1f
                holder.serial.alpha = 1f
                holder.indicator.alpha = 1f
            }

            // Only type id 2 starts the update flow; type 1 or any other id does nothing when
            // tapped.
            holder.itemView.setOnClickListener { v: View? ->
                if (remocon.remoconTypeId == 2L) {
                    // Assigned before the transaction so the choice is in the shared view model
                    // when the step-1 fragment starts.
                    viewModel.irRemocon = remocon
                    // Replaces this fragment in the activity's container and adds the change to
                    // the back stack, so Back returns to this list.
                    Transits.slide(parentFragmentManager)
                        .replace(R.id.container, Ir02UpdateFlowStep1Fragment())
                        .addToBackStack(null)
                        .commit()
                }
            }
        }

        /**
         * Caches the three views of a row so onBindViewHolder does not look them up on each bind.
         */
        private inner class IrRemoconViewHolder internal constructor(itemBinding: LayoutGhomeStationListItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val name: TextView = itemBinding.name
            val serial: TextView = itemBinding.serial
            val indicator: ImageView = itemBinding.indicator
        }
    }
}
