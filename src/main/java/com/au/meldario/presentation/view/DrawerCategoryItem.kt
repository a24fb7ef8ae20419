/*
 * Builds a drawer category header whose title is read from the DrawerCategoryItem XML attribute
 * during init.
 */
package com.au.meldario.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.au.gartanix.R
import com.au.gartanix.databinding.ViewDrawerCategoryItemBinding

class DrawerCategoryItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewDrawerCategoryItemBinding by lazy {
        // First accessed in setView, which is when the layout is inflated into this view.
        ViewDrawerCategoryItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var textStr: String? = null

    init {
        setView(attrs)
    }

    private fun setView(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DrawerCategoryItem, 0, 0)

        textStr = typedArray.getString(R.styleable.DrawerCategoryItem_drawer_category_text)
        typedArray.recycle()
        // Without the attribute getString returns null, and the layout's own title text stays.
        textStr?.let { binding.title.text = it }
    }
}
