/*
 * Shows a promotional dialog described by a CorporationDialog passed in the arguments under
 * "dialog". The content is scrollable text or a remotely loaded image, with an optional detail
 * button, an OK button and a "don't show again" checkbox. onCreateDialog builds and wires the
 * whole view, and onResume logs a display event. Checkbox state is shared through
 * WHomeDialogService.checkedDialogId: the detail button stores the shown id there when ticked, a
 * later dialog with that id starts ticked, and OK passes the state to doNotShowAgain and clears
 * the id. On dismissal the tapped ButtonType is emitted once on onDismissSubject, which then
 * completes.
 */
package com.au.gartanix.withhome.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.FirebaseAnalyticsEventType
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogWhomeBinding
import com.au.gartanix.withhome.CorporationDialog
import com.au.gartanix.withhome.WHomeDialogService
import com.jakewharton.picasso.OkHttp3Downloader
import com.jakewharton.rxbinding2.view.RxView
import com.squareup.picasso.Picasso
import io.reactivex.subjects.PublishSubject
import okhttp3.Credentials
import okhttp3.OkHttpClient

class WHomeDialogFragment : AppCompatDialogFragment() {

    /**
     * Set from the arguments in onCreateDialog; the analytics calls read it with safe calls, so a
     * null value would be logged as the text "null".
     */
    private var dialogInfo: CorporationDialog? = null

    /**
     * Emits exactly one ButtonType and then completes in onDismiss, so a subscriber attached after
     * dismissal receives only the completion.
     */
    val onDismissSubject = PublishSubject.create<ButtonType>()
    private var dismissBlock: (() -> Unit)? = null

    private var imageLoader: Picasso? = null

    private val metrics by lazy {
        resources.displayMetrics
    }

    /**
     * Valid only between onCreateDialog and onDismiss; outside that window _binding is null and
     * this getter throws.
     */
    private val binding: DialogWhomeBinding
        get() = _binding!!

    private var _binding: DialogWhomeBinding? = null

    // タップしたボタンを記録
    private var tapButtonType: ButtonType = ButtonType.LINK

    /**
     * Runs on every resume, so coming back to a screen with the dialog open logs both display
     * events again.
     */
    override fun onResume() {
        super.onResume()

        HomeApp.instance.analyticsSender.sendEventTracking(
            "広告ダイアログ",
            "表示",
            "表示",
            listOf(FirebaseCustomDimension(dialogInfo?.dialogId.toString()))
        )

        HomeApp.instance.analyticsSender.sendFAEvent(FirebaseAnalyticsEventType.DISPLAY_PROMOTION_DIALOG)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogWhomeBinding.inflate(layoutInflater)

        // The style is set before super.onCreateDialog so that the base dialog is created with
        // this theme.
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)

        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is added, so this precedes
        // setContentView below.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Back presses and outside taps cannot dismiss the dialog; only the detail and OK buttons
        // call dismiss().
        super.setCancelable(false)

        dialog.setContentView(binding.root)
        val layoutParams: WindowManager.LayoutParams? = dialog.window?.attributes
        // Overrides the MATCH_PARENT width set above and keeps the full height; for example, a
        // 1080 px wide screen gives 864 px.
        layoutParams?.width = (metrics.widthPixels * 0.8).toInt() // アラートの幅を8割表示にする

        dialog.window?.attributes = layoutParams

        // Throws if the fragment has no arguments, and the non-null cast fails if the "dialog"
        // entry is missing or of another type.
        dialogInfo = requireArguments()["dialog"] as CorporationDialog

        // Any displayType other than "text" or "image" leaves both views at their layout
        // visibility with no content set.
        when (dialogInfo!!.displayType) {
            "text" -> {
                binding.text.visibility = View.VISIBLE
                binding.image.visibility = View.GONE

                binding.text.text = dialogInfo!!.text

                // スクロールできるようにする
                binding.text.movementMethod = ScrollingMovementMethod.getInstance()
            }
            "image" -> {

                binding.image.visibility = View.VISIBLE
                binding.text.visibility = View.GONE

                // OkHttp calls this authenticator when the server answers with an authentication
                // challenge, and the request is retried with Basic credentials built from two
                // string resources.
                val client = OkHttpClient.Builder()
                    .authenticator { route, response ->
                        val credential: String = Credentials.basic(
                            getString(R.string.cf_basic_auth_user),
                            getString(R.string.cf_basic_auth_password)
                        )
                        response.request().newBuilder()
                            .header("Authorization", credential).build()
                    }
                    .build()
                val picasso = Picasso.Builder(requireContext())
                    .loggingEnabled(false)
                    .downloader(OkHttp3Downloader(client))
                    .build()
                // Shuts down any loader from an earlier onCreateDialog on this instance before
                // replacing it; onDestroy shuts down the last one.
                imageLoader?.shutdown()
                imageLoader = picasso

                picasso.load(dialogInfo!!.imageUrl)
                    .placeholder(R.drawable.progress_animation)
                    .into(binding.image)
            }
        }

        // リンクあり
        if (dialogInfo!!.havingLink) {

            // Ticking the checkbox here only stores the id for the next dialog; doNotShowAgain is
            // called only from the OK button.
            RxView.clicks(binding.siteBtn).subscribe {
                if (binding.checkbox.isChecked) {
                    // 「今後表示しない」のチェック状態を保持する
                    WHomeDialogService.instance.checkedDialogId = dialogInfo?.dialogId
                }

                HomeApp.instance.analyticsSender.sendEventTracking(
                    "広告ダイアログ",
                    "タップ",
                    "詳細を見る",
                    listOf(FirebaseCustomDimension((dialogInfo?.dialogId).toString()))
                )

                HomeApp.instance.analyticsSender.sendFAEvent(FirebaseAnalyticsEventType.TAP_PROMOTION_DIALOG_DETAIL)

                tapButtonType = ButtonType.LINK
                dismiss()
            }
        } else {
            // リンクなし
            binding.siteBtn.visibility = View.GONE
        }

        // Clears the theme's window background so that only the inflated layout is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 「今後表示しない」が選択済み
        val dialogId = WHomeDialogService.instance.checkedDialogId
        // With a stored id, the checkbox is set explicitly: stored 5 with this dialog's id 5 ticks
        // it, and stored 5 with id 7 unticks it. With no stored id, the layout default stays.
        if (dialogId != null) {
            binding.checkbox.isChecked = (dialogInfo!!.dialogId == dialogId.toInt())
        }

        // A CheckBox toggles before its click listener runs, so isChecked already holds the new
        // state and ticking logs "ON".
        RxView.clicks(binding.checkbox).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                "広告ダイアログ",
                "タップ",
                "表示しない",
                arrayListOf(
                    FirebaseCustomDimension(dialogInfo?.dialogId.toString()),
                    FirebaseCustomDimension(if (binding.checkbox.isChecked) "ON" else "OFF")
                )
            )
        }

        // Passes both ticked and unticked states to doNotShowAgain, then clears the stored id so
        // that the next dialog does not start ticked.
        RxView.clicks(binding.okBtn).subscribe {

            HomeApp.instance.analyticsSender.sendEventTracking(
                "広告ダイアログ",
                "タップ",
                "閉じる",
                listOf(FirebaseCustomDimension(dialogInfo?.dialogId.toString()))
            )

            HomeApp.instance.analyticsSender.sendFAEvent(FirebaseAnalyticsEventType.TAP_PROMOTION_DIALOG_CLOSE)

            tapButtonType = ButtonType.CLOSE

            // 「今後表示しない」の指定を反映
            dialogInfo?.let { info ->
                WHomeDialogService.instance.doNotShowAgain(info, binding.checkbox.isChecked)
                // 「次回は表示しない」が選択済みのダイアログ情報をクリア
                WHomeDialogService.instance.checkedDialogId = null
            }

            dismiss()
        }

        return dialog
    }

    /**
     * The listeners are notified before the binding is released. After the first onComplete the
     * subject ignores any further emissions, so a repeated dismissal reaches no subscriber.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissBlock?.invoke()
        onDismissSubject.onNext(tapButtonType)
        onDismissSubject.onComplete()
        _binding = null
    }

    /**
     * Releases the image loader before the base teardown.
     */
    override fun onDestroy() {
        imageLoader?.shutdown()
        imageLoader = null
        super.onDestroy()
    }

    /**
     * tapButtonType starts as LINK, so a dismissal that goes through neither button reports LINK.
     */
    enum class ButtonType {
        // 「詳しく見る」リンクをタップ
        LINK,
        // [OK] ボタンをタップ
        CLOSE
    }

    companion object {
        const val TAG = "WHDF"
    }
}
