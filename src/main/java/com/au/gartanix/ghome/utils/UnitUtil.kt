/*
 * Converts dp to pixels by multiplying by the display density, so 16 dp at density 2.0 gives 32
 * px.
 */
package com.au.gartanix.ghome.utils

import android.content.Context

class UnitUtil {
    companion object {
        fun convertDp2Px(dp: Float, context: Context): Float {
            val scale = context.resources.displayMetrics.density
            return dp * scale
        }

        fun Context.convertDp2Px(dp: Float): Float {
            return convertDp2Px(dp, this)
        }
    }
}
