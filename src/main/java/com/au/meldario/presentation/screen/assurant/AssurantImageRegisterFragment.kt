/*
 * Lets the user attach three claim photos, one ENTIRE shot and two POINT shots, caching each under
 * the BROKEN directory keyed by the ownership id, then moves on to the agreement screen. Tapping
 * an icon records the slot in selectType. It then opens either a capture-or-gallery choice when
 * that slot has no cached image, or a preview when it has one. Every launcher result goes to
 * updateIconView, which reads selectType to pick the icon and writes or deletes the cached file.
 * The next button is enabled only while an ENTIRE image is cached, checked when the view is
 * created and after every result.
 */
package com.au.meldario.presentation.screen.assurant

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.PickVisualMedia
import androidx.core.content.ContextCompat
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.denka.ChildDir
import com.au.meldario.presentation.screen.denka.PhotoType
import com.au.meldario.presentation.screen.denka.ProductImageCacheManager
import com.au.meldario.presentation.screen.denka.screen.product.detail.upload.CaptureSelectDialog
import com.au.meldario.presentation.screen.denka.screen.product.detail.upload.ProductDetailUploadImagePreviewActivity
import com.au.meldario.presentation.screen.denka.screen.product.detail.upload.ProductRelationImageCaptureActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentAssurantImageRegisterBinding
import com.au.gartanix.ui.GHomeFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding2.view.RxView
import java.io.ByteArrayOutputStream

class AssurantImageRegisterFragment : GHomeFragment() {

    companion object {
        private const val TAG = "AssurantImageRegisterFragment"

        /**
         * Codes passed only to updateIconView to tell it which launcher produced the result; they
         * are never sent to the launched activity.
         */
        private const val REQ_CAMERA = 0
        private const val REQ_PREVIEW = 1
        private const val REQ_GALLERY = 2

        /**
         * Extra key under which the capture activity returns the photo as a byte array.
         */
        private const val PHOTO_DATA = "photo_data"
    }

    /**
     * The slot the user last tapped; the dialog, the launch calls and updateIconView all read it
     * with !!, so it must be set before any of them runs.
     */
    private var selectType: PhotoType? = null

    private val binding: FragmentAssurantImageRegisterBinding by viewBinding(FragmentAssurantImageRegisterBinding::bind)

    /**
     * Every cache read, write and delete on this screen uses the BROKEN directory.
     */
    private val dirType = ChildDir.BROKEN

    /**
     * Resolved once, on first access; it falls back to 0 when the host is not
     * AssurantClaimRegisterFlowActivity or has no ownership, and the cache key then becomes "0".
     */
    private val ownershipId: Long by lazy {
        ((activity as? AssurantClaimRegisterFlowActivity)
            ?.viewModel?.ownership?.id ?: 0L)
    }

    /**
     * Only a RESULT_OK result with non-null data reaches updateIconView; a cancelled capture
     * leaves the slot unchanged.
     */
    private val requestCameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            DebugLog.d(TAG, "requestCameraLauncher resultCode=" + result.resultCode)
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    updateIconView(REQ_CAMERA, it, null)
                }
            }
        }

    /**
     * An OK result from the preview is handled as a removal: updateIconView deletes that slot's
     * cached image and restores the placeholder.
     */
    private val requestPreviewLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            DebugLog.d(TAG, "requestPreviewLauncher resultCode=" + result.resultCode)
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    updateIconView(REQ_PREVIEW, it, null)
                }
            }
        }

    /**
     * The picker returns null when the user backs out, and then only a log line is written.
     */
    private val requestGalleryLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(PickVisualMedia()) { uri ->
            if (uri != null) {
                DebugLog.d(TAG, "requestGalleryLauncher uri=$uri")
                updateIconView(REQ_GALLERY, null, uri)
            } else {
                DebugLog.d(TAG, "requestGalleryLauncher No media selected")
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding delegate binds to this inflated view, so binding is only usable from
        // onViewCreated on.
        return inflater.inflate(R.layout.fragment_assurant_image_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_assurant_register_image_title))

        // Restores the button state from the cache, so an ENTIRE photo kept from an earlier visit
        // enables it at once.
        binding.nextButton.isEnabled = ProductImageCacheManager.getCacheFirstFileUri(
            dirType,
            PhotoType.ENTIRE,
            ownershipId.toString()
        ) != null
        // Colours the first-image title red from its fifth character to the end.
        createBuilderText(
            getString(R.string.ghome_assurant_register_image_first_title),
            binding.firstImageTitle,
        )
        RxView.clicks(binding.nextButton).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                "トラサポ故障機器撮影",
                "タップ",
                "次へ",
            )
            // Added to the back stack, so pressing back returns to this screen with its thumbnails
            // reloaded.
            Transits.slide(parentFragmentManager)
                .replace(R.id.container, AssurantAgreementFragment())
                .addToBackStack(null).commit()
        }
        // Reloads any thumbnails already cached for the three slots.
        onImageLoading(PhotoType.ENTIRE, binding.firstImageIcon)
        onImageLoading(PhotoType.POINT1, binding.secondImageIcon1)
        onImageLoading(PhotoType.POINT2, binding.secondImageIcon2)

        // selectType is assigned before clickEvent because the calls after it read the slot with
        // !!.
        RxView.clicks(binding.firstImageIcon).subscribe {
            selectType = PhotoType.ENTIRE
            clickEvent(PhotoType.ENTIRE)
        }

        RxView.clicks(binding.secondImageIcon1).subscribe {
            selectType = PhotoType.POINT1
            clickEvent(PhotoType.POINT1)
        }

        RxView.clicks(binding.secondImageIcon2).subscribe {
            selectType = PhotoType.POINT2
            clickEvent(PhotoType.POINT2)
        }
    }

    /**
     * Loads the slot's cached file into the icon; with no cached file the URI is null and Glide
     * shows the camera placeholder. Memory and disk caching are disabled so a file replaced under
     * the same URI is reread. Nothing is loaded when the activity has no ownership.
     */
    private fun onImageLoading(photoType: PhotoType, imageView: ImageView) {
        (activity as? AssurantClaimRegisterFlowActivity)
            ?.viewModel?.ownership?.id?.let { ownershipId ->
                Glide.with(context).load(
                    ProductImageCacheManager.getCacheFirstFileUri(
                        dirType,
                        photoType,
                        ownershipId.toString()
                    )
                )
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.ic_denka_product_user_input_camera)
                    .into(imageView)
            }
    }

    /**
     * With no cached image the user picks a source; otherwise the existing image opens in the
     * preview.
     */
    private fun clickEvent(photoType: PhotoType) {
        val cacheFirstFileUri =
            ProductImageCacheManager.getCacheFirstFileUri(
                dirType,
                photoType,
                ownershipId.toString()
            )
        if (cacheFirstFileUri == null) {
            showDialog()
        } else {
            // The preview receives the cached URI, the ownership id, the slot and dirType; its OK
            // result returns through requestPreviewLauncher.
            requestPreviewLauncher.launch(
                (ProductDetailUploadImagePreviewActivity.call(
                    requireContext(),
                    ownershipId,
                    cacheFirstFileUri,
                    selectType!!,
                    0,
                    dirType
                ))
            )
        }

    }

    private fun showDialog() {
        // The dialog reports the chosen source when it is dismissed: 0 opens the camera, 1 opens
        // the gallery, and any other value does nothing.
        CaptureSelectDialog.call(selectType!!)
            .setOnDismissEvent { type->
                when (type) {
                    0 -> {
                        // This reads the ownership straight from the view model, not through the
                        // ownershipId fallback.
                        requestCameraLauncher.launch(
                            (ProductRelationImageCaptureActivity.call(
                                requireContext(),
                                (activity as AssurantClaimRegisterFlowActivity).viewModel.ownership!!.id,
                                selectType!!
                            ))
                        )
                    }

                    1 -> {
                        // The picker is limited to images; the chosen URI comes back to
                        // requestGalleryLauncher.
                        requestGalleryLauncher.launch(
                            PickVisualMediaRequest(
                                PickVisualMedia.ImageOnly
                            )
                        )
                    }
                }
            }
            .show(parentFragmentManager, javaClass.simpleName)
    }


    /**
     * The camera and preview results pass data, and the gallery result passes uri; the other
     * argument is null.
     */
    private fun updateIconView(requestType: Int, data: Intent?, uri: Uri?) {
        try {
            // Choosing ENTIRE enables next at once; the finally block then sets the button again
            // from the cache.
            val target = when (selectType) {
                PhotoType.ENTIRE -> {
                    binding.nextButton.isEnabled = true
                    binding.firstImageIcon
                }

                PhotoType.POINT1 -> binding.secondImageIcon1
                PhotoType.POINT2 -> binding.secondImageIcon2
                else -> null
            }
            when (requestType) {
                REQ_CAMERA -> {
                    // The captured bytes are cached, then shown straight from memory rather than
                    // reread from the file.
                    val dataPhoto = data!!.getByteArrayExtra(PHOTO_DATA)
                    ProductImageCacheManager.cacheImageAndGetUri(
                        dirType,
                        selectType!!,
                        ownershipId.toString(),
                        null,
                        dataPhoto!!
                    )
                    Glide.with(context).load(dataPhoto)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(target!!)
                }

                // Removes the slot's cached image and resets its icon to the camera placeholder.
                REQ_PREVIEW -> {
                    ProductImageCacheManager.deleteImage(
                        dirType,
                        selectType!!,
                        ownershipId.toString(),
                        null
                    )
                    target?.setImageResource(R.drawable.ic_denka_product_user_input_camera)
                }

                REQ_GALLERY -> {

                    // The picked image is copied to a temporary path, resized, recompressed,
                    // cached under the slot and then removed. When the copy returns null, only the
                    // finally block runs.
                    val path =
                        ProductImageCacheManager.copyImageAndGetPath(
                            uri!!,
                            dirType,
                            selectType!!,
                            ownershipId.toString()
                        )
                    if (path != null) {
                        val bitmap = ProductImageCacheManager.resizedImage(null, path)
                        if (bitmap == null) {
                            ProductImageCacheManager.deleteImage(path)
                            // The temporary copy is removed first; the exception is then caught
                            // below, which shows the failure toast and clears the slot.
                            throw IllegalStateException("Image could not be resized")
                        }
                        // ByteArrayOutputStreamに画像を保存
                        val stream = ByteArrayOutputStream()
                        // JPEG at quality 80 keeps the cached file smaller than the original
                        // picked image.
                        bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                        // The bitmap is recycled once its bytes are in the stream, which frees its
                        // pixel memory early.
                        bitmap?.recycle()

                        // ByteArrayOutputStreamからbyte配列を取得
                        val byteArray = stream.toByteArray()
                        stream.close()
                        ProductImageCacheManager.cacheImageAndGetUri(
                            dirType,
                            selectType!!,
                            ownershipId.toString(),
                            null,
                            byteArray
                        )

                        // 一時ファイル削除
                        ProductImageCacheManager.deleteImage(path)

                        // The thumbnail shows the picked URI, not the resized bytes that were
                        // cached.
                        Glide.with(context).load(uri)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(target!!)
                    }

                }

                else -> TODO()
            }
        } catch (ne: OutOfMemoryError) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to reach
            // the same toast and cleanup.
            Toast.makeText(context, "画像の取得に失敗しました。", Toast.LENGTH_SHORT).show()
            // Clears whatever the failed step may have cached for this slot.
            ProductImageCacheManager.deleteImage(
                dirType,
                selectType!!,
                ownershipId.toString(),
                "dummy"
            )
        } catch (e: Exception) {
            Toast.makeText(context, "画像の取得に失敗しました。", Toast.LENGTH_SHORT).show()
            ProductImageCacheManager.deleteImage(
                dirType,
                selectType!!,
                ownershipId.toString(),
                "dummy"
            )
        } finally {
            // Runs after success and after failure alike, so next always matches whether an ENTIRE
            // image is cached.
            binding.nextButton.isEnabled = ProductImageCacheManager.getCacheFirstFileUri(
                dirType,
                PhotoType.ENTIRE,
                ownershipId.toString()
            ) != null
        }
    }

    /**
     * The base text must have at least four characters, or setSpan throws; everything from index 4
     * to the end is coloured red.
     */
    private fun createBuilderText(baseText: String, textView: TextView) {
        val mSpannable = SpannableStringBuilder(baseText)
        mSpannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red)),
            4,
            baseText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The subsequence of a SpannableStringBuilder keeps its spans, so the red colouring
        // reaches the view.
        textView.text = mSpannable.subSequence(0, mSpannable.length)
    }
}
