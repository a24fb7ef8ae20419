/*
 * Shows a list of scene action operations in a RecyclerView and draws each row through data
 * binding. The adapter only hands each SceneActionOperation to the row binding. The layout's
 * applianceKind, name and value attributes then call the static binding adapters below, which pick
 * the icon, title and command text. An operation carries one source: an appliance, a learning
 * remote, an action device or a smart plug. Each adapter checks these sources in a fixed order, so
 * the first non-null one wins. Appliance commands become readable text from their type, their TV
 * attribute, or their air conditioner mode and temperature.
 */
package com.au.meldario.presentation.screen.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.application.HomeApp
import com.au.gartanix.R
import com.au.gartanix.databinding.ViewAddOperationApplianceItemBinding
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.model.AirConditionerAttribute
import com.au.gartanix.model.SceneActionOperation
import com.au.gartanix.model.SceneAppliance
import com.au.gartanix.model.TVAttribute

/**
 * シーンの動作オペレーションのAdapterクラス.
 *
 * @see RecyclerView.Adapter
 */
class SceneActionAddApplianceAdapter(
    val context: Context,
    var items: MutableList<SceneActionOperation>
) : RecyclerView.Adapter<SceneActionAddApplianceViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SceneActionAddApplianceViewHolder {
        // Inflates without attaching to parent, since RecyclerView adds the row view itself when
        // it lays out the holder.
        val binding = DataBindingUtil.inflate<ViewAddOperationApplianceItemBinding?>(
            LayoutInflater.from(parent.context),
            R.layout.view_add_operation_appliance_item,
            parent,
            false
        )
        return SceneActionAddApplianceViewHolder(binding!!)
    }

    /**
     * Counts the current items list. Because items is a var that can be replaced or mutated, the
     * adapter must be notified after any change before RecyclerView redraws the rows.
     */
    override fun getItemCount() = items.count()

    /**
     * Viewの値をセットする.
     */
    override fun onBindViewHolder(holder: SceneActionAddApplianceViewHolder, position: Int) {
        // Assigning the operation runs the layout's binding expressions, which call into the
        // binding adapters of the nested object.
        holder.binding.operation = items[position]
    }

    /**
     * DataBindingのためのObjectクラス.
     */
    object ViewAddOperationApplianceItemBindingAdapter {

        /**
         * アイコン場所.
         *
         * @param iv アイコンImageView
         * @param operation シーンの動作オペレーション
         */
        @JvmStatic
        @BindingAdapter("applianceKind")
        fun applianceKind(iv: ImageView, operation: SceneActionOperation) {
            // Checks the sources in the order appliance, learning remote, smart plug. Action
            // devices have no branch here, so an operation with only sceneActionDevice set reaches
            // the final branch and shows no icon.
            when {
                operation.sceneAppliance != null -> {
                    operation.sceneAppliance?.run {
                        // Maps the appliance kind to a scene icon; any unknown kind clears the
                        // image.
                        when (kindId) {
                            ApplianceRemocon.KIND_AIR_CONDITIONER -> {
                                iv.setImageResource(R.drawable.icon_scene_air_conditioner)
                            }
                            ApplianceRemocon.KIND_LIGHT -> {
                                iv.setImageResource(R.drawable.icon_scene_light)
                            }
                            ApplianceRemocon.KIND_TV -> {
                                iv.setImageResource(R.drawable.icon_scene_tv)
                            }
                            ApplianceRemocon.KIND_CURTAIN -> {
                                iv.setImageResource(R.drawable.icon_scene_curtain)
                            }
                            else -> {
                                // Clearing is needed because rows are recycled; without it, an
                                // icon from a row bound earlier would stay visible.
                                iv.setImageDrawable(null)
                            }
                        }
                    }
                }
                operation.sceneLearningRemocon != null -> {
                    iv.setImageResource(R.drawable.icon_learning_remocon)
                }
                operation.sceneSmartplug != null -> {
                    iv.setImageResource(R.drawable.ic_kaden_operation_setting_icon_smartplug03)
                }
                else -> {
                    iv.setImageDrawable(null)
                }
            }
        }

        /**
         * 名前.
         *
         * @param tv 機器・リモコン名TextView
         * @param operation シーンの動作オペレーション
         */
        @JvmStatic
        @BindingAdapter("name")
        fun name(tv: TextView, operation: SceneActionOperation) {
            operation.run {
                // Takes the name from the first non-null source in the order appliance, learning
                // remote, action device, smart plug. A null name, or no source at all, gives an
                // empty string, which also overwrites text left over from a recycled row.
                tv.text =
                    when {
                        sceneAppliance != null -> sceneAppliance?.name ?: ""
                        sceneLearningRemocon != null -> sceneLearningRemocon?.name ?: ""
                        sceneActionDevice != null -> sceneActionDevice?.name ?: ""
                        sceneSmartplug != null -> sceneSmartplug?.name ?: ""
                        else -> ""
                    }
            }
        }

        /**
         * コマンド値.
         */
        @JvmStatic
        @BindingAdapter("value")
        fun value(tv: TextView, operation: SceneActionOperation) {
            // Uses the same source order as name. Appliances get text built by applianceValue and
            // learning remotes get the signal name. Action devices and smart plugs get their
            // command in upper case, so the command on becomes ON.
            val text = when {
                operation.sceneAppliance != null -> {
                    operation.sceneAppliance?.applianceValue() ?: ""
                }
                operation.sceneLearningRemocon != null -> {
                    operation.sceneLearningRemocon?.signal?.name ?: ""
                }
                operation.sceneActionDevice != null -> {
                    operation.sceneActionDevice?.command?.uppercase() ?: ""
                }
                operation.sceneSmartplug != null -> {
                    operation.sceneSmartplug?.command?.uppercase() ?: ""
                }
                else -> ""
            }
            tv.text = text
        }

        /**
         * 家電のコマンド値.
         */
        private fun SceneAppliance.applianceValue(): String {
            // Branches are tested from top to bottom. The on branch applies only when there is no
            // air conditioner attribute, so an on command that has one falls through to the else
            // branch, which prints the mode and temperature.
            return command.run {
                when {
                    type == "off" -> {
                        "OFF"
                    }
                    type == "power" -> {
                        "電源"
                    }
                    type == "on" && command.air_conditioner_attribute == null -> {
                        "ON"
                    }
                    type == "open" -> {
                        "OPEN"
                    }
                    type == "close" -> {
                        "CLOSE"
                    }
                    // A tv type without tv_attribute also falls to the else branch, which yields
                    // an empty string when there is no air conditioner attribute either.
                    type == "tv" && command.tv_attribute != null -> {
                        tvTitle(command.tv_attribute!!)
                    }
                    else -> {
                        val sb = StringBuilder()
                        command.air_conditioner_attribute?.run {
                            // The mode code is matched against HOT, DRY and COLD to append that
                            // mode's label. Any other mode appends nothing, leaving only the
                            // temperature text.
                            when (mode) {
                                AirConditionerAttribute.AirConditionerType.HOT.code -> {
                                    sb.append(AirConditionerAttribute.AirConditionerType.HOT.label)
                                }
                                AirConditionerAttribute.AirConditionerType.DRY.code -> {
                                    sb.append(AirConditionerAttribute.AirConditionerType.DRY.label)
                                }
                                AirConditionerAttribute.AirConditionerType.COLD.code -> {
                                    sb.append(AirConditionerAttribute.AirConditionerType.COLD.label)
                                }
                                else -> {
                                }
                            }
                            // Formats the temperature with the temperature_x string resource
                            // through the application instance's resources. For a HOT mode, the
                            // result is the HOT label followed directly by that formatted
                            // temperature.
                            HomeApp.instance.resources.getString(R.string.temperature_x, temperature)
                                .let {
                                    sb.append(it)
                                }
                        }
                        sb.toString()
                    }
                }
            }
        }

        /**
         * TVコマンド名.
         */
        private fun tvTitle(attr: TVAttribute): String {
            // Looks up a fixed label for each known TV command string, covering power, input,
            // volume, channel, cursor, colour, channel number and playback keys. Any other string,
            // including a mistyped one, gets the catch-all label.
            val title = when (attr.command) {
                "power" -> "電源"
                "audio" -> "音声切替"
                "input" -> "入力切替"
                "digital" -> "地デジ放送"
                "bs" -> "BS放送"
                "cs" -> "CS放送"
                "vol_up" -> "ボリューム" + "UP"
                "vol_down" -> "ボリューム" + "DOWN"
                "ch_up" -> "チャンネル" + "UP"
                "ch_down" -> "チャンネル" + "DOWN"
                "mute" -> "消音"
                "menu" -> "ホーム"
                "arrow_up" -> "上ボタン"
                "arrow_down" -> "下ボタン"
                "arrow_left" -> "左ボタン"
                "arrow_right" -> "右ボタン"
                "enter" -> "決定"
                "back" -> "戻る"
                "d_button" -> "データ"
                "red" -> "赤"
                "green" -> "緑"
                "yellow" -> "黄"
                "blue" -> "青"
                "ch1" -> "1チャンネル"
                "ch2" -> "2チャンネル"
                "ch3" -> "3チャンネル"
                "ch4" -> "4チャンネル"
                "ch5" -> "5チャンネル"
                "ch6" -> "6チャンネル"
                "ch7" -> "7チャンネル"
                "ch8" -> "8チャンネル"
                "ch9" -> "9チャンネル"
                "ch10" -> "10チャンネル"
                "ch11" -> "11チャンネル"
                "ch12" -> "12チャンネル"
                "skip" -> "後スキップ"
                "prev" -> "前スキップ"
                "ff" -> "早送り"
                "rewind" -> "早戻し"
                "play" -> "再生"
                "pause" -> "一時停止"
                "stop" -> "停止"
                "rec" -> "録画"
                "schedule" -> "番組表"
                "rec_list" -> "録画リスト"
                else -> "その他"
            }
            return title
        }
    }
}
