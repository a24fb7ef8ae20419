/*
 * Drives an endlessly looping carousel on a ViewPagerCustomDuration whose adapter puts a dummy
 * page at each end. When a page is selected, the listener records a target position. Once
 * scrolling settles, the pager jumps there without animation, so a dummy page is silently replaced
 * by the real page it mirrors. A 5-second Rx timer advances the page. Dragging stops the timer and
 * restores normal scroll speed, and settling restarts the timer with the slower factor.
 */
package com.au.meldario.presentation.screen.denka.screen.top.components

import androidx.viewpager.widget.ViewPager

import com.au.meldario.presentation.screen.denka.screen.top.adapter.CarouselViewPagerAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class CarouselViewPagerPageChangeListener(viewPager: ViewPagerCustomDuration, adapter: CarouselViewPagerAdapter) : ViewPager.OnPageChangeListener {
    private var mViewPager: ViewPagerCustomDuration
    private var mAdapter: CarouselViewPagerAdapter
    /**
     * Target page to jump to once scrolling settles; -1 means no jump is pending.
     */
    private var jumpPosition: Int = -1
    /**
     * Last position reported by onPageScrolled; the timer advances from this value.
     */
    private var mPosition = 1
    private var timer: Disposable? = null
    // オートスクロールする間隔（秒）
    private val intervalTime = 5L


    init {
        mViewPager = viewPager
        mAdapter = adapter
    }

    override fun onPageScrollStateChanged(state: Int) {
        // ドラッグの開始時とスクロール終了時に呼ばれる
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // ドラッグ時は、スクロール間隔を短くする
            mViewPager.setScrollDurationFactor(1.0)
            // Stopping the timer keeps an automatic page change from competing with the user's
            // drag.
            stopTimer()
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // スクロール時は、スクロール間隔を長くする
            mViewPager.setScrollDurationFactor(5.0)
            // タイマーをリスタートする
            startTimer()
        }

        // Runs after the timer restart above; jumping here rather than in onPageSelected lets the
        // scroll onto the dummy page finish first.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // スクロールアニメーションが終了した時のイベント
            if (jumpPosition >= 0) {
                // アニメーションなしで目的のページに移動する
                mViewPager.setCurrentItem(jumpPosition, false)
                // Reset so later idle states do not repeat the jump.
                jumpPosition = -1
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // 現在の位置
        mPosition = position
    }

    override fun onPageSelected(position: Int) {
        val firstPosition = 0
        val realFirstPosition = 1

        // With 3 real pages the positions are 0 to 4: selecting 0 queues a jump to 3, and
        // selecting 4 queues a jump to 1.
        if (position == firstPosition) {
            // 先頭のダミーのページが選択されたときは最後のページに移動する
            jumpPosition = mAdapter.getRealCount()
            return
        }
        val realLastPosition = mAdapter.getRealCount()
        val lastPosition = realLastPosition + 1
        if (position == lastPosition) {
            // 末尾のダミーのページが選択されたときは先頭のページに移動する
            jumpPosition = realFirstPosition
        }
    }

    // スクロールタイマーの開始
    fun startTimer() {
        if (timer == null) {
            // Ticks every 5 seconds off the main thread, then moves the pager on the main thread;
            // the null check means repeated calls never start a second timer.
            timer = Observable.interval(intervalTime, intervalTime, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // From the last position, getCount() - 1, it wraps to 1; otherwise it
                        // moves one page on, for example from 2 to 3.
                        val position = if (mPosition == mAdapter.getCount() - 1) 1 else mPosition + 1
                        mPosition = position
                        mViewPager.setCurrentItem(position,true)
                    })
        }
    }

    // スクロールタイマーの停止
    fun stopTimer() {
        if (timer != null) {
            timer?.dispose()
            // Clearing the field lets startTimer create a fresh timer later.
            timer = null
        }
    }
}
