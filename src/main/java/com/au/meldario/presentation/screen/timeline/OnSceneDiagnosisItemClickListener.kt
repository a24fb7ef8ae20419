/*
 * Callbacks for scene diagnosis actions; only onClickSceneDisable receives a Scene.
 */
package com.au.meldario.presentation.screen.timeline

import com.au.gartanix.model.Scene

interface OnSceneDiagnosisItemClickListener {
    fun onClickSceneDisable(scene: Scene)
    fun onClickGrantedGeofence()
    fun onClickEnableGPS()
    fun onClickHighAccuracyGPS()
}
