/*
 * Builds a compound button view from styled XML attributes. During construction it inflates its
 * own layout into itself, then copies the main text, an optional description, the icon visibility
 * and the icon resource onto the bound child views. All of this happens once, in init; nothing
 * updates the views afterwards.
 */
package com.au.meldario.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.ViewGwSelectButtonBinding

class GWSelectButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy, but first used in init, so the layout is inflated and attached as this frame's child
     * during construction.
     */
    private val binding: ViewGwSelectButtonBinding by lazy { ViewGwSelectButtonBinding.inflate(LayoutInflater.from(context), this, true) }
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GWSelectButton, defStyleAttr, 0)
        val description = typedArray.getString(R.styleable.GWSelectButton_gw_select_description_text) ?: ""
        DebugLog.d("GWSelectButton", "text:" + typedArray.getString(R.styleable.GWSelectButton_gw_select_text))
        DebugLog.d("GWSelectButton", "icon:" + typedArray.getResourceId(R.styleable.GWSelectButton_gw_select_icon, R.drawable.hgw_small))
        DebugLog.d("GWSelectButton", "description_text: $description")
        binding.text.text = typedArray.getString(R.styleable.GWSelectButton_gw_select_text)
        // The description view is made visible only when a non-empty description is given;
        // otherwise it keeps the visibility set in its layout.
        if (description.isNotEmpty()) {
            binding.descriptionText.text = description
            binding.descriptionText.visibility = View.VISIBLE
        }
        // When the attribute is absent the icon is shown, because the default is true.
        val is_icon_visible = typedArray.getBoolean(R.styleable.GWSelectButton_gw_select_icon_visible,true)
        if (is_icon_visible) {
            binding.icon.visibility = View.VISIBLE
        } else if (is_icon_visible == false) {
            binding.icon.visibility = View.GONE
        }
        binding.icon.setImageResource(
            typedArray.getResourceId(
                R.styleable.GWSelectButton_gw_select_icon, R.drawable.hgw_small
            )
        )
        // Recycled only after every attribute has been read.
        typedArray.recycle()
    }
}
