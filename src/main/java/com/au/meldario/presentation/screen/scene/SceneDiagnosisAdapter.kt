/*
 * Shows diagnosis rows in a RecyclerView, using each row's type code as its view type so that
 * data, margin and border rows each get their own layout. Only data rows are bound. Each shows the
 * scene name, an icon, a status label and a nested list of details. SceneDiagnosisDetailAdapter
 * handles that nested list and also receives the click listener.
 */
package com.au.meldario.presentation.screen.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.presentation.screen.timeline.OnSceneDiagnosisItemClickListener
import com.au.gartanix.R
import com.au.gartanix.databinding.LayoutSceneBorderItemBinding
import com.au.gartanix.databinding.LayoutSceneDiagnosisItemBinding
import com.au.gartanix.databinding.LayoutSceneMarginItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class SceneDiagnosisAdapter(val context: Context, val list: List<SceneDiagnosis>, val clickListener: OnSceneDiagnosisItemClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Unknown type codes fall back to the margin layout.
        return when(viewType) {
            SceneDiagnosis.DATA_TYPE_CODE -> {
                SceneDiagnosisViewHolder(
                    LayoutSceneDiagnosisItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
            SceneDiagnosis.MARGIN_TYPE_CODE -> {
                MarginViewHolder(
                    LayoutSceneMarginItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
            SceneDiagnosis.BORDER_TYPE_CODE -> {
                BorderViewHolder(
                    LayoutSceneBorderItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
            else -> MarginViewHolder(
                LayoutSceneMarginItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Margin and border holders take no data and are left as inflated.
     */
    override fun onBindViewHolder(customViewHolder: RecyclerView.ViewHolder, position: Int) {
        list[position].also {  diagnosis ->
            when(customViewHolder) {
                is SceneDiagnosisViewHolder -> {
                    // Data rows are expected to carry a scene, as SceneDiagnosis.scene always sets
                    // one.
                    customViewHolder.name.text = diagnosis.scene!!.name
                    // The label depends only on details with isNotWork set: with none it shows one
                    // fixed text in the add_scene_title color, with any it shows another in
                    // error_red.
                    diagnosis.detailList.filter { it.isNotWork }.also { messageList ->
                        if (messageList.isEmpty()) {
                            customViewHolder.label.text = "動作します"
                            customViewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.add_scene_title))
                        } else {
                            customViewHolder.label.text = "動作しません"
                            customViewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.error_red))
                        }
                    }
                    // Glide skips its disk cache here, so the icon is not stored on disk between
                    // loads.
                    Glide.with(context)
                        .load(diagnosis.scene.icon_image_url)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(customViewHolder.icon)
                    // Each bind sets a fresh layout manager and detail adapter on the nested list,
                    // so a recycled holder never keeps the previous scene's details.
                    customViewHolder.messageList.also { r ->
                        r.layoutManager = LinearLayoutManager(r.context)
                        r.adapter = SceneDiagnosisDetailAdapter(r.context, diagnosis, clickListener)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * This type code is what onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int = list[position].type

    /**
     * Holds the bound views so that each bind does not look them up again.
     */
    private class SceneDiagnosisViewHolder(itemBinding: LayoutSceneDiagnosisItemBinding): RecyclerView.ViewHolder(itemBinding.root) {
        val messageList = itemBinding.messageList
        val name = itemBinding.name
        val label = itemBinding.label
        val icon = itemBinding.icon
    }

    private class MarginViewHolder(itemBinding: LayoutSceneMarginItemBinding): RecyclerView.ViewHolder(itemBinding.root)

    private class BorderViewHolder(itemBinding: LayoutSceneBorderItemBinding): RecyclerView.ViewHolder(itemBinding.root)
}
