/*
 * Shows a dialog where the user picks a GPS tracker icon, either from a three-page pager of preset
 * pages or from a photo taken with the camera or chosen from the library. A photo goes through a
 * chain of activity-result launchers: a permission request if needed, then the camera or the
 * picker, then a fixed square crop. The cropped image is decoded to a bitmap and passed to an
 * activity-scoped view model picked by the screen type. The screen type comes from the fragment
 * arguments, and it must be read before the view model or the pager pages are used.
 */
package com.au.meldario.presentation.screen.device.gpstracker.register

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.PickVisualMedia
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.viewpager.widget.ViewPager

import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerDialog
import com.au.meldario.presentation.screen.device.gpstracker.IconSettingInterface
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsViewModel
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.databinding.DialogGpsTrackerIconSelectBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.jakewharton.rxbinding2.view.RxView
import com.yalantis.ucrop.UCrop

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.io.File

/**
 * GPSトラッカーアイコン選択画面
 */
class GPSTracker01IconSelectDialog : AuHomeDialogFragment() {

    /**
     * Instances are made only through the two factory methods, which store the screen type in the
     * arguments under SCREEN_TYPE so that onCreateDialog can read it back.
     */
    companion object {
        /**
         * 最大横幅(dp)
         */
        const val MAX_WIDTH = 320f
        /**
         * 横幅マージン(dp)
         */
        const val HORIZONTAL_MARGIN = 24f

        /**
         * ページの数
         */
        const val PAGE_COUNT = 3
        const val SCREEN_TYPE = "screen_type"

        private fun create(screenType: ScreenType) = GPSTracker01IconSelectDialog().apply {
            arguments = Bundle().apply {
                putSerializable(SCREEN_TYPE, screenType)
            }
        }

        fun createForRegisterScreen() = create(ScreenType.REGISTER)
        fun createForSettingScreen() = create(ScreenType.SETTING)
    }

    enum class ScreenType {
        REGISTER,
        SETTING,
    }

    //region binding
    private var _binding: DialogGpsTrackerIconSelectBinding? = null
    /**
     * Valid only from the inflate in onCreateDialog onward; reading it earlier throws.
     */
    private val binding get() = _binding!!
    //endregion

    val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Set from the arguments in onCreateDialog; the lazy view model and the pager adapter both
     * read it, so neither may be touched before that assignment.
     */
    private lateinit var screenType: ScreenType

    /**
     * Temporary camera output; it is kept so the file can be deleted once a crop succeeds. It
     * stays null on the library path.
     */
    private var takeCameraImageFile: File? = null

    /**
     * Scoped to the activity, so the icon set here reaches the register or settings screen that
     * shares that activity; both view model types are cast to the common IconSettingInterface.
     */
    private val viewModel: IconSettingInterface by lazy {
        when (screenType) {
            ScreenType.REGISTER -> ViewModelProvider(
                requireActivity(),
                ViewModelProvider.NewInstanceFactory(),
            ).get<GPSTracker01RegisterViewModel>()

            ScreenType.SETTING -> ViewModelProvider(
                requireActivity(),
                ViewModelProvider.NewInstanceFactory(),
            ).get<GPSTracker01SettingsViewModel>()
        } as IconSettingInterface
    }

    /**
     * 画面表示状況に応じたディスプレイメトリクス
     */
    private val metrics by lazy { resources.displayMetrics }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGpsTrackerIconSelectBinding.inflate(layoutInflater)

        // The style must be set before super.onCreateDialog, because that call builds the dialog
        // from the current style.
        setStyle(STYLE_NORMAL, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog)
        val dialog = super.onCreateDialog(savedInstanceState)

        // ダイアログタイトルを非表示
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // ダイアログ全画面表示
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
        )
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // ダイアログのウィンドウ背景を透過にします
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // setting binding
        dialog.setContentView(binding.root)

        // Must come before the adapter is created at the pager setup, since each page is built
        // with screenType.
        screenType = arguments?.getSerializable(SCREEN_TYPE) as ScreenType

        val maxWidthPx = UnitUtil.convertDp2Px(MAX_WIDTH, requireContext()).toInt()
        // Width is the screen width less 24 dp on each side, capped at 320 dp. If one dp is 3 px,
        // a 1080 px screen gives 1080 - 144 = 936, which is below the 960 px cap, so the width is
        // 936.
        dialog.window?.attributes?.let {
            it.width = (metrics.widthPixels - UnitUtil.convertDp2Px(
                (HORIZONTAL_MARGIN * 2),
                requireContext(),
            )).toInt().coerceAtMost(maxWidthPx)
        }
        // Assigning the changed attributes back makes the window apply the new width.
        dialog.window?.attributes = dialog.window?.attributes

        val adapter = ContainerAdapter(childFragmentManager)

        binding.indicator.setupWithViewPager(binding.pager, true)
        // The pager starts on page 0, so the left arrow starts disabled. The listener below
        // updates both arrows on each page change.
        binding.imageArrowLeft.isEnabled = false
        binding.pager.adapter = adapter
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                binding.imageArrowLeft.isEnabled = position != 0
                binding.imageArrowRight.isEnabled = position != PAGE_COUNT - 1
            }
        })

        // Left and right clicks become -1 and +1 and are added to the current page index; the
        // arrow-enable rules above keep the index within 0 to PAGE_COUNT - 1.
        disposable.add(
            Observable.merge(
                RxView.clicks(binding.imageArrowLeft).map { -1 },
                RxView.clicks(binding.imageArrowRight).map { 1 },
            ).subscribe {
                val pagerCurrentItem = binding.pager.currentItem
                binding.pager.currentItem = pagerCurrentItem + it
            },
        )

        disposable.add(
            RxView.clicks(binding.buttonSelectPhoto).subscribe {
                val items = arrayOf("カメラで撮影", "ライブラリから選択")

                AlertDialog.Builder(requireContext())
                    .setTitle("画像の選択")
                    .setItems(items) { dialogInterface, i ->
                        when (i) {
                            // カメラ
                            0 -> {
                                // カメラの権限を取得
                                val permissions =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        // From API 33 only the camera permission is requested;
                                        // older versions also ask for storage read access.
                                        listOf(Manifest.permission.CAMERA)
                                    } else {
                                        listOf(
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                        )
                                    }.filter {
                                        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_DENIED
                                    }

                                // Only permissions that are still denied remain after the filter,
                                // so an empty list means the camera can open right away.
                                if (permissions.isEmpty()) {
                                    takeCameraImageAction()
                                } else {
                                    takeCameraPermissionRequestLauncher.launch(permissions.toTypedArray())
                                }
                            }

                            // ライブラリ
                            1 -> requestLibraryPhotoSelectLauncher.launch(
                                PickVisualMediaRequest(PickVisualMedia.ImageOnly),
                            )
                        }
                    }.show()
            },
        )
        return dialog
    }

    /**
     * Registered as a property initializer so that it exists before the fragment is started, as
     * the activity result API requires.
     */
    private val takeCameraPermissionRequestLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) {
        // 何れかの権限が許可されていない場合
        if (it.filterValues { isChecked -> isChecked.not() }.isNotEmpty()) {
            // Shows the settings dialog for the first denied key where no rationale can be shown,
            // and then stops, so at most one dialog appears. If a rationale can still be shown for
            // every denied key, nothing is shown and the user can tap again.
            for (permission in it.filterValues { isChecked -> isChecked.not() }.keys) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission).not()) {
                    GPSTrackerDialog.Builder()
                        .setMessage("使用するには「設定」から権限を追加してください。")
                        .setPositiveButton("設定へ") { _, _ ->
                            val intent = Intent(
                                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:${requireActivity().packageName}"),
                            )
                            // Settings is started with a new-task flag, so it opens in its own
                            // task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            requireActivity().startActivity(intent)
                        }.setNegativeButton("キャンセル").create()
                        .show(parentFragmentManager, null)
                    break
                }
            }
        } else {
            // All requested permissions were granted, so the camera opens at once without another
            // tap.
            takeCameraImageAction()
        }
    }

    /**
     * カメラ画像ファイル
     */
    private var cameraPhotoUri: Uri = Uri.EMPTY

    /**
     * カメラで写真を撮るリクエスト
     */
    private val requestTakeCameraPhotoLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            // TakePicture reports true only when the camera wrote an image to cameraPhotoUri,
            // which takeCameraImageAction set before launching.
            if (it) {
                createCropIconImage(cameraPhotoUri)
            }
        }

    /**
     * ライブラリから写真を選択するリクエスト
     */
    private val requestLibraryPhotoSelectLauncher =
        registerForActivityResult(PickVisualMedia()) { uri ->
            uri?.let { createCropIconImage(it) }
        }

    /**
     * 写真を切り抜くリクエスト
     */
    private val requestImageCropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            //　写真切り抜き画面からの戻りで保存していた写真をビットマップにして
            // カスタムダイアログを消す
            if (result.resultCode == Activity.RESULT_OK) {
                // Runs only on RESULT_OK with a result intent and an output URI from UCrop;
                // otherwise the dialog stays open and the temporary camera file is kept.
                result.data?.let {
                    val resultUri = UCrop.getOutput(it)

                    resultUri?.let { rUri ->
                        val contentResolver = requireActivity().contentResolver
                        // Below API 28 the MediaStore getBitmap helper is used; from API 28 on,
                        // ImageDecoder decodes the cropped file.
                        val bitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                            MediaStore.Images.Media.getBitmap(contentResolver, rUri)
                        } else {
                            val source = ImageDecoder.createSource(contentResolver, rUri)
                            ImageDecoder.decodeBitmap(source)
                        }

                        // Removes the camera temp file once its crop is decoded. On the library
                        // path this is null and nothing is deleted.
                        takeCameraImageFile?.let {
                            if (it.exists()) it.delete()
                        }

                        takeCameraImageFile = null
                        cameraPhotoUri = Uri.EMPTY
                        // Hands the bitmap to the shared view model, then closes the dialog so the
                        // caller sees the new icon.
                        viewModel.setSelectedIcon(bitmap)
                        dismiss()
                    }
                }
            }
        }

    /**
     * カメラを起動して撮影する処理
     */
    private fun takeCameraImageAction() {
        // createTempFile adds a unique middle part to the name, so each capture gets a new file in
        // the cache directory.
        takeCameraImageFile = File.createTempFile("icon_image", ".jpg", requireContext().cacheDir)
        // The FileProvider content URI lets the camera app write into this app's cache file; the
        // authority must match a provider declared for the app.
        cameraPhotoUri = FileProvider.getUriForFile(
            requireContext(),
            "jp.co.jcom.jcomhome.iot.fileprovider",
            takeCameraImageFile!!,
        )
        requestTakeCameraPhotoLauncher.launch(cameraPhotoUri)
    }

    /**
     * URIからファイルの固定切り抜き
     */
    private fun createCropIconImage(uri: Uri) {
        // Both the camera and the library paths end here, so every icon is cropped with the same
        // options.
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)

        // アスペクト比を1:1にして固定にする
        options.withAspectRatio(1f, 1f)
        // With the 1:1 ratio fixed, the saved crop is at most 138 by 138 pixels.
        options.withMaxResultSize(138, 138)

        // getExternalFilesDir can return null when shared storage is not available; then no crop
        // starts and the selection is silently dropped.
        requireContext().getExternalFilesDir(Environment.DIRECTORY_DCIM)?.let { directory ->
            if (File(directory.path).exists().not()) {
                File(directory.path).createNewFile()
            }

            // The crop is always written to the same file name, so each new crop overwrites the
            // previous result.
            requestImageCropLauncher.launch(
                UCrop.of(uri, Uri.fromFile(File(directory, "/icon_mage.jpg")))
                    .withOptions(options)
                    .getIntent(requireContext()),
            )
        }
    }

    /**
     * ページコンテナアダプタ
     */
    private inner class ContainerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Must match PAGE_COUNT, which the right arrow's enable check also uses.
         */
        override fun getCount(): Int = PAGE_COUNT

        /**
         * Each page gets its index and the screen type, so pages can reach the same view model as
         * this dialog.
         */
        override fun getItem(position: Int): Fragment =
            GPSTracker01IconSelectDialogPageFragment.create(position, screenType)
    }
}
