/*
 * Lists the IR remotes that can be bound, as one step of the appliance registration flow. When the
 * view is created, a progress bar is shown and the remote list from the activity-scoped
 * registration view model is observed on the main thread. The progress bar hides on success or
 * error. An HTTP error shows an API error message, and any other error opens the no-network
 * screen. Tapping a row stores that remote in the shared view model and slides in a
 * maker-selection screen chosen by the remote's type id. The subscription lives only as long as
 * the view.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control.stb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeListStationBinding
import com.au.gartanix.databinding.LayoutGhomeStationListItemBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.IrRemocon
import com.au.gartanix.ghome.presentation.activity.appliance.setting.register.ApplianceMakerSelectFragment
import com.au.gartanix.ghome.presentation.activity.appliance.setting.register.Ir02ApplianceMakerSelectFragment
import com.au.gartanix.ghome.presentation.activity.appliance.setting.register.RegisterApplianceFlowViewModel
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import java.util.Locale

class SelectIrRemoconFragment : GHomeFragment() {

    /**
     * Bound to the view inflated in onCreateView, so it is used only from onViewCreated on.
     */
    private val binding by viewBinding(FragmentGhomeListStationBinding::bind)

    /**
     * Kept so onDestroyView can cancel a pending request before its callbacks touch a destroyed
     * view.
     */
    private var disposable: Disposable? = null

    // データ転送用ViewModel
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Scoped to the activity so the remote chosen here is visible to the following
        // registration fragments; NewInstanceFactory needs a no-argument constructor.
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(RegisterApplianceFlowViewModel::class.java)
    }

    companion object {

        fun call(): SelectIrRemoconFragment {
            return SelectIrRemoconFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout that the binding delegate expects.
        return inflater.inflate(R.layout.fragment_ghome_list_station, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // タイトル
        setTitle(getString(R.string.ghome_title_fragment_station_list))
        // Shown before subscribing; doOnEvent hides it on both success and error.
        binding.progress.visibility = View.VISIBLE
        disposable = viewModel.getBindableRemoconList().observeOn(AndroidSchedulers.mainThread())
            .doOnEvent { _, _ ->
                binding.progress.visibility = View.GONE
            }.subscribe(
                { stations ->
                    setStationList(stations)
                },
                {
                    // An HttpException means the server answered with an error status; any other
                    // failure, such as an I/O error, is treated as having no network.
                    if (it is HttpException) {
                        // Passes this fragment, an error tagged GET_REMOCON_LIST wrapping the
                        // exception, and a label naming the operation.
                        IrBackendApiError.showErrorMessage(
                            this,
                            IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.GET_REMOCON_LIST, it),
                            "赤外線リモコン一覧取得"
                        )
                    } else {
                        startActivity(NoNetworkActivity.callOn(requireContext()))
                    }
                }
            )
    }

    /**
     * Adds nothing beyond the superclass.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        // Disposed before super.onDestroyView so no callback reaches the released view.
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

    // リモコンの種類に応じた次画面を返す
    private fun createNextFragment(remoconTypeId: Long): Fragment {
        // Type 1 leads to the Ir01 maker list and type 2 to the Ir02 one; any other id throws
        // inside the row's click handler.
        return when (remoconTypeId) {
            1L -> { // Ir01
                ApplianceMakerSelectFragment.call()
            }
            2L -> { // Ir02
                Ir02ApplianceMakerSelectFragment.call()
            }
            else -> {
                // 来ない
                throw RuntimeException("想定外エラーです")
            }
        }
    }

    /**
     * 赤外線リモコンセット画面にリモコンリストをセットする
     * @param stationList リモコンリスト
     */
    private fun setStationList(stationList: List<IrRemocon>) {
        // Sets up a vertical list and replaces any previous adapter with one built over the new
        // list.
        binding.list.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = RemoconListAdapter(stationList)
        }
    }

    /**
     * 赤外線リモコンリスト用のアダプタ
     * @param stationList アダプタが出力する赤外線リモコンリスト
     */
    private inner class RemoconListAdapter(
        val stationList: List<IrRemocon>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = LayoutGhomeStationListItemBinding.inflate(inflater, parent, false)
            return RemoconListViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return stationList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val remocon = stationList[position]
            holder as RemoconListViewHolder
            holder.name.text = remocon.name
            // Shows the serial if present, otherwise the MAC uppercased in the default locale, for
            // example "aa:bb" becomes "AA:BB"; if both are null the field is empty.
            holder.serial.text = remocon.serial ?: remocon.macAddress?.uppercase(Locale.getDefault())
            holder.itemView.setOnClickListener {
                // Stored before navigating so the next screen can read the chosen remote from the
                // shared view model.
                viewModel.registerData.station = remocon
                // The next screen is added over this one into R.id.container with a back-stack
                // entry, so Back returns to this list.
                Transits.slide(parentFragmentManager)
                    .add(R.id.container, createNextFragment(stationList[position].remoconTypeId))
                    .addToBackStack(null).commit()
            }
        }

        private inner class RemoconListViewHolder(itemBinding: LayoutGhomeStationListItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            /**
             * Caches the row's two text views so binding does not look them up again.
             */
            val name: TextView = itemBinding.name
            val serial: TextView = itemBinding.serial
        }
    }
}
