/*
 * Collects static binding adapters that layouts reach through custom or overridden attributes.
 * Several adapters share an attribute name and differ only by parameter type, so data binding
 * chooses one by the bound value's type. For example, android:src with a String goes to the Base64
 * decoder, and android:src with an Int goes to setImageResource. Color strings go through
 * Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
 */
package com.au.meldario.presentation.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.au.meldario.application.HomeApp
import com.au.gartanix.R
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object DataBindingAdapters {

    /** Base64文字列の画像を表示する。空の場合は画像をクリアする **/
    @JvmStatic
    @BindingAdapter("android:src")
    fun setImageUri(view: ImageView, imageBase64: String?) {
        if (imageBase64 == null || imageBase64.isEmpty()) {
            view.setImageURI(null)
        } else {
            val decodedString = Base64.decode(imageBase64, Base64.DEFAULT)
            // The decoded bitmap is copied into a mutable ARGB_8888 bitmap before it is shown.
            val bmp = BitmapFactory.decodeByteArray(decodedString, 0,
                decodedString.size).copy(Bitmap.Config.ARGB_8888, true)
            view.setImageBitmap(bmp)
        }
    }

    @JvmStatic
    @BindingAdapter("android:src")
    fun setImageResource(imageView: ImageView, resource: Int) {
        imageView.setImageResource(resource)
    }

    @JvmStatic
    @BindingAdapter("android:textColor")
    fun setTextColor(textView: TextView, resource: String) {
        textView.setTextColor(Color.parseColor(resource))
    }

    @JvmStatic
    @BindingAdapter("bindableTabIndicatorColor")
    fun setBindableTabIndicatorColor(tabLayout: TabLayout, resource: Int) {
        tabLayout.setSelectedTabIndicatorColor(resource)
    }

    @JvmStatic
    @BindingAdapter("bindableTabIndicatorColor")
    fun setBindableTabIndicatorColor(tabLayout: TabLayout, resource: String) {
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(resource))
    }

    @JvmStatic
    @BindingAdapter("bindableTabTextColor")
    fun setBindableTabTextColor(tabLayout: TabLayout, resource: String) {
        // Only the selected tab text colour comes from the bound string, and unselected tabs
        // always use the top_text colour resource.
        tabLayout.setTabTextColors(
                ContextCompat.getColor(
                        HomeApp.instance!!.getApplicationContext(),
                        R.color.top_text
                ), Color.parseColor(resource)
        )
    }

    /**
     * The ConstraintLayout and SwipeRefreshLayout overloads do the same as the View overload, and
     * data binding picks the most specific type for those layouts.
     */
    @JvmStatic
    @BindingAdapter("bindableBackground")
    fun setBindableBackground(layout: ConstraintLayout, resource: String) {
        layout.setBackgroundColor(Color.parseColor(resource))
    }

    @JvmStatic
    @BindingAdapter("bindableBackground")
    fun setBindableBackground(layout: SwipeRefreshLayout, resource: String) {
        layout.setBackgroundColor(Color.parseColor(resource))
    }

    @JvmStatic
    @BindingAdapter("bindableBackground")
    fun setBindableBackground(view: View, resource: String) {
        view.setBackgroundColor(Color.parseColor(resource))
    }

    @JvmStatic
    @BindingAdapter("layout_height")
    fun setLayoutHeight(imageView: ImageView, dp: Int) {
        val context = HomeApp.instance
        // Converts dp to pixels, with the added 0.5 rounding to the nearest pixel: 25 dp at
        // density 1.5 gives 37.5 + 0.5 = 38.0, which becomes 38.
        val pixel = (dp * context!!.resources.displayMetrics.density + 0.5f).toInt()
        val layoutParams = imageView.layoutParams
        layoutParams.height = pixel
        // Assigning the params back makes the view request a new layout, and changing the height
        // field alone would not do this.
        imageView.layoutParams = layoutParams
    }

    /**
     * Extension adapters compile to static methods whose receiver is the first parameter, which is
     * the view that binding passes.
     */
    @JvmStatic
    @BindingAdapter("isRefreshing")
    fun SwipeRefreshLayout.refreshing(isRefreshing: Boolean) {
        this.isRefreshing = isRefreshing
    }

    @JvmStatic
    @BindingAdapter("background_color_string")
    fun View.setStringColor(colorString: String) {
        background = ColorDrawable(Color.parseColor(colorString))
    }

    @JvmStatic
    @BindingAdapter("safe_click_listener")
    fun View.setOnSafeClickListener(listener: View.OnClickListener) {
        // throttleFirst lets the first click through and drops any others in the next second, so
        // taps at 0 ms and 400 ms give one call, and a tap at 1200 ms gives another.
        RxView.clicks(this)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { listener.onClick(this) }
        //click listener of View replaced to our safeClickListener.
    }


    @JvmStatic
    @BindingAdapter("bindingBackgroundDrawable")
    fun View.setBindingBackgroundDrawable(drawableId: Int) {
        background = context.getDrawable(drawableId)
    }

    @JvmStatic
    @BindingAdapter("boolean_visibility_isHidden")
    fun View.isHidden(isHidden: Boolean) {
        // GONE is used rather than INVISIBLE, so a hidden view also takes no space in the layout.
        visibility = if(isHidden) View.GONE else View.VISIBLE
    }
}
