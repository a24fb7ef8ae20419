/*
 * Shows a three-column grid of custom remote buttons, each sending its button id through a view
 * model chosen by host activity and appliance kind id. The view model is scoped to the activity,
 * so its instance is shared with anything else that requests the same class there. A waiting flag
 * lets only one send run at a time. Success shows a toast except during scene editing. HTTP errors
 * show a backend message, and other errors open NoNetworkActivity.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.screen.scene.SceneUpdateActionTvRemoconActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeApplianceCustomBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.ApplianceButton
import com.au.gartanix.ui.GHomeFragment

import io.reactivex.android.schedulers.AndroidSchedulers

import retrofit2.HttpException

class ControlApplianceCustomFragment : GHomeFragment() {

  companion object {
    const val APPLIANCE_KIND_ID = "appliance_kind_id"

    /**
     * Stores the kind id that the lazy view model selection reads.
     */
    fun call(
      applianceKindId: Long
    ) = ControlApplianceCustomFragment().apply {
      arguments = Bundle()
      arguments?.putLong(APPLIANCE_KIND_ID, applianceKindId)
    }
  }

  private val binding by viewBinding(FragmentGhomeApplianceCustomBinding::bind)
  private val viewModel: Control02ApplianceRemoconBaseViewModel by lazy(LazyThreadSafetyMode.NONE) {
    // Without arguments the id is 0L, which falls into the light branches below.
    val applianceKindId = arguments?.getLong(APPLIANCE_KIND_ID) ?: 0L
    // Example: kind id 2 in ControlApplianceActivity yields Control02TVRemoconViewModel, while
    // kind id 5 in any other host yields Trial02LightRemoconViewModel.
    // SceneUpdateActionTvRemoconActivity ignores the id.
    when (activity) {
      is ControlApplianceActivity -> {
        if (applianceKindId == 2L) {
          //テレビ
          ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
              .get(Control02TVRemoconViewModel::class.java)
        } else {
          //照明
          ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
              .get(Control02LightRemoconViewModel::class.java)
        }
      }
      is SceneUpdateActionTvRemoconActivity -> {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(SceneControl02TVRemoconViewModel::class.java)
      }
      else -> {
        if (applianceKindId == 2L) {
          //テレビ
          ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
              .get(Trial02TVRemoconViewModel::class.java)
        } else {
          //照明
          ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
              .get(Trial02LightRemoconViewModel::class.java)
        }
      }
    }

  }

  private var toast: Toast? = null
  /**
   * True while a send is in progress. It is shared by all buttons in the grid.
   */
  private var waiting = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_ghome_appliance_custom, container, false)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(
        view,
        savedInstanceState
    )

    binding.btnList.layoutManager = GridLayoutManager(context, 3)
    // Reads viewModel.customButtons once, when the view is created, and hands that list to the
    // adapter.
    binding.btnList.adapter =
        ApplianceButtonsRecyclerAdapter(requireContext(), viewModel.customButtons)
  }

  private fun sendButtonId(buttonId: Long) {
    // A tap on any button is dropped while an earlier send is still running.
    if (waiting) return
    waiting = true

    viewModel.sendButtonId(buttonId)
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally { waiting = false }
        .subscribe(
            {
              // While a scene is being edited, a successful send shows no toast.
              if (activity is SceneUpdateActionTvRemoconActivity) return@subscribe

              toast = Toast.makeText(
                  context,
                  R.string.ghome_toast_appliance_operation_success,
                  Toast.LENGTH_SHORT
              )
                  .also {
                    // The old toast is cancelled before the field takes the new one, so toasts
                    // replace each other instead of stacking.
                    toast?.cancel()
                    toast = it
                  }
                  .also(Toast::show)
            },
            {
              // The same mapping as elsewhere applies: HTTP errors get the command-request error
              // message, and other errors open the no-network screen.
              if (it is HttpException) {
                IrBackendApiError.showErrorMessage(
                    this,
                    IrBackendApiError(
                        IrBackendApiError.Companion.Ir02ApiError.POST_APPLINACE_COMMAND,
                        it
                    ),
                    title
                )
              } else {
                startActivity(NoNetworkActivity.callOn(requireContext()))
              }
            }
        )
  }

  /**
   * Binds each ApplianceButton to a button showing its name. As an inner class, it calls the
   * fragment's sendButtonId with the item's id.
   */
  private inner class ApplianceButtonsRecyclerAdapter(
    private val context: Context,
    private val items: List<ApplianceButton>
  ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): RecyclerView.ViewHolder {
      val view = LayoutInflater.from(context)
          .inflate(
              R.layout.appliance_button_view_holder,
              parent,
              false
          )
      return IconViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int
    ) {
      val item = items[position]

      // The cast always holds, because onCreateViewHolder creates only IconViewHolder.
      holder as IconViewHolder
      holder.button.text = item.name
      holder.button.setOnClickListener { sendButtonId(item.id) }
    }
  }

  /**
   * Holds the Button with id button from the inflated item layout.
   */
  private inner class IconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val button: Button = view.findViewById(R.id.button)
  }
}
