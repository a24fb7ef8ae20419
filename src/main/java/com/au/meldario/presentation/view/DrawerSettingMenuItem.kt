/*
 * Expandable drawer menu row: a header with icon, title and arrow, plus a sub item container that
 * slides open and shut by animating its layout height. Icon and title come from XML attributes
 * during construction, and setSubmenu fills the container with one clickable row per map key.
 * onWindowFocusChanged measures the container, builds both animations and collapses it to zero. A
 * click on the row toggles it: before opening, the registered Listener's close is called so other
 * rows can collapse, and close collapses only when the container has height.
 */
package com.au.meldario.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import android.widget.FrameLayout
import com.au.gartanix.R
import com.au.gartanix.databinding.ViewDrawerSettingMenuItemBinding
import com.au.gartanix.databinding.ViewDrawerSettingMenuSubItemBinding
import com.jakewharton.rxbinding2.view.RxView
import java.util.LinkedHashMap

class DrawerSettingMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Inflated lazily and attached to this view; the first access, in setView during init, adds
     * the layout.
     */
    private val binding: ViewDrawerSettingMenuItemBinding by lazy {
        ViewDrawerSettingMenuItemBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private lateinit var subBinding: ViewDrawerSettingMenuSubItemBinding

    //xmlから
    private var imgId: Int? = null
    private var textStr: String? = null

    private var expandAnimation: ResizeAnimation? = null
    private var collapseAnimation: ResizeAnimation? = null
    /**
     * Full height of the sub item container, captured once while it is still laid out open; 0
     * means not yet measured.
     */
    private var originalHeight: Int? = 0
    private var listener: Listener? = null

    init {
        setView(attrs)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        //画面に描画された後ではないとHeightが0になる為遅延）
        val subItem = binding.subItem

        //サブアイテムの高さを設定する
        val firstMeasure = subItem.height != 0 && originalHeight?.let { it == 0 } == true
        // Only the first focus change that finds a laid-out container records its height; later
        // calls see originalHeight already set and skip this.
        if (firstMeasure)
            originalHeight = subItem.height

        //アニメーション設定
        if (collapseAnimation == null) {
            // Shrinks from the height at this moment to zero: with 240 px, interpolated time 0.5
            // gives 240 - 120 = 120.
            collapseAnimation = ResizeAnimation(subItem, -subItem.height, subItem.height)
        }
        collapseAnimation?.duration = 300

        if (expandAnimation == null) {
            // Grows from zero by originalHeight, so it reopens to the first measured size.
            expandAnimation = ResizeAnimation(subItem, originalHeight ?: 0, 0)
        }
        expandAnimation?.duration = 300

        //閉じておく
        if (firstMeasure) {
            // Collapses only once, right after measuring, so later focus changes don't close an
            // open submenu.
            subItem.layoutParams.height = 0
            subItem.requestLayout()
        }
    }

    private fun setView(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.DrawerSettingMenuItem, 0, 0).let {
            imgId =
                it.getResourceId(R.styleable.DrawerSettingMenuItem_drawer_setting_menu_icon, -1)
            textStr = it.getString(R.styleable.DrawerSettingMenuItem_drawer_setting_menu_text)
            it.recycle()
            imgId?.let {
                binding.icon.setImageResource(it)
            }
            textStr?.let {
                binding.title.text = it
            }
        }
        RxView.clicks(rootView).subscribe {
            // Stops any running resize first, so the height check below sees the height the
            // animation last set.
            binding.subItem.clearAnimation()
            //閉じる
            if (binding.subItem.height > 0) {
                close()
            } else {
                //開く 閉じているアイテムがあれば教える
                listener?.close()
                binding.subItem.startAnimation(expandAnimation)
                binding.arrow.startAnimation(AnimationUtils.loadAnimation(context,R.anim.drawer_item_arrow_down))
            }
        }
    }

    fun closeSubmenu(listener: Listener) {
        this.listener = listener
    }

    /**
     * Adds one row per key in the map's insertion order, each with its own click listener; calling
     * again appends rows rather than replacing them.
     */
    fun setSubmenu(map: LinkedHashMap<String, OnClickListener>) {
        map.keys.forEach {
            // Inflated without attaching, then added to the sub item container below rather than
            // to this view.
            subBinding =
                ViewDrawerSettingMenuSubItemBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                    false
                )
            subBinding.subTitle.text = it
            binding.subItem.addView(subBinding.root)
            subBinding.root.setOnClickListener(map[it])
        }
    }

    /**
     * Does nothing when the submenu is already collapsed, so it can be called on every row.
     */
    fun close() {
        val subItem = binding.subItem
        if (subItem.height > 0) {
            subItem.startAnimation(collapseAnimation)
            binding.arrow.startAnimation(AnimationUtils.loadAnimation(context,R.anim.drawer_item_arrow_up))
        }
    }

    /**
     * Sets the view's layout height to startHeight + addHeight * interpolatedTime on each frame; a
     * negative addHeight shrinks the view.
     */
    inner class ResizeAnimation(
        private val view: View,
        private val addHeight: Int,
        private val startHeight: Int
    ) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val newHeight = (startHeight + addHeight * interpolatedTime).toInt()
            view.layoutParams.height = newHeight
            view.requestLayout()

        }

        /**
         * Tells the framework that this animation changes layout bounds.
         */
        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    /**
     * Callback through which an opening row asks other rows to close; close does nothing by
     * default.
     */
    interface Listener {
        open fun close() {}
    }
}
