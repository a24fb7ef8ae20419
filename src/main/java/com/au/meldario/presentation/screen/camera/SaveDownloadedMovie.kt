/*
 * Copies the downloaded temp movie into a media file named from the camera UID and the playback
 * event's formatted time. The progress dialog is dismissed in both outcomes, before either a
 * success toast or the download error dialog is shown.
 */
package com.au.meldario.presentation.screen.camera

import android.widget.Toast
import com.au.meldario.presentation.view.ProgressDialog
import com.au.gartanix.R

private suspend fun CameraDownloadMoviePlayerFragment.saveDownloadedMovie(
    downloadDialog: ProgressDialog
) {
    val uid = this.cameraUid
    val fileDateName = fileDateFormat.format(this.playbackEventInfo.time)
    downloadManager.copyMovieTempFileToMediaFile(requireContext(), uid, fileDateName)
        .onSuccess {
            downloadDialog.dismiss()
            Toast.makeText(
                this@saveDownloadedMovie.requireContext(),
                getString(R.string.camera_movie_download_success),
                Toast.LENGTH_LONG
            ).show()
        }
        .onFailure {
            downloadDialog.dismiss()
            showDownloadErrorDialog()
        }
}
