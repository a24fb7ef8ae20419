/*
 * Shows a scene's summary in a dialog 80% of the screen wide, with edit and run buttons and a
 * switch that turns automatic execution on or off. The scene comes from the arguments written by
 * call. The host assigns the three lateinit callbacks; the edit and run callbacks receive a
 * function that dismisses this dialog. A switch tap changes the scene's condition first, then
 * sends it through the view model behind a progress dialog, and reverts the change if the request
 * fails. The action, option and trigger sentences are built from nullable scene fields, and
 * missing parts become empty text or a default label.
 */
package com.au.meldario.presentation.screen.scene

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.meldario.presentation.view.ProgressDialog
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSceneDetailDialogBinding
import com.au.gartanix.model.Location
import com.au.gartanix.model.Scene
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers

class SceneDetailDialogFragment : AuHomeDialogFragment() {
    companion object {
        /**
         * Key under which call stores the scene; the scene getter reads it back.
         */
        const val KEY_SCENE = "scene"
        fun call(scene: Scene): SceneDetailDialogFragment {
            return SceneDetailDialogFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable(KEY_SCENE, scene)
                }
            }
        }
    }

    /**
     * Invoked on a button click, so it must be assigned before the first click or lateinit access
     * throws.
     */
    lateinit var onClickEdit: (scene: Scene, onDismiss: () -> Unit) -> Unit
    lateinit var onClickRun: (scene: Scene, onDismiss: () -> Unit) -> Unit
    /**
     * Called from onDismiss, so it must be set before the dialog is dismissed.
     */
    lateinit var onDismiss: () -> Unit

    /**
     * NewInstanceFactory builds the view model through its no-argument constructor; it is first
     * created on the first switch tap.
     */
    private val viewModel: SceneDetailDialogFragmentViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(SceneDetailDialogFragmentViewModel::class.java)
    }

    private val metrics: DisplayMetrics by lazy {
        resources.displayMetrics
    }

    /**
     * Read from the arguments on every access; the assertion throws if the fragment was not built
     * through call.
     */
    private val scene: Scene
        get() = requireArguments().getParcelable<Scene>(KEY_SCENE)!!

    /**
     * Set in onCreateDialog and cleared in onDismiss; binding throws outside that span, which is
     * why the failure handler uses _binding instead.
     */
    private var _binding: FragmentSceneDetailDialogBinding? = null
    private val binding get() = _binding!!

    private var dialogWidth: Int = 0
    private var dialogHeight: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated before the dialog is built so binding.root is ready for setContentView.
        _binding = FragmentSceneDetailDialogBinding.inflate(layoutInflater)

        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)

            // Window features must be requested before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The window first fills the screen with a transparent background; only its width is
            // narrowed below.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(binding.root)

            val attributes = window?.attributes
            // On a 1080 px wide screen this gives 864 px, while the height stays MATCH_PARENT.
            val newWidth = (metrics.widthPixels.toDouble() * 0.8).toInt()
            attributes?.width = newWidth
            window?.attributes = attributes

            binding.sceneTitle.text = scene.name
            binding.actionDescription.text = getActionDescription()

            // A non-empty option text ends in a comma, so it reads as a prefix to the trigger
            // phrase.
            binding.conditionDescription.text = getOptionDescription() + getTriggerDescription()
            // Skips Glide's disk cache, so a changed image at the same URL is not served from
            // disk.
            Glide.with(this@SceneDetailDialogFragment.context).load(scene.icon_image_url).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.sceneIcon)

            // The host gets a dismiss function instead of this dialog closing itself, so the host
            // decides when it closes.
            RxView.clicks(binding.sceneEditBtn).subscribe {
                onClickEdit(scene) {
                    this@SceneDetailDialogFragment.dismiss()
                }
            }

            RxView.clicks(binding.sceneRunBtn).subscribe {
                onClickRun(scene) {
                    this@SceneDetailDialogFragment.dismiss()
                }
            }

            // A scene without a condition starts with the switch on.
            val defaultStatus = scene.condition?.enable ?: true
            binding.sceneStatusSwitch.isChecked = defaultStatus
            val androidId = Settings.Secure.getString(requireActivity().contentResolver, Settings.Secure.ANDROID_ID)
            // 位置情報の条件は登録した端末でのみ切り替え可能
            val enable = if (scene.condition?.geofence?.phone?.id.isNullOrEmpty() || androidId == scene.condition?.geofence?.phone?.id) true else false
            // The switch is enabled when no phone id is stored or when this device's ANDROID_ID
            // matches it; otherwise it is shown but cannot be toggled.
            binding.sceneStatusSwitch.isEnabled = enable
            changeTextColor(defaultStatus)

            // Only clicks are observed, so setting isChecked in code on failure does not start
            // another update.
            RxView.clicks(binding.sceneStatusSwitch).subscribe {
                val checkedStatus = binding.sceneStatusSwitch.isChecked
                HomeApp.getInstance().analyticsSender.sendEventTracking("シーンタブ", "タップ", "自動実行トグル", listOf(FirebaseCustomDimension(checkedStatus.toString())))
                // The flag is set before sending so the request carries the new state; a scene
                // without a condition is sent unchanged.
                scene.condition?.let { condition ->
                    condition.enable = checkedStatus
                }
                changeTextColor(checkedStatus)
                // Not cancelable, so the user cannot dismiss it while the request runs.
                val dialog = ProgressDialog.call(getString(R.string.progress_title), "送信中")
                dialog.isCancelable = false
                dialog.show(parentFragmentManager, this@SceneDetailDialogFragment.javaClass.simpleName)
                // doOnTerminate closes the progress dialog on both success and error;
                // dismissAllowingStateLoss avoids an exception if state was already saved.
                viewModel.updateScene(scene)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate { dialog.dismissAllowingStateLoss() }
                    .subscribe({
                        val str = if (checkedStatus) "条件に合致すると実行されます。" else "条件に合致しても実行されなくなります。"
                        Toast.makeText(this@SceneDetailDialogFragment.context, str, Toast.LENGTH_SHORT).show()
                    }, {
                        // Puts the flag, switch and colors back; _binding is checked because the
                        // dialog may already have been dismissed.
                        scene.condition?.let { condition ->
                            condition.enable = !checkedStatus
                        }
                        _binding?.let { b ->
                            b.sceneStatusSwitch.isChecked = !checkedStatus
                            changeTextColor(!checkedStatus)
                        }
                        Toast.makeText(this@SceneDetailDialogFragment.context, "送信に失敗しました", Toast.LENGTH_SHORT).show()
                    })
            }
            calcDialogSize(binding.conditionDescription)
        }
    }

    /**
     * Notifies the host and then drops the binding.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
        _binding = null
    }

    /**
     * The width is passed as a plain pixel count with zero mode bits, which is UNSPECIFIED, so
     * measuredWidth is the unwrapped text width. At density 3 and 1080 px, the dialog is 288 dp
     * with 179 dp available. A 180 dp text gives ceil(180/179) = 2 lines, and the height is 300 +
     * 32 = 332 dp, or 996 px.
     */
    private fun calcDialogSize(description: TextView) {
        // 画面幅の80%
        dialogWidth = (metrics.widthPixels.toDouble() * 0.8).toInt()
        val calcedDialogWidth = convert2DP(dialogWidth)

        description.measure(dialogWidth - convert2px(109), 0)

        // 高さの計算
        val perLineHeight = 16
        val maxHeight = 100 + 100 + 100
        val descriptionWidth = convert2DP(description.measuredWidth)
        val lineCount = Math.ceil((descriptionWidth.toDouble() / (calcedDialogWidth - 109))).toInt()
        dialogHeight = convert2px(maxHeight + lineCount * perLineHeight)
    }

    /**
     * Enabled conditions use the Gray2 resource; disabled ones use a fixed #AAAAAA.
     */
    private fun changeTextColor(isEnable: Boolean) {
        if (isEnable) {
            binding.conditionTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.Gray2))
            binding.conditionDescription.setTextColor(ContextCompat.getColor(requireContext(), R.color.Gray2))
        } else {
            binding.conditionTitle.setTextColor(Color.parseColor("#AAAAAA"))
            binding.conditionDescription.setTextColor(Color.parseColor("#AAAAAA"))
        }
    }

    /**
     * Truncates: at density 2.75, 1000 px becomes 363 dp.
     */
    private fun convert2DP(px: Int): Int {
        return (px.toFloat() / metrics.density).toInt()
    }

    private fun convert2px(dp: Int): Int {
        return (dp.toFloat() * metrics.density).toInt()
    }

    /*
    // 動作
通知・家電を実行、通知、家電を自動操作、何もしない
     */
    private fun getActionDescription(): String {
        // Only enabled appliances count, but every learning_remocons and devices entry counts; any
        // one of them is enough.
        val isNotificationEnable = scene.action?.notification?.enabled ?: false
        val isDeviceEnable = ((scene.action?.appliances?.filter { it.enabled }?.size ?: 0) +
                (scene.action?.learning_remocons?.size ?: 0) +
                (scene.action?.devices?.size ?: 0)) > 0

        // One of four fixed sentences is chosen for each notification and device combination.
        return when (Pair(isNotificationEnable, isDeviceEnable)) {
            Pair(true, true) -> "通知・家電を実行します。"
            Pair(true, false) -> "通知します。"
            Pair(false, true) -> "家電を自動操作します。"
            Pair(false, false) -> "何もしません。"
            else -> ""
        }
    }

    /*
     オプション
    *曜日の**〜**の間、
     */
    private fun getOptionDescription(): String {
        // --------------------//
        //  曜日
        // --------------------//
        val dayOfWeek = scene.condition?.options?.day_of_week?.let {
            // Only the count is compared, so a list as long as the full default week yields no day
            // text.
            val joined = it.map { DayOfWeek.of(it).shortLabel }
            when (joined.size) {
                DayOfWeek.DEFAULT_DAY_OF_WEEK_LIST.size -> ""
                else -> "${joined.joinToString(separator = ",")}曜日の"
            }
        }
        // --------------------//
        //  時間レンジ
        // --------------------//
        val timeRange = scene.condition?.options?.time_range?.let {
            // ex)19:23〜6:42の間
            // ex)19:23〜翌日6:42の間
            "${it.start}〜${if (it.start.padStart(5, '0') >= it.end.padStart(5, '0')) "翌日" else ""}${it.end}の間"
        }

        // The end gets the next-day prefix when it is not later than the start. Padding to five
        // characters keeps string order correct, e.g. 9:00 becomes 09:00, which sorts before
        // 19:00.
        val result = (dayOfWeek ?: "") + (timeRange ?: "")
        // With neither part present no trailing comma is added.
        if (result.isEmpty()) return ""
        return result + "、"
    }

    /*
     条件
timer : {TIME}になったら、
sensor : {NAME}が{STATUS.MESSAGE}、
geofence : {PHONE}が{NAME}に入ったら / {PHONE}が{NAME}から出たら
     */
    private fun getTriggerDescription(): String {
        // A missing sub-object, an unknown type or a null type gives null, which ends in the
        // no-setting label.
        val result = when (scene.condition?.type) {
            // 時間
            "timer" -> {
                scene.condition?.timer?.let {
                    "${it.time}になったら、"
                }
            }
            // センサー
            "sensor" -> {
                scene.condition?.sensor?.let {
                    "${it.name}が${it.status.message}、"
                }
            }
            "geofence" -> {
                scene.condition?.geofence?.let {
                    // A blank phone name, area name or status yields null and so the fallback
                    // label.
                    if (it.phone.name.isEmpty() || it.name.isEmpty() || it.status.isEmpty()) {
                        return@let null
                    }
                    // Only Location.IN gives the entering wording; any other status reads as
                    // leaving.
                    val suffix = if (Location.IN == it.status) "に入ったら" else "から出たら"
                    "${it.phone.name}が${it.name}$suffix"
                }
            }
            else -> null
        }

        return result ?: "設定なし"
    }
}
