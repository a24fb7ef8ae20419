/*
 * Carries a single gps_traffic_risk flag; it is not parcelable.
 */
package com.au.meldario.data.api

data class ServiceStatusResponse(val gps_traffic_risk: Boolean)
