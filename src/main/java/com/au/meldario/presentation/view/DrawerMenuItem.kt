/*
 * Builds a drawer menu entry with an icon, a title and a badge image, set from the DrawerMenuItem
 * XML attributes during init. Subclasses may override setLayout to change how the binding is
 * created, and viewBadge lets callers reach the badge.
 */
package com.au.meldario.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.au.gartanix.R
import com.au.gartanix.databinding.ViewDrawerMenuItemBinding

open class DrawerMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewDrawerMenuItemBinding

    val viewBadge: ImageView
        get() = binding.badge

    private var imgId: Int? = null
    private var textStr: String? = null

    init {
        setLayout()
        setView(attrs)
    }

    /**
     * Called from init before setView; an override that does not assign binding leaves it
     * uninitialized, and setView then throws.
     */
    open fun setLayout() {
        binding = ViewDrawerMenuItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    protected fun setView(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DrawerMenuItem, 0, 0)

        imgId = typedArray.getResourceId(R.styleable.DrawerMenuItem_drawer_menu_icon, -1)
        textStr = typedArray.getString(R.styleable.DrawerMenuItem_drawer_menu_text)
        typedArray.recycle()
        imgId?.let { binding.icon.setImageResource(it) }
        textStr?.let { binding.title.text = it }
    }
}
