/*
 * Runs a camera screen that takes one photo for a given PhotoType, shows it for confirmation, and
 * returns the compressed JPEG bytes to the hosting activity as its result. The camera provider
 * future's listener sets cameraStarted and binds the back camera's preview and capture use cases;
 * onResume, onPause and the retry button bind or unbind them again. A capture is compressed and
 * pushed into dataSubject, and the screen switches to the captured image. The decision button then
 * reads the latest bytes from dataSubject, sets them on the activity result and finishes the
 * activity after a short delay.
 */
package com.au.meldario.presentation.screen.denka.screen.product.detail.upload

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaActionSound
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.au.meldario.presentation.screen.denka.PhotoType
import com.au.meldario.presentation.screen.denka.ProductImageCacheManager
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentProductRelationImageCaptureBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.io.ByteArrayOutputStream

/**
 * 保証書/レシートなど 各画像用の撮影
 */
class ProductRelationImageCaptureFragment : Fragment() {

    companion object {

        private const val OWNERSHIP_ID = "ownership_id"
        private const val PHOTO_TYPE = "photo_type"
        private const val PHOTO_DATA = "photo_data"
        private val TAG: String = ProductRelationImageCaptureFragment::class.java.simpleName

        /**
         * Builds the fragment with the photo type and ownership id in its arguments; showPreview
         * and showCameraView read the type back to choose the description text.
         */
        fun call(ownershipId: Long, type: PhotoType): ProductRelationImageCaptureFragment {
            return ProductRelationImageCaptureFragment().apply {
                arguments = Bundle()
                requireArguments().putSerializable(PHOTO_TYPE, type)
                requireArguments().putLong(OWNERSHIP_ID, ownershipId)
            }
        }
    }

    private val binding: FragmentProductRelationImageCaptureBinding by viewBinding(
        FragmentProductRelationImageCaptureBinding::bind
    )
    /**
     * Half-size decode of the last capture shown in captureview; recycled and cleared when the
     * camera view returns and in onDestroy.
     */
    private var mBitmap: Bitmap? = null
    /**
     * Set only inside the provider future's listener, so startCamera and unbindCameraProvider do
     * nothing until the future has completed.
     */
    private var cameraStarted: Boolean = false
    private var preview: Preview? = null
    private var mediaActionSound: MediaActionSound? = null

    /**
     * Keeps the latest compressed capture, so the decision button can read it after the image has
     * been taken.
     */
    private val dataSubject: BehaviorSubject<ByteArray> = BehaviorSubject.create()

    private val cameraProviderFuture by lazy {
        ProcessCameraProvider.getInstance(requireActivity())
    }

    private val cameraProvider by lazy {
        // get() blocks until the future completes, but it is first reached only after
        // cameraStarted is true, when the future is already done.
        cameraProviderFuture.get()
    }

    /**
     * One instance serves every rebind, so takePicture always uses the use case bound most
     * recently in startCamera.
     */
    private val imageCapture by lazy {
        ImageCapture.Builder()
            .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
            .setResolutionSelector(
                ResolutionSelector.Builder()
                    .setAspectRatioStrategy(AspectRatioStrategy(AspectRatio.RATIO_16_9, AspectRatioStrategy.FALLBACK_RULE_AUTO))
                    .build()
            )
            .build()
    }

    private val requestPermissionForCamera = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ){
        // Only a denial is handled here: a toast is shown and the whole activity is closed,
        // because the screen cannot work without the camera.
        if(!it)run {
            Toast.makeText(activity, getString(R.string.denka_product_upload_image_camera_allow_permission), Toast.LENGTH_LONG).show()
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created per view and released in onDestroy.
        mediaActionSound = MediaActionSound()
        return inflater.inflate(R.layout.fragment_product_relation_image_capture, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.captureButton)
            .subscribe {
                // The shutter sound is played only on API 23 and above, just before the capture
                // request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaActionSound?.play(MediaActionSound.SHUTTER_CLICK)
                }
                takePicture()
            }

        com.jakewharton.rxbinding2.view.RxView.clicks(binding.cancel).subscribe {
            finishActivity()
        }

        // Rebinds the camera, which showPreview had unbound, then restores the capture UI and
        // recycles the shown bitmap.
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.retryBtn).subscribe {
            startCamera()
            showCameraView()
        }
        // Both buttons are disabled first, so repeated taps cannot set the result twice.
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.decisionBtn)
            .doOnNext {
                binding.decisionBtn.isEnabled = false
                binding.retryBtn.isEnabled = false
            }
            .observeOn(Schedulers.computation())
            .flatMap {
                // take(1) on the BehaviorSubject emits the most recent capture at once. The
                // confirm footer holding this button is shown only after a capture has been
                // pushed, so a value is present.
                dataSubject.take(1)
            }
            .doOnTerminate {
                binding.decisionBtn.isEnabled = true
                binding.retryBtn.isEnabled = true
            }
            // 完了時にすぐに finish() !
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bytes ->
                val data = Intent()
                // The bytes travel under the PHOTO_DATA key with RESULT_OK. Cancel finishes the
                // activity without setting a result.
                data.putExtra(PHOTO_DATA, bytes)
                activity?.setResult(Activity.RESULT_OK, data)
                finishActivity()
            }

        // Runs on the main thread once the provider is ready. It enables the camera guard, binds
        // the use cases and shows the capture UI.
        cameraProviderFuture.addListener({
            cameraStarted = true
            startCamera()
            // 撮影画面表示
            showCameraView()

        }, ContextCompat.getMainExecutor(requireActivity()))
    }

    override fun onResume() {
        super.onResume()

        // If permission is already granted, the camera is rebound on every resume, because onPause
        // unbinds it. Otherwise the permission request is launched.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            startCamera()
        } else {
            requestPermissionForCamera.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onPause() {
        // Unbinds before super.onPause so the camera is released while the fragment is not in the
        // foreground.
        unbindCameraProvider()
        super.onPause()

    }

    /**
     * 少し遅延させてActivityを終了する
     */
    private fun finishActivity() {
        // Clears fullscreen on the window, then posts finish() 100 ms later on the main looper.
        // Both callers of the result rely on this helper to close the screen.
        activity?.let {
            it.window.setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
            )
            Handler(Looper.getMainLooper()).postDelayed({
                it.finish()
            }, 100)
        }
    }

    private fun startCamera() {
        // Returns early before the provider is ready, for example when onResume runs before the
        // future's listener.
        if (!cameraStarted) {
            return
        }

        // プレビューを作成
        val resolutionSelector = ResolutionSelector.Builder()
            .setAspectRatioStrategy(AspectRatioStrategy(AspectRatio.RATIO_16_9, AspectRatioStrategy.FALLBACK_RULE_AUTO))
            .build()
        // A new Preview is built on each call and attached to cameraview's surface provider;
        // imageCapture is reused.
        preview = Preview.Builder()
            .setResolutionSelector(
                resolutionSelector
            )
            .build()
            .apply {
                // プレビューの SurfaceProvider を設定
                setSurfaceProvider(binding.cameraview.surfaceProvider)
            }

        // unbindAll runs first so that binding preview and imageCapture again does not clash with
        // an earlier binding. Any failure shows a toast and closes the activity.
        try {
            // カメラライフサイクルの更新
            cameraProvider.unbindAll()
            // 対象のカメラレンズの選択
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageCapture
            )
        } catch (e: Exception) {
            DebugLog.e(TAG, "カメラプロバイダーbindエラー", e)
            Toast.makeText(activity, getString(R.string.denka_product_upload_image_camera_start_failed), Toast.LENGTH_LONG).show()
            finishActivity()
        }
    }

    private fun unbindCameraProvider() {
        if (!cameraStarted) {
            return
        }
        try {
            cameraProvider.unbindAll()
        } catch (e: Exception) {
            DebugLog.e(TAG, "カメラプロバイダーbindエラー", e)
        }
    }

    /**
     * 画像を撮影する
     */
    private fun takePicture() {
        // The callback runs on the main executor, so the view updates inside it run on the UI
        // thread.
        imageCapture.takePicture(
            ContextCompat.getMainExecutor(requireActivity()), object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    try {
                        // Copies everything left in the first plane's buffer into a byte array,
                        // then closes the ImageProxy so the capture pipeline can reuse it.
                        val bytes = image.planes[0].buffer
                        val data = ByteArray(bytes.remaining())
                        bytes.get(data)
                        image.close()
                        // 一定サイズまで圧縮する
                        val compressedByteArray = compressByteArray(data)
                        // The compressed bytes are published before decoding for display, so the
                        // decision button gets the same bytes that are shown.
                        dataSubject.onNext(compressedByteArray)

                        // プレビュー表示のためにBitmapに変換して表示
                        val options = BitmapFactory.Options().apply {
                            // A sample size of 2 halves each side, for example 1920x1080 becomes
                            // 960x540, so the preview uses about a quarter of the pixel memory.
                            inSampleSize = 2
                        }
                        mBitmap = BitmapFactory.decodeByteArray(compressedByteArray,0, compressedByteArray.size, options)
                        binding.captureview.setImageBitmap(mBitmap!!)

                        showPreview()
                    } catch (e: OutOfMemoryError) {
                        // On running out of memory during copy, compression or decode, the error
                        // is logged, a toast is shown and the activity closes.
                        DebugLog.e(TAG, e.message, e)
                        Toast.makeText(activity, getString(R.string.denka_product_upload_image_camera_capture_failed), Toast.LENGTH_LONG).show()
                        finishActivity()
                    }
                }

                override fun onError(exception: ImageCaptureException) {
                    super.onError(exception)
                    Toast.makeText(activity, getString(R.string.denka_product_upload_image_camera_capture_failed), Toast.LENGTH_LONG).show()
                    finishActivity()
                }
            })
    }

    /**
     * プレビュを表示する
     */
    private fun showPreview() {
        // Hides the live preview, shows the captured image, and swaps the capture footer for the
        // confirm footer.
        binding.cameraview.visibility = View.GONE
        binding.captureview.visibility = View.VISIBLE
        binding.captureButton.isEnabled = false
        binding.takePictureFooter.visibility = View.GONE
        // Only ENTIRE keeps the description, with confirmation text; every other type hides it.
        val photoType = arguments?.getSerializable(PHOTO_TYPE) as? PhotoType
        if(photoType == PhotoType.ENTIRE){
            binding.description.text = getString(R.string.denka_product_break_image_capture_confirm)
        }else{
            binding.description.visibility = View.GONE
        }
        binding.confirmFooter.visibility = View.VISIBLE

        // 先にunBindする
        unbindCameraProvider()
    }

    /**
     * カメラViewを表示する
     */
    private fun showCameraView() {
        binding.cameraview.visibility = View.VISIBLE
        binding.captureview.visibility = View.GONE

        // The previous capture's bitmap is freed before capture mode is shown again.
        mBitmap?.recycle()
        mBitmap = null
        binding.captureButton.isEnabled = true
        binding.takePictureFooter.visibility = View.VISIBLE
        binding.confirmFooter.visibility = View.GONE
        binding.description.visibility = View.VISIBLE
        // Visibility is first set to VISIBLE above, then the RESEND branch sets it to GONE again
        // before the empty text is assigned; every other type shows its own hint text.
        binding.description.text = when (arguments?.getSerializable(PHOTO_TYPE) as? PhotoType) {
            PhotoType.ENTIRE -> getString(R.string.denka_product_break_image_capture_entry)
            PhotoType.WARRANTY -> getString(R.string.denka_product_upload_image_camera_header_description_warranty)
            PhotoType.RECEIPT -> getString(R.string.denka_product_upload_image_camera_header_description_receipt)
            PhotoType.OTHER -> getString(R.string.denka_product_upload_image_camera_header_description_other)
            PhotoType.POINT1 -> getString(R.string.denka_product_break_image_capture_point)
            PhotoType.POINT2 -> getString(R.string.denka_product_break_image_capture_point)
            PhotoType.RESEND -> {
                binding.description.visibility = View.GONE
                ""
            }
            else -> ""
        }
    }

    private fun compressByteArray(byteArray: ByteArray): ByteArray {
        // Resizes through ProductImageCacheManager and re-encodes at JPEG quality 80, then frees
        // the bitmap. If resizedImage returns null, nothing is written and an empty array is
        // returned.
        val originBitmap = ProductImageCacheManager.resizedImage(byteArray, null)
        val outputStream = ByteArrayOutputStream()
        originBitmap?.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
        originBitmap?.recycle()
        return outputStream.toByteArray()
    }

    override fun onDestroyView() {
        // Unbinds when the view is destroyed, because the use cases are bound with the fragment as
        // lifecycle owner.
        unbindCameraProvider()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the sound player created in onCreateView and any bitmap still held.
        mediaActionSound?.release()
        mBitmap?.recycle()
        mBitmap = null
    }

}
