/*
 * Lists the registered infrared remotes so the user can pick one to remove, and briefly shows a
 * confirmation banner after a removal has succeeded. State is shared with the host activity's view
 * model: `isRemoveSuccess` and `selectedIrRemocon` are read here to build the banner, and a tapped
 * row writes `selectedIrRemocon` before moving to the removal screen. On each view creation the
 * fragment clears the back stack, shows a spinner and subscribes to `getIrRemoconList()`. The
 * result fills a vertical list, shows the empty text, or routes errors to an HTTP error message or
 * the no-network screen.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeRemoveListStationBinding
import com.au.gartanix.databinding.LayoutGhomeStationListItemBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.IrRemocon
import com.au.gartanix.ui.GHomeFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.HttpException

class RemoveRemoconListFragment : GHomeFragment() {

    companion object {
        private val TAG = RemoveRemoconListFragment::class.java.simpleName
    }

    /**
     * Holds the list subscription so `onDestroy` can cancel it.
     */
    private val disposables = CompositeDisposable()

    private val binding by viewBinding(FragmentGhomeRemoveListStationBinding::bind)

    /**
     * Lazy, and cast to the host activity, so this fragment must be attached to a
     * `RemoveRemoconActivity` before first use or the cast throws.
     */
    private val viewModel: RemoveRemoconActivityViewModel by lazy {
        (activity as RemoveRemoconActivity).viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_ghome_remove_list_station, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.ghome_title_fragment_station_remove))
        // The banner is shown only when the view model records a successful removal; otherwise it
        // is hidden straight away.
        val success = viewModel.isRemoveSuccess
        if (!success) {
            binding.info.visibility = View.GONE
        } else {
            when (success) {
                true -> {
                    val device = viewModel.selectedIrRemocon
                    // If no remote is selected, the banner text keeps its layout default.
                    device?.let { binding.infoText.text = getString(R.string.ghome_remove_station_info_message, it.name) }
                    val info: ConstraintLayout = binding.info
                    // When the banner has no layout params, no collapse is scheduled and the
                    // banner stays visible.
                    info.layoutParams?.run {
                        // Tied to the fragment's lifecycle scope, so the delayed collapse is
                        // cancelled if the fragment is destroyed first.
                        lifecycleScope.launch(Dispatchers.Main) {
                            delay(2000L)
                            val params = this@run
                            // Animates the height from its current value to zero; for example,
                            // with a height of 120 px it shrinks to 0 over 500 ms, starting 2 s
                            // after the view is created.
                            val animator = ValueAnimator.ofInt(params.height, 0)
                            animator.addUpdateListener {
                                val value = it.animatedValue as Int
                                // The params are reassigned on each frame because changing
                                // `height` alone does not trigger a relayout.
                                val layoutParams = info.layoutParams
                                layoutParams.height = value
                                info.layoutParams = layoutParams
                            }
                            animator.addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    // Hides the view once it reaches zero height so that it takes
                                    // no space.
                                    info.visibility = View.GONE
                                }
                            })
                            animator.duration = 500L
                            animator.start()
                        }
                    }
                }
                false -> {
                }
            }
        }
        // Passing null with the inclusive flag pops every entry, so back from here leaves the list
        // rather than returning to an earlier removal screen.
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        binding.progress.visibility = View.VISIBLE
        // Results are delivered on the main thread because both callbacks touch views.
        disposables.add(
            viewModel.getIrRemoconList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { stationList ->
                        binding.progress.visibility = View.GONE
                        // An empty result swaps the list for the empty-state text instead of
                        // showing a blank list.
                        when {
                            stationList.isNotEmpty() -> {
                                setStationList(stationList)
                            }
                            else -> {
                                binding.list.visibility = View.GONE
                                binding.emptyText.visibility = View.VISIBLE
                            }
                        }
                    },
                    { error ->
                        binding.progress.visibility = View.GONE
                        // Only `HttpException` is treated as a backend response and shown as an
                        // API error tagged `GET_REMOCON_LIST`; every other error opens the
                        // no-network screen.
                        when (error) {
                            is HttpException -> {
                                IrBackendApiError.showErrorMessage(
                                    this,
                                    IrBackendApiError(
                                        IrBackendApiError.Companion.Ir02ApiError.GET_REMOCON_LIST,
                                        error
                                    ),
                                    "赤外線リモコン一覧取得"
                                )
                            }
                            else -> {
                                startActivity(NoNetworkActivity.callOn(requireContext()))
                            }
                        }
                    }
                )
        )
    }

    /**
     * A new adapter is created for each result, so a repeated load replaces the rows entirely.
     */
    private fun setStationList(stationList: List<IrRemocon>) {
        binding.list.run {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = RemoveRemoconAdapter(stationList)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // RxJava の購読を止める
        disposables.dispose()
    }

    /**
     * 登録済みの赤外線リモコン一覧用の Adapter
     */
    private inner class RemoveRemoconAdapter(
        val stationList: List<IrRemocon>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Caches the two text views of one row so binding does not look them up again.
         */
        private inner class IrRemoconViewHolder(itemBinding: LayoutGhomeStationListItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val name = itemBinding.name
            val serial = itemBinding.serial
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // バインディングオブジェクトの作成
            val itemBinding = LayoutGhomeStationListItemBinding.inflate(layoutInflater, parent, false)
            return IrRemoconViewHolder(itemBinding)
        }

        override fun getItemCount(): Int = stationList.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val device = stationList[position]
            // The cast is valid because `onCreateViewHolder` only ever creates
            // `IrRemoconViewHolder`.
            holder as IrRemoconViewHolder
            holder.run {
                name.text = device.name
                // Shows the serial when present, otherwise the MAC address in upper case; if both
                // are null the field is left empty.
                serial.text = device.serial ?: device.macAddress?.uppercase(Locale.getDefault())
            }
            holder.itemView.run {
                setOnClickListener {
                    // 選択された赤外線リモコンを ViewModel に設定
                    viewModel.selectedIrRemocon = device
                    // Replaces this list in `R.id.container` and adds a back stack entry, so back
                    // returns from the removal screen to the list.
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.container,
                            RemoveDeviceFragment.call("赤外線リモコン")
                        )
                        .addToBackStack(null)
                        .commit()
                }
            }
        }
    }
}
