/*
 * Records an alarm state together with the date it applies to.
 */
package com.au.gartanix.model

import java.util.Date

data class HomeStatus(val date: Date, val alarmState: AlarmStateCode) {
  enum class AlarmStateCode {
    DISARM, ARM_AWAY, ALARMING
  }

  companion object {
    /**
     * Date() stamps the current time, so only the state is chosen.
     */
    fun dummyForAlarmStateOf(state: AlarmStateCode): HomeStatus = HomeStatus(Date(), state)
  }
}
