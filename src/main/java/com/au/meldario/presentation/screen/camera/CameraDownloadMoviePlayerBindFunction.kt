/*
 * Exposes FragmentCameraDownloadMoviePlayerBinding.bind as a singleton (View) -> binding function,
 * usable wherever a view-to-binding function is expected.
 */
package com.au.meldario.presentation.screen.camera

import android.view.View
import com.au.gartanix.databinding.FragmentCameraDownloadMoviePlayerBinding

object CameraDownloadMoviePlayerBindFunction :
    (View) -> FragmentCameraDownloadMoviePlayerBinding {
    override fun invoke(view: View): FragmentCameraDownloadMoviePlayerBinding {
        return FragmentCameraDownloadMoviePlayerBinding.bind(view)
    }
}
