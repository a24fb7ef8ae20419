/*
 * Shows one appliance entry and deletes it, either a built-in placeholder chosen by the icon key
 * or a registered ownership passed in the arguments. A registered ownership has its cached viewer
 * and upload files cleared, then the server delete request is sent. On success its warranty state
 * entry is dropped locally and the status is fetched again. A placeholder is only switched off in
 * a local preference map, with no network call. Both paths then either show a fresh removal grid
 * or finish the activity, depending on the target fragment set in call().
 */
package com.au.meldario.presentation.screen.denka.screen.product.remove

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.storage.Installation
import com.au.meldario.domain.denka.DenkaApis
import com.au.meldario.domain.denka.entity.DenkaOwnership
import com.au.meldario.presentation.screen.denka.DenkaError
import com.au.meldario.presentation.screen.denka.DenkaErrorHandler
import com.au.meldario.presentation.screen.denka.screen.common.OwnershipGridItemAdapter
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentDenkaRemoveProductBinding
import com.au.gartanix.ui.GHomeFragment
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException

class RemoveDenkaProductFragment : GHomeFragment() {

  /**
   * Bound to the layout inflated in onCreateView, and read here only from onViewCreated onward.
   */
  private val binding: FragmentDenkaRemoveProductBinding by viewBinding(FragmentDenkaRemoveProductBinding::bind)

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    setTitle("登録した家電の削除")
    setHasOptionsMenu(true)

    return inflater.inflate(R.layout.fragment_denka_remove_product, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // This is null when call() got no key, and any unlisted value also reaches the else branch.
    // That branch then needs a non-null ownership argument or the !! throws.
    val unRegisteredIcon = requireArguments().getString(KEY_UNREGISTED_ICON)
    val item = when (unRegisteredIcon) {
      "laundry_machine" -> OwnershipGridItemAdapter.LaundryMachine(requireContext())
      "pc_printer" -> OwnershipGridItemAdapter.Printer(requireContext())
      "dvd_player" -> OwnershipGridItemAdapter.DVDPlayer(requireContext())
      "microwave" -> OwnershipGridItemAdapter.Microwave(requireContext())
      "tv" -> OwnershipGridItemAdapter.Television(requireContext())
      "air_conditioner" -> OwnershipGridItemAdapter.AirConditioner(requireContext())
      "refrigerator" -> OwnershipGridItemAdapter.Refrigerator(requireContext())
      "vacuum_sweeper" -> OwnershipGridItemAdapter.VacuumSweeper(requireContext())
      else -> {

        val ownership = requireArguments().getParcelable<DenkaOwnership>(KEY_OWNERSHIP)!!
        OwnershipGridItemAdapter.OwnershipItem(requireContext(), ownership)
      }
    }

    // Remote images fall back to ic_denka_no_image if Glide fails to load them, and placeholders
    // use a bundled drawable.
    if (item.shouldFetchImage) {
      Glide.with(requireContext())
        .load(item.downloadingImage)
        .error(R.drawable.ic_denka_no_image)
        .into(binding.denkaOwnershipImage)
    } else {
      binding.denkaOwnershipImage.setImageResource(item.drawableImage)
    }

    binding.denkaOwnershipName.text = item.name
    binding.denkaOwnershipMaker.text = item.maker
    binding.denkaOwnershipType.text = item.type

    // Registered items are described by their type and placeholders by their name.
    binding.description.text =
      "ボタンをタップすると「${if (item is OwnershipGridItemAdapter.OwnershipItem) item.type else item.name}」の家電登録は削除されます。"

    // Each tap runs this handler. Only remove() checks the ignored busy flag, so
    // removeUnregistedIcon runs again on every tap.
    RxView.clicks(binding.remove).subscribe {

      if (item is OwnershipGridItemAdapter.OwnershipItem) {
        val ownership = requireArguments().getParcelable<DenkaOwnership>(KEY_OWNERSHIP)!!
        remove(ownership)
      } else {
        removeUnregistedIcon(unRegisteredIcon!!)
      }

      // The analytics event is sent as soon as the removal starts, before any server result, for
      // any ownership that has a product.
      val ownership = requireArguments().getParcelable<DenkaOwnership>(KEY_OWNERSHIP)
      ownership?.let {
        it.product?.let { product ->
          val dimensions = listOf(
            FirebaseCustomDimension(product.category.categoryLabel())
          )
          HomeApp.instance.analyticsSender.sendEventTracking(
            "家電情報削除", "タップ", "削除する",
            dimensions
          )
        }
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    // Options menu is enabled in onCreateView but cleared here, so no inherited menu items show on
    // this screen.
    menu.clear()
  }

  private fun remove(ownership: DenkaOwnership) {
    // ignored acts as a busy flag. It is set before the request and cleared on every error path,
    // or 500 ms after a successful status fetch.
    if (ignored) return
    val progress = ProgressDialog(requireContext())
    progress.setCancelable(false)
    progress.setMessage("削除処理中です")
    progress.show()
    ignored = true

    // Only contents in the "official" group count. Every content with a url targets the same
    // viewer/<id> directory, so after the first deletion the exists check makes the rest no-ops.
    for (group in ownership.content_groups) {
      if (group.id == "official") {
        for (content in group.contents) {
          content.url?.let {
            val file = File(requireContext().cacheDir, "viewer/${ownership.id}")
            recursiveDeleteFile(file)
          }
        }
      }
    }

    for (photo in ownership.photos) {
      // For ownership 12 this deletes cacheDir/upload/12/<photo type>/<photo id>, one path for
      // each photo.
      val file = File(requireContext().cacheDir, "upload/${ownership.id}/${photo.type}/${photo.id}")
      recursiveDeleteFile(file)
    }

    // With createJson the request body becomes {"updates":[],"deletes":[{"id":12}]} for ownership
    // 12.
    val json = createJSonDelete(ownership)

    DenkaApis().removeDenkaOwnerships(
      createJson(json)
    ).observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { list ->

          val denkaStateMap =
            Installation(HomeApp.instance.preferences()).denkaWarrantyStateMap.toMutableMap()
          // The warranty state map is keyed by the ownership id as a string, so the id is
          // converted before removal.
          denkaStateMap.remove(ownership.id.toString())
          Installation(HomeApp.instance.preferences()).denkaWarrantyStateMap = denkaStateMap

          // The status is fetched again before leaving, and navigation happens only when the
          // response has a non-null body.
          DenkaApis().fetchDenkaStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
              { response ->
                if (response.isSuccessful) {
                  response.body()?.let {
                    progress.dismiss()
                    Handler().postDelayed({
                      ignored = false
                    }, 500L)
                    // The target is set in call(). A grid target gets a new grid pushed onto the
                    // back stack, and any other target ends the activity.
                    if (targetFragment is RemoveDenkaProductGridFragment) {
                      Transits.fade(parentFragmentManager)
                        .replace(R.id.container, RemoveDenkaProductGridFragment.call())
                        .addToBackStack(null)
                        .commit()
                    } else {
                      requireActivity().finish()
                    }
                  }
                } else {
                  progress.dismiss()
                  ignored = false
                  // Status fetch failures are reported as DENKA_LIST_POST, while delete failures
                  // below use DENKA_REMOVE_POST.
                  DenkaErrorHandler.showCommonErrorMessage(
                    this,
                    response.code(),
                    response.errorBody()!!,
                    DenkaError.DENKA_LIST_POST,
                    "家電情報削除"
                  )
                }
              },
              {
                progress.dismiss()
                ignored = false
                // A 401 is re-thrown instead of being handled here, and any other error opens the
                // no-network screen.
                if (it is HttpException && it.code() == 401) {
                  throw(it)
                }
                startActivity(NoNetworkActivity.callOn(requireContext()))
              })
        },
        {
          progress.dismiss()
          ignored = false
          // HTTP errors other than 401 show a message built from their error body and stop there,
          // while non-HTTP errors open the no-network screen.
          if (it is HttpException) {
            if (it.code() == 401) {
              throw(it)
            }
            DenkaErrorHandler.showCommonErrorMessage(
              this,
              it.code(),
              it.response()!!.errorBody()!!,
              DenkaError.DENKA_REMOVE_POST,
              "家電情報削除"
            )
            return@subscribe
          }
          startActivity(NoNetworkActivity.callOn(requireContext()))
          throw(it)
        }
      )
  }

  private fun removeUnregistedIcon(iconImage: String) {

    val progress = ProgressDialog(requireContext())
    progress.setCancelable(false)
    progress.setMessage("削除処理中です")
    progress.show()

    // The map is keyed by the icon string, for example "microwave", and after this step that key
    // maps to false.
    var map = Installation(HomeApp.instance.preferences()).denkaUnregistedStateMap.toMutableMap()
    map.remove(iconImage)
    map[iconImage] = false
    Installation(HomeApp.instance.preferences()).denkaUnregistedStateMap = map

    // Navigation happens right away because this path makes no request.
    if (targetFragment is RemoveDenkaProductGridFragment) {
      progress.dismiss()
      Transits.fade(parentFragmentManager)
        .replace(R.id.container, RemoveDenkaProductGridFragment.call())
        .addToBackStack(null)
        .commit()
    } else {
      progress.dismiss()
      requireActivity().finish()
    }

  }

  /**
   * Deletion is depth first, with children removed before their directory, because File.delete
   * cannot remove a directory that still has contents.
   */
  private fun recursiveDeleteFile(file: File) {
    if (!file.exists()) return
    if (file.isDirectory) {
      for (child in file.listFiles()!!) {
        recursiveDeleteFile(child)
      }
    }
    file.delete()
  }

  /**
   * Wraps a single delete entry in an envelope whose updates array is always empty.
   */
  private fun createJson(deletes: JSONObject): JSONObject {
    val updates = JSONArray()
    val deletesArray = JSONArray()
    deletesArray.put(deletes)
    val json = JSONObject()
    json.put("updates", updates)
    json.put("deletes", deletesArray)
    return json
  }

  /**
   * Only the ownership id is sent, so the server identifies the record by id alone.
   */
  private fun createJSonDelete(ownership: DenkaOwnership): JSONObject {
    val json = JSONObject()
    json.put("id", ownership.id)
    return json
  }

  companion object {

    const val KEY_OWNERSHIP = "ownership"
    const val KEY_UNREGISTED_ICON = "unregisted_icon"

    const val TAG = "remove_denka_product_fragment"

    /**
     * Both the key and the ownership go into the arguments, and either may be null. When the key
     * is null or unknown, the ownership must be non-null for onViewCreated to succeed.
     */
    fun call(
      target: Fragment,
      requestCode: Int,
      ownership: DenkaOwnership?,
      key: String? = null
    ): RemoveDenkaProductFragment {
      return RemoveDenkaProductFragment().apply {
        setTargetFragment(target, requestCode)
        arguments = Bundle()
        requireArguments().putString(KEY_UNREGISTED_ICON, key)
        requireArguments().putParcelable(KEY_OWNERSHIP, ownership)
      }
    }
  }
}
