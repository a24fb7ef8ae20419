/*
 * Holds one parcelable row of the scene list, pairing a row-type code with a Scene. The factory
 * methods build warning, scene and margin rows, and the warning and margin rows carry an empty
 * Scene.
 */
package com.au.meldario.presentation.screen.scene

import android.os.Parcelable
import com.au.gartanix.model.Scene
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneListItem(val type: Int, val scene: Scene) : PaperParcelable {

    companion object {
        /**
         * The type codes tell row kinds apart.
         */
        const val WARNING_TYPE_CODE = 1
        const val SCENE_DATA_TYPE_CODE = 4
        const val MARGIN_TYPE_CODE = 5

        @JvmField val CREATOR: Parcelable.Creator<SceneListItem> = PaperParcelSceneListItem.CREATOR

        fun warning(): SceneListItem {
            return SceneListItem(WARNING_TYPE_CODE, Scene())
        }

        fun scene(scene: Scene): SceneListItem {
            return SceneListItem(SCENE_DATA_TYPE_CODE, scene)
        }

        fun margin(): SceneListItem {
            return SceneListItem(MARGIN_TYPE_CODE, Scene())
        }
    }
}
