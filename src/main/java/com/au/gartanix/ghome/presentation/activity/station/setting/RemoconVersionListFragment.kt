/*
 * Shows a list of infrared remotes with each one's name, MAC address and version. onViewCreated
 * shows the progress view and subscribes to the view model's observable on the main thread. A
 * non-empty result fills the RecyclerView through the inner adapter, and an empty one swaps in the
 * empty text; the progress view is hidden once the stream ends. Backend API errors show a message,
 * and any other error opens the no-network screen. The subscription is kept in disposable and
 * disposed in onDestroyView, so no callback reaches the views after they are gone.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentVersionRemoconListBinding
import com.au.gartanix.databinding.LayoutVersionRemoconListItemBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.IrRemoconVersion
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale

class RemoconVersionListFragment : GHomeFragment() {

  /**
   * Only usable between onViewCreated and onDestroyView, because it binds to the view inflated in
   * onCreateView.
   */
  private val binding by viewBinding(FragmentVersionRemoconListBinding::bind)
  private var disposable: Disposable? = null
  /**
   * NewInstanceFactory needs a no-argument constructor. The instance is scoped to this fragment,
   * but each read of its property starts a fresh request.
   */
  val viewModel by lazy {
    ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
        .get(RemoconVersionListFragmentViewModel::class.java)
  }

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View = inflater.inflate(
      R.layout.fragment_version_remocon_list, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setTitle("バージョン情報")

    binding.progress.visibility = View.VISIBLE
    // Reading irRemoconListVersion builds a new request, so every recreated view fetches again.
    // observeOn is needed because both callbacks touch views.
    disposable = viewModel.irRemoconListVersion
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally { binding.progress.visibility = View.GONE }
        .subscribe({ remoconList ->
          if (remoconList.isNotEmpty()) {
            setIrRemocons(remoconList)
          } else {
            // For an empty list no adapter is set, so the list stays empty behind the hidden view.
            binding.list.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
          }
        }, {
          binding.progress.visibility = View.GONE
          if (it is IrBackendApiError) {
            IrBackendApiError.showErrorMessage(this, it, "赤外線リモコン一覧取得")
          } else {
            // Any error that is not a backend API error, such as an I/O failure, is treated as a
            // lost connection.
            startActivity(NoNetworkActivity.callOn(requireContext()))
          }
        })
  }

  override fun onDestroyView() {
    disposable?.dispose()
    disposable = null
    super.onDestroyView()
  }

  private fun setIrRemocons(remoconList: List<IrRemoconVersion>) {
    binding.list.apply {
      // The layout manager and a new adapter are set for each result, replacing any earlier
      // adapter.
      layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
      adapter = IrRemoconVersionAdapter(remoconList)
    }
  }

  /**
   * Holds the list it was given and never changes it, so getItemCount and onBindViewHolder always
   * read the same items.
   */
  private inner class IrRemoconVersionAdapter(val remoconList: List<IrRemoconVersion>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val binding = LayoutVersionRemoconListItemBinding.inflate(
          LayoutInflater.from(parent.context), parent, false)
      return IrRemoconVersionViewHolder(binding)
    }

    override fun getItemCount(): Int = remoconList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int) {
      val remocon = remoconList[position]
      (holder as IrRemoconVersionViewHolder).apply {
        name.text = remocon.name
        // Upper-casing with Locale.ENGLISH keeps the result the same on every device locale, e.g.
        // "a4:cf:12" becomes "A4:CF:12".
        macAddress.text = remocon.macAddress.toUpperCase(Locale.ENGLISH)
        version.text = remocon.version
      }
    }

    /**
     * Caches the three text views of one row so that binding a row does not search the layout
     * again.
     */
    private inner class IrRemoconVersionViewHolder(itemBinding: LayoutVersionRemoconListItemBinding)
      : RecyclerView.ViewHolder(itemBinding.root) {
      val name = itemBinding.name
      val macAddress = itemBinding.macAddress
      val version = itemBinding.version
    }
  }
}
