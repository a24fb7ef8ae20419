/*
 * Shows the detail rows of one SceneDiagnosis in a RecyclerView, one row per entry of
 * scene.detailList. Each row gets its message text and shows the indicator only when the detail is
 * actionable. Taps on actionable rows are routed by type code to the matching listener callback.
 */
package com.au.meldario.presentation.screen.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.presentation.screen.timeline.OnSceneDiagnosisItemClickListener
import com.au.gartanix.databinding.LayoutSceneDiagnosisDetailItemBinding
import com.jakewharton.rxbinding2.view.RxView

class SceneDiagnosisDetailAdapter(
        val context: Context,
        val scene: SceneDiagnosis,
        val clickListener: OnSceneDiagnosisItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = LayoutSceneDiagnosisDetailItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return SceneDiagnosisDetailViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // The position indexes detailList directly, so the list must keep the size that
        // getItemCount reported.
        val detail = scene.detailList[position]
        // The cast holds because onCreateViewHolder only creates SceneDiagnosisDetailViewHolder.
        val detailHolder = holder as SceneDiagnosisDetailViewHolder
        detailHolder.message.text = detail.message
        detailHolder.indicator.visibility = if (detail.isAction) View.VISIBLE else View.GONE
        // Only actionable details react to taps
        RxView.clicks(view).subscribe {
            if (detail.isAction) {
                // Only four types have a branch. An actionable detail of any other type does
                // nothing on tap.
                if (detail.type == SceneDiagnosisDetail.ENABLE_GPS) {
                    clickListener.onClickEnableGPS()
                } else if (detail.type == SceneDiagnosisDetail.HIGH_ACCURACY_GPS) {
                    clickListener.onClickHighAccuracyGPS()
                } else if (detail.type == SceneDiagnosisDetail.GRANTED_GEOFENCE) {
                    clickListener.onClickGrantedGeofence()
                } else if (detail.type == SceneDiagnosisDetail.SCENE_DISABLE) {
                    // The !! throws if the diagnosis has no scene, and it is reached only for a
                    // SCENE_DISABLE tap.
                    clickListener.onClickSceneDisable(scene.scene!!)
                }
            }
        }
    }

    override fun getItemCount(): Int = scene.detailList.size

    /**
     * Keeps the two bound views so that binding reads them directly.
     */
    private inner class SceneDiagnosisDetailViewHolder(itemBinding: LayoutSceneDiagnosisDetailItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val message: TextView = itemBinding.message
        val indicator: ImageView = itemBinding.indicator
    }

}
