/*
 * Hosts a KIRender on an OpenGL ES 3 surface that draws only on request, and passes surface
 * lifecycle events to one optional listener. Each lifecycle override stores the new state before
 * dispatching, so a listener attached later is told the latest state at once.
 */
package com.tutk.mediaplayer.player.widget

import android.content.Context
import android.opengl.GLSurfaceView
import android.view.SurfaceHolder
import com.tutk.module.kidewarp.KIRender

class DewarpSurfaceView(context: Context) : GLSurfaceView(context) {

    companion object {
        const val STATUS_NONE = 0
        const val STATUS_CREATED = 1
        const val STATUS_CHANGED = 2
        const val STATUS_DESTROYED = 3

        const val GL_VERSION = 3
    }

    val render: KIRender

    private var listener: OnSurfaceViewListener? = null

    private var surfaceState = STATUS_NONE

    init {
        render = KIRender()
        setEGLContextClientVersion(GL_VERSION)
        setRenderer(render)
        // Frames are drawn only when asked for, such as through requestRender, not in a continuous
        // loop.
        renderMode = RENDERMODE_WHEN_DIRTY
    }

    fun setOnSurfaceViewListener(listener: OnSurfaceViewListener?) {
        this.listener = listener
        dispatchSurfaceState()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
        super.surfaceChanged(holder, format, w, h)
        surfaceState = STATUS_CHANGED
        dispatchSurfaceState()

    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        super.surfaceCreated(holder)
        surfaceState = STATUS_CREATED
        dispatchSurfaceState()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        super.surfaceDestroyed(holder)
        surfaceState = STATUS_DESTROYED
        dispatchSurfaceState()
    }

    /**
     * STATUS_NONE matches no branch, so a listener set before the surface exists hears nothing
     * until creation.
     */
    private fun dispatchSurfaceState() {
        when (surfaceState) {
            STATUS_CREATED -> listener?.onSurfaceCreated()
            STATUS_CHANGED -> listener?.onSurfaceChanged()
            STATUS_DESTROYED -> listener?.onSurfaceDestroyed()
        }
    }
}
