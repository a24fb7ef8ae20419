/*
 * Feeds a grid of owned appliances, where each cell is drawn from an Item: either an OwnershipItem
 * that wraps a DenkaOwnership, or a fixed placeholder for an appliance category that is not yet
 * registered. When isRequiredShowUnregisteredIcon is set, getCount adds one placeholder for each
 * key that OwnershipRepository.unregisterdStateMap marks true, and getItem maps positions past the
 * real list onto those keys. getView binds every Item the same way: it picks a Glide-loaded URL or
 * a local drawable through shouldFetchImage, dims the type label for placeholders, and shows the
 * warranty icon when isRequiredWarranty returns true. Only getCount fills mKey, so getCount must
 * run before getItem is asked for a placeholder position.
 */
package com.au.meldario.presentation.screen.denka.screen.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.data.storage.Installation
import com.au.meldario.domain.denka.OwnershipRepository
import com.au.meldario.domain.denka.entity.DenkaOwnership
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.LayoutDenkaOwnershipGridItemBinding
import com.au.gartanix.ghome.utils.DateUtil
import com.bumptech.glide.Glide

/**
 * The list adapter takes the real items as a fixed list. The placeholder cells are counted on top
 * of that list and are never stored in it.
 */
class OwnershipGridItemAdapter(
    context: Context, val resource: Int, val items: List<Item>,
    private val isRequiredShowUnregisteredIcon: Boolean
) :
    ArrayAdapter<OwnershipGridItemAdapter.Item>(context, resource, items) {

    /**
     * Holds the same list as items and is used to count the real cells.
     */
    private val mItems = items

    /**
     * Keys of unregistered categories, in the order getCount first saw them as true. Keys are only
     * appended, and never removed or reordered, so a placeholder's position stays stable between
     * calls.
     */
    private val mKey = mutableListOf<String>()

    /**
     * Example: with 3 items and the map {tv=true, microwave=true, pc_printer=false}, mKey becomes
     * [tv, microwave] and the count is 5. Calling it again adds nothing, because contains skips
     * duplicates.
     */
    override fun getCount(): Int {
        if (isRequiredShowUnregisteredIcon) {
            OwnershipRepository.unregisterdStateMap.entries.forEach {
                if (it.value && mKey.contains(it.key).not()) {
                    mKey.add(it.key)
                }
            }
            val unregistered = mKey.size
            return mItems.size + unregistered
        }
        return super.getCount()
    }

    /**
     * Positions below items.size come from the real list. A higher position p uses mKey[p -
     * items.size], so with 3 items, position 4 reads mKey[1]. Each call builds a new placeholder
     * object.
     */
    override fun getItem(position: Int): Item {
        if (isRequiredShowUnregisteredIcon) {
            return if (position < items.size) {
                // The !! assumes the base adapter holds a non-null item at every real position.
                super.getItem(position)!!
            } else {
                when (mKey[position - items.size]) {
                    "tv" -> {
                        Television(context)
                    }

                    "refrigerator" -> {
                        Refrigerator(context)
                    }

                    "microwave" -> {
                        Microwave(context)
                    }

                    "laundry_machine" -> {
                        LaundryMachine(context)
                    }

                    "air_conditioner" -> {
                        AirConditioner(context)
                    }

                    "pc_printer" -> {
                        Printer(context)
                    }

                    "vacuum_sweeper" -> {
                        VacuumSweeper(context)
                    }

                    else -> {
                        DVDPlayer(context)
                    }
                }
            }
        }
        return super.getItem(position)!!
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var _convertView = convertView
        var holder: OwnershipGridItemViewHolder
        // Inflates a fresh binding on every call. Only the holder fields are filled from it when
        // no recycled view is passed in.
        val layoutBinding = LayoutDenkaOwnershipGridItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val root = layoutBinding.root
        if (_convertView == null) {

            val image = layoutBinding.denkaOwnershipImage
            val maker = layoutBinding.denkaOwnershipMaker
            val name = layoutBinding.denkaOwnershipName
            val type = layoutBinding.denkaOwnershipType

            holder = OwnershipGridItemViewHolder(image, maker, name, type)
            // The holder is stored under a resource-id key, so the recycle branch below must read
            // it back with the same id.
            root.setTag(R.id.denka_grid_item_id, holder)
            _convertView = root
        } else {
            holder = _convertView.getTag(R.id.denka_grid_item_id) as OwnershipGridItemViewHolder
        }

        // Inside run, the bare names maker, name and type are properties of the Item, while the
        // holder fields are qualified with holder.
        getItem(position).run {
            DebugLog.d(LOG_TAG, "getItem($position): ${this@OwnershipGridItemAdapter}")
            // Clears any pending or finished Glide load on a recycled ImageView so that an earlier
            // cell's image cannot land in this one.
            Glide.clear(holder.image)
            // Every Item throws from whichever of downloadingImage and drawableImage does not
            // match shouldFetchImage, so this check has to decide which one is read.
            if (shouldFetchImage) {
                Glide.with(context)
                    .load(downloadingImage)
                    .error(R.drawable.ic_denka_no_image)
                    .into(holder.image)
            } else {
                holder.image.setImageResource(drawableImage)
            }
            holder.maker.text = maker
            // makerTextColor is a color resource id, so it is resolved through resources before it
            // is applied.
            holder.maker.setTextColor(context.resources.getColor(makerTextColor))
            holder.name.text = name
            holder.type.text = type

            //下部未登録機器表示CASE
            if (getItem(position) is OwnershipItem) {
                holder.type.alpha = 1f
            } else {
                holder.type.alpha = 0.3f
            }

            // Only these two product types replace the cell background with the item's drawable.
            // Other types keep the layout's own background.
            if (HomeApp.productType == ProductType.WITH_HOME ||
                HomeApp.productType == ProductType.JCOM_HOME
            ) {
                //背景drawable
                LayoutDenkaOwnershipGridItemBinding.bind(_convertView).denkaOwnershipItemBackground.background =
                    ResourcesCompat.getDrawable(
                        context.resources,
                        backgroundDrawableId,
                        null
                    )
            }
            // Only an explicit true shows the icon; both false and null hide it. The safe call
            // leaves layouts without a warranty_icon view untouched.
            _convertView.findViewById<View>(R.id.warranty_icon)?.visibility =
                if (isRequiredWarranty() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        return _convertView
    }

    /**
     * Wraps one registered ownership. As a data class, its equality also compares the context and
     * the warranty flag.
     */
    data class OwnershipItem(
        private val context: Context,
        val ownership: DenkaOwnership,
        private val isRequiredShowWarrantyIcon: Boolean = true
    ) : Item {

        override val backgroundDrawableId = R.drawable.shape_rounded_corners
        /**
         * Computed once, when the object is built. Example: a fixed ownership whose product has a
         * non-blank image_url gives true, while one that is not fixed, or has a null or blank URL,
         * gives false.
         */
        override val shouldFetchImage: Boolean =
            ownership.isNotFixed.not() && ownership.product?.image_url.let { it.isNullOrBlank() }.not()

        override val downloadingImage: String
            get() {
                if (shouldFetchImage.not()) {
                    throw UnsupportedOperationException("(OwnershipItem.shouldFetchImage = false)の場合、downloadingImageは呼び出し不可")
                }
                // The check above guarantees that product and image_url are non-null here.
                return ownership.product!!.image_url!!
            }

        @get:DrawableRes
        override val drawableImage: Int
            get() {
                if (shouldFetchImage) {
                    throw UnsupportedOperationException("(OwnershipItem.shouldFetchImage = true)の場合、drawableImageは呼び出し不可")
                }
                // A local icon is used instead of a fetched image: one icon while the ownership is
                // not fixed, and a no-image icon when it is fixed but has no usable URL.
                return if (ownership.isNotFixed) R.drawable.ic_denka_not_fix else R.drawable.ic_denka_no_image
            }

        override val maker: String?
            get() {
                // While the ownership is not fixed, this slot shows the progress label resolved
                // from the progressName string resource instead of a manufacturer.
                return if (ownership.isNotFixed) {
                    context.getString(ownership.progressName)
                } else {
                    // A blank manufacturer is returned as null, so the cell shows an empty text
                    // rather than whitespace.
                    ownership.product?.manufacturer.let {
                        if (it.isNullOrBlank()) {
                            null
                        } else {
                            ownership.product!!.manufacturer
                        }
                    }
                }
            }

        override val makerTextColor: Int
            get() = R.color.denka_ownership_detail_list_item_default

        override val name: String?
            get() {
                // An ownership that is not fixed has no name to show yet.
                return if (ownership.isNotFixed) {
                    null
                } else {
                    ownership.product?.name.let {
                        if (it.isNullOrBlank()) {
                            null
                        } else {
                            ownership.product!!.name
                        }
                    }
                }
            }

        override val type: String?
            get() {
                // While the ownership is not fixed, the type slot shows its keyword. Once fixed,
                // it shows the model number, or null when that is blank.
                return if (ownership.isNotFixed) {
                    ownership.keyword
                } else {
                    ownership.product?.model_number.let {
                        if (it.isNullOrBlank()) {
                            null
                        } else {
                            ownership.product!!.model_number
                        }
                    }
                }
            }

        /**
         * The icon is needed only when all three hold: the repository's map for this ownership id
         * marks the entry keyed by warrant_until (or the empty string when it is null) as true;
         * DateUtil.checkWithInMonth accepts the first key of that same inner map; and the
         * constructor flag is true.
         */
        override fun isRequiredWarranty(): Boolean? {
            val denkaWarrantyStateMap: Map<String, Map<String, Boolean>> =
                OwnershipRepository.warrantyLookingList
            // && short-circuits, so the first key is read only when this lookup has already found
            // an entry. That means the inner map is non-empty and first() has an element to
            // return.
            return (denkaWarrantyStateMap[ownership.id.toString()]?.get(
                ownership.warrant_until ?: ""
            ) ?: false) &&
                    (DateUtil.checkWithInMonth(
                        denkaWarrantyStateMap[ownership.id.toString()]?.keys?.first()
                    ) && isRequiredShowWarrantyIcon)
        }
    }

    /**
     * Placeholder for an unregistered television. It always uses a local drawable, a transparent
     * background, a fixed name and a fixed type label, and has no maker.
     */
    data class Television(
        private val context: Context
    ) : Item {

        /**
         * Nothing in this class changes this flag, so isRequiredWarranty always returns false and
         * the icon stays hidden.
         */
        private var isRequiredWarranty: Boolean = false

        override val backgroundDrawableId: Int = R.drawable.transparent

        override val shouldFetchImage: Boolean
            get() = false

        override val downloadingImage: String
            get() {
                throw UnsupportedOperationException("AddActionItemの場合、downloadingImageは呼び出し不可")
            }

        override val drawableImage: Int
            get() = R.drawable.television


        override val maker: String?
            get() = null

        override val makerTextColor: Int
            get() = R.color.denka_ownership_detail_list_item_default

        override val name: String
            get() = "テレビ"

        override val type: String
            get() = "未登録"

        override fun isRequiredWarranty(): Boolean? {
            return isRequiredWarranty
        }
    }

    /**
     * BD/DVD placeholder. It also serves as the fallback for any unknown key in getItem.
     */
    data class DVDPlayer(
        private val context: Context
    ) : Item {

        /**
         * Never changed inside the class, so it stays false.
         */
        private var isRequiredWarranty: Boolean = false

        override val backgroundDrawableId: Int = R.drawable.transparent

        override val shouldFetchImage: Boolean
            get() = false

        override val downloadingImage: String
            get() {
                throw UnsupportedOperationException("AddActionItemの場合、downloadingImageは呼び出し不可")
            }

        override val drawableImage: Int
            get() = R.drawable.dvd_player


        override val maker: String?
            get() = null

        override val makerTextColor: Int
            get() = R.color.denka_ownership_detail_list_item_default

        override val name: String
            get() = "BD/DVD"

        override val type: String
            get() = "未登録"

        override fun isRequiredWarranty(): Boolean? {
            return isRequiredWarranty
        }
    }

    /**
     * Placeholder for an unregistered air conditioner, built the same way as Television.
     */
    data class AirConditioner(
        private val context: Context
    ) : Item {

        private var isRequiredWarranty: Boolean = false

        override val backgroundDrawableId: Int = R.drawable.transparent

        override val shouldFetchImage: Boolean
            get() = false

        override val downloadingImage: String
            get() {
                throw UnsupportedOperationException("AddActionItemの場合、downloadingImageは呼び出し不可")
            }

        override val drawableImage: Int
            get() = R.drawable.air_conditioner


        override val maker: String?
            get() = null

        override val makerTextColor: Int
            get() = R.color.denka_ownership_detail_list_item_default

        override val name: String
            get() = "エアコン"

        override val type: String
            get() = "未登録"

        override fun isRequiredWarranty(): Boolean? {
            return isRequiredWarranty
        }
    }

    /**
     * Placeholder for an unregistered laundry machine, built the same way as Television.
     */
    data class LaundryMachine(
        private val context: Context
    ) : Item {

        private var isRequiredWarranty: Boolean = false

        override val backgroundDrawableId: Int = R.drawable.transparent

        override val shouldFetchImage: Boolean
            get() = false

        override val downloadingImage: String
            get() {
                throw UnsupportedOperationException("AddActionItemの場合、downloadingImageは呼び出し不可")
            }

        override val drawableImage: Int
            get() = R.drawable.laundry_machine


        override val maker: String?
            get() = null

        override val makerTextColor: Int
            get() = R.color.denka_ownership_detail_list_item_default

        override val name: String
            get() = "洗濯機"

        override val type: String
            get() = "未登録"

        override fun isRequiredWarranty(): Boolean? {
            return isRequiredWarranty
        }
    }

    /**
     * Placeholder for an unregistered microwave, built the same way as Television.
     */
    data class Microwave(
        private val context: Context
    ) : Item {

        private var isRequiredWarranty: Boolean = false

        override val backgroundDrawableId: Int = R.drawable.transparent

        override val shouldFetchImage: Boolean
            get() = false

        override val downloadingImage: String
            get() {
                throw UnsupportedOperationException("AddActionItemの場合、downloadingImageは呼び出し不可")
            }

        override val drawableImage: Int
            get() = R.drawable.microwave


        override val maker: String?
            get() = null

        override val makerTextColor: Int
            get() = R.color.denka_ownership_detail_list_item_default

        override val name: String
            get() = "電子レンジ"

        override val type: String
            get() = "未登録"

        override fun isRequiredWarranty(): Boolean? {
            return isRequiredWarranty
        }
    }

    /**
     * Placeholder for the pc_printer key, built the same way as Television.
     */
    data class Printer(
        private val context: Context
    ) : Item {

        private var isRequiredWarranty: Boolean = false

        override val backgroundDrawableId: Int = R.drawable.transparent

        override val shouldFetchImage: Boolean
            get() = false

        override val downloadingImage: String
            get() {
                throw UnsupportedOperationException("AddActionItemの場合、downloadingImageは呼び出し不可")
            }

        override val drawableImage: Int
            get() = R.drawable.pc_printer


        override val maker: String?
            get() = null

        override val makerTextColor: Int
            get() = R.color.denka_ownership_detail_list_item_default

        override val name: String
            get() = "プリンター"

        override val type: String
            get() = "未登録"

        override fun isRequiredWarranty(): Boolean? {
            return isRequiredWarranty
        }
    }

    /**
     * Placeholder for an unregistered refrigerator, built the same way as Television.
     */
    data class Refrigerator(
        private val context: Context
    ) : Item {

        private var isRequiredWarranty: Boolean = false

        override val backgroundDrawableId: Int = R.drawable.transparent

        override val shouldFetchImage: Boolean
            get() = false

        override val downloadingImage: String
            get() {
                throw UnsupportedOperationException("AddActionItemの場合、downloadingImageは呼び出し不可")
            }

        override val drawableImage: Int
            get() = R.drawable.refrigerator


        override val maker: String?
            get() = null

        override val makerTextColor: Int
            get() = R.color.denka_ownership_detail_list_item_default

        override val name: String
            get() = "冷蔵庫"

        override val type: String
            get() = "未登録"

        override fun isRequiredWarranty(): Boolean? {
            return isRequiredWarranty
        }
    }

    /**
     * Placeholder for the vacuum_sweeper key, built the same way as Television.
     */
    data class VacuumSweeper(
        private val context: Context
    ) : Item {

        private var isRequiredWarranty: Boolean = false

        override val backgroundDrawableId: Int = R.drawable.transparent

        override val shouldFetchImage: Boolean
            get() = false

        override val downloadingImage: String
            get() {
                throw UnsupportedOperationException("AddActionItemの場合、downloadingImageは呼び出し不可")
            }

        override val drawableImage: Int
            get() = R.drawable.vacuum_sweeper


        override val maker: String?
            get() = null

        override val makerTextColor: Int
            get() = R.color.denka_ownership_detail_list_item_default

        override val name: String
            get() = "掃除機"

        override val type: String
            get() = "未登録"

        override fun isRequiredWarranty(): Boolean? {
            return isRequiredWarranty
        }
    }

    /**
     * Contract for one grid cell. Callers must check shouldFetchImage first: downloadingImage is
     * valid only when it is true, and drawableImage only when it is false.
     */
    interface Item {

        @get:DrawableRes
        val backgroundDrawableId: Int

        val shouldFetchImage: Boolean

        val downloadingImage: String

        @get:DrawableRes
        val drawableImage: Int

        /**
         * A null maker, name or type is set on the TextView as-is, which leaves that line empty.
         */
        val maker: String?

        @get:ColorRes
        val makerTextColor: Int

        val name: String?

        val type: String?

        fun isRequiredWarranty(): Boolean?
    }

    /**
     * Caches the four views of one cell so that a recycled cell can be rebound without looking
     * them up again.
     */
    private inner class OwnershipGridItemViewHolder(
        val image: ImageView, val maker: TextView,
        val name: TextView, val type: TextView
    )

    companion object {
        /**
         * Tag under which getView logs each item it binds.
         */
        const val LOG_TAG = "OwnershipGridItemAdapter"
    }
}
