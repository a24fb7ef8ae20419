/*
 * One row of the scene diagnosis list: the type code picks the row layout, and only rows built by
 * scene() carry a scene and its details.
 */
package com.au.meldario.presentation.screen.scene

import com.au.gartanix.model.Scene

data class SceneDiagnosis(val type: Int, val scene: Scene?, val detailList: List<SceneDiagnosisDetail>) {

    companion object {
        const val DATA_TYPE_CODE = 1

        // border type code
        const val BORDER_TYPE_CODE = 2

        // margin type code
        const val MARGIN_TYPE_CODE = 3

        fun scene(scene: Scene, detailList: List<SceneDiagnosisDetail>) =
            SceneDiagnosis(DATA_TYPE_CODE, scene, detailList)

        fun border() = SceneDiagnosis(BORDER_TYPE_CODE, null, arrayListOf())
        fun margin() = SceneDiagnosis(MARGIN_TYPE_CODE, null, arrayListOf())
    }
}
