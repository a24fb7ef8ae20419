/*
 * Holds the current SceneAction and reports whether it has no operations, treating each of its
 * four lists as empty when it is null or empty.
 */
package com.au.meldario.presentation.screen.scene

import com.au.gartanix.model.SceneAction

/**
 * シーンの動作のPresenterクラス.
 */
class SceneActionPresenter {
    var action = SceneAction()

    /** 動作オペレーションが一つも無いかどうか. */
    fun isNoOperation() =
        (action.appliances.isNullOrEmpty()
                && action.learning_remocons.isNullOrEmpty()
                && action.devices.isNullOrEmpty()
                && action.smart_plugs.isNullOrEmpty())
}
