/*
 * Fetches the cards for the device whose serial code the activity-scoped view model supplies, and
 * shows them in a RecyclerView or as empty-state text. A progress indicator is visible only while
 * the request runs. Success or failure is turned into a Result value and held back until the
 * fragment is resumed, which a BehaviorSubject toggled in onResume and onPause tracks. Failures go
 * to LinoughErrorHandler with a dialog behaviour that finishes the activity. Row taps are pushed
 * into the view model's itemTap, and the add menu item replaces this fragment with the
 * registration start screen on the back stack.
 */
package com.au.meldario.presentation.screen.device.linough.setting.iccard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.LinoughSmartLockCard
import com.au.meldario.data.api.LinoughSmartLockDeviceSerial
import com.au.meldario.presentation.screen.device.linough.LinoughErrorHandler
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIccardListBinding
import com.au.gartanix.databinding.LayoutJhomeLinoughIccardListItemBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class ICCardListFragment : Fragment() {
  private val binding by viewBinding { FragmentIccardListBinding.bind(it) }

  /**
   * Holds the fetch subscription; it is cleared when the view is destroyed and disposed for good
   * when the fragment is destroyed.
   */
  private val disposable = CompositeDisposable()

  /**
   * Taken from the activity's ViewModelProvider, so the instance belongs to the activity and
   * survives this fragment being replaced.
   */
  private val viewModel: ICCardActivityViewModel
      by lazy { ViewModelProvider(requireActivity(),
          ViewModelProvider.NewInstanceFactory())
          .get(ICCardActivityViewModel::class.java) }

  /**
   * True while resumed; it starts true so a result arriving before the first onPause is not held.
   */
  private val canCommitFrgTran: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {

    setHasOptionsMenu(true)

    requireActivity().title = "ICカード設定"
    (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)

    return inflater.inflate(
        R.layout.fragment_iccard_list, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    // IC カード一覧取得 api を叩く
    disposable.add(Observable.using(
        {
          binding.progressGetCardsInfo.visibility = View.VISIBLE
          binding.rvCardsList.visibility = View.VISIBLE
        },
        {
          // Only the first serial code is used; later emissions do not start another fetch.
          viewModel.serialCode
              .take(1) // シリアルコードが取れるの待ち
              .flatMapSingle {
                Apis().web.getLinoughSmartLockCards(
                    LinoughSmartLockDeviceSerial(it))
              }
              .map { it.response.cards }
              .observeOn(AndroidSchedulers.mainThread())
        },
        {
          binding.progressGetCardsInfo.visibility = View.GONE
          binding.rvCardsList.visibility = View.VISIBLE
        }
    )
        .map { Result.success(it) }
        .onErrorReturn { Result.failure(it) } // onError をそのまま流す。
        .delay { canCommitFrgTran.filter { it } }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
              it.onSuccess { result ->

                // カード一覧なし
                if(result.isEmpty()) {
                  binding.tvICNothing.visibility = View.VISIBLE
                  binding.rvCardsList.visibility = View.GONE
                  // Returning ends handling of this item, which skips the error branch below; a
                  // success carries no exception, so nothing is lost.
                  return@subscribe
                }

                // IC カード一覧表示
                binding.rvCardsList.layoutManager = LinearLayoutManager(context)
                binding.rvCardsList.adapter = LockListAdapter(
                    result,
                    requireContext(),
                    viewModel)

                binding.tvICNothing.visibility = View.GONE
                binding.rvCardsList.visibility = View.VISIBLE
              }

              // Error 処理
              it.exceptionOrNull()?.let { error ->
                LinoughErrorHandler.handleError(
                    error,
                    requireActivity(),
                    ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.FinishActivity
                )
              }
            },
            {
              // この onError の時は原因不明なので例外を投げる。
              throw it
            }
        ))

    super.onViewCreated(view, savedInstanceState)
  }

  override fun onResume() {
    super.onResume()
    canCommitFrgTran.onNext(true)
  }

  override fun onPause() {
    super.onPause()
    canCommitFrgTran.onNext(false)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_ic_card_list, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {

      // ActionBar の戻るが押された
      android.R.id.home -> {
        // With no entries on the parent manager's back stack this is the first screen, so Up
        // closes the activity instead of popping.
        if(parentFragmentManager.backStackEntryCount < 1) {
          // バックスタックが空の時は、終了する
          requireActivity().finish()
        } else {
          // バックスタックがある時は、スタックを１つ戻す。
          parentFragmentManager.popBackStack()
        }
      }

      // ActionBar の追加ボタンが押された。
      R.id.toRegister -> {
        // ICカード登録画面へ移動
        parentFragmentManager.beginTransaction()
            .replace(R.id.container_linough_ic_card, ICCardRegisterStartFragment())
            .addToBackStack(null)
            .commit()
      }
    }
    // Returns true for every item, including ids not matched above, so the selection is always
    // reported as handled.
    return true
  }

  /**
   * Builds one row per card from the list it is given; with an empty list it shows nothing, though
   * the fragment hides it in that case anyway.
   */
  private inner class LockListAdapter(
      val data: List<LinoughSmartLockCard>,
      val context: Context,
      val viewModel: ICCardActivityViewModel
  ) : RecyclerView.Adapter<LockListAdapter.LockListViewHolder>() {

    inner class LockListViewHolder(val itemBinding: LayoutJhomeLinoughIccardListItemBinding)
      : RecyclerView.ViewHolder(itemBinding.root) {

      var name: TextView = itemBinding.tvIcName
      var authority: TextView = itemBinding.tvIcAuth
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LockListViewHolder {
      val binding = LayoutJhomeLinoughIccardListItemBinding.inflate(
          LayoutInflater.from(parent.context), parent, false)
      return LockListViewHolder(binding)
    }

    override fun getItemCount(): Int {
      return data.size
    }

    override fun onBindViewHolder(holder: LockListViewHolder, position: Int) {

      // カードの基本情報を設定
      val item = data[position]
      holder.name.text = item.label
      // The authority text is shown only when enabled is 0; any other value hides it.
      holder.authority.visibility = if (item.enabled == 0) View.VISIBLE else View.GONE

      // クリックイベント（Tap 時に ViewModel に通知）
      val tap = RxView.clicks(holder.itemView)
      val ic = Observable.just(item)
      // zip pairs each click with the single card from just(item), so only the first tap after
      // binding emits. Once that pair is sent and just has completed, zip completes, and later
      // taps on that bound row are not forwarded.
      Observable.zip(tap, ic) { _, card -> card }
          .subscribe { viewModel.itemTap.onNext(it) }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // clear rather than dispose, so the container stays usable if a new view is created for this
    // fragment.
    disposable.clear()
  }

  override fun onDestroy() {
    super.onDestroy()
    disposable.dispose()
  }
}
