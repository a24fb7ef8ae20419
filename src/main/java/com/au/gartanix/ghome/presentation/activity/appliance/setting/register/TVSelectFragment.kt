/*
 * Lists the TVs that can be bound to the STB held in the activity-scoped
 * RegisterApplianceFlowViewModel and lets the user either pick one or add a new one. On view
 * creation it loads the TVs behind a modal progress dialog and fills a RecyclerView whose rows are
 * followed by one footer row. Tapping a TV row binds it to the STB and finishes the host activity.
 * Tapping the footer rewrites the shared registerData and slides in the next registration
 * fragment. The load subscription is kept only while the view exists and is disposed in
 * onDestroyView.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.register

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentJhomeSelectTvBinding
import com.au.gartanix.databinding.LayoutJhomeAddTvListItemBinding
import com.au.gartanix.databinding.LayoutJhomeSelectTvListItemBinding
import com.au.gartanix.ghome.domain.entity.ApplianceKind
import com.au.gartanix.ghome.presentation.activity.appliance.control.stb.BindSTBandTVActivity
import com.au.gartanix.ghome.presentation.activity.appliance.control.stb.SelectIrRemoconFragment
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.Callable

class TVSelectFragment : GHomeFragment() {
    private val binding by viewBinding(FragmentJhomeSelectTvBinding::bind)
    /**
     * Holds the TV-load subscription so onDestroyView can cancel it, and is null whenever no load
     * is tied to a live view.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Obtained from the activity's ViewModelStore, so fragments of the same activity share
     * stbData, stations and registerData through it.
     */
    private val viewModel: RegisterApplianceFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[RegisterApplianceFlowViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setNotAllowedPopback(true)
        return inflater.inflate(R.layout.fragment_jhome_select_tv, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.title = "操作するテレビを選択"

        setTitle("操作するテレビを選択")
        // Leaves the flow by closing the host activity without binding any TV.
        RxView.clicks(binding.notRegister).subscribe {
            requireActivity().finish()
        }
        binding.list.layoutManager = LinearLayoutManager(context)
        // The progress dialog lives as long as the loading stream and is dismissed when it ends
        val progressTransitionalCallable: Callable<ProgressDialog> = Callable {
            val progressDialog = ProgressDialog(requireContext())
            progressDialog.setCancelable(false)
            progressDialog.setMessage("登録済みのテレビを取得中です")
            progressDialog.show()
            progressDialog
        }
        // Observable.using creates the dialog at subscribe time and dismisses it on completion, on
        // error or on dispose, so cancelling loadDisposable also closes the dialog.
        loadDisposable = Observable.using(
            progressTransitionalCallable,
            { viewModel.getBindableTVs().toObservable() },
            { it.dismiss() }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                binding.progress.visibility = View.GONE
            }
            .subscribe(
                {
                    // stbData must have been set earlier in the flow. If it is null, the exception
                    // thrown in this onNext is routed to the error callback below, which shows the
                    // failure toast.
                    binding.list.adapter = ListAdapter(viewModel.stbData!!.id, it)
                }, {
                    Toast.makeText(context, "登録済みのテレビを取得できませんでした", Toast.LENGTH_LONG).show()
                }
            )
    }

    override fun onDestroyView() {
        // Disposing here stops the load and, through the using resource cleanup, dismisses the
        // progress dialog.
        loadDisposable?.dispose()
        loadDisposable = null
        super.onDestroyView()
    }

    /**
     * The ordinals of these constants serve as the adapter's view-type ints: DATA is 0 and FOOTER
     * is 1.
     */
    private enum class ItemLine {
        DATA,
        FOOTER,
    }

    /**
     * Shows the rows of data followed by a single footer. For example, with 3 TVs the count is 4:
     * positions 0 to 2 are TV rows and position 3 is the footer.
     */
    private inner class ListAdapter(
        private val stbId: Long,
        private val data: List<TV>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private inner class TVViewHolder(itemBinding: LayoutJhomeSelectTvListItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val name: TextView = itemBinding.name
        }

        private inner class FooterViewHolder(itemBinding: LayoutJhomeAddTvListItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root)

        /**
         * Any view type other than DATA falls back to the footer layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                ItemLine.DATA.ordinal -> TVViewHolder(
                    LayoutJhomeSelectTvListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
                ItemLine.FOOTER.ordinal -> FooterViewHolder(
                    LayoutJhomeAddTvListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
                else -> FooterViewHolder(
                    LayoutJhomeAddTvListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is TVViewHolder -> {
                    holder.name.text = data[position].name
                    // A click binds the TV at this position to the STB id that was passed into the
                    // adapter.
                    RxView.clicks(holder.itemView).subscribe {
                        bindSTBandTVandThenFinish(
                            data[position].id,
                            stbId
                        )
                    }
                }
                is FooterViewHolder -> {
                    RxView.clicks(holder.itemView).subscribe {
                        gotoRegisterTV()
                    }
                }
            }
        }

        /**
         * Shows a non-cancellable dialog while viewModel.bindSTBandTV runs. doOnTerminate finishes
         * the activity after success or error, but not after a dispose.
         */
        private fun bindSTBandTVandThenFinish(tvId: Long, stbId: Long) {
            val transitionCreateCallable: Callable<ProgressDialog> = Callable {
                val progressDialog = ProgressDialog(requireContext())
                progressDialog.setCancelable(false)
                progressDialog.setMessage("登録中です")
                progressDialog.show()
                progressDialog
            }
            Observable.using(
                transitionCreateCallable,
                { viewModel.bindSTBandTV(stbId, tvId) },
                { it.dismiss() }
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate {
                    activity?.finish()
                }
                .subscribe(
                    {
                        // RESULT_OK is set in onNext, before the finish in doOnTerminate, and only
                        // when the host is BindSTBandTVActivity.
                        if (requireActivity() is BindSTBandTVActivity) {
                            requireActivity().setResult(Activity.RESULT_OK)
                        }
                    },
                    {
                        // On failure the error message is shown, and the activity is still
                        // finished by doOnTerminate.
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
                    }
                )
        }

        private fun gotoRegisterTV() {
            // Picks the station as follows: a null stations list keeps the current station, a list
            // of exactly one uses that entry, and any other size (including empty) leaves it null.
            // The appliance kind is fixed to id 2.
            viewModel.registerData = RegisterData(
                station = when {
                    viewModel.stations == null -> viewModel.registerData.station
                    viewModel.stations!!.size == 1 -> viewModel.stations!![0]
                    else -> null
                },
                applianceKind = ApplianceKind(2L, "テレビ")
            )
            val fragment = createNextFragment(viewModel)

            // Replaces the container with the next screen using a slide transition and adds it
            // unnamed to the back stack.
            Transits.slide(parentFragmentManager)
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit()
        }

        /**
         * The extra item is the footer, so an empty list still shows the add row.
         */
        override fun getItemCount() = data.size + 1

        override fun getItemViewType(position: Int): Int {
            // Every position at or past data.size is the footer. With an empty list, position 0 is
            // the footer.
            return if (position >= data.size) {
                ItemLine.FOOTER.ordinal
            } else {
                ItemLine.DATA.ordinal
            }
        }
    }

    /**
     * When stations is null or holds one entry, registerData.station must be non-null, since
     * gotoRegisterTV may leave it null otherwise. Its remoconTypeId 1 or 2 selects the maker
     * screen, and any other value throws. Two or more stations, or an empty list, lead to
     * SelectIrRemoconFragment instead.
     */
    private fun createNextFragment(viewModel: RegisterApplianceFlowViewModel): Fragment {
        return if (viewModel.stations == null || viewModel.stations!!.size == 1) {
            when (viewModel.registerData.station!!.remoconTypeId) {
                1L -> ApplianceMakerSelectFragment.call()
                2L -> Ir02ApplianceMakerSelectFragment.call()
                else -> throw RuntimeException("想定外エラーです")
            }
        } else {
            SelectIrRemoconFragment.call()
        }
    }

    companion object {
        /**
         * Creates the fragment without arguments, because its inputs come from the shared view
         * model.
         */
        fun call(): TVSelectFragment {
            return TVSelectFragment()
        }
    }
}
