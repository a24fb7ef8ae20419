/*
 * Shows a list of the user's devices in a RecyclerView, with a row layout chosen by each item's
 * numeric type. getItemViewType passes that type to onCreateViewHolder, which builds the matching
 * holder. onBindViewHolder then fills the holder based on its class: icon, name and status text, a
 * nested SensorSubItemAdapter for the item's sub-rows, and an RxView click subscription that
 * forwards to the OnSensorItemClickListener method for that device kind. The type 4 row is a
 * WebView banner. Its display flags come from scanning the whole dataList when the holder is
 * created, and its page background is blended in after loading. Unknown types become blank margin
 * rows.
 */
package com.au.meldario.presentation.screen.device.tmp

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.device.gpstracker.loadGpsIcon
import com.au.meldario.presentation.screen.scene.JSInterface
import com.au.meldario.presentation.screen.timeline.OnSensorItemClickListener
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.LayoutDeviceBannerItemBinding
import com.au.gartanix.databinding.LayoutSceneBorderItemBinding
import com.au.gartanix.databinding.LayoutSensorListGpstrackerItemBinding
import com.au.gartanix.databinding.LayoutSensorListItemBinding
import com.au.gartanix.databinding.LayoutSensorListMarginItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding2.view.RxView

/**
 * dataList is indexed by adapter position in getItemViewType and onBindViewHolder, and is scanned
 * whole when a banner holder is created. The adapter only reads it.
 */
class SensorAdapter(
    val context: Context,
    private val dataList: List<SensorListItem>,
    val onItemClickListener: OnSensorItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "SensorAdapter"
    }

    /**
     * Each onCreateViewHolder call inflates a fresh margin layout into this field, even when
     * another layout is returned. A MarginViewHolder therefore always wraps the view inflated in
     * that same call. The field is read nowhere else.
     */
    private lateinit var marginBinding: LayoutSensorListMarginItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        marginBinding = LayoutSensorListMarginItemBinding.inflate(layoutInflater, parent, false)

        // viewType is the item's own type value. Any type without a case here, such as 5, 10 or
        // 11, falls through to the blank margin row.
        when (viewType) {
            1 -> {
                return MarginViewHolder(marginBinding)
            }
            2 -> {
                return SensorDataViewHolder(
                    LayoutSensorListItemBinding.inflate(layoutInflater, parent, false)
                )
            }
            3 -> {
                return SceneBorderItemViewHolder(
                    LayoutSceneBorderItemBinding.inflate(layoutInflater, parent, false)
                )
            }
            4 -> {
                val bannerBinding = LayoutDeviceBannerItemBinding.inflate(layoutInflater, parent, false)
                var shouldDisplayHeatstrokeBanner = false
                var shouldDisplaySonpoBanner = false
                // HeatstrokeまたはSonpoデバイスが存在するかどうかを1回のループで取得
                for (item in dataList) {
                    if (item.type == 12) {
                        shouldDisplaySonpoBanner = true
                        break
                    }
                    if (item.type == 13) {
                        shouldDisplayHeatstrokeBanner = true
                        break
                    }
                    if (item.type == 4) {
                        // The banner row itself has type 4, so the scan stops at it unless a type
                        // 12 or 13 row comes earlier. In that case this item's sensorDevice must
                        // be non-null, or the !! throws.
                        shouldDisplayHeatstrokeBanner = item.sensorDevice!!.canApplyHeatstroke
                        shouldDisplaySonpoBanner = item.sensorDevice.supported
                        break
                    }
                }
                // When this branch returns a MarginViewHolder, the banner binding inflated above
                // goes unused. onBindViewHolder has no branch for margin holders, so the row stays
                // an empty margin.
                if (HomeApp.productType == ProductType.WITH_HOME
                    && !shouldDisplayHeatstrokeBanner && !shouldDisplaySonpoBanner) {
                    // with home で表示対象のバナーが無い場合はバナーを表示しない
                    return MarginViewHolder(marginBinding)
                }
                // The banner flags are fixed when the holder is created and read back when it is
                // bound.
                return BannerViewHolder(bannerBinding, shouldDisplayHeatstrokeBanner).also { it.shouldDisplaySonpoBanner = shouldDisplaySonpoBanner }
            }
            6 -> {
                return IrRemoconViewHolder(
                    LayoutSensorListItemBinding.inflate(layoutInflater, parent, false)
                )
            }
            // Types 7 and 8 share one holder class, but the type is kept as place. Bind uses place
            // to hide the indicator and passes it to the click callback.
            7 -> {
                return LinoughSmartLockViewHolder(
                    LayoutSensorListItemBinding.inflate(layoutInflater, parent, false),
                    7
                )
            }
            8 -> {
                return LinoughSmartLockViewHolder(
                    LayoutSensorListItemBinding.inflate(layoutInflater, parent, false),
                    8
                )
            }
            9 -> {
                return Smartplug03ViewHolder(
                    LayoutSensorListItemBinding.inflate(layoutInflater, parent, false)
                )
            }
            13 -> {
                return MonitoringSensorDataViewHolder(
                    LayoutSensorListItemBinding.inflate(layoutInflater, parent, false)
                )
            }
            12 -> {
                return GPSTrackerDataViewHolder(
                    LayoutSensorListGpstrackerItemBinding.inflate(layoutInflater, parent, false)
                )
            }
            14 -> {
                return SmartLock02ViewHolder(
                    LayoutSensorListItemBinding.inflate(layoutInflater, parent, false)
                )
            }
            else -> {
                return MarginViewHolder(marginBinding)
            }
        }
    }

    /**
     * Dispatch is by holder class, not by item type. Margin and scene-border holders match no
     * branch and keep their inflated layout unchanged. Each branch sets the nested adapter and
     * click subscription again on every bind, so a recycled holder never keeps a previous item's
     * data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sensorListItem = dataList[position]
        val itemView = holder.itemView

        // ---------------------------------------------------------------------------------------
        if (holder is SensorDataViewHolder) {
            val sensorDevice = sensorListItem.sensorDevice!!

            // デバイス画像
            Glide.with(context)
                .load(sensorDevice.meta.icon_image_url)
                .error(R.drawable.icon_sencer_02)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.image)
            // デバイス名
            holder.name.setText(sensorDevice.name)
            // ステータス文言
            val value = sensorDevice.state?.notification?.access_control?.text_color
            // The colour comes from the first non-empty source. If access_control.text_color is
            // "#d32f2f", that value is used. If it is null or empty and home_security.text_color
            // is "#1976d2", that one is used. Otherwise the dark grey default applies.
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            val textColor: String = if (!value.isNullOrEmpty()) {
                sensorDevice.state?.notification?.access_control?.text_color!!
            } else {
                val value2 = sensorDevice.state?.notification?.home_security?.text_color
                if (!value2.isNullOrEmpty()) {
                    sensorDevice.state?.notification?.home_security?.text_color!!
                } else {
                    "#333333"
                }
            }
            // The label is chosen separately from the colour, and only skips null, not empty. With
            // an access_control label but an empty access_control text_color, the row shows the
            // access_control label in the home_security colour.
            val statusStr = sensorDevice.state?.notification?.access_control?.label ?: sensorDevice.state?.notification?.home_security?.label ?: ""
            holder.status.setText(statusStr)
            holder.status.setTextColor(Color.parseColor(textColor))
            // 矢印
            if (sensorDevice.product_name.contains("ネットワークカメラ")
                || sensorDevice.meta.is_show_detail) {
                // INVISIBLE, unlike GONE, keeps the arrow's space, so names and statuses line up
                // across rows whether or not the arrow shows.
                holder.indicator.visibility = View.VISIBLE
            } else {
                holder.indicator.visibility = View.INVISIBLE
            }
            // クリックリスナーを登録
            RxView.clicks(itemView).subscribe { onItemClickListener.onClickSensor(sensorDevice) }

            // 内部のServiceRecyclerView
            val serviceRecyclerView = holder.subDataList
            serviceRecyclerView.layoutManager = LinearLayoutManager(serviceRecyclerView.context)
            // Only this row kind passes the device password to the sub-item adapter. A null
            // password becomes an empty string. The other branches rely on the adapter's default
            // for that parameter.
            serviceRecyclerView.adapter = SensorSubItemAdapter(
                serviceRecyclerView.context,
                sensorListItem.subItemList,
                sensorListItem.sensorDevice?.password ?: "",
                onItemClickListener
            )
        }
        // ---------------------------------------------------------------------------------------
        else if (holder is BannerViewHolder) {
            // The WebView settings, the JS bridge and the page load are all redone on every bind.
            // Rebinding a recycled banner holder therefore reloads the page.
            holder.bannerWebView.run {
                setBackgroundColor(Color.TRANSPARENT)
                settings.javaScriptEnabled = true
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                settings.builtInZoomControls = true
                settings.displayZoomControls = false
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // Only the last character of the stored contractor id is sent. For example,
                // "C00417" gives "7", and a null id gives "0".
                val contractorId = Installation(HomeApp.instance.preferences()).contractorId?.let { it.substring(it.length - 1)} ?: "0"

                // JSから中継しているネイティブコードを呼び出すためのJsBridgeをブリッジに設定
                addJavascriptInterface(JSInterface(this@SensorAdapter.context, this), "AndroidJsInterface")

                // The booleans are appended as "true" or "false". For example, contractor id
                // "C00417" with sonpo true and heatstroke false gives
                // "?p=7&shouldDisplaySonpoBanner=true&shouldDisplayHeatstrokeBanner=false" after
                // the base URL.
                val urlStr = this@SensorAdapter.context.getString(R.string.devices_carousel_banner) +
                        "?p="+ contractorId +
                        "&shouldDisplaySonpoBanner="+ holder.shouldDisplaySonpoBanner +
                        "&shouldDisplayHeatstrokeBanner="+ holder.shouldDisplayHeatstrokeBanner
                // For WITH_HOME, "&productType=with" is appended after the flags. Other product
                // types load urlStr unchanged.
                loadUrl(
                    if (HomeApp.productType == ProductType.WITH_HOME) {
                        // with homeの場合 productTypeを付与
                    "$urlStr&productType=with"
                } else {
                    urlStr
                }
                )
                // The client is replaced on every bind. It handles the main page and also the
                // local error page, so the background blend in onPageFinished runs for both.
                webViewClient = object : WebViewClient() {

                    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                        // Failures of sub-resources such as images or scripts are ignored. Only a
                        // failed main document swaps the banner for the bundled network_error.html
                        // asset.
                        super.onReceivedError(view, request, error)
                        // リクエストを送ったページのみ処理する
                        if (request!!.isForMainFrame) {
                            loadUrl("file:///android_asset/network_error.html")
                        }
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // Each channel is alpha-blended over #fafafa. For example, for the colour
                        // #80ff0000, alpha is 128/255 ≈ 0.502. Red is 255·0.502 + 250·0.498 ≈
                        // 252.5, which truncates to 252. Green and blue are 0 + 250·0.498 ≈ 124.5,
                        // which truncates to 124. The result is #fc7c7c. An opaque colour keeps
                        // its own RGB.
                        val backgroundColor = Color.parseColor(HomeApp.instance.serviceProperties.corporationBackgroundColor)
                        val whiteColor = Color.parseColor("#fafafa")

                        val alpha = Color.alpha(backgroundColor) / 255f

                        val red = (Color.red(backgroundColor) * alpha) + (Color.red(whiteColor) * (1 - alpha))
                        val green = (Color.green(backgroundColor) * alpha) + (Color.green(whiteColor) * (1 - alpha))
                        val blue = (Color.blue(backgroundColor) * alpha) + (Color.blue(whiteColor) * (1 - alpha))

                        // Each blended channel stays between 0 and 255 because it lies between the
                        // two inputs, so %02x always yields two hex digits. In JavaScript the
                        // leading "javascript:" is read as a statement label, so the assignment
                        // still runs under evaluateJavascript.
                        val backgroundColorCode = String.format("javascript:document.body.style.backgroundColor = '#%02x%02x%02x';", red.toInt(), green.toInt(), blue.toInt())

                        evaluateJavascript(backgroundColorCode, null)
                    }
                }
            }
        }
        // ---------------------------------------------------------------------------------------
        else if (holder is IrRemoconViewHolder) {
            holder.image.setImageResource(R.drawable.ic_icon_learning_remocon)
            holder.name.setText(sensorListItem.sensorDevice!!.name)
            holder.status.setTextColor(Color.parseColor("#656464"))
            holder.status.visibility = View.GONE

            // 内部のServiceRecyclerView
            val serviceRecyclerView = holder.subDataList
            serviceRecyclerView.layoutManager = LinearLayoutManager(serviceRecyclerView.context)
            // The password argument is omitted here, so SensorSubItemAdapter uses its own default.
            serviceRecyclerView.adapter = SensorSubItemAdapter(
                serviceRecyclerView.context,
                sensorListItem.subItemList,
                onItemClickListener = onItemClickListener
            )

            RxView.clicks(itemView).subscribe { onItemClickListener.onClickRemocon(sensorListItem.sensorDevice!!.product_name) }
        }
        // ---------------------------------------------------------------------------------------
        else if (holder is LinoughSmartLockViewHolder) {
            holder.image.setImageResource(R.drawable.jcom_linough_smart_lock)
            holder.name.setText(sensorListItem.sensorDevice!!.name)
            holder.status.setTextColor(Color.parseColor("#656464"))
            holder.status.visibility = View.GONE

            // 内部のServiceRecyclerView
            val serviceRecyclerView = holder.subDataList
            serviceRecyclerView.layoutManager = LinearLayoutManager(serviceRecyclerView.context)
            serviceRecyclerView.adapter = SensorSubItemAdapter(
                serviceRecyclerView.context,
                sensorListItem.subItemList,
                onItemClickListener = onItemClickListener
            )
            // Only place 8 sets the indicator, to GONE. Place 7 leaves the layout's default
            // visibility. Holders of types 7 and 8 are never swapped between the two types, so the
            // GONE setting cannot carry over to a place 7 row.
            if (holder.place == 8) {
                // LinoughSmartLockViewHolder(place = 8)はインジケーターを非表示にする。
                holder.indicator.visibility = View.GONE
            }

            // クリックリスナーを登録
            RxView.clicks(itemView).subscribe {
                // A null uid is sent as an empty string rather than throwing, together with the
                // holder's place of 7 or 8.
                onItemClickListener.onClickLinoughSmartLockMainLevel(sensorListItem.sensorDevice?.uid ?: "", holder.place)
            }
        }
        // ---------------------------------------------------------------------------------------
        else if (holder is SmartLock02ViewHolder) {
            holder.image.setImageResource(R.drawable.jcom_linough_smart_lock)
            holder.name.setText(sensorListItem.sensorDevice!!.name)
            holder.status.visibility = View.GONE

            // 内部のServiceRecyclerView
            val serviceRecyclerView = holder.subDataList
            serviceRecyclerView.layoutManager = LinearLayoutManager(serviceRecyclerView.context)
            serviceRecyclerView.adapter = SensorSubItemAdapter(
                serviceRecyclerView.context,
                sensorListItem.subItemList,
                onItemClickListener = onItemClickListener
            )

            // ロック/アンロック操作の実行
            RxView.clicks(holder.layout).subscribe {
                DebugLog.d(TAG, "onBindViewHolder ロッククリック")
                // The click target is deviceDataLayout, not the whole row. The uid and name !! are
                // checked only when clicked. The access_control value may be null and is passed
                // through as is.
                onItemClickListener.onClickSmartLock02Operation(
                    sensorListItem.sensorDevice?.uid!!,
                    sensorListItem.sensorDevice?.state?.notification?.access_control?.value,
                    sensorListItem.sensorDevice!!.name)
            }
        }
        // ---------------------------------------------------------------------------------------
        else if (holder is Smartplug03ViewHolder) {
            holder.image.setImageResource(R.drawable.icon_smartplug)
            holder.name.setText(sensorListItem.sensorDevice!!.name)
            // The status shows only the first status_info entry's label. A null or empty list, or
            // a null label, gives an empty status.
            holder.status.setText(sensorListItem.sensorDevice?.meta?.status_info?.firstOrNull()?.label ?: "")
            holder.status.setTextColor(Color.parseColor("#656464"))

            // 内部のServiceRecyclerView
            val serviceRecyclerView = holder.subDataList
            serviceRecyclerView.layoutManager = LinearLayoutManager(serviceRecyclerView.context)
            serviceRecyclerView.adapter = SensorSubItemAdapter(
                serviceRecyclerView.context,
                sensorListItem.subItemList,
                onItemClickListener = onItemClickListener
            )

            // This callback receives the device id, unlike the lock and monitoring rows, which
            // receive uid.
            RxView.clicks(itemView).subscribe { onItemClickListener.onClickSmartplug03(sensorListItem.sensorDevice!!.id) }
        }
        // ---------------------------------------------------------------------------------------
        else if (holder is GPSTrackerDataViewHolder) {
            val sensorDevice = sensorListItem.sensorDevice!!
            val id = sensorDevice.uid

            val gpsTrackerPin = holder.itemView.context.getString(R.string.gps_tracker_icon_url)
            // The icon URL is the string resource, then the device uid as a path segment, then
            // hasFrame=false. For example, uid "abc" gives "<base>/abc?hasFrame=false". The same
            // silhouette drawable is shown while loading and on error.
            val url = "$gpsTrackerPin/$id?hasFrame=false"
            Glide.with(holder.itemView.context).loadGpsIcon(url)
                .placeholder(R.drawable.gps_tracker_icon_preset_male_silhouette_1)
                .error(R.drawable.gps_tracker_icon_preset_male_silhouette_1)
                .into(holder.image)
            // デバイス名
            holder.name.text = sensorListItem.sensorDevice?.name

            // id!! is evaluated when the row is tapped, not when it is bound.
            RxView.clicks(itemView).subscribe { onItemClickListener.onClickGPSTracker01(sensorDevice.name, id!!) }
        }
        // ---------------------------------------------------------------------------------------
        else if (holder is MonitoringSensorDataViewHolder) {
            holder.image.setImageResource(R.drawable.ic_mimamoriplug_timeline_icon)
            holder.name.setText(sensorListItem.sensorDevice!!.name)
            holder.status.setTextColor(Color.parseColor("#656464"))
            holder.status.visibility = View.GONE

            // 内部のServiceRecyclerView
            val serviceRecyclerView = holder.subDataList
            serviceRecyclerView.layoutManager = LinearLayoutManager(serviceRecyclerView.context)
            serviceRecyclerView.adapter = SensorSubItemAdapter(
                serviceRecyclerView.context,
                sensorListItem.subItemList,
                onItemClickListener = onItemClickListener
            )

            // Both the uid and the name are unwrapped with !! inside the click handler, so any
            // failure surfaces on the tap.
            RxView.clicks(itemView).subscribe {
                onItemClickListener.onClickMonitoringSensor(
                    sensorListItem.sensorDevice?.uid!!,
                    sensorListItem.sensorDevice!!.name
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The stored type is used directly as the RecyclerView view type. RecyclerView recycles
        // holders only between rows with the same value, which keeps each holder class matched to
        // its data.
        return dataList[position].type
    }

    // ---------------------------------------------------------------------------------------

    private inner class MarginViewHolder(marginBinding: LayoutSensorListMarginItemBinding) : RecyclerView.ViewHolder(marginBinding.root)

    /**
     * Holds the banner WebView and the banner flags decided when the holder was created.
     */
    private inner class BannerViewHolder(bannerBinding: LayoutDeviceBannerItemBinding, val shouldDisplayHeatstrokeBanner: Boolean) : RecyclerView.ViewHolder(bannerBinding.root) {
        val bannerWebView = bannerBinding.webView // バナー
        /**
         * Set through also right after construction in onCreateViewHolder. Bind reads it back into
         * the banner URL.
         */
        var shouldDisplaySonpoBanner = false
    }

    private inner class SceneBorderItemViewHolder(borderItemBinding: LayoutSceneBorderItemBinding) : RecyclerView.ViewHolder(borderItemBinding.root)

    private inner class SensorDataViewHolder(sensorDataBinding: LayoutSensorListItemBinding) : RecyclerView.ViewHolder(sensorDataBinding.root) {
        val subDataList = sensorDataBinding.sensorSubDataList // 子要素のRecyclerView
        val image = sensorDataBinding.image // 画像
        val name = sensorDataBinding.name // 名前
        val status = sensorDataBinding.status // ステータス
        val indicator = sensorDataBinding.indicator // 「>」アイコン
    }

    private inner class IrRemoconViewHolder(irRemoconBinding: LayoutSensorListItemBinding) : RecyclerView.ViewHolder(irRemoconBinding.root) {
        val subDataList = irRemoconBinding.sensorSubDataList // 子要素のRecyclerView
        val image = irRemoconBinding.image // 画像
        val name = irRemoconBinding.name // 名前
        val status = irRemoconBinding.status // ステータス
    }

    /**
     * place is the view type (7 or 8) the holder was created for.
     */
    private inner class LinoughSmartLockViewHolder(linoughBinding: LayoutSensorListItemBinding, val place: Int) : RecyclerView.ViewHolder(linoughBinding.root) {
        val subDataList = linoughBinding.sensorSubDataList // 子要素のRecyclerView
        val image = linoughBinding.image // 画像
        val name = linoughBinding.name // 名前
        val status = linoughBinding.status // ステータス
        val indicator = linoughBinding.indicator // 「>」アイコン
    }

    private inner class Smartplug03ViewHolder(smartPlugBinding: LayoutSensorListItemBinding) : RecyclerView.ViewHolder(smartPlugBinding.root) {
        val subDataList = smartPlugBinding.sensorSubDataList // 子要素のRecyclerView
        val image = smartPlugBinding.image // 画像
        val name = smartPlugBinding.name // 名前
        val status = smartPlugBinding.status // ステータス
    }

    private inner class GPSTrackerDataViewHolder(gpsTrackerBinding: LayoutSensorListGpstrackerItemBinding) : RecyclerView.ViewHolder(gpsTrackerBinding.root) {
        val image = gpsTrackerBinding.image // 画像
        val name = gpsTrackerBinding.name // 名前
    }

    private inner class MonitoringSensorDataViewHolder(monitoringBinding: LayoutSensorListItemBinding) : RecyclerView.ViewHolder(monitoringBinding.root) {
        val subDataList = monitoringBinding.sensorSubDataList // 子要素のRecyclerView
        val image = monitoringBinding.image // 画像
        val name = monitoringBinding.name // 名前
        val status = monitoringBinding.status // ステータス
    }

    /**
     * Unlike the other holders, this is a public nested class rather than a private inner one, so
     * it holds no reference to the adapter.
     */
    class SmartLock02ViewHolder(smartLock02Binding: LayoutSensorListItemBinding) : RecyclerView.ViewHolder(smartLock02Binding.root) {
        val subDataList = smartLock02Binding.sensorSubDataList // 子要素のRecyclerView
        val image = smartLock02Binding.image // 画像
        val name = smartLock02Binding.name // 名前
        val status = smartLock02Binding.status // ステータス
        /**
         * This layout, rather than itemView, is the view whose clicks trigger the lock/unlock
         * callback.
         */
        val layout = smartLock02Binding.deviceDataLayout
    }

    // ---------------------------------------------------------------------------------------
}
