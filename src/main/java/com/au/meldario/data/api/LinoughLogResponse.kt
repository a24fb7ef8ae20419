/*
 * Log page: has_next defaults to 0 and records to an empty list.
 */
package com.au.meldario.data.api

data class LinoughLogResponse(val has_next: Int = 0,
                              val records: List<LinoughLogRecord> = listOf())
