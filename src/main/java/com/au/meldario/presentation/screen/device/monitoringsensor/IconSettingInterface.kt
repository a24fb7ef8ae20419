/*
 * Contract for handing a chosen icon bitmap to whatever receives the selection.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor

import android.graphics.Bitmap

interface IconSettingInterface {
    fun setSelectedIcon(bitmap: Bitmap)
}
