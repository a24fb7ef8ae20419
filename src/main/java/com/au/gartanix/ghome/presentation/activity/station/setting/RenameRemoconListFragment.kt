/*
 * Lists the infrared remotes and starts renaming one. On every resume it fetches the list through
 * the view model owned by RenameRemoconActivity, shows a progress bar, then fills the RecyclerView
 * or shows the empty text. An HTTP error opens an error dialog and any other error opens
 * NoNetworkActivity. Tapping a row stores the remote in the view model and slides in
 * RenameWifiDeviceFragment on the back stack. After a successful rename, finish swaps in a fresh
 * instance of this fragment, which shows a banner for two seconds, collapses it and clears the
 * back stack.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeRenameListStationBinding
import com.au.gartanix.databinding.LayoutGhomeStationListItemBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.IrRemocon
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.Locale

/**
 * 赤外線リモコン一覧画面
 */
class RenameRemoconListFragment : GHomeFragment() {
    private val binding by viewBinding(FragmentGhomeRenameListStationBinding::bind)

    /**
     * Lazy, so the cast runs on first use after attach; a host other than RenameRemoconActivity
     * makes that cast throw.
     */
    private val viewModel: RenameRemoconActivityViewModel by lazy {
        (activity as RenameRemoconActivity).viewModel
    }

    /**
     * Keeps the current list request so onPause or the next onResume can dispose it.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_ghome_rename_list_station, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.ghome_title_fragment_station_rename))

        // The banner stays hidden unless the view model reports a finished rename.
        if (!viewModel.isRenameSuccess) {
            binding.info.visibility = View.GONE
        } else {
            // Without a selected remote, the banner keeps the text from its layout.
            if (viewModel.selectedIrRemocon != null) {
                binding.infoText.text =
                    getString(R.string.ghome_rename_station_info_message)
            }

            val info = binding.info
            // This is the same params object that is read after the delay, so its height then is
            // where the collapse starts.
            val params = info.layoutParams

            // lifecycleScope cancels the pending delay if the fragment is destroyed within those
            // two seconds.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(2000)
                // Animates the height down to zero over 500 ms, e.g. 120 px shrinks by about 24 px
                // per 100 ms on average.
                val anim = ValueAnimator.ofInt(params.height, 0)
                anim.addUpdateListener { valueAnimator ->
                    val value = valueAnimator.animatedValue as Int

                    val changeValueParams = info.layoutParams
                    changeValueParams.height = value
                    // Reassigning the params asks for a new layout, so each frame's height takes
                    // effect.
                    info.layoutParams = changeValueParams
                }
                anim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // After reaching zero height, GONE keeps the banner from taking any space.
                        info.visibility = View.GONE
                    }
                })
                anim.duration = 500
                anim.start()
            }
        }

        // BackStackをクリアする
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onResume() {
        super.onResume()
        binding.progress.visibility = View.VISIBLE
        // Drops any request still running so only one fetch updates the views.
        disposable?.dispose()
        disposable = viewModel.getIrRemoconList()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // doFinally also runs on dispose, so pausing mid-load hides the progress bar.
                binding.progress.visibility = View.GONE
            }.subscribe(
                { remoconList ->
                    if (remoconList.isNotEmpty()) {
                        binding.list.visibility = View.VISIBLE
                        binding.emptyText.visibility = View.GONE
                        // A new adapter is built on each load, so the list shows the latest names
                        // after a rename.
                        setIrRemocon(remoconList)
                    } else {
                        binding.list.visibility = View.GONE
                        binding.emptyText.visibility = View.VISIBLE
                    }
                },
                {
                    binding.progress.visibility = View.GONE
                    // HttpException means the server answered with an error status; any other
                    // failure, such as an I/O error, is treated as no network.
                    if (it is HttpException) {
                        IrBackendApiError.showErrorMessage(
                            this,
                            IrBackendApiError(
                                IrBackendApiError.Companion.Ir02ApiError.GET_REMOCON_LIST,
                                it
                            ),
                            "赤外線リモコン一覧取得"
                        )
                    } else {
                        startActivity(NoNetworkActivity.callOn(requireContext()))
                    }
                },
            )
    }


    override fun onPause() {
        // Disposing here stops callbacks from reaching views after the fragment leaves the
        // foreground.
        disposable?.dispose()
        disposable = null
        super.onPause()
    }

    private fun setIrRemocon(remoconList: List<IrRemocon>) {
        binding.list.apply {
            this.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            this.adapter = RemoconRenameAdapter(remoconList)
        }
    }


    /**
     * Inner so row clicks can reach viewModel and parentFragmentManager.
     */
    private inner class RemoconRenameAdapter(val remoconList: List<IrRemocon>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private inner class RemoconRenameViewHolder(itemBinding: LayoutGhomeStationListItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val name: TextView = itemBinding.name
            val serial: TextView = itemBinding.serial
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            with(LayoutGhomeStationListItemBinding.inflate(layoutInflater, parent, false)) {
                return RemoconRenameViewHolder(this)
            }
        }

        override fun getItemCount(): Int {
            return remoconList.size
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            val data = remoconList[position]
            val remoconHolder = holder as RemoconRenameViewHolder
            remoconHolder.name.text = data.name
            // Falls back to the upper-cased MAC when serial is null, e.g. "a1:b2:c3" becomes
            // "A1:B2:C3".
            remoconHolder.serial.text = data.serial ?: data.macAddress?.uppercase(Locale.getDefault())

            holder.itemView.setOnClickListener {
                // Set before navigating so deviceName and renameIrRemocon act on this row.
                viewModel.selectedIrRemocon = data

                // Added to the back stack so Back returns here; after a successful rename the new
                // list fragment clears that stack.
                Transits.slide(parentFragmentManager)
                    .replace(
                        R.id.container,
                        RenameWifiDeviceFragment.call("赤外線リモコン")
                    )
                    .addToBackStack(null)
                    .commit()
            }
        }
    }
}
