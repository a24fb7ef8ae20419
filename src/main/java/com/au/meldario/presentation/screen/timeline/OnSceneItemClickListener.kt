/*
 * Callbacks for scene cards; card taps and deletes receive the Scene.
 */
package com.au.meldario.presentation.screen.timeline

import com.au.gartanix.model.Scene

interface OnSceneItemClickListener {
    fun onCardClick(scene: Scene)
    fun onClickWarning()
    fun onLongClick()
    fun onClickDelete(scene: Scene)
}
