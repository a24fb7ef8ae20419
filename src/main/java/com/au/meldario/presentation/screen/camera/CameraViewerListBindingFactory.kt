package com.au.meldario.presentation.screen.camera

import android.view.View
import com.au.gartanix.databinding.FragmentCameraViewerListBinding

// View.bind → FragmentCameraViewerListBinding の参照を静的化し、毎回 FunctionReferenceImpl を生成しない
internal object CameraViewerListBindingFactory :
    (View) -> FragmentCameraViewerListBinding {
    /**
     * view must be the root view of this layout, because bind only looks up existing child views and
     * inflates nothing.
     */
    override fun invoke(view: View): FragmentCameraViewerListBinding = FragmentCameraViewerListBinding.bind(view)
}
