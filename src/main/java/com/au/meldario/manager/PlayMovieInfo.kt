/*
 * Value describing a playable movie: its content Uri, display name and duration.
 */
package com.au.meldario.manager

import android.net.Uri

data class PlayMovieInfo(val uri: Uri, val name: String, val duration: Long)
