/*
 * Shows a product image full screen and lets the user delete it from a trash menu item. The
 * arguments set by call carry the ownership id, photo id, photo type, child directory and image
 * URI. onViewCreated picks the title from the photo type and loads the URI with caching turned
 * off. After the user confirms, a photo id of 0 just returns RESULT_OK; any other id is deleted
 * through the view model, then the cached copy is removed and the type and id go back to the
 * caller. Server error responses go to DenkaErrorHandler and other failures show a dialog; pending
 * requests are disposed in onDestroy.
 */
package com.au.meldario.presentation.screen.denka.screen.product.detail.upload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider

import com.au.meldario.presentation.screen.denka.ChildDir
import com.au.meldario.presentation.screen.denka.DenkaError
import com.au.meldario.presentation.screen.denka.DenkaErrorHandler
import com.au.meldario.presentation.screen.denka.PhotoType
import com.au.meldario.presentation.screen.denka.ProductImageCacheManager
import com.au.meldario.presentation.screen.denka.screen.common.DenkaDialogFragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentDetailUploadImagePreviewBinding
import com.au.gartanix.ui.GHomeFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlin.LazyThreadSafetyMode

import retrofit2.HttpException

class ProductDetailUploadImagePreviewFragment : GHomeFragment() {

    private val binding by viewBinding(FragmentDetailUploadImagePreviewBinding::bind)

    /**
     * NONE skips locking because the view model is only reached from main-thread callbacks.
     * NewInstanceFactory needs a no-argument constructor.
     */
    private val viewModel: ProductDetailUploadImagePreviewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(ProductDetailUploadImagePreviewViewModel::class.java)
    }

    companion object {
        private const val URI_KEY = "uri"
        private const val OWNERSHIP_ID = "ownership_id"
        private const val PHOTO_ID = "photo_id"
        private const val PHOTO_TYPE = "photo_type"
        private const val CHILD_DIR_TYPE = "child_dir_type"
        /**
         * Used as the fragment tag for the error dialog.
         */
        private val TAG = "ProductDetailUploadImagePreviewFragment"

        fun call(
            ownershipId: Long,
            uri: Uri?,
            type: PhotoType,
            photoId: Long,
            childDir: ChildDir
        ): ProductDetailUploadImagePreviewFragment {
            // Values live in the arguments Bundle so they survive recreation of the fragment.
            val fragment = ProductDetailUploadImagePreviewFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putLong(OWNERSHIP_ID, ownershipId)
            fragment.arguments?.putLong(PHOTO_ID, photoId)
            fragment.arguments?.putSerializable(PHOTO_TYPE, type)
            fragment.arguments?.putSerializable(CHILD_DIR_TYPE, childDir)
            fragment.arguments?.putParcelable(URI_KEY, uri)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_detail_upload_image_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true)
        val photoType = requireArguments().getSerializable(PHOTO_TYPE) as PhotoType
        // PhotoType values not listed here fall through to the break-image title.
        val title = when (photoType) {
            PhotoType.WARRANTY -> getString(R.string.denka_product_upload_image_warranty_title)
            PhotoType.RECEIPT -> getString(R.string.denka_product_upload_image_receipt_title)
            PhotoType.OTHER -> getString(R.string.denka_product_upload_image_other_title)
            PhotoType.RESEND -> getString(R.string.denka_product_resend_image_title)
            else -> getString(R.string.denka_product_break_image_title)
        }

        setTitle(title)

        val uri = arguments?.getParcelable<Uri>(URI_KEY)
        // Skipping both the disk and memory caches makes Glide decode the URI every time, so a
        // file rewritten under the same URI is shown as it is now.
        Glide.with(requireContext()).load(uri)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(binding.preview)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items added elsewhere so the trash item is the only entry.
        menu.clear()
        inflater.inflate(R.menu.menu_trash, menu)
    }

    /**
     * The item id is not checked. Up is consumed by the activity first, so any item that reaches
     * this method opens the delete dialog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // getLong returns 0 for a missing key, so these early returns happen only when arguments
        // is null or a cast fails.
        val ownershipId = arguments?.getLong(OWNERSHIP_ID) ?: return true
        val type = arguments?.getSerializable(PHOTO_TYPE) as? PhotoType ?: return true
        val photoId = arguments?.getLong(PHOTO_ID) ?: return true
        val childDir = arguments?.getSerializable(CHILD_DIR_TYPE) as? ChildDir ?: return true

        AlertDialog.Builder(requireContext(), R.style.BlueButtonDialog)
            .setTitle(
                "画像を削除します。"
            )
            .setMessage(
                "よろしいですか。"
            )
            .setPositiveButton("はい") { _, _ ->

                // Without a photo id there is nothing on the server to delete; just close with success.
                if (photoId == 0L) {
                    // An empty result Intent carries no photo_type or photo_id extras, unlike the
                    // server-delete path below.
                    activity?.setResult(Activity.RESULT_OK, Intent())
                    activity?.finish()
                    return@setPositiveButton
                }

                // doOnSubscribe runs on the subscribing thread, which is the main thread here
                // inside the click handler. observeOn moves doOnTerminate and the result callbacks
                // onto the main thread.
                disposable.add(
                    viewModel
                        .deleteImage(ownershipId, type.toString(), photoId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { binding.progress.visibility = View.VISIBLE }
                        .doOnTerminate { binding.progress.visibility = View.GONE }
                        .subscribe({ response ->
                            if (response.isSuccessful) {
                                // The local cache entry is keyed by child directory, type,
                                // ownership id and photo id, with both ids turned into strings.
                                ProductImageCacheManager.deleteImage(
                                    childDir,
                                    type,
                                    ownershipId.toString(),
                                    photoId.toString()
                                )

                                val result = Intent()
                                // The caller gets back the enum name and the numeric id, for
                                // example "RECEIPT" and 42.
                                result.putExtra("photo_type", type.toString())
                                result.putExtra("photo_id", photoId)

                                activity?.setResult(Activity.RESULT_OK, result)
                                activity?.finish()
                            } else {

                                // A response that is not 2xx goes to the shared handler with its
                                // status code and error body, tagged as an image-removal error.
                                DenkaErrorHandler.showCommonErrorMessage(
                                    this,
                                    response.code(),
                                    response.errorBody()!!,
                                    DenkaError.DENKA_REMOVE_IMAGE,
                                    title!!
                                )

                            }
                        }, {
                            // A 401 is rethrown out of the error consumer instead of showing the
                            // generic dialog.
                            if (it is HttpException && it.code() == 401) {
                                throw it
                            }
                            val msg = requireContext().getString(R.string.ghome_learning_remocon_api_error_other)
                            DenkaDialogFragment.call(msg)
                                .show(parentFragmentManager, TAG)
                        })
                )

            }
            .setNegativeButton("いいえ") { _, _ -> }
            .create()
            .show()
        // Returns at once; the delete runs later, only if the user taps the positive button.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Property initializers run when the fragment is constructed, so this is set before any click
     * handler can call add.
     */
    private val disposable = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels a delete that is still in flight. Anything added later to the disposed
        // container is disposed right away.
        disposable.dispose()
    }
}
