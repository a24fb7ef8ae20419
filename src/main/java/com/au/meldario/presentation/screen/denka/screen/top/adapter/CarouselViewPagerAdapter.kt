/*
 * Shows image banners in a ViewPager that wraps around, with one extra page at each end so that
 * swiping past either end reaches the opposite banner. getCount reports the real item count plus
 * two, and mapPagerPosition turns a pager position into an index in mItems. instantiateItem
 * inflates a banner and binds its bitmap. It also picks the target screen and analytics label from
 * the banner type and starts that screen when the image is tapped. addItem keeps the banners
 * sorted by type and forces every page to be rebuilt.
 */
package com.au.meldario.presentation.screen.denka.screen.top.adapter

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.denka.screen.product.search.SearchProductListActivity
import com.au.meldario.presentation.screen.denka.screen.top.components.CarouselBannerType
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportPromotionActivity
import com.au.meldario.presentation.view.WebViewActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.SlidingBannerImageBinding
import com.jakewharton.rxbinding2.view.RxView

class CarouselViewPagerAdapter(items: ArrayList<Pair<Bitmap, CarouselBannerType>>, private val mParent: Fragment) : PagerAdapter() {

    /**
     * This is the same ArrayList the caller passed in, not a copy, so addItem also changes the
     * caller's list.
     */
    private var mItems = items

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        // 先頭と末尾に仮想ページを加えた数を返す
        return if (mItems.isEmpty()) 0 else mItems.size + 2
    }

    fun getRealCount(): Int {
        return mItems.size
    }

    /**
     * Each call inflates a new view, wires a new click subscription to it and returns that view as
     * the page key, so isViewFromObject can compare by identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // 仮想ページを含むpositionを実際の要素のインデックスに変換する
        val mappedPosition = mapPagerPosition(position)
        val pair = mItems[mappedPosition]
        val view = mParent.layoutInflater.inflate(R.layout.sliding_banner_image, container, false)
        val image = SlidingBannerImageBinding.bind(view).image
        image.setImageBitmap(pair.first)
        val action: String
        // The when expression covers every CarouselBannerType branch and each branch assigns
        // action once, so action is set before the click lambda captures it; the Intent is built
        // now, not when the user taps.
        val intent = when (pair.second) {
            CarouselBannerType.TROUBLESUPPORT -> {
                action = "トラサポバナー"
                Intent(mParent.activity, TroubleSupportPromotionActivity::class.java)
            }
            CarouselBannerType.APPLIANCE_REGISTER -> {
                action = "家電登録バナー"
                SearchProductListActivity.call(mParent.requireContext())
            }
            CarouselBannerType.APPLIANCE_INSTRUCTION -> {
                action = "家電登録バナー"
                WebViewActivity.call(
                    context = mParent.requireContext(),
                    url = HomeApp.getInstance().resources.getString(R.string.denka_description_url),
                    title = "家電管理機能"
                )
            }
        }
        // On each tap the analytics event is sent first, then the Intent chosen above for this
        // page is started from the parent fragment.
        RxView.clicks(image)
            .subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking("家電情報一覧", "タップ", action)
                mParent.startActivity(intent)
            }
        container.addView(view)
        return view
    }

    // 受け取ったposition からどの画像を表示するかのインデックスを求める
    private fun mapPagerPosition(pagerPosition: Int): Int {
        if (pagerPosition == 0) {
            // 実質0番目の左に表示する際は末尾の要素を表示する
            return getRealCount() - 1
        }
        if (pagerPosition == getRealCount() + 1) {
            // 末尾の要素の右に移動しようとしたため、先頭要素に移動
            return 0
        }
        // Inner positions shift down by one; with three items the pager positions 0 to 4 map to
        // indices 2, 0, 1, 2, 0.
        return pagerPosition - 1
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Returning POSITION_NONE makes the ViewPager discard and recreate every page after
     * notifyDataSetChanged, so a new sort order shows up at once.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Banners are reordered by enum declaration order whatever order they arrive in; sortBy is
     * stable, so items of the same type keep their insertion order.
     */
    fun addItem(item: Pair<Bitmap, CarouselBannerType>) {
        mItems.add(item)
        if (mItems.size > 1) {
            mItems.sortBy { it.second.ordinal }
        }
        notifyDataSetChanged()
    }

    fun emptyItem(): Boolean = mItems.isEmpty()

}
