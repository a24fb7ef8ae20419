/*
 * Manages the photo slots of one ownership record: one warranty image, one receipt image and up to
 * three other images, shown in a three-column grid under section headers. The ownership id and the
 * photo list arrive in the arguments. updateList turns that list into grid items, looking up each
 * slot's picture in the local upload cache, and images missing from the cache are first downloaded
 * through the view model and cached. Tapping an empty slot records its type in selectedType and
 * opens the camera or the photo picker; the result is uploaded, added to the list, cached under
 * the id the server returns, and the list is handed back as the activity result. Tapping a filled
 * slot opens a preview whose OK result removes that photo from the list.
 */
package com.au.meldario.presentation.screen.denka.screen.product.detail.upload

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.PickVisualMedia
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.domain.denka.entity.DenkaPhoto
import com.au.meldario.presentation.screen.denka.ChildDir
import com.au.meldario.presentation.screen.denka.DenkaError
import com.au.meldario.presentation.screen.denka.DenkaErrorHandler
import com.au.meldario.presentation.screen.denka.PhotoType
import com.au.meldario.presentation.screen.denka.ProductImageCacheManager
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentProductDetailUploadImageBinding
import com.au.gartanix.databinding.LayoutUploadImageRecyclerHeaderBinding
import com.au.gartanix.databinding.LayoutUploadImageRecyclerItemBinding
import com.au.gartanix.ui.GHomeFragment
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxMenuItem

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.io.ByteArrayOutputStream

import kotlin.LazyThreadSafetyMode

import retrofit2.HttpException

class ProductDetailUploadImageFragment : GHomeFragment() {

    /**
     * Bound to the layout inflated in onCreateView; the Rx callbacks below read it to toggle the
     * progress overlay and to reach the adapter.
     */
    private val binding by viewBinding(FragmentProductDetailUploadImageBinding::bind)
    /**
     * Holds the download and upload subscriptions. onDestroy disposes them together, which also
     * fires the doOnDispose steps of any upload still in flight.
     */
    private val disposables = CompositeDisposable()
    /**
     * Flat list of headers and rows read by the adapter and the span lookup. It is lateinit, so
     * updateList in onViewCreated has to assign it before the grid's first layout reads it.
     */
    private lateinit var items: List<RecyclerItem>

    /**
     * Read from the arguments in onCreateView; its string form is the folder key for every cache
     * lookup, write and delete here.
     */
    private var ownershipId = 0L
    /**
     * Every cache call here uses this directory, and the preview screen receives it too so it can
     * find the same file.
     */
    private val dirType = ChildDir.UPLOAD

    /**
     * A Section is a full-width header; a Row is one photo slot whose null URI marks it as empty,
     * so tapping it offers capture instead of preview.
     */
    private sealed class RecyclerItem {
        data class Section(val title: String, val description: String) : RecyclerItem()
        data class Row(var imageResourceFileUri: Uri?, val type: PhotoType, val id: Long?) : RecyclerItem()
    }

    /**
     * Created on first use with the plain factory and scoped to this fragment. NONE skips locking;
     * it is reached only from lifecycle callbacks and result callbacks on the main thread.
     */
    private val viewModel: ProductDetailUploadImageFragmentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(ProductDetailUploadImageFragmentViewModel::class.java)
    }

    /**
     * Type of the slot last tapped. It is set in the choice dialog callback before the camera or
     * picker starts, and read when their result arrives, because neither result carries the type.
     */
    private var selectedType: PhotoType? = null

    /**
     * The launchers are fields because registration must happen before the fragment is started. On
     * OK, the capture screen's intent carries the photo bytes under PHOTO_DATA.
     */
    private val requestCameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        DebugLog.d(TAG, "requestCameraLauncher resultCode=${it.resultCode}")
        if (it.resultCode == Activity.RESULT_OK) {
            updateIconView(REQ_CAMERA, it.data, null)
        }
    }

    /**
     * An OK from the preview screen means the shown photo should be dropped; its intent holds the
     * type and id to remove.
     */
    private val requestPreviewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        DebugLog.d(TAG, "requestPreviewLauncher resultCode=${it.resultCode}")
        if (it.resultCode == Activity.RESULT_OK) {
            updateIconView(REQ_PREVIEW, it.data, null)
        }
    }

    /**
     * The picker yields null when the user backs out, which leaves the list untouched.
     */
    private val requestGalleryLauncher = registerForActivityResult(PickVisualMedia()) { uri ->
        if (uri != null) {
            DebugLog.d(TAG, "requestGalleryLauncher uri=${uri}")
            updateIconView(REQ_GALLERY, null, uri)
        } else {
            DebugLog.d(TAG, "requestGalleryLauncher uri is null.")
        }
    }

    /**
     * requireArguments throws when the fragment has no arguments, and getLong gives 0 if the id
     * key is absent, so the fragment should be built through call().
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        ownershipId = requireArguments().getLong(OWNERSHIP_ID)
        return inflater.inflate(R.layout.fragment_product_detail_upload_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle("ユーザー入力情報・画像")

        // Three columns: headers take all three spans and each photo row takes one, so warranty
        // and receipt sit alone on their lines while the three other slots share one line.
        binding.recycler.apply {
            adapter = UploadImageRecyclerAdapter()
            val glm = GridLayoutManager(context, SPAN_COUNT, RecyclerView.VERTICAL, false)
            glm.spanSizeLookup = CustomSpanSize(SPAN_COUNT, 1)
            layoutManager = glm
            addItemDecoration(SpacesItemDecoration(20))
        }

        val photos = requireArguments().getParcelableArrayList<DenkaPhoto>(PHOTOS)!!

        // Builds the items from what is already cached so the grid shows at once; slots whose file
        // is not cached yet stay empty until the downloads below reload the list.
        updateList(photos)

        // Download images that are not cached yet; photos with an unknown type are skipped
        val observables = mutableListOf<Observable<Uri>>()
        photos.forEach { photo ->
            val type = try {
                PhotoType.valueOf(photo.upperCaseType)
            } catch (e: Exception) {
                return@forEach
            }
            // Only photos whose file is missing from the cache are fetched. The server call takes
            // the raw type string, while the cache key takes the parsed enum.
            if (ProductImageCacheManager.getCacheFileUri(dirType, type, "${ownershipId}", "${photo.id}") == null) {
                observables.add(viewModel.getUploadedImage(ownershipId, photo.type!!, photo.id).map {
                    // The response bytes are written under the photo's id, so the next updateList
                    // finds the file and the slot gets its URI.
                    ProductImageCacheManager.cacheImageAndGetUri(
                        dirType,
                        type,
                        "${ownershipId}",
                        "${photo.id}",
                        it.bytes()
                    )
                })
            }
        }

        // Downloads run concurrently and the merged stream stops at the first error. With nothing
        // to download the merge completes at once, so the overlay is only hidden and no reload
        // happens.
        val disposable = Observable.merge(observables)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Switched on per arrived image, so the overlay appears only once the first
                // download finishes and stays until the merged stream ends.
                binding.progressContainer.isVisible = true
            }
            .doOnTerminate {
                binding.progressContainer.isVisible = false
            }
            .subscribe({
                (binding.recycler.adapter as UploadImageRecyclerAdapter).reloadData(photos)
            }, {
                // An HTTP error status goes to the shared error handler with the download error
                // kind; any other failure opens the no-network screen.
                if (it is HttpException) {
                    DenkaErrorHandler.showCommonErrorMessage(
                        this,
                        it.code(),
                        it.response()!!.errorBody()!!,
                        DenkaError.DENKA_GET_IMAGE,
                        "ユーザー入力情報・画像"
                    )
                } else {
                    startActivity(NoNetworkActivity.callOn(requireContext()))
                }
            })
        disposables.add(disposable)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items added elsewhere, so this screen's menu holds at most the done action.
        menu.clear()

        // Only in the initial setup flow: the host toolbar gets its setup look and an
        // always-visible done item finishes the activity, which returns whatever result was last
        // set.
        if (arguments?.getBoolean(INIT_FLOW) == true) {
            (activity as? ProductDetailUploadImageActivity)?.setInitFlowToolBar()
            RxMenuItem.clicks(
                menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "完了")
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            ).subscribe {
                activity?.finish()
            }
        }
    }

    /**
     * The request codes here only pick the branch, since each launcher passes its own. After the
     * branch, the current list is always published as the activity result and the grid reloaded,
     * even when the branch failed. For camera and gallery the upload is still running at that
     * point, so a second reload follows when it succeeds.
     */
    private fun updateIconView(requestCode: Int, data: Intent?, imageUri: Uri?) {
        // Reads the photo list from the arguments; if it is absent the result is ignored.
        val photos = arguments?.getParcelableArrayList<DenkaPhoto>(PHOTOS) ?: return
        try {
            when (requestCode) {
                REQ_CAMERA -> {
                    val photoBytes = data!!.getByteArrayExtra(PHOTO_DATA)!!
                    uploadCameraPhoto(photoBytes, photos)
                }
                REQ_GALLERY -> {
                    uploadGalleryPhoto(imageUri!!, photos)
                }
                REQ_PREVIEW -> {
                    // Removes the entry equal to the type and id returned by the preview; no
                    // server call is made here.
                    photos.remove(DenkaPhoto(data!!.extras!!.getString(PHOTO_TYPE), data.extras!!.getLong(PHOTO_ID)))
                }
                else -> throw NotImplementedError()
            }
        } catch (e: OutOfMemoryError) {
            Toast.makeText(context, "画像の取得に失敗しました。", Toast.LENGTH_SHORT).show()
            // On any failure the user gets a toast, the cache file keyed "dummy" for the selected
            // type is deleted and the overlay is hidden.
            ProductImageCacheManager.deleteImage(dirType, selectedType!!, "${ownershipId}", "dummy")
            binding.progressContainer.isVisible = false
        } catch (e: Exception) {
            Toast.makeText(context, "画像の取得に失敗しました。", Toast.LENGTH_SHORT).show()
            ProductImageCacheManager.deleteImage(dirType, selectedType!!, "${ownershipId}", "dummy")
            binding.progressContainer.isVisible = false
        }

        val updateData = Intent().apply {
            putExtra(PHOTOS, photos)
        }
        activity?.setResult(Activity.RESULT_OK, updateData)
        (binding.recycler.adapter as UploadImageRecyclerAdapter).reloadData(photos)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Each sort is descending and then lastOrNull, so warranty and receipt take the lowest id of
     * their type: ids 9 and 5 sort to [9, 5] and 5 is picked. Other photos are sorted descending,
     * the last three kept, then sorted ascending, so ids 2, 4, 7, 9 fill the slots with 2, 4, 7.
     * Slots left over get a null id.
     */
    private fun updateList(photos: ArrayList<DenkaPhoto>) {
        val warranty = photos.sortedByDescending { it.id }
            .lastOrNull { it.type == PhotoType.WARRANTY.toString() }
        val receipt = photos.sortedByDescending { it.id }
            .lastOrNull { it.type == PhotoType.RECEIPT.toString() }
        val others = photos.sortedByDescending { it.id }
            .filter { it.type == PhotoType.OTHER.toString() }
            .takeLast(3)
            .sortedBy { it.id }
        // The layout is fixed at three headers and five rows. Each row's URI comes from the cache,
        // so a listed photo whose file is not cached yet shows as an empty slot.
        items = listOf(
            RecyclerItem.Section(
                getString(R.string.denka_product_upload_image_warranty_title),
                getString(R.string.denka_product_upload_image_warranty_description)
            ),
            RecyclerItem.Row(
                ProductImageCacheManager.getCacheFileUri(
                    dirType,
                    PhotoType.WARRANTY,
                    "${ownershipId}",
                    warranty?.id?.toString()
                ),
                PhotoType.WARRANTY,
                warranty?.id
            ),
            RecyclerItem.Section(
                getString(R.string.denka_product_upload_image_receipt_title),
                getString(R.string.denka_product_upload_image_receipt_description)
            ),
            RecyclerItem.Row(
                ProductImageCacheManager.getCacheFileUri(
                    dirType,
                    PhotoType.RECEIPT,
                    "${ownershipId}",
                    receipt?.id?.toString()
                ),
                PhotoType.RECEIPT,
                receipt?.id
            ),
            RecyclerItem.Section(
                getString(R.string.denka_product_upload_image_other_title),
                getString(R.string.denka_product_upload_image_other_description)
            ),
            RecyclerItem.Row(
                ProductImageCacheManager.getCacheFileUri(
                    dirType,
                    PhotoType.OTHER,
                    "${ownershipId}",
                    "${others.getOrNull(0)?.id}"
                ),
                PhotoType.OTHER,
                others.getOrNull(0)?.id
            )
        ).plus(listOf(
            RecyclerItem.Row(
                ProductImageCacheManager.getCacheFileUri(
                    dirType,
                    PhotoType.OTHER,
                    "${ownershipId}",
                    "${others.getOrNull(1)?.id}"
                ),
                PhotoType.OTHER,
                others.getOrNull(1)?.id
            ),
            RecyclerItem.Row(
                ProductImageCacheManager.getCacheFileUri(
                    dirType,
                    PhotoType.OTHER,
                    "${ownershipId}",
                    "${others.getOrNull(2)?.id}"
                ),
                PhotoType.OTHER,
                others.getOrNull(2)?.id
            )
        ))
    }

    /**
     * Uploads the camera bytes unchanged for the selected type. The overlay is shown before the
     * type is checked.
     */
    private fun uploadCameraPhoto(photoBytes: ByteArray, photos: ArrayList<DenkaPhoto>) {
        binding.progressDescription.text = getString(R.string.denka_product_upload_gallery_image_description)
        binding.progressContainer.isVisible = true
        val type = selectedType ?: return
        // Steps run on the main thread in this order: the returned type and id join the list, the
        // overlay is hidden when the call ends or is cancelled, the bytes are cached under the new
        // id, and the subscriber publishes the list and reloads.
        val disposable = viewModel.uploadImage(
            requireArguments().getLong(OWNERSHIP_ID),
            type.toString(),
            photoBytes
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Adding to the list before the subscriber reloads is what lets updateList place
                // the new photo in a slot.
                photos.add(DenkaPhoto(it.type, it.id))
            }
            .doOnTerminate {
                binding.progressContainer.isVisible = false
            }
            .doOnDispose {
                binding.progressContainer.isVisible = false
            }
            .map {
                // Caching under the server id gives the slot its URI on reload; without it the new
                // photo would be listed but shown as empty.
                ProductImageCacheManager.cacheImageAndGetUri(
                    dirType,
                    type,
                    "$ownershipId",
                    "${it.id}",
                    photoBytes
                )
            }
            .subscribe({
                val updateData = Intent().apply {
                    putExtra(PHOTOS, photos)
                }
                activity?.setResult(Activity.RESULT_OK, updateData)
                (binding.recycler.adapter as UploadImageRecyclerAdapter).reloadData(photos)
            }, {
                // Same error routing as the download, but with the upload error kind.
                if (it is HttpException) {
                    DenkaErrorHandler.showCommonErrorMessage(
                        this,
                        it.code(),
                        it.response()!!.errorBody()!!,
                        DenkaError.DENKA_UPLOAD_IMAGE,
                        "ユーザー入力情報・画像"
                    )
                } else {
                    startActivity(NoNetworkActivity.callOn(requireContext()))
                }
            })
        disposables.add(disposable)
    }

    /**
     * The picked image is first copied into the cache, then decoded resized, re-encoded as JPEG at
     * quality 80, and those bytes are uploaded and cached. If the copy yields no path, nothing is
     * shown and no upload happens.
     */
    private fun uploadGalleryPhoto(imageUri: Uri, photos: ArrayList<DenkaPhoto>) {
        val type = selectedType ?: return
        val copiedImagePath = ProductImageCacheManager.copyImageAndGetPath(
            imageUri,
            dirType,
            type,
            "$ownershipId",
        ) ?: return
        binding.progressDescription.text = getString(R.string.denka_product_upload_gallery_image_description)
        binding.progressContainer.isVisible = true
        val bitmap = ProductImageCacheManager.resizedImage(
            null,
            copiedImagePath
        )
        val resizedPhotoOutputStream = ByteArrayOutputStream()
        // If decoding yields no bitmap the stream stays empty and zero bytes are uploaded. The
        // bitmap is recycled right after encoding, since only the bytes are used from here on.
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, resizedPhotoOutputStream)
        bitmap?.recycle()
        val resizedPhotoBytes = resizedPhotoOutputStream.toByteArray()
        resizedPhotoOutputStream.close()
        val disposable = viewModel.uploadImage(
            requireArguments().getLong(OWNERSHIP_ID),
            type.toString(),
            resizedPhotoBytes
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                photos.add(DenkaPhoto(it.type, it.id))
            }
            .doOnTerminate {
                binding.progressContainer.isVisible = false
                // The temporary copy is removed whether the upload ends or is cancelled, leaving
                // only the cache entry under the new id.
                ProductImageCacheManager.deleteImage(copiedImagePath)
            }
            .doOnDispose {
                ProductImageCacheManager.deleteImage(copiedImagePath)
            }
            .map {
                ProductImageCacheManager.cacheImageAndGetUri(
                    dirType,
                    type,
                    "$ownershipId",
                    "${it.id}",
                    resizedPhotoBytes
                )
            }
            .subscribe({
                val updateData = Intent().apply {
                    putExtra(PHOTOS, photos)
                }
                activity?.setResult(Activity.RESULT_OK, updateData)
                (binding.recycler.adapter as UploadImageRecyclerAdapter).reloadData(photos)
            }, {
                if (it is HttpException) {
                    DenkaErrorHandler.showCommonErrorMessage(
                        this,
                        it.code(),
                        it.response()!!.errorBody()!!,
                        DenkaError.DENKA_UPLOAD_IMAGE,
                        "ユーザー入力情報・画像"
                    )
                } else {
                    startActivity(NoNetworkActivity.callOn(requireContext()))
                }
            })
        disposables.add(disposable)
    }

    /**
     * A header spans headerCount columns (3 here) and any row spans itemCount (1). It reads items
     * by position, so it follows the adapter's current list after each reload.
     */
    private inner class CustomSpanSize(private val headerCount: Int, private val itemCount: Int) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when (items[position]) {
                is RecyclerItem.Section -> headerCount
                else -> itemCount
            }
        }
    }

    /**
     * Gives `space` pixels of right offset only to the child whose layout position equals the
     * parent's current child count; every other child gets none.
     */
    private class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            val position = parent.getChildLayoutPosition(view)
            if (position == parent.childCount) {
                outRect.right = space
            } else {
                outRect.right = 0
            }
        }
    }

    private inner class UploadImageRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Rebuilds items from the given list and redraws every cell. It is called after downloads,
         * uploads and preview removals.
         */
        fun reloadData(photos: ArrayList<DenkaPhoto>) {
            updateList(photos)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int {
            return when (items[position]) {
                is RecyclerItem.Section -> HEADER_VIEW_TYPE
                else -> ITEM_VIEW_TYPE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                HEADER_VIEW_TYPE -> {
                    val itemBinding = LayoutUploadImageRecyclerHeaderBinding.inflate(inflater, parent, false)
                    HeaderViewHolder(itemBinding)
                }
                else -> {
                    val itemBinding = LayoutUploadImageRecyclerItemBinding.inflate(inflater, parent, false)
                    ItemViewHolder(itemBinding)
                }
            }
        }

        /**
         * Headers get their title and description. Rows load their image at 240 by 240, with the
         * camera icon on a failed load, and get a click listener chosen by whether the row has a
         * URI.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HeaderViewHolder -> {
                    holder.itemBiding.headerTitle.text = (items[position] as? RecyclerItem.Section)?.title
                    holder.itemBiding.description.text = (items[position] as? RecyclerItem.Section)?.description
                }
                is ItemViewHolder -> {
                    (items[position] as? RecyclerItem.Row)?.let { row ->
                        Glide.with(requireContext())
                            .load(row.imageResourceFileUri)
                            .override(240, 240)
                            .error(R.drawable.ic_denka_product_user_input_camera)
                            .into(holder.itemBiding.itemImage)

                        holder.itemBiding.itemImage.setOnClickListener {
                            if (row.imageResourceFileUri == null) {
                                // 0: take a photo with the camera, 1: pick an image from the gallery
                                CaptureSelectDialog
                                    .call(row.type)
                                    .setOnDismissEvent {
                                        // Stored before launching because the camera and picker
                                        // results carry only the image. Any other dismiss value
                                        // still sets the type but launches nothing.
                                        selectedType = row.type
                                        when (it) {
                                            0 -> {
                                                requestCameraLauncher.launch(
                                                    ProductRelationImageCaptureActivity.call(
                                                        requireContext(),
                                                        requireArguments().getLong(OWNERSHIP_ID),
                                                        row.type
                                                    )
                                                )
                                            }
                                            1 -> {
                                                // Restricts the system photo picker to images.
                                                requestGalleryLauncher.launch(
                                                    PickVisualMediaRequest(
                                                        PickVisualMedia.ImageOnly
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    .show(parentFragmentManager, TAG)
                            } else {
                                // The preview receives this slot's URI, type, id and cache
                                // directory; its OK result is handled by requestPreviewLauncher.
                                requestPreviewLauncher.launch(
                                    ProductDetailUploadImagePreviewActivity.call(
                                        requireContext(),
                                        requireArguments().getLong(OWNERSHIP_ID),
                                        row.imageResourceFileUri,
                                        row.type,
                                        row.id,
                                        dirType
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        private inner class HeaderViewHolder(val itemBiding: LayoutUploadImageRecyclerHeaderBinding) :
            RecyclerView.ViewHolder(itemBiding.root)

        private inner class ItemViewHolder(val itemBiding: LayoutUploadImageRecyclerItemBinding) :
            RecyclerView.ViewHolder(itemBiding.root)
    }

    companion object {
        private const val TAG = "ProductDetailUploadImageFragment"

        private const val INIT_FLOW = "init_flow"
        /**
         * Extra keys read from the capture and preview result intents.
         */
        private const val PHOTO_DATA = "photo_data"
        private const val PHOTO_TYPE = "photo_type"
        private const val PHOTO_ID = "photo_id"

        const val REQ_CAMERA = 997
        const val REQ_GALLERY = 998
        const val REQ_PREVIEW = 999
        /**
         * Grid column count, and the span every header takes.
         */
        const val SPAN_COUNT = 3
        const val HEADER_VIEW_TYPE = 0
        const val ITEM_VIEW_TYPE = 1
        /**
         * Argument keys; PHOTOS is also the result extra that carries the updated list back to the
         * caller.
         */
        const val OWNERSHIP_ID = "ownership_id"
        const val PHOTOS = "photos"

        /**
         * Builds the fragment with the ownership id, the photo list and the setup-flow flag.
         * onCreateView and onViewCreated require the id and list arguments set this way.
         */
        fun call(
            ownershipId: Long,
            photos: ArrayList<DenkaPhoto>,
            initFlow: Boolean,
        ): ProductDetailUploadImageFragment {
            return ProductDetailUploadImageFragment().apply {
                arguments = Bundle().apply {
                    putLong(OWNERSHIP_ID, ownershipId)
                    putParcelableArrayList(PHOTOS, photos)
                    putBoolean(INIT_FLOW, initFlow)
                }
            }
        }
    }
}
