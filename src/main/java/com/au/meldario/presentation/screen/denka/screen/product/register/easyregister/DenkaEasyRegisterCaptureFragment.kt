/*
 * Shows a back-camera preview, captures a still when the button is tapped, crops a narrow band
 * from the middle of the photo and sends it as a small JPEG to a text-detection API. A tap calls
 * takePicture, whose callback pushes the JPEG bytes into dataSubject and unbinds the camera. The
 * Rx chain built in onViewCreated then crops and compresses the bytes, calls
 * EasyRegisterApis.detectText, and on the main thread either opens the selection screen, warns and
 * restarts the camera, or shows a closing error dialog. cameraStarted stays false until the camera
 * provider is ready, and startCamera does nothing before then.
 */
package com.au.meldario.presentation.screen.denka.screen.product.register.easyregister

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaActionSound
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.au.meldario.application.HomeApp
import com.au.meldario.domain.denka.EasyRegisterApis
import com.au.meldario.domain.denka.entity.EasyRegisterResult
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentDenkaEasyRegisterCaptureBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class DenkaEasyRegisterCaptureFragment : GHomeFragment() {

    companion object {
        private val TAG = DenkaEasyRegisterCaptureFragment::class.java.simpleName

        fun call(): Fragment {
            return DenkaEasyRegisterCaptureFragment()
        }
    }

    private val binding: FragmentDenkaEasyRegisterCaptureBinding by viewBinding { FragmentDenkaEasyRegisterCaptureBinding.bind(it) }

    private var mediaActionSound: MediaActionSound? = null
    private val disposables = CompositeDisposable()
    /**
     * Replays its latest capture to every new subscriber, so a view recreated from the back stack
     * would otherwise resend the old photo.
     */
    private val dataSubject: BehaviorSubject<ByteArray> = BehaviorSubject.create()
    /**
     * Set only by the provider listener and never reset, so calls to startCamera from onResume
     * before the provider is ready are ignored.
     */
    private var cameraStarted = false
    private var preview: Preview? = null
    /**
     * Crop rectangle in pixels of the decoded, not yet rotated, bitmap.
     */
    private data class ImageBounds(val x: Int, val y: Int, val w: Int, val h: Int)

    private val cameraProviderFuture by lazy {
        ProcessCameraProvider.getInstance(requireActivity())
    }
    /**
     * get() blocks until the provider future completes.
     */
    private val cameraProvider by lazy {
        cameraProviderFuture.get()
    }
    /**
     * Built once per fragment instance and rebound on every startCamera call, so each capture goes
     * through the same use case.
     */
    private val imageCapture by lazy {
        ImageCapture.Builder()
            .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
            .setResolutionSelector(
                ResolutionSelector.Builder()
                    .setAspectRatioStrategy(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY)
                    .build()
            )
            .build()
    }

    /**
     * Registered as a property initializer because the launcher must exist before the fragment is
     * created. Denial closes the whole activity. Granting does nothing here, and the camera is
     * started by the next startCamera call.
     */
    private val requestPermissionForCamera = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        if (!result) {
            Toast.makeText(
                activity,
                getString(R.string.denka_easy_register_allow_camera_permission),
                Toast.LENGTH_LONG
            ).show()
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setTitle("型番の読み取り")
        return inflater.inflate(R.layout.fragment_denka_easy_register_capture, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs again when the user returns from the selection screen, so any earlier
        // sound object is released before it is replaced.
        mediaActionSound?.release()
        mediaActionSound = MediaActionSound()
        val easyRegisterApi = HomeApp.getInstance().resources.getString(R.string.appliance_easy_register_api)
        val easyRegisterApiKey = HomeApp.getInstance().resources.getString(R.string.appliance_easy_register_api_key)

        val cameraButtonClicksDisposable = RxView.clicks(binding.cameraButton).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking("家電かんたん登録", "タップ", "読み取り")
            // 連打対策
            binding.cameraButton.isEnabled = false
            binding.progressBar.visibility = View.VISIBLE
            // The shutter sound is played only on API 23 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaActionSound?.play(MediaActionSound.SHUTTER_CLICK)
            }
            takePicture()
        }
        disposables.add(cameraButtonClicksDisposable)

        // Skips the replayed value only when one already exists, so only captures taken after this
        // subscription are processed.
        val detectedTextObservable = dataSubject
            .skip(if (dataSubject.hasValue()) 1L else 0L)
            .map { cropAndCompressImage(it) }
            .flatMap { EasyRegisterApis(easyRegisterApi, easyRegisterApiKey).detectText(it) }
            .observeOn(AndroidSchedulers.mainThread())
        // Every outcome re-enables the button and hides the spinner. A successful response with no
        // results restarts the camera, because the capture callback unbound it.
        val detectedTextDisposable = detectedTextObservable.subscribe { result ->
            binding.cameraButton.isEnabled = true
            binding.progressBar.visibility = View.GONE
            if (!result.isError && result.response()!!.isSuccessful) {
                if (result.response()!!.body()!!.results.isNotEmpty()) {
                    showNextFragment(result.response()!!.body()!!)
                } else {
                    showNoTextDetectedWarning()
                    startCamera()
                }
            } else {
                showErrorDialog()
            }
        }
        disposables.add(detectedTextDisposable)

        // Runs on the main thread once the provider is available, and binds the camera for the
        // first time.
        cameraProviderFuture.addListener({
            cameraStarted = true
            startCamera()
        }, ContextCompat.getMainExecutor(requireActivity()))
    }

    /**
     * 1. 撮影
     */
    private fun takePicture() {
        imageCapture.takePicture(
            ContextCompat.getMainExecutor(requireActivity()),
            object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    super.onCaptureSuccess(image)
                    // With this in-memory callback the single plane holds the encoded JPEG, so its
                    // bytes can be decoded and read for EXIF later.
                    val buffer = image.planes[0].buffer
                    val data = ByteArray(buffer.remaining())
                    buffer.get(data)
                    dataSubject.onNext(data)
                    // Stops the preview while the request is in flight. It restarts only on an
                    // empty result or on the next onResume.
                    unbindCameraProvider()
                }
            }
        )
    }

    /**
     * 2. 切り取りと圧縮
     */
    private fun cropAndCompressImage(data: ByteArray): ByteArray {
        val croppedBitmap = cropImage(data)
        val outputStream = ByteArrayOutputStream()
        // A quality of 10 out of 100 keeps the upload small, and only the text band has to stay
        // readable.
        croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 10, outputStream)
        croppedBitmap.recycle()
        return outputStream.toByteArray()
    }

    /**
     * 回転と切り取り
     */
    private fun cropImage(data: ByteArray): Bitmap {
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        val imageBitmap = BitmapFactory.decodeByteArray(data, 0, data.size, options)

        val deg = getDeg(data, imageBitmap!!)
        val matrix = Matrix().apply { postRotate(deg.toFloat()) }

        val density: Float = resources.displayMetrics.density
        val rawHeight = binding.cameraview.height.toFloat()
        // rate is the fraction of the preview height covered by 100dp, and the band is centred on
        // the middle. Example: density 3 and a 1500px preview give rate 0.2 and cropStart 0.4. A
        // 3000x4000 portrait bitmap then crops y=1600, h=800 at full width. Preview and capture
        // share the same 16:9 strategy, so this fraction maps onto the photo.
        val rate = (100f / rawHeight) * density
        val cropStart = 0.5 - (rate / 2)
        // For 90 or 270 the bitmap is still landscape, so the band is cut across its width.
        // createBitmap then rotates it with the matrix into an upright horizontal strip.
        val imageBounds = if (deg == 0 || deg == 180) {
            ImageBounds(0, (cropStart * imageBitmap.height).toInt(), imageBitmap.width, (rate * imageBitmap.height).toInt())
        } else {
            ImageBounds((cropStart * imageBitmap.width).toInt(), 0, (rate * imageBitmap.width).toInt(), imageBitmap.height)
        }

        val croppedBitmap = Bitmap.createBitmap(imageBitmap, imageBounds.x, imageBounds.y, imageBounds.w, imageBounds.h, matrix, false)
        imageBitmap.recycle()
        return croppedBitmap
    }

    private fun getDeg(data: ByteArray, image: Bitmap): Int {
        // A portrait bitmap returns 0 without reading EXIF.
        return if (image.width < image.height) {
            // 縦の場合は回転しなくてOK
            0
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // SDK24以上ならExifInterfaceを使用して向き取得
                val exifInterface = ExifInterface(ByteArrayInputStream(data))
                // A missing tag defaults to 90. Every other value, including normal orientation,
                // also falls to 90 in the when, so a landscape bitmap is never left unrotated.
                val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90)
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 90
                }
            } else {
                // SDK24未満なら90度回転の決め打ち
                90
            }
        }
    }

    /**
     * 検出したテキストの選択画面に遷移する
     */
    private fun showNextFragment(data: EasyRegisterResult) {
        // Adding the transaction to the back stack means Back recreates this view, which is why
        // onViewCreated guards the sound and the subject.
        Transits.slide(requireActivity().supportFragmentManager)
            .replace(R.id.container, DenkaEasyRegisterSelectFragment.call(data))
            .addToBackStack(null)
            .commit()
    }

    /**
     * テキストが読み取れなかった時の表示
     */
    private fun showNoTextDetectedWarning() {
        val toast = Toast.makeText(
            activity,
            "読み取れませんでした。\nもう一度お試しいただくか、キーボードで入力してください。",
            Toast.LENGTH_LONG
        )
        // Keeps the toast's own gravity and moves it down by 250px.
        toast.setGravity(toast.gravity, 0, 250)
        toast.show()
    }

    /**
     * API通信エラーが発生した場合の表示
     */
    private fun showErrorDialog() {
        // The dialog cannot be cancelled, so its button is the only way out, and that button
        // finishes the activity.
        AlertDialog.Builder(requireActivity(), R.style.BlueButtonDialog)
            .setMessage("読み取れませんでした。\nしばらく時間をおいてお試しいただくか、キーボードで入力してください。")
            .setPositiveButton("閉じる") { _, _ ->
                requireActivity().finish()
            }
            .setCancelable(false)
            .show()
    }

    override fun onResume() {
        super.onResume()
        val permission = android.Manifest.permission.CAMERA
        when {
            // The permission is checked on every resume. If it is granted, startCamera still waits
            // for cameraStarted.
            ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_GRANTED -> {
                startCamera()
            }
            else -> {
                requestPermissionForCamera.launch(permission)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        unbindCameraProvider()
    }

    private fun startCamera() {
        if (!cameraStarted) {
            return
        }

        // A new Preview is created each time so that it attaches to the current view's surface
        // provider, which changes when the view is recreated.
        val newPreview = Preview.Builder()
            .setResolutionSelector(
                ResolutionSelector.Builder()
                    .setAspectRatioStrategy(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY)
                    .build()
            )
            .build()
            .also {
                it.setSurfaceProvider(binding.cameraview.surfaceProvider)
            }
        preview = newPreview

        try {
            // Unbinding first keeps a rebind from adding a second copy of these use cases to the
            // lifecycle.
            cameraProvider.unbindAll()
            // The camera is bound to the fragment itself rather than its view lifecycle, so the
            // explicit unbinds in onPause, onDestroyView and after capture are what stop it.
            cameraProvider.bindToLifecycle(
                this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture
            )
        } catch (e: Exception) {
            // On failure the camera stays unbound. The user gets a toast, but the button stays
            // enabled.
            DebugLog.e(TAG, "カメラプロバイダーbindエラー", e)
            Toast.makeText(
                activity,
                getString(R.string.denka_product_upload_image_camera_start_failed),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun unbindCameraProvider() {
        try {
            // Errors are only logged, because this runs from lifecycle callbacks and the capture
            // callback, where nothing can recover.
            cameraProvider.unbindAll()
        } catch (e: Exception) {
            DebugLog.e(TAG, "カメラプロバイダーunbindエラー", e)
        }
    }

    /**
     * The camera is unbound while the preview surface still exists. clear keeps the container
     * reusable for the next onViewCreated.
     */
    override fun onDestroyView() {
        unbindCameraProvider()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaActionSound?.release()
        // Subscriptions are cleared in onDestroyView and the container is disposed here when the
        // fragment itself is destroyed.
        disposables.dispose()
    }
}
