/*
 * Loads the lock's PIN code list for the first serial code the shared view model emits, and shows
 * it in a RecyclerView or as an empty message. The load runs once per created view behind a
 * progress indicator. Success or failure becomes a Result, and it reaches the UI only while the
 * fragment is resumed. The loaded list is also pushed into the view model's pincodeList, which the
 * options menu watches to enable or disable its add action. Taps on the add item and on rows go
 * back out through viewModel.toggle as a password paired with a Mode.
 */
package com.au.meldario.presentation.screen.device.linough.setting.pincode

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.LinoughSmartLockPassword
import com.au.meldario.presentation.screen.device.linough.LinoughErrorHandler
import com.au.meldario.presentation.screen.device.linough.setting.pincode.PINCodeDetailFragment.Companion.Mode
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentLinoughPinCodeListBinding
import com.au.gartanix.databinding.LayoutJhomeLinoughPincodeListItemBinding
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class PINCodeListFragment : Fragment() {

    private val binding by viewBinding { FragmentLinoughPinCodeListBinding.bind(it) }
    /**
     * Scoped to the host activity, so every fragment of that activity that asks for this class
     * gets the same instance and the same subjects.
     */
    private val viewModel: PINCodeActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            PINCodeActivityViewModel::class.java
        )
    }
    /**
     * Cleared when the view goes away and disposed only when the fragment itself is destroyed.
     */
    private val disposable = CompositeDisposable()
    /**
     * Starts true and is false between onPause and onResume; the load pipeline waits on it before
     * delivering a result.
     */
    private val canCommitFrgTran = BehaviorSubject.createDefault(true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        requireActivity().title = "暗証番号設定"
        return inflater.inflate(R.layout.fragment_linough_pin_code_list, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first lambda hides the list and shows the spinner when the request is subscribed;
        // the third restores them when the request ends or is disposed. The subscriber below may
        // then hide the list again for an empty result.
        disposable.add(
            Observable.using(
                {
                    binding.apply {
                        passwords.visibility = View.GONE
                        progressPinList.visibility = View.VISIBLE
                    }
                },
                {
                    // take(1) makes a single request even if the serial code is emitted again
                    // later.
                    viewModel.serialCode.take(1).flatMapSingle { viewModel.getPasswords(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                },
                {
                    binding.apply {
                        progressPinList.visibility = View.GONE
                        passwords.visibility = View.VISIBLE
                    }

                }
            ).map { Result.success(it.response.passwords) }.onErrorReturn { Result.failure(it) }
                // Hold the result back until fragment transactions are allowed again
                .delay { canCommitFrgTran.filter { it } }
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Result keeps upstream failures inside the stream, so both outcomes are
                    // handled here rather than in the onError handler.
                    if (it.isSuccess) {
                        val passwords = it.getOrThrow()
                        // Publishing the list here updates the enabled state of the menu item set
                        // up in onCreateOptionsMenu.
                        viewModel.pincodeList.onNext(passwords)
                        if (passwords.isEmpty()) {
                            binding.emptyText.visibility = View.VISIBLE
                            binding.passwords.visibility = View.GONE
                        } else {
                            // A new adapter holding the full list is set each time a result
                            // arrives; rows are not diffed.
                            binding.passwords.layoutManager = LinearLayoutManager(context)
                            binding.passwords.adapter = PasswordListAdapter(passwords)
                            binding.emptyText.visibility = View.GONE
                            binding.passwords.visibility = View.VISIBLE
                        }

                    }
                    if (it.isFailure) {
                        // The dialog's OK button finishes the activity, so a failed load leaves
                        // the PIN screen.
                        LinoughErrorHandler.handleError(
                            it.exceptionOrNull()!!,
                            requireActivity(),
                            ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.FinishActivity
                        )
                    }

                }, {
                    throw it
                })
        )
    }

    override fun onResume() {
        super.onResume()
        // Releases any result held while paused, because the BehaviorSubject replays true to every
        // waiting filter at once.
        canCommitFrgTran.onNext(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_linough, menu)
        // Tints the first menu item with the corporation color; the !! throws if that color is
        // null, and parseColor throws on a string it cannot parse.
        menu.getItem(0).icon?.setColorFilter(
            Color.parseColor(
                HomeApp.instance.serviceProperties.corporationColor!!
            ), PorterDuff.Mode.SRC_IN
        )
        // Registration is allowed only below 50 entries. With 49 entries the icon stays enabled at
        // full alpha; with 50 it is disabled and its alpha drops to 100 of 255.
        disposable.add(viewModel.pincodeList.map { it.size < 50 }
            .observeOn(AndroidSchedulers.mainThread()).subscribe { enabled ->
                menu.getItem(0).let {
                    it.isEnabled = enabled
                    it.icon?.alpha = if (enabled) 0xFF else 100
                }
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // With an empty back stack this list is the first screen, so Up closes the
                // activity; otherwise it returns to the previous fragment.
                if (parentFragmentManager.backStackEntryCount < 1) requireActivity().finish()
                else parentFragmentManager.popBackStack()
            }
            R.id.action_linough -> {
                // A blank password with REGISTER asks for the detail screen to be opened for a new
                // entry.
                viewModel.toggle.onNext(Pair(LinoughSmartLockPassword(), Mode.REGISTER))
            }
        }
        // Returning true marks every item as handled, including ids not matched above.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, keeps the composite usable, so onViewCreated can add to it again
        // when a new view is created.
        disposable.clear()

    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onPause() {
        super.onPause()
        canCommitFrgTran.onNext(false)
    }

    private inner class PasswordListAdapter(val data: List<LinoughSmartLockPassword>) :
        RecyclerView.Adapter<PasswordListAdapter.PasswordListViewHolder>() {
        inner class PasswordListViewHolder(itemBinding: LayoutJhomeLinoughPincodeListItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val name = itemBinding.name
            val validPeriod = itemBinding.validperiod
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PasswordListViewHolder {
            return PasswordListViewHolder(
                LayoutJhomeLinoughPincodeListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Empty input gives an empty string; non-empty input must carry an offset, or parsing
         * throws. The instant is moved to Asia/Tokyo before formatting, so 15:30 at offset +00:00
         * is shown as 00:30 on the next day.
         */
        private fun changeDateFormat(dtStr: String): String {
            if (dtStr.isEmpty()) return ""
            return ZonedDateTime.parse(dtStr, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                .withZoneSameInstant(ZoneId.of("Asia/Tokyo"))
                .format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"))

        }

        override fun onBindViewHolder(holder: PasswordListViewHolder, position: Int) {
            val datum = data[position]
            holder.name.text = datum.label
            // enabled 0 shows the suspended text in red, and 1 shows the validity period in
            // translucent grey. Any other value shows no text in black and attaches a blank
            // password instead of the row's data.
            val (validPeriodStr, color, d) = when (datum.enabled) {
                0 -> Triple("一時停止中", "#ff0000", datum)
                1 -> {
                    // The period reads as unlimited only when both bounds are empty; if only one
                    // bound is empty, that side of the range is left blank.
                    val validPeriod =
                        if (datum.valid_from.isEmpty() && datum.valid_until.isEmpty()) "有効期間：無期限" else "有効期間：${
                            changeDateFormat(datum.valid_from)
                        } 〜 ${changeDateFormat(datum.valid_until)}"

                    Triple(
                        validPeriod,
                        "#90656464",
                        datum
                    )
                }
                else -> Triple("", "#000000", LinoughSmartLockPassword())
            }

            holder.validPeriod.text = validPeriodStr
            holder.validPeriod.setTextColor(Color.parseColor(color))

            // Pairs a tap on the row with the entry chosen above and sends it with MODIFY, so the
            // detail screen opens that entry for editing.
            Observable.zip(
                RxView.clicks(holder.itemView),
                Observable.just(d),
                { _, password -> password }).subscribe {
                viewModel.toggle.onNext(
                    Pair(
                        it, Mode.MODIFY
                    )
                )
            }
        }
    }
}
