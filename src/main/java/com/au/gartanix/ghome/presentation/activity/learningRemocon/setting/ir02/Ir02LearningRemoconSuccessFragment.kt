package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.ir02

import com.au.gartanix.ghome.domain.entity.LearningRemoconButton
import com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.LearningRemoconSuccessFragment

/**
 * 赤外線リモコン 02 の学習リモコン ボタン登録完了. Same screen as IR01's; the next button's
 * registration flow is chosen from the remocon type on the slot selection screen.
 */
class Ir02LearningRemoconSuccessFragment : LearningRemoconSuccessFragment() {

    companion object {
        fun call(learningRemoconId: Long, createButton: LearningRemoconButton?, isAddDialog: Boolean) =
            Ir02LearningRemoconSuccessFragment().apply {
                arguments = LearningRemoconSuccessFragment.bundle(learningRemoconId, createButton, isAddDialog)
            }
    }
}
