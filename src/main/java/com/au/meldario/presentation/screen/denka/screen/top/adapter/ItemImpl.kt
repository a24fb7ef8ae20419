/*
 * Provides the two kinds of grid cell used by the appliance grid. OwnershipItem wraps a
 * DenkaOwnership and derives the text and image from its product. When the ownership is not yet
 * fixed, it shows progress text and the keyword instead. CategoryItem subclasses are fixed
 * placeholders for categories not yet registered, each with its own icon, label and category sort
 * key. shouldFetchImage decides which of drawableImage or downloadingImage may be read; reading
 * the other one throws UnsupportedOperationException.
 */
package com.au.meldario.presentation.screen.denka.screen.top.adapter

import android.view.View
import com.au.meldario.application.HomeApp
import com.au.meldario.domain.denka.entity.DenkaOwnership
import com.au.gartanix.R

sealed class ItemImpl : DenkaGridItem {

    data class OwnershipItem(val ownership: DenkaOwnership, override val isRequiredWarranty: Boolean = false
    ) : ItemImpl() {
        override val categoryName: String?
            get() = ownership.product?.category?.name

        /**
         * A not-fixed ownership never shows a name, and a blank product name is turned into null
         * so the view shows nothing rather than whitespace.
         */
        override val name: String?
            get() {
                return if (ownership.isNotFixed) null
                else if (ownership.product?.name.isNullOrBlank()) null else ownership.product?.name
            }

        /**
         * For a not-fixed ownership the user's search keyword stands in for the model number.
         */
        override val type: String?
            get() {
                return if (ownership.isNotFixed) ownership.keyword
                else if (ownership.product?.model_number.isNullOrBlank()) null else ownership.product?.model_number
            }

        /**
         * For a not-fixed ownership progressName is used as a string resource id and resolved
         * through the application context.
         */
        override val maker: String?
            get() {
                return if (ownership.isNotFixed) {
                    HomeApp.getInstance().getString(ownership.progressName)
                } else if (ownership.product?.manufacturer.isNullOrBlank()) null else ownership.product?.manufacturer
            }

        /**
         * Zero-padding the id to 20 digits makes string order match numeric order; id 42 becomes
         * ownership_00000000000000000042 and sorts before id 100.
         */
        override val sortKey: String
            get() = "ownership_${String.format("%020d", ownership.id)}"

        // 未確定のアイテムと画像URLのないアイテムは画像を取得しない
        override val shouldFetchImage: Boolean
            get() = !ownership.isNotFixed
                    && !ownership.product?.image_url.isNullOrBlank()

        /**
         * Only reached when no image is fetched; a not-fixed ownership gets its own icon, while a
         * fixed one without an image URL gets the no-image icon.
         */
        override val drawableImage: Int
            get() {

                if (shouldFetchImage) {
                    throw UnsupportedOperationException("(OwnershipItem.shouldFetchImage = true)の場合、drawableImageは呼び出し不可")
                }

                if (ownership.isNotFixed) return R.drawable.ic_denka_not_fix
                else return R.drawable.ic_denka_no_image
            }

        override val downloadingImage: String
            get() {
                if (!shouldFetchImage) {
                    throw UnsupportedOperationException("(OwnershipItem.shouldFetchImage = false)の場合、downloadingImageは呼び出し不可")
                }

                // shouldFetchImage has already shown that product and image_url are not null and
                // not blank, so both non-null assertions hold here.
                return ownership.product!!.image_url!!
            }

        override val backgroundDrawableId: Int
            get() = R.drawable.shape_rounded_corners

        override val warrantyVisibility: Int
            get() = if (isRequiredWarranty) View.VISIBLE else View.GONE
    }

    /**
     * Placeholders are drawn on a transparent background with no maker, no warranty icon and fixed
     * unregistered type text, and they always use a local drawable. Subclasses supply only the
     * sort key, icon and name.
     */
    sealed class CategoryItem : ItemImpl() {
        override val maker: String?
            get() = null
        override val categoryName: String?
            get() = null
        override val type = "未登録"
        override val name: String?
            get() = null

        override val shouldFetchImage = false
        override val downloadingImage: String
            get() = throw UnsupportedOperationException("AddActionItemの場合、downloadingImageは呼び出し不可")

        override val backgroundDrawableId: Int
            get() = R.drawable.transparent

        override val warrantyVisibility: Int
            get() = View.GONE

        override val isRequiredWarranty: Boolean?
            get() = false

        class Microwave : CategoryItem() {
            /**
             * Category keys use a two-digit suffix and share the category_ prefix, so among
             * themselves they sort by that number, from 00 for air conditioner to 07 for BD/DVD.
             */
            override val sortKey = "category_05"
            override val drawableImage: Int
                get() = R.drawable.microwave
            override val name: String?
                get() = "電子レンジ"
        }

        class LaundryMachine : CategoryItem() {
            override val sortKey = "category_02"
            override val drawableImage: Int
                get() = R.drawable.laundry_machine
            override val name: String?
                get() = "洗濯機"
        }

        class VacuumSweeper : CategoryItem() {
            override val sortKey = "category_04"
            override val drawableImage: Int
                get() = R.drawable.vacuum_sweeper
            override val name: String?
                get() = "掃除機"
        }

        class AirConditioner : CategoryItem() {
            override val sortKey = "category_00"
            override val drawableImage: Int
                get() = R.drawable.air_conditioner
            override val name: String?
                get() = "エアコン"
        }

        class DVDPlayer : CategoryItem() {
            override val sortKey = "category_07"
            override val drawableImage: Int
                get() = R.drawable.dvd_player
            override val name: String?
                get() = "BD/DVD"
        }

        class Printer : CategoryItem() {
            override val sortKey = "category_06"
            override val drawableImage: Int
                get() = R.drawable.pc_printer
            override val name: String?
                get() = "プリンター"
        }

        class Refrigerator : CategoryItem() {
            override val sortKey = "category_03"
            override val drawableImage: Int
                get() = R.drawable.refrigerator
            override val name: String?
                get() = "冷蔵庫"
        }

        class Television : CategoryItem() {
            override val sortKey = "category_01"
            override val drawableImage: Int
                get() = R.drawable.television
            override val name: String?
                get() = "テレビ"
        }
    }
}
