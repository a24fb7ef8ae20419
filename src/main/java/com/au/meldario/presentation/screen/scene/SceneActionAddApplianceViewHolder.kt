package com.au.meldario.presentation.screen.scene

import androidx.recyclerview.widget.RecyclerView

import com.au.gartanix.databinding.ViewAddOperationApplianceItemBinding

/**
 * シーンの動作オペレーションのViewHolderクラス.
 */
class SceneActionAddApplianceViewHolder(val binding: ViewAddOperationApplianceItemBinding) :
    RecyclerView.ViewHolder(binding.root)
