/*
 * A ViewPager that swaps in a ScrollerCustomDuration to slow page animations and builds a looping
 * banner carousel. readyUp wires a CarouselViewPagerAdapter and a page listener, then asks Glide
 * to load every banner URL. Each finished load, success or failure, increments a shared counter.
 * When the counter reaches the URL count, the carousel starts and the returned AsyncSubject emits
 * true; if no image loaded, the view hides and emits false instead. A saved time, set to one hour
 * after the last start, decides whether Glide must bypass its cache.
 */
package com.au.meldario.presentation.screen.denka.screen.top.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.Interpolator

import androidx.viewpager.widget.ViewPager

import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.denka.screen.top.DenkaGridFragment
import com.au.meldario.presentation.screen.denka.screen.top.adapter.CarouselViewPagerAdapter
import com.au.gartanix.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.signature.StringSignature

import io.reactivex.subjects.AsyncSubject

import java.lang.reflect.Field
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class ViewPagerCustomDuration : ViewPager {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    // スクロール間隔を変更するクラス
    private var mScroller: ScrollerCustomDuration? = null
    private var listener: CarouselViewPagerPageChangeListener? = null
    /**
     * The two banners that are always shown.
     */
    private val commonBannerUrls = arrayOf(
        HomeApp.instance.getString(R.string.kaden_banner_image_url_1),
        HomeApp.instance.getString(R.string.kaden_banner_image_url_2)
    )
    /**
     * Recomputed on each read, so it holds two URLs, or three when trouble support is enabled.
     */
    private val bannerUrls: Array<String>
        get() = if (HomeApp.instance.serviceProperties.isTroubleSupportEnabled) {
            commonBannerUrls + HomeApp.instance.getString(R.string.trouble_support_banner_image_url)
        } else {
            commonBannerUrls
        }
    /**
     * Counts finished loads, successes and failures alike; it is compared with bannerUrls.size to
     * detect the last one.
     */
    private var bannerLoadCount = 0

    /**
     * An AsyncSubject delivers only its final value after completion, so a caller that subscribes
     * late still gets the result.
     */
    private val subject: AsyncSubject<Boolean> = AsyncSubject.create()

    private fun init() {
        postInitViewPager()
    }

    private fun postInitViewPager() {
        // Replaces ViewPager's private scroller through reflection and keeps its interpolator, so
        // only the scroll duration changes.
        val scroller : Field = ViewPager::class.java.getDeclaredField("mScroller")
        scroller.isAccessible = true
        val interpolator : Field = ViewPager::class.java.getDeclaredField("sInterpolator")
        interpolator.isAccessible = true

        // get(null) reads the interpolator because the field is static.
        mScroller = ScrollerCustomDuration(context,interpolator.get(null) as Interpolator)
        // 自作 Scroller で標準 Scroller を置き換える
        scroller.set(this@ViewPagerCustomDuration,mScroller)
    }

    /**
     * 画像の切り替え時間を設定。
     * @param scrollFactor デフォルトの時間に掛ける値
     */
    fun setScrollDurationFactor(scrollFactor: Double) {
        // init sets mScroller from both constructors, so it is non-null after construction.
        mScroller!!.setScrollDurationFactor(scrollFactor)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the auto-scroll timer so it does not keep firing after the view leaves the window.
        listener?.stopTimer()
    }

    /**
     * Call once before any banner shows; the adapter starts empty and the Glide targets fill it.
     */
    fun readyUp(f: DenkaGridFragment): AsyncSubject<Boolean> {
        val adapter = CarouselViewPagerAdapter(ArrayList(), f)
        listener = CarouselViewPagerPageChangeListener(this, adapter)
        setAdapter(adapter)
        listener?.let {
            addOnPageChangeListener(it)
        }
        // Sets the slow factor as the default; the listener restores this factor whenever
        // scrolling settles.
        setScrollDurationFactor(5.0)
        generateBanner(context)
        return subject
    }



    private fun startCarousel() {
        visibility = VISIBLE
        val cal = Calendar.getInstance()
        // Saves now plus one hour as the time after which banners are fetched again.
        cal.add(Calendar.HOUR_OF_DAY, 1)
        Installation(HomeApp.instance.preferences()).lastDownloadPremiumBannerDate = cal.time.time
        // Position 1 is the first real page, because position 0 is the leading dummy page.
        setCurrentItem(1, false)
        listener?.startTimer()
    }

    private fun isRequiredDownload(): Boolean {
        val lastDownloadPremiumBannerDate = Installation(HomeApp.instance.preferences()).lastDownloadPremiumBannerDate
        // 0 means no time was ever saved, so the banners must be fetched.
        if (lastDownloadPremiumBannerDate == 0L) {
            return true
        }
        val date = Date(lastDownloadPremiumBannerDate)
        val nowDate = Date()
        // Example: a start at 10:00 saves 11:00; at 10:30 the cache is used, and at 11:05 a
        // download is required.
        return date <= nowDate
    }

    private fun generateBanner(context: Context) {
        for (url in bannerUrls) {
            // A URL that matches neither known banner name is treated as trouble support.
            val carouselBannerType = when {
                (url.contains("k_banner_1")) -> CarouselBannerType.APPLIANCE_INSTRUCTION
                (url.contains("k_banner_2")) -> CarouselBannerType.APPLIANCE_REGISTER
                else -> CarouselBannerType.TROUBLESUPPORT
            }
            if (isRequiredDownload()) {
                // A signature built from the current millisecond gives a new cache key, so Glide
                // fetches the image instead of reusing a cached copy.
                Glide.with(context).load(url).asBitmap().signature(StringSignature(System.currentTimeMillis().toString()))
                    .into(CustomSimpleTarget(carouselBannerType))
            }else {
                Glide.with(context).load(url).asBitmap().into(CustomSimpleTarget(carouselBannerType))
            }
        }
    }

    /**
     * Requests bitmaps sized 1400 by 445; inside this class, adapter refers to the pager's own
     * adapter.
     */
    private inner class CustomSimpleTarget(private val bannerType: CarouselBannerType)
        : SimpleTarget<Bitmap>(1400, 445) {
        override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>?) {
            val adapter = adapter
            // Does nothing if the pager's adapter is not a CarouselViewPagerAdapter.
            val carouselViewPagerAdapter = if (adapter is CarouselViewPagerAdapter) adapter else null
            if (carouselViewPagerAdapter != null) {
                // Banners are added as each load completes, so their order follows completion
                // rather than the order of bannerUrls.
                carouselViewPagerAdapter.addItem(Pair(resource, bannerType))
                // Only the last finished load, for example the third of three, starts the carousel
                // and completes the subject.
                if(bannerUrls.size == ++bannerLoadCount) {
                    startCarousel()
                    subject.onNext(true)
                    subject.onComplete()
                }
            }
        }

        override fun onLoadFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
            super.onLoadFailed(e, errorDrawable)
            val adapter = adapter
            val carouselViewPagerAdapter = if (adapter is CarouselViewPagerAdapter) adapter else null
            if (carouselViewPagerAdapter != null) {
                // A failure still counts toward the total, so a failed last load starts the
                // carousel with whatever loaded earlier.
                if (bannerUrls.size == ++bannerLoadCount) {
                    // 読み込めたバナーが一枚もなければ非表示にする
                    if (carouselViewPagerAdapter.emptyItem()) {
                        visibility = GONE
                        subject.onNext(false)
                        subject.onComplete()
                        return
                    }
                    startCarousel()
                    subject.onNext(true)
                    subject.onComplete()
                }
            }
        }
    }
}
