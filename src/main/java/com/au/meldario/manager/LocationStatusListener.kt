/*
 * Callbacks for approaching or stepping away from a lock, identified by serial, and for monitoring
 * lifecycle changes.
 */
package com.au.meldario.manager

interface LocationStatusListener {
    fun onNotifyApproachLock(serial: String)
    fun onNotifyStepAwayFromLock(serial: String)
    fun onMonitoringStarted()
    fun onMonitoringResumed()
    fun onMonitoringError(e: Throwable)
    fun onMonitoringStopped()
}
