/*
 * Pairs meta info with a log response; both must be given, since neither has a default.
 */
package com.au.meldario.data.api

data class LinoughLogResult(val meta: LinoughMetaInfo,
                            val response: LinoughLogResponse)
