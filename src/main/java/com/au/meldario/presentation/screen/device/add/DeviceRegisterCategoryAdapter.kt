/*
 * Lists device categories, where each row shows a name, a description and a nested two-column grid
 * of that category's device cards. onBindViewHolder builds a fresh DeviceRegisterCardAdapter for
 * the row's devices and hands it mListener. As a result, one click listener set on this adapter
 * serves every card in every category. The binding adapters fill the category text fields from the
 * bound ServiceDeviceCategory.
 */
package com.au.meldario.presentation.screen.device.add

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.data.api.ServiceDeviceCategory
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityRegisterDevicesCategoryItemBinding

public class DeviceRegisterCategoryAdapter(
  val context: Context,
  var items: List<ServiceDeviceCategory>
) : RecyclerView.Adapter<DeviceRegisterCategoryAdapter.DeviceRegisterCategoryViewHolder>() {

  companion object {
    private val TAG = DeviceRegisterCategoryAdapter::class.java.simpleName
  }

  /**
   * Read at bind time, so it should be set before rows bind: a row bound while it is null gets a
   * card adapter whose lateinit listener is never assigned.
   */
  var mListener: DeviceRegisterCardAdapter.OnItemClickListener? = null

  override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): DeviceRegisterCategoryViewHolder {

    val itemBinding = DataBindingUtil.inflate<ActivityRegisterDevicesCategoryItemBinding>(
      LayoutInflater.from(viewGroup.context),
      R.layout.activity_register_devices_category_item, viewGroup, false
    )
    // The nested grid is made non-focusable once, when the row is created, rather than on each
    // bind.
    itemBinding.deviceRegisterCard.isFocusable = false

    return DeviceRegisterCategoryViewHolder(itemBinding)
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(
    deviceRegisterCategoryViewHolder: DeviceRegisterCategoryViewHolder,
    i: Int
  ) {
    deviceRegisterCategoryViewHolder.itemBinding.deviceCategory = items[i]

    // A new adapter and GridLayoutManager are created on every bind, so a recycled row shows only
    // the devices of its new category.
    DeviceRegisterCardAdapter(context, items[i].devices).also {
      mListener?.let { listener ->
        it.listener = listener
      }
    }.let {
      deviceRegisterCategoryViewHolder.itemBinding.deviceRegisterCard.adapter = it
      deviceRegisterCategoryViewHolder.itemBinding.deviceRegisterCard.layoutManager =
        GridLayoutManager(
          deviceRegisterCategoryViewHolder.itemBinding.deviceRegisterCard.context,
          2
        )
    }
  }

  object ViewDeviceRegisterItemBindAdapter {

    @JvmStatic
    @BindingAdapter("categoryName")
    fun categoryName(tv: TextView, category: ServiceDeviceCategory) {
      // Logs each category name as it is bound.
      DebugLog.d(TAG, "tv_title:" + category.category_name)
      tv.text = category.category_name
    }

    @JvmStatic
    @BindingAdapter("categoryDescription")
    fun categoryDescription(tv: TextView, category: ServiceDeviceCategory) {
      tv.text = category.category_description
    }
  }

  public inner class DeviceRegisterCategoryViewHolder(val itemBinding: ActivityRegisterDevicesCategoryItemBinding) :
    RecyclerView.ViewHolder(itemBinding.root)

}
