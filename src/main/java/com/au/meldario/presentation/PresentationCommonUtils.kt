/*
 * Routes the user to the main screen that matches the stored plan. A dialog lets the user pick a
 * plan and saves it as a pack code in Installation preferences. The dialog then calls
 * gotoMainActivity, which picks the screen through JComUtils plan checks. A separate subscription
 * to the app's plan-change stream saves each new pack code. It also sends the user to sign-in when
 * the new plan differs from the current one.
 */
package com.au.meldario.presentation

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.au.meldario.application.HomeApp
import com.au.meldario.application.JComUtils
import com.au.meldario.application.ProductType
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.main.HomeSecurityCameraMainActivity
import com.au.meldario.presentation.screen.main.JcomLitePlanMainActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.gartanix.ui.SignInActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

object PresentationCommonUtils {

    /**
     * プラン選択画面を作成
     */
    fun showSelectPlanDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("プランを選んでください")
            .setItems(arrayOf("Lite", "IoT", "Full")) { _, position ->
                val packCode = when (position) {
                    // List positions do not follow code order: Lite gives 01, IoT gives 04 and
                    // Full gives 02.
                    0 -> "01"
                    1 -> "04"
                    2 -> "02"
                    else -> ""
                }
                Installation(HomeApp.getInstance().preferences())
                    .packCode = packCode
                gotoMainActivity(activity)
                // Finishing the dialog's activity after starting the main screen keeps it off the
                // back stack.
                activity.finish()
            }
            .show()
    }

    /**
     * メイン画面を起動
     */
    fun gotoMainActivity(activity: Activity) {
        val context = activity.applicationContext
        // The first matching check wins: the lite plan, then the home security camera plan, and
        // otherwise the default main screen.
        val intent = when {
            JComUtils.isJcomLitePlan() -> {
                JcomLitePlanMainActivity.call(context)
            }
            JComUtils.isHomeSecurityCameraPlan() -> {
                HomeSecurityCameraMainActivity.call(context)
            }
            else -> {
                MainActivity.call(context)
            }
        }
        activity.startActivity(intent)
    }

    /**
     * プラン変更を購読
     * @param activity 購読するActivityを指定
     */
    fun setPlanChangingStream(activity: Activity): Disposable? {
        // Returns null for every other product, so callers must allow for no subscription.
        // Otherwise the caller owns the returned Disposable.
        if (HomeApp.getProductType() != ProductType.JCOM_HOME) return null

        // Values are handled on the main thread because the handler shows toasts and starts
        // activities.
        return HomeApp.getInstance().jcomplanChange
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { newJComPlanStr ->
                if (newJComPlanStr == "") {
                    //プラン変更を検知したが想定外のデータがきた
                    Toast.makeText(activity, "プラン変更を検知しましたが想定外のデータが来ました", Toast.LENGTH_SHORT).show()
                    return@subscribe
                }

                val newJComPlan = JComUtils.convertJComPlan(newJComPlanStr)
                // For example, if the stream sends 04 and it converts to a plan other than the
                // current one, the code is saved and sign-in starts. An equal plan only saves the
                // code.
                if (newJComPlan != HomeApp.getJcomPlan()) {
                    //別プラン：ジャンプ
                    Installation(HomeApp.getInstance().preferences()).packCode = newJComPlanStr
                    activity.startActivity(Intent(activity, SignInActivity::class.java))
                } else {
                    //同プランの時は保存のみ
                    Installation(HomeApp.getInstance().preferences()).packCode = newJComPlanStr
                }
            }
    }

}
