/*
 * Shows the entrances from the activity-scoped smart-lock view model and sends an operate request
 * for the one the user taps. Each emission of the entrance stream installs a fresh adapter.
 * Binding a row subscribes to its clicks: each accepted tap logs an analytics event, calls the web
 * API while the screen is busy, and shows a toast on success. The lifecycle callbacks keep a
 * resumed flag that holds back error handling, and one composite disposable owns every stream
 * subscription; it is cleared with the view and disposed with the fragment.
 */
package com.au.meldario.presentation.screen.device.linough.operation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.EntranceInfo
import com.au.meldario.data.api.LinoughSmartLockDeviceOperateBody
import com.au.meldario.presentation.screen.device.linough.LinoughErrorHandler
import com.au.meldario.presentation.screen.device.linough.LinoughSmartLockViewModel
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentLinoughEntranceOperationBinding
import com.au.gartanix.databinding.LayoutJhomeEntranceItemBinding
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class EntranceOperationFragment :
    Fragment() {
    /**
     * Scoped to the activity, so this fragment shares one view-model instance with the other
     * screens that activity hosts.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            LinoughSmartLockViewModel::class.java
        )
    }

    val disposable = CompositeDisposable()

    /**
     * True between onResume and onPause. As a BehaviorSubject it replays its latest value, so a
     * new subscriber learns at once whether the fragment is resumed.
     */
    val canCommitFrgTran = BehaviorSubject.createDefault(true)
    private val binding by viewBinding(FragmentLinoughEntranceOperationBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_linough_entrance_operation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvEntrance.layoutManager = LinearLayoutManager(view.context)

        // Every emission replaces the whole adapter, so the list mirrors the latest entrance list.
        disposable.add(viewModel.entranceSerialCodeStream.observeOn(AndroidSchedulers.mainThread()).subscribe {
            binding.rvEntrance.adapter = EntranceAdapter(it)
        })
    }

    override fun onResume() {
        super.onResume()

        canCommitFrgTran.onNext(true)
    }

    override fun onPause() {
        super.onPause()

        canCommitFrgTran.onNext(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing rather than disposing keeps the container usable, so subscriptions can be added
        // again if the view is recreated.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Once disposed, anything added later is disposed at once, so this is done only when the
        // fragment itself is destroyed.
        disposable.dispose()
    }


    /**
     * Passing false shows the progress indicator and sets every attached row to half alpha and
     * disabled. Passing true hides the indicator and restores the rows. Rows recycled off screen
     * are not touched.
     */
    private fun setApiProgressing(enable: Boolean) {
        binding.progressEntrance.visibility = if (enable) View.GONE else View.VISIBLE

        (0 until binding.rvEntrance.childCount).map {
            binding.rvEntrance.getChildAt(it)
        }.map {
            binding.rvEntrance.getChildViewHolder(it) as EntranceAdapter.EntranceViewHolder
        }.forEach {
            it.entranceItem.apply {
                alpha = if (enable) 1f else 0.5f
                isEnabled = enable
            }
        }
    }


    private inner class EntranceAdapter(val data: List<EntranceInfo>) :
        RecyclerView.Adapter<EntranceAdapter.EntranceViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntranceViewHolder {
            val itemBinding = LayoutJhomeEntranceItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return EntranceViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: EntranceViewHolder, position: Int) {
            val entrance = data[position]

            holder.tvEntranceName.text = entrance.label

            // throttleFirst passes a tap and drops further taps on this row for one second, so a
            // double tap sends one request.
            disposable.add(RxView.clicks(holder.entranceItem).throttleFirst(1, TimeUnit.SECONDS).doOnNext {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "ライナフロック",
                    "解錠",
                    "エントランス"
                )
            }.flatMap {
                // The resource factory runs before the request is subscribed and puts the screen
                // into its busy state. The disposer runs when the request completes, fails or is
                // disposed, and each of these outcomes undoes the busy state.
                Observable.using(
                    {
                        this@EntranceOperationFragment.setApiProgressing(false)
                    },
                    {
                        // Sends the serial code of the tapped entrance, and the result is
                        // delivered on the main thread so the disposer can touch views.
                        Apis().web.operateLinoughSmartLockDevice(
                            LinoughSmartLockDeviceOperateBody(
                                entrance.serialCode,
                                2
                            )
                        ).observeOn(AndroidSchedulers.mainThread())
                    },
                    {
                        this@EntranceOperationFragment.setApiProgressing(true)
                    }
                )
            }.observeOn(AndroidSchedulers.mainThread()).retryWhen {
                // Errors are handled only once the fragment is resumed again
                LinoughErrorHandler.handleErrorInRetryWhen(
                    it.delay {
                        // Each error waits until canCommitFrgTran emits true. Errors raised while
                        // paused are held, and are passed to the error handler only after the
                        // fragment resumes.
                        canCommitFrgTran.filter { it }
                    },
                    requireActivity()
                )
            }.subscribe(
                { result ->
                    Toast.makeText(
                        this@EntranceOperationFragment.context,
                        "解錠しました",
                        Toast.LENGTH_LONG
                    ).show()
                },
                { throwable ->
                    throw throwable
                }
            ))
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Holds the clickable row and its label, so onBindViewHolder and setApiProgressing reach
         * them without further view lookups.
         */
        inner class EntranceViewHolder(val itemBinding: LayoutJhomeEntranceItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val entranceItem = itemBinding.entranceItem
            val tvEntranceName = itemBinding.tvEntranceName
        }
    }
}
