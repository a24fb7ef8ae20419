/*
 * Lets the user attach up to six photos to a claim for the resend step, keeping them as files in
 * the claim's RESEND cache directory. Tapping an icon records its index in selectedPosition, then
 * clickIcon either opens a camera/gallery choice when that slot has no file or opens a preview
 * when it does. Each of the three result launchers passes its result to updateIconView, which
 * writes or deletes the file for selectedPosition and redraws that icon. selectedPosition is
 * shared between the tap and the later callback, so it has to stay unchanged while the launched
 * screen is open. The next button is enabled whenever the directory holds any file, and it moves
 * on to AssurantAgreementFragment.
 */
package com.au.meldario.presentation.screen.assurant

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.PickVisualMedia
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
import com.au.gartanix.databinding.FragmentAssurantResendImageBinding
import com.au.gartanix.ui.GHomeFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding2.view.RxView
import java.io.ByteArrayOutputStream
import java.io.File

class AssurantResendImageFragment : GHomeFragment() {

    /**
     * The binding attaches to the view inflated in onCreateView, so it can only be used from
     * onViewCreated onward.
     */
    private val binding: FragmentAssurantResendImageBinding by viewBinding(FragmentAssurantResendImageBinding::bind)

    /**
     * Index 0 to 5 of the icon tapped last. The result callbacks read it to decide which slot's
     * file and ImageView to update.
     */
    private var selectedPosition = 0

    /**
     * Lazy, and it casts the host activity. The fragment must be hosted by
     * AssurantResendImageFlowActivity, or the first access, in setUpIcon, throws
     * ClassCastException.
     */
    private val claimId by lazy {
        (activity as AssurantResendImageFlowActivity).viewModel.claimId
    }

    /**
     * Every cache read, write and delete here uses this same child directory, so setUpIcon,
     * clickIcon and updateIconView all see the same set of files.
     */
    private val dirType = ChildDir.RESEND

    private val requestCameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        DebugLog.d(TAG, "requestCameraLauncher resultCode=${result.resultCode}")

        // Cancelled captures, and OK results with no intent, are ignored, so the slot keeps
        // whatever it had before.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                updateIconView(requestType = REQ_CAMERA, data = it)
            }
        }
    }

    private val requestPreviewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        DebugLog.d(TAG, "requestPreviewLauncher resultCode=${result.resultCode}")
        // A RESULT_OK from the preview screen is taken as a request to remove that slot's image.
        // Any other result leaves the image in place.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                updateIconView(requestType = REQ_PREVIEW, data = it)
            }
        }
    }

    /**
     * The photo picker returns null when the user backs out without choosing. Only a non-null Uri
     * reaches updateIconView.
     */
    private val requestGalleryLauncher = registerForActivityResult(
        PickVisualMedia()
    ) { uri: Uri? ->
        if (uri != null) {
            DebugLog.d(TAG, "requestGalleryLauncher uri=$uri")
            updateIconView(requestType = REQ_GALLERY, uri = uri)
        } else {
            DebugLog.d(TAG, "requestGalleryLauncher No media selected")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated directly, and the viewBinding delegate binds to the returned view
        // afterward.
        return inflater.inflate(R.layout.fragment_assurant_resend_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_assurant_resend_title))

        // This runs on every view creation, including a return from the agreement screen through
        // the back stack. It restores the thumbnails of images that are already cached.
        setUpIcon()
        // Each icon maps to a fixed index that matches the "<index>.jpeg" file name.
        // selectedPosition is set before clickIcon so the eventual result updates the same slot.
        RxView.clicks(binding.icon1).subscribe {
            selectedPosition = 0
            clickIcon(selectedPosition)
        }
        RxView.clicks(binding.icon2).subscribe {
            selectedPosition = 1
            clickIcon(selectedPosition)
        }
        RxView.clicks(binding.icon3).subscribe {
            selectedPosition = 2
            clickIcon(selectedPosition)
        }
        RxView.clicks(binding.icon4).subscribe {
            selectedPosition = 3
            clickIcon(selectedPosition)
        }
        RxView.clicks(binding.icon5).subscribe {
            selectedPosition = 4
            clickIcon(selectedPosition)
        }
        RxView.clicks(binding.icon6).subscribe {
            selectedPosition = 5
            clickIcon(selectedPosition)
        }

        // The transaction is added to the back stack, so pressing back recreates this view and
        // setUpIcon reloads the saved images.
        RxView.clicks(binding.nextButton).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking("再送信画像撮影", "タップ", "次へ")
            Transits.slide(parentFragmentManager)
                .replace(R.id.container, AssurantAgreementFragment())
                .addToBackStack(null)
                .commit()
        }
    }

    private fun showDialog() {
        CaptureSelectDialog.call(PhotoType.RESEND)
            .setOnDismissEvent {
                // 0: camera, 1: gallery
                when (it) {
                    // Any dismiss value other than 0 or 1 does nothing, for example when the
                    // dialog closes without a choice.
                    0 -> {
                        val intent = ProductRelationImageCaptureActivity.call(
                            requireContext(),
                            0,
                            PhotoType.RESEND
                        )

                        requestCameraLauncher.launch(intent)
                    }

                    1 -> {
                        // ImageOnly limits the picker to still images.
                        requestGalleryLauncher.launch(
                            PickVisualMediaRequest(PickVisualMedia.ImageOnly)
                        )
                    }

                    else -> {}
                }
            }.show(parentFragmentManager, javaClass.simpleName)
    }

    /**
     * Loads each slot's cached file. When a file is missing, lastOrNull yields null, Glide fails
     * the load and shows the camera drawable. Both Glide caches are skipped so that a file
     * rewritten under the same name is never shown stale.
     */
    private fun setUpIcon() {
        var iconImageFiles = ProductImageCacheManager.findChildDirFiles(
            id = claimId,
            childDir = dirType,
            otherPath = null
        )
        // This only ever enables the button. Disabling it when the directory is empty happens only
        // in updateIconView's finally block.
        if (iconImageFiles.isNotEmpty()) {
            binding.nextButton.isEnabled = true
        }

        var imageFile = iconImageFiles.lastOrNull { it.name == "0.jpeg" }
        Glide.with(context)
            .load(imageFile)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .error(R.drawable.ic_denka_product_user_input_camera)
            .into(binding.icon1)

        imageFile = iconImageFiles.lastOrNull { it.name == "1.jpeg" }
        Glide.with(context)
            .load(imageFile)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .error(R.drawable.ic_denka_product_user_input_camera)
            .into(binding.icon2)

        imageFile = iconImageFiles.lastOrNull { it.name == "2.jpeg" }
        Glide.with(context)
            .load(imageFile)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .error(R.drawable.ic_denka_product_user_input_camera)
            .into(binding.icon3)

        imageFile = iconImageFiles.lastOrNull { it.name == "3.jpeg" }
        Glide.with(context)
            .load(imageFile)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .error(R.drawable.ic_denka_product_user_input_camera)
            .into(binding.icon4)

        imageFile = iconImageFiles.lastOrNull { it.name == "4.jpeg" }
        Glide.with(context)
            .load(imageFile)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .error(R.drawable.ic_denka_product_user_input_camera)
            .into(binding.icon5)

        imageFile = iconImageFiles.lastOrNull { it.name == "5.jpeg" }
        Glide.with(context)
            .load(imageFile)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .error(R.drawable.ic_denka_product_user_input_camera)
            .into(binding.icon6)
    }

    /**
     * The directory is listed again at tap time, so the check reflects images added or deleted
     * since setUpIcon ran.
     */
    private fun clickIcon(position: Int) {

        var imageFiles = ProductImageCacheManager.findChildDirFiles(
            id = claimId,
            childDir = dirType,
            otherPath = null
        )

        // For example, position 2 looks for "2.jpeg". A null result means the slot is empty and
        // the user should choose a source.
        var imageFile = imageFiles.lastOrNull { it.name == "$position.jpeg" }

        if (imageFile == null) {
            showDialog()
        } else {
            // The preview gets a file Uri and the RESEND directory, so it works on the same cached
            // file.
            val uri = Uri.fromFile(imageFile)
            val intent = ProductDetailUploadImagePreviewActivity.call(
                requireContext(),
                0,
                uri,
                PhotoType.RESEND,
                0,
                dirType
            )

            requestPreviewLauncher.launch(intent)
        }
    }

    /**
     * requestType picks the source. data is used only for camera results and uri only for gallery
     * results.
     */
    private fun updateIconView(
        requestType: Int,
        data: Intent? = null,
        uri: Uri? = null
    ) {
        try {
            var view: ImageView? = null
            // A selectedPosition outside 0 to 5 leaves view null. view!! then throws in the camera
            // and gallery branches, and the generic catch shows the failure toast.
            when (selectedPosition) {
                0 -> {
                    view = binding.icon1
                }

                1 -> {
                    view = binding.icon2
                }

                2 -> {
                    view = binding.icon3
                }

                3 -> {
                    view = binding.icon4
                }

                4 -> {
                    view = binding.icon5
                }

                5 -> {
                    view = binding.icon6
                }
            }

            when (requestType) {
                REQ_CAMERA -> {

                    // If the extra is missing, data!! or imageBytes!! throws NullPointerException,
                    // which the generic catch turns into a toast.
                    val imageBytes =
                        data!!.getByteArrayExtra(PHOTO_DATA)
                    // The image is stored under selectedPosition as a string, so each slot keeps a
                    // single image keyed by its index.
                    ProductImageCacheManager.cacheImageAndGetUri(
                        dirType,
                        PhotoType.RESEND,
                        claimId,
                        selectedPosition.toString(),
                        data = imageBytes!!
                    )

                    // The thumbnail is drawn straight from the captured bytes rather than read
                    // back from the stored file.
                    Glide.with(context)
                        .load(imageBytes)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(view!!)
                }

                // Returning from the preview screen clears the image at the selected position
                REQ_PREVIEW -> {
                    ProductImageCacheManager.deleteImage(
                        dirType,
                        PhotoType.RESEND,
                        claimId,
                        selectedPosition.toString()
                    )

                    view?.setImageResource(R.drawable.ic_denka_product_user_input_camera)
                }

                REQ_GALLERY -> {
                    // The picked image is first copied to a temporary cache path, then downscaled,
                    // re-encoded and stored under the slot's key. If the copy returns null,
                    // nothing is stored, and only the finally block runs.
                    val path = ProductImageCacheManager.copyImageAndGetPath(
                        uri!!,
                        dirType,
                        PhotoType.RESEND,
                        claimId,
                    )

                    if (path != null) {
                        val resizeImage = ProductImageCacheManager.resizedImage(null, path)
                        // If resizing fails, the temporary copy is deleted before throwing, so the
                        // generic catch shows a toast and leaves no stray file behind.
                        if (resizeImage == null) {
                            ProductImageCacheManager.deleteImage(path)
                            throw IllegalStateException("Image could not be resized")
                        }
                        val outputStream = ByteArrayOutputStream()
                        // JPEG quality 80 on the 0 to 100 scale, to keep the stored file smaller
                        // than a full-quality encode.
                        resizeImage?.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                        // The bitmap is recycled only after compress has written all its bytes
                        // into outputStream.
                        resizeImage?.recycle()

                        val imageBytes = outputStream.toByteArray()
                        outputStream.close()

                        ProductImageCacheManager.cacheImageAndGetUri(
                            dirType,
                            PhotoType.RESEND,
                            claimId,
                            selectedPosition.toString(),
                            data = imageBytes
                        )

                        // The temporary copy has served its purpose once the re-encoded bytes are
                        // stored.
                        ProductImageCacheManager.deleteImage(path)

                        // The thumbnail is loaded from the original picker Uri, not from the
                        // re-encoded bytes.
                        Glide.with(context)
                            .load(uri)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(view!!)
                    }
                }

                else -> throw NotImplementedError()
            }
        } catch (e: OutOfMemoryError) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch. Otherwise
            // a large image would escape the generic handler.
            Toast.makeText(context, "画像の取得に失敗しました。", Toast.LENGTH_SHORT).show()
            ProductImageCacheManager.deleteImage(dirType, PhotoType.RESEND, claimId, "dummy")
        } catch (e: Exception) {
            Toast.makeText(context, "画像の取得に失敗しました。", Toast.LENGTH_SHORT).show()
            ProductImageCacheManager.deleteImage(dirType, PhotoType.RESEND, claimId, "dummy")
        } finally {
            // This runs after success and failure alike. For example, deleting the only image
            // through the preview leaves the directory empty and disables the button.
            val imageFileNames = ProductImageCacheManager.findChildDirFiles(
                id = claimId,
                childDir = dirType,
                otherPath = null
            )
            binding.nextButton.isEnabled = imageFileNames.isNotEmpty()
        }
    }

    companion object {
        private const val TAG = "AssurantResendImageFragment"
        /**
         * The extra key that the camera branch reads the captured JPEG bytes from.
         */
        private const val PHOTO_DATA = "photo_data"
        /**
         * These are local tags passed to updateIconView to pick a branch, not Android request
         * codes. Any other value reaches NotImplementedError.
         */
        private const val REQ_CAMERA = 0
        private const val REQ_PREVIEW = 1
        private const val REQ_GALLERY = 2
    }
}
