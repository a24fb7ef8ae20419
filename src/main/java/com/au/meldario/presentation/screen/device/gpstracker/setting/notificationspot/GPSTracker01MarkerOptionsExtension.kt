/*
 * Chainable MarkerOptions extensions that set a marker's anchor point and icon and return the same
 * builder.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot

import com.au.gartanix.R
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions

fun MarkerOptions.anchorCenter(): MarkerOptions {
    return anchor(0.5f, 0.5f)
}

/**
 * Anchor 0.5, 0.85 puts the spot at the icon's horizontal centre and 85% of the way down the
 * image.
 */
fun MarkerOptions.setBluePin(): MarkerOptions {
    return icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_spot_setting_icon))
        .anchor(0.5f, 0.85f)
}
