/*
 * Shows sensor sub-items as rows in a RecyclerView and sends row taps to an
 * OnSensorItemClickListener. getItemViewType returns the item's Type ordinal, and
 * onCreateViewHolder uses that number to pick a holder: LinoughSmartLockViewHolder for the two
 * Linough operation types and SubItemViewHolder for the rest. All holders inflate the same row
 * layout. onBindViewHolder fills the name, icon and status text and color according to the item's
 * Type, then subscribes a click stream whose handler chooses a listener callback by that same
 * Type.
 */
package com.au.meldario.presentation.screen.device.tmp

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.SensorDeviceStateValue
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.meldario.presentation.screen.timeline.OnSensorItemClickListener
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.LayoutSensorListSubItemBinding
import com.jakewharton.rxbinding2.view.RxView

/** 汎用センサー子アイテムアダプタ */
class SensorSubItemAdapter(
    val context: Context,
    private val dataList: List<SensorSubItem>,
    private val password: String = "",
    private val onItemClickListener: OnSensorItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** ビューホルダ(汎用) */
    private inner class SubItemViewHolder(subItemBinding: LayoutSensorListSubItemBinding) : RecyclerView.ViewHolder(subItemBinding.root) {
        /**
         * References are copied out of the binding once in init so that binding a row does not
         * look them up again; only this holder exposes the indicator, which monitoring-sensor rows
         * hide.
         */
        internal val name: TextView
        internal val image: ImageView
        internal val status: TextView
        internal val indicator: ImageView

        init {
            this.name = subItemBinding.name
            this.image = subItemBinding.image
            this.status = subItemBinding.status
            this.indicator = subItemBinding.indicator
        }
    }

    /** ビューホルダ(リノアスマートロック) */
    private inner class LinoughSmartLockViewHolder(linoughBinding: LayoutSensorListSubItemBinding, internal val place: SensorSubItem.Type) :
        RecyclerView.ViewHolder(linoughBinding.root) {
        /**
         * Holds no indicator. The constructor's place records which Linough type created the
         * holder, and the click handler passes it back to the listener.
         */
        internal val name: TextView
        internal val image: ImageView
        internal val status: TextView

        init {
            this.name = linoughBinding.name
            this.image = linoughBinding.image
            this.status = linoughBinding.status
        }
    }

    /**
     * viewType is the Type ordinal from getItemViewType, so comparing it with each Linough ordinal
     * picks the holder class. Every other ordinal, SMART_LOCK_02_HISTORY included, gets the
     * generic holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        if (viewType == SensorSubItem.Type.LINOUGH_SMART_LOCK_OPERATION.ordinal) {
            val binding = LayoutSensorListSubItemBinding.inflate(inflater, parent, false)
            holder = LinoughSmartLockViewHolder(binding, SensorSubItem.Type.LINOUGH_SMART_LOCK_OPERATION)
        } else if (viewType == SensorSubItem.Type.LINOUGH_ENTRANCE_OPERATION.ordinal) {
            val binding = LayoutSensorListSubItemBinding.inflate(inflater, parent, false)
            holder = LinoughSmartLockViewHolder(binding, SensorSubItem.Type.LINOUGH_ENTRANCE_OPERATION)
        } else {
            val binding = LayoutSensorListSubItemBinding.inflate(inflater, parent, false)
            holder = SubItemViewHolder(binding)
        }
        return holder
    }

    /** 末端端末のステータス取得 */
    private fun getSmartLock02Status(uid: String, value: SensorDeviceStateValue?): String {
        // Shows "--" when the hub for this uid is not paired. Otherwise it builds the text from
        // the status label and value, passing null as the first argument; a null status value
        // passes null for both.
        if (!BluetoothLowEnergyUtility.isHubPaired(uid)) {
            return "--"
        }
        return BluetoothLowEnergyUtility.getLockEventString(null, value?.label, value?.value)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The Type of the item at this position chooses both the fields shown and the click action
        // bound below.
        val data = dataList[position]
        val type = data.type
        val itemView = holder.itemView
        val empty = ""

        if (holder is LinoughSmartLockViewHolder) {
            // リノアスマートロック
            holder.name.text = type.titleLabel
            holder.status.visibility = type.statusVisibility
            holder.image.setImageResource(type.iconId)
            // The text color changes only when text_color is present, so a recycled holder keeps
            // the color from its last binding. Color.parseColor throws IllegalArgumentException on
            // a string it cannot parse.
            data.statusValue?.text_color?.let { holder.status.setTextColor(Color.parseColor(it)) }
            // A missing status value shows empty text rather than null.
            holder.status.text = data.statusValue?.label ?: empty
        } else if (holder is SubItemViewHolder) {
            if (type == SensorSubItem.Type.SMART_LOCK_02_HISTORY) {
                // SmartLock02
                holder.name.text = type.titleLabel
                holder.status.visibility = type.statusVisibility
                // SmartLock02 rows show no icon; the status text comes from the pairing and
                // lock-event lookup.
                holder.image.visibility = View.GONE
                val status = getSmartLock02Status(data.uid, data.statusValue)
                holder.status.text = status
                // The color is picked by a substring match on the localized unlock word: status
                // text containing it is SkyBlue, and any other text, "--" included, is gray.
                holder.status.setTextColor(
                    ContextCompat.getColor(
                        HomeApp.instance,
                        if (status.contains(HomeApp.instance.getString(R.string.smart_lock_02_action_unlock))) R.color.SkyBlue else R.color.color_gray_text
                    )
                )
            } else if (type == SensorSubItem.Type.MONITORING_SENSOR_TEMPERATURE ||
                type == SensorSubItem.Type.MONITORING_SENSOR_HUMIDITY ||
                type == SensorSubItem.Type.MONITORING_SENSOR_LUMINANCE ||
                type == SensorSubItem.Type.MONITORING_SENSOR_ELECTRIC ||
                type == SensorSubItem.Type.MONITORING_SENSOR_JINKAN
            ) {
                // モニタリングセンサ
                holder.name.text = type.titleLabel
                holder.status.visibility = type.statusVisibility
                holder.image.setImageResource(type.iconId)
                data.statusValue?.text_color?.let { holder.status.setTextColor(Color.parseColor(it)) }
                holder.status.text = data.statusValue?.label ?: empty
                // Only monitoring-sensor rows hide the indicator. The fallback branch below leaves
                // its visibility as the layout or the last binding set it.
                holder.indicator.visibility = View.GONE
            } else {
                holder.name.text = type.titleLabel
                holder.status.visibility = type.statusVisibility
                holder.image.setImageResource(type.iconId)
                data.statusValue?.text_color?.let { holder.status.setTextColor(Color.parseColor(it)) }
                holder.status.text = data.statusValue?.label ?: empty
            }
        }

        // クリックイベント
        RxView.clicks(itemView)
            .subscribe {
                // Each bind adds a new subscription to the row's clicks. The Type captured here,
                // not the holder class, picks the callback.
                when (type) {
                    SensorSubItem.Type.SMART_LOCK_02_HISTORY -> {
                        DebugLog.d(TAG, "onBindViewHolder 履歴クリック")
                        onItemClickListener.onClickSmartLock02History(data.uid, data.deviceName)
                    }
                    SensorSubItem.Type.LINOUGH_SMART_LOCK_OPERATION -> {
                        if (holder is LinoughSmartLockViewHolder) {
                            // The Type branch alone does not tell the compiler the holder class,
                            // so the holder check is needed before its place can be read. A null
                            // status value is sent as an empty string. The entrance branch below
                            // also passes entranceInfo.
                            onItemClickListener.onClickLinoughSmartLockSubLevel(data.statusValue?.value ?: empty, place = holder.place)
                        }
                    }
                    SensorSubItem.Type.LINOUGH_ENTRANCE_OPERATION -> {
                        if (holder is LinoughSmartLockViewHolder) {
                            onItemClickListener.onClickLinoughSmartLockSubLevel(data.statusValue?.value ?: empty, data.entranceInfo, holder.place)
                        }
                    }
                    SensorSubItem.Type.IR_TEMPERATURE, SensorSubItem.Type.IR_LUMINANCE, SensorSubItem.Type.IR_HUMIDITY -> {
                        // All three IR types share one callback, told apart by the type's
                        // statusType.
                        onItemClickListener.onClickRemoconSensor(data.deviceId, type.statusType, data.productName)
                    }
                    SensorSubItem.Type.SMARTPLUG_POWER_OPERATION -> {
                        // The stored text becomes a nullable Boolean: "true" gives true, "false"
                        // or any other non-empty text gives false, and null or "" gives null.
                        val status = data.statusValue?.value?.takeIf { it.isNotEmpty() }?.toBoolean()
                        onItemClickListener.onClickSmartplug03Operation(data.deviceId, data.deviceName, status)
                    }
                    SensorSubItem.Type.SMARTPLUG_POWER_USAGE -> {
                        onItemClickListener.onClickSmartplug03PowerUsage(data.deviceId)
                    }
                    SensorSubItem.Type.CAMERA_REC_LIST -> {
                        onItemClickListener.onClickCameraRecordSD(data)
                    }
                    // The monitoring-sensor types take no action on tap.
                    SensorSubItem.Type.MONITORING_SENSOR_ELECTRIC -> {
                        // クリックなし
                    }
                    SensorSubItem.Type.MONITORING_SENSOR_HUMIDITY -> {
                        // クリックなし
                    }
                    SensorSubItem.Type.MONITORING_SENSOR_TEMPERATURE -> {
                        // クリックなし
                    }
                    SensorSubItem.Type.MONITORING_SENSOR_LUMINANCE -> {
                        // クリックなし
                    }
                    SensorSubItem.Type.MONITORING_SENSOR_JINKAN -> {
                        // クリックなし
                    }
                }
            }
    }

    override fun getItemCount() = dataList.size

    /** エラーダイアログ表示 */
    private fun displayErrorDialog(throwable: Throwable) {
        // A non-null result from convertErrorResult, called with an empty first argument, shows
        // its code and message; otherwise a generic message is shown.
        val errorResult = Apis.convertErrorResult("", throwable)

        if (errorResult != null) {
            val fragment = ErrorCodeDialogFragment
                .create(errorResult.code, errorResult.message, ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.None)

            // Requires that the adapter's context is an AppCompatActivity; the cast throws
            // ClassCastException otherwise.
            fragment.show((context as AppCompatActivity).supportFragmentManager, TAG)

            return
        }

        // Fallback message telling the user the server connection failed and to try again later.
        val dialog = CommonBlueButtonDialog.Builder()
            .setMessage("サーバとの接続に失敗しました。\nしばらく時間をおいてもう一度お試しください。")
            .setPositiveButton("OK")
            .create()

        dialog.show((this.context as AppCompatActivity).supportFragmentManager, TAG)
    }

    /**
     * The Type ordinal is the view type, and onCreateViewHolder compares against it.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList[position].type.ordinal
    }

    companion object {
        /**
         * Used as the log tag and as the fragment tag for both dialogs.
         */
        private const val TAG = "SensorSubItemAdapter"
    }
}
