/*
 * Monitoring type options, each carrying an integer category code.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

enum class UsedMonitoringType(val category: Int) {
    MOST_RECENT_TIME(1),
    START_AND_DURATION(2);
}
