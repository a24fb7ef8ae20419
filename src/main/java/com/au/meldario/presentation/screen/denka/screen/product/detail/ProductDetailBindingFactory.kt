/*
 * Exposes FragmentDenkaProductDetailBinding.bind as a singleton function object, so it can be
 * passed wherever a View-to-binding function is expected.
 */
package com.au.meldario.presentation.screen.denka.screen.product.detail

import android.view.View
import com.au.gartanix.databinding.FragmentDenkaProductDetailBinding

// View から FragmentDenkaProductDetailBinding を生成する関数参照。
internal object ProductDetailBindingFactory : (View) -> FragmentDenkaProductDetailBinding {
    override fun invoke(view: View): FragmentDenkaProductDetailBinding =
        FragmentDenkaProductDetailBinding.bind(view)
}
