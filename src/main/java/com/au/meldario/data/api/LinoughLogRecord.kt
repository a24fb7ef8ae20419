/*
 * One log entry; every field has a default, with -1 for the two numeric fields.
 */
package com.au.meldario.data.api

data class LinoughLogRecord(
    val actor: String = "",
    val key_action: Int = -1,
    val method: Int = -1,
    val action_time: String = "")
