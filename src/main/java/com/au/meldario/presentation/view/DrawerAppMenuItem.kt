/*
 * Builds a drawer entry for an app, showing an icon and a title taken from the DrawerAppMenuItem
 * XML attributes. init inflates the layout before reading the attributes, because the lazy binding
 * wraps whatever child sits at index 0.
 */
package com.au.meldario.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.au.gartanix.R
import com.au.gartanix.databinding.ViewDrawerAppMenuItemBinding

class DrawerAppMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewDrawerAppMenuItemBinding by lazy {
        // Binds the root that setLayout inflated; before setLayout runs there is no child 0, and
        // binding would fail.
        ViewDrawerAppMenuItemBinding.bind(getChildAt(0))
    }

    private var imgId: Int? = null
    private var textStr: String? = null

    init {
        setLayout()
        setView(attrs)
    }

    /**
     * Inflates the layout into this view before the lazy binding, which binds that one copy, is
     * first used in setView.
     */
    private fun setLayout() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_drawer_app_menu_item, this, true)
    }

    private fun setView(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DrawerAppMenuItem, 0, 0)

        imgId = typedArray.getResourceId(R.styleable.DrawerAppMenuItem_drawer_app_menu_icon, -1)
        textStr = typedArray.getString(R.styleable.DrawerAppMenuItem_drawer_app_menu_text)
        // The array is recycled before the views are set, so every value is copied out first.
        typedArray.recycle()
        imgId?.let { binding.icon.setImageResource(it) }
        textStr?.let { binding.title.text = it }
    }
}
