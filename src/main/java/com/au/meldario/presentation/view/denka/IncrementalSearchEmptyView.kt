/*
 * Wraps an inflated data-binding layout in a FrameLayout and exposes its register button and
 * support-page link as public properties for outside code to wire up.
 */
package com.au.meldario.presentation.view.denka

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.au.gartanix.databinding.ViewDenkaIncrementalSearchEmptyBinding

class IncrementalSearchEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Inflation attaches the layout to this FrameLayout, and the eager fields below read the
     * binding while the view is constructed, so this lazy block runs at once.
     */
    private val binding: ViewDenkaIncrementalSearchEmptyBinding by lazy {
        ViewDenkaIncrementalSearchEmptyBinding.inflate(LayoutInflater.from(context), this, true)
    }

    val easyRegisterBtn: Button = binding.easyRegisterBtn

    val supportPageLink: TextView = binding.supportPageLink
}
