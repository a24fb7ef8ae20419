/*
 * Shows a full-screen, title-less dialog listing CameraSettingData labels in a vertical
 * RecyclerView. Callers set the data list and listeners, then show the dialog. onCreateDialog
 * copies them into the adapter once. Tapping a row reports that item through the select listener.
 * Cancelling calls the cancel listener. The view binding lives only from dialog creation until
 * dismissal.
 */
package com.au.meldario.presentation.screen.camera

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.databinding.DialogFragmentSettingListBinding
import com.au.gartanix.databinding.LayoutSettingListItemBinding
import com.jakewharton.rxbinding2.view.RxView

class SettingListDialogFragment : AuHomeDialogFragment() {
    companion object {
        fun create(): SettingListDialogFragment {
            return SettingListDialogFragment()
        }
    }

    private var _binding: DialogFragmentSettingListBinding? = null
    /**
     * Throws if used before onCreateDialog or after onDismiss.
     */
    private val binding get() = _binding!!
    private val metrics by lazy { resources.displayMetrics }

    /**
     * This and dataList are copied into the adapter when the dialog is created, so setters called
     * after that have no effect on the shown list.
     */
    private var selectListener : (data : CameraSettingData) -> Unit = { }
    private var cancelListener : () -> Unit = { }

    private var dataList = listOf<CameraSettingData>()

    fun setSelectListener(listener: (data: CameraSettingData) -> Unit) { selectListener = listener }
    fun setCancelListener(listener: () -> Unit) { cancelListener = listener }
    fun setDataList(datas: List<CameraSettingData>) { dataList = datas }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogFragmentSettingListBinding.inflate(layoutInflater)
        return super.onCreateDialog(savedInstanceState).apply {
            // The window feature has to be requested before setContentView further down, or
            // Android throws.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window?.setLayout(MATCH_PARENT, MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(binding.root)

            binding.list.layoutManager = LinearLayoutManager(this@SettingListDialogFragment.context, LinearLayoutManager.VERTICAL, false)
            binding.list.adapter = SettingListAdapter(dataList).also {
                it.clickListener = selectListener
            }

            // This replaces the MATCH_PARENT width set above. On a 1080-pixel-wide screen the
            // width becomes 864. Assigning attributes back to the window applies the change.
            window?.attributes?.width = (metrics.widthPixels * 0.8).toInt()
            window?.attributes = window?.attributes
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the binding so the dismissed dialog's views are not kept.
        _binding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs only on cancel, such as back or an outside tap, not on every dismiss.
        cancelListener.invoke()
    }

    private inner class SettingListAdapter(private val dataList : List<CameraSettingData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var clickListener : (data : CameraSettingData) -> Unit= { }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = LayoutSettingListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SettingItemViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = dataList[position]

            holder.itemView.run {
                (holder as SettingItemViewHolder).itemBinding.run {
                    label.text = data.label

                    // The whole row is clickable and passes this position's item to clickListener.
                    RxView.clicks(holder.itemView)
                        .subscribe { clickListener.invoke(data) }

                    // Hides the divider under the last row only. With three items, position 2 gets
                    // GONE.
                    if (itemCount - 1 == position) {
                        border.visibility = View.GONE
                    } else {
                        border.visibility = View.VISIBLE
                    }
                }
            }
        }

        private inner class SettingItemViewHolder(val itemBinding: LayoutSettingListItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
    }
}
