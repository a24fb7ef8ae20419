/*
 * Turns geofencing failures into user-facing strings from the app resources. An ApiException is
 * reduced to its status code and mapped by the Int overload. Any other exception, or any unlisted
 * code, falls back to the generic unknown-error string.
 */
package com.au.meldario.data.geofence

import android.content.Context
import com.au.gartanix.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.GeofenceStatusCodes

/**
 * Error messages for Geofence errors.
 */
object GeofenceErrorMessages {
    /**
     * Returns the error string for a geofencing exception.
     */
    fun getErrorString(context: Context, e: Exception): String {
        // Only ApiException carries a status code; other exception types are not inspected
        // further.
        if (e is ApiException) {
            return getErrorString(context, e.statusCode)
        }
        return context.resources.getString(R.string.unknown_geofence_error)
    }

    /**
     * Returns the error string for a geofencing error code.
     */
    fun getErrorString(context: Context, errorCode: Int): String {
        val mResources = context.resources
        // Codes other than these three, including any other GeofenceStatusCodes value, get the
        // unknown-error message.
        return when (errorCode) {
            GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE -> mResources.getString(R.string.geofence_not_available)
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES -> mResources.getString(R.string.geofence_too_many_geofences)
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS -> mResources.getString(R.string.geofence_too_many_pending_intents)
            else -> mResources.getString(R.string.unknown_geofence_error)
        }
    }
}
