/*
 * Forwards a scene update to the web API and returns the reply as an Observable for the detail
 * dialog.
 */
package com.au.meldario.presentation.screen.scene

import androidx.lifecycle.ViewModel

import com.au.meldario.data.api.Apis
import com.au.gartanix.model.Scene

import io.reactivex.Observable

class SceneDetailDialogFragmentViewModel : ViewModel() {
    fun updateScene(scene: Scene): Observable<Scene> = Apis().web.updateScenes(scene)
}
