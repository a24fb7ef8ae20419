/*
 * Wires the home tab's smart-lock controls and the entrance icon. Plan checks decide whether the
 * menu and the lock buttons appear. Clicks on the lock and unlock icons ask for confirmation, then
 * fetch the serial code and call the web API behind a progress dialog. Both the dismissal of that
 * dialog and the error handling wait until canCommitFrgTran emits true. Entrance-list changes
 * update the stored entrances and the visibility of the entrance icon.
 */
package com.au.meldario.presentation.screen.main

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.au.meldario.application.HomeApp
import com.au.meldario.application.JComPlan
import com.au.meldario.application.ProductType
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.LinoughSmartLockDeviceOperateBody
import com.au.meldario.data.api.LinoughSmartLockDeviceOperateResult
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.device.linough.LinoughErrorHandler
import com.au.meldario.presentation.screen.device.linough.LinoughUtility
import com.au.meldario.presentation.screen.device.linough.operation.LinoughEntranceOperationActivity
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.meldario.presentation.view.ProgressDialog
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentTimelineBinding
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.au.gartanix.ui.SignInActivity
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

object LinoughSmartLock {

    /**
     * The menu appears only for JCOM_HOME on the LOCK_LITE or LOCK_FULL plan.
     */
    fun isShowMenu(productType: ProductType, plan: JComPlan): Boolean {
        return if (productType == ProductType.JCOM_HOME) {
            listOf(
                JComPlan.LOCK_LITE,
                JComPlan.LOCK_FULL
            ).any { it == plan }
        } else {
            false
        }
    }

    /**
     * Narrower than isShowMenu: LOCK_LITE gets the menu but not the lock and unlock buttons.
     */
    fun isShowOperateButton(productType: ProductType, plan: JComPlan): Boolean {
        return if (productType == ProductType.JCOM_HOME) {
            when (plan) {
                JComPlan.LOCK_FULL -> true
                else -> false
            }
        } else {
            false
        }
    }

    /**
     * Each ProgressDialog found among the activity's fragments is dismissed, and a warning is
     * shown for each one, saying the operation may have been interrupted. A null activity does
     * nothing.
     */
    fun cancelProgressDialog(activity: FragmentActivity?) {
        activity?.supportFragmentManager?.fragments?.forEach {
            if (it is ProgressDialog) {
                it.dismiss()
                BlueButtonDialogFragment.call(
                    "警告",
                    "ドアの解錠（もしくは施錠）操作を中断した可能性があります。通信中はできるだけ他アプリの操作をしないでください。"
                ).show(activity.supportFragmentManager, null)
            }
        }
    }

    /**
     * While a request runs, both icons are disabled and dimmed to 20% opacity; cleanUp restores
     * them.
     */
    private fun prepare(dialogBinding: FragmentTimelineBinding) {
        dialogBinding.run {
            ivUnlockHome.isEnabled = false
            ivUnlockHome.alpha = 0.2F

            ivLockHome.isEnabled = false
            ivLockHome.alpha = 0.2F
        }
    }

    private fun cleanUp(dialogBinding: FragmentTimelineBinding) {
        dialogBinding.run {
            ivLockHome.isEnabled = true
            ivLockHome.alpha = 1F

            ivUnlockHome.isEnabled = true
            ivUnlockHome.alpha = 1F
        }
    }

    fun setOperateLockListener(
        binding: FragmentTimelineBinding,
        disposable: CompositeDisposable,
        canCommitFrgTran: BehaviorSubject<Boolean>,
        activity: FragmentActivity
    ) {
        // Carries only confirmed operations; raw clicks go to the confirmation dialog first.
        val operationTypeStream = PublishSubject.create<OperationType>()
        // Holds the label of the latest click; the progress text uses whatever value it has when a
        // confirmed operation starts.
        var actionName = ""

        // Clicks on both icons merge into one stream. throttleFirst keeps only the first click in
        // each 1000 ms window across both icons, so a double tap opens one dialog.
        val operationStream: Observable<OperationType> = Observable.merge(
            RxView.clicks(binding.ivUnlockHome).map { OperationType.UNLOCK },
            RxView.clicks(binding.ivLockHome).map { OperationType.LOCK }
        ).throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())

        disposable.add(operationStream.subscribe {
            actionName = if (it == OperationType.UNLOCK) "解錠" else "施錠"

            // The positive button pushes the clicked type into operationTypeStream, while the
            // negative button only closes the dialog.
            AlertDialog.Builder(binding.root.context, R.style.BlueButtonDialog)
                .setMessage("$actionName" + "しますか?")
                .setPositiveButton("$actionName") { _, _ -> operationTypeStream.onNext(it) }
                .setNegativeButton("キャンセル", null).create().show()
        })

        // Dismiss the progress dialog only once fragment transactions can be committed
        val progressDialogStream: BehaviorSubject<ProgressDialog> = BehaviorSubject.create()
        // The delay selector holds each dialog until canCommitFrgTran emits true. Because that is
        // a BehaviorSubject, a current value of true is replayed at once, so the dismissal is
        // immediate.
        val cancelProgressDialogStream: Observable<ProgressDialog> =
            progressDialogStream.delay {
                canCommitFrgTran.filter { it }
            }

        disposable.add(cancelProgressDialogStream.subscribe {
            it.dismiss()
        })

        // flatMap lets operations run side by side. Observable.using has three parts. The resource
        // factory sends analytics, disables the buttons and shows the progress dialog. The source
        // runs the request. The disposer runs when the request ends or is disposed; it hands the
        // dialog to progressDialogStream and re-enables the buttons.
        val lockTaskStream = operationTypeStream
            .flatMap { optype ->
                Observable.using({
                    when (optype) {
                        OperationType.LOCK -> HomeApp.instance.analyticsSender.sendEventTracking(
                            "ライナフロック",
                            "施錠",
                            "ホームタブ"
                        )
                        OperationType.UNLOCK -> HomeApp.instance.analyticsSender.sendEventTracking(
                            "ライナフロック",
                            "解錠",
                            "ホームタブ"
                        )
                    }
                    prepare(binding)
                    val dialog = ProgressDialog.call("通信中", "${actionName}しています")
                    dialog.isCancelable = false
                    // The dialog is tagged with its class's simple name.
                    dialog.show(activity.supportFragmentManager, dialog.javaClass.simpleName)

                    dialog
                }, {
                    LinoughUtility.getGenkanSerialCode()
                        .flatMap { lockOrUnlock(it, optype) }
                        .map { Result.success(it) as Result<LinoughSmartLockDeviceOperateResult> }
                        .onErrorReturn { Result.failure(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                }, {
                    progressDialogStream.onNext(it)
                    cleanUp(binding)
                })
            }
            .delay { canCommitFrgTran.filter { it } }
            .observeOn(AndroidSchedulers.mainThread())

        // Results wait until canCommitFrgTran is true before any error dialog is shown. Successes
        // need no further handling, since the progress dialog is already dismissed through
        // progressDialogStream.
        disposable.add(lockTaskStream.subscribe({
            it.onFailure { error ->
                LinoughErrorHandler.handleError(
                    error,
                    activity,
                    ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.None
                )
            }
        }, { throw it }))
    }

    /**
     * Returns a subscription only for JCOM_HOME, and the caller must dispose it.
     */
    fun setEntranceChangeStream(activity: Activity): Disposable? {
        return if (HomeApp.productType == ProductType.JCOM_HOME) {
            val stream = HomeApp.instance.jcomEntranceChange
                .observeOn(AndroidSchedulers.mainThread())

            stream.subscribe {
                // A missing stored list is treated as empty.
                val oldEntrances = Installation(HomeApp.instance.preferences()).entranceInfo
                // The two lists are compared by containsAll in both directions, ignoring order and
                // duplicates. For example, stored [A,B] against new [B,A] counts as unchanged. New
                // [A] is stored, and on LOCK_LITE it opens SignInActivity.
                if (!(it.containsAll(oldEntrances ?: listOf()) &&
                            (oldEntrances ?: listOf()).containsAll(it))
                ) {
                    Installation(HomeApp.instance.preferences()).entranceInfo = it
                    if (HomeApp.jcomPlan == JComPlan.LOCK_LITE) {
                        activity.startActivity(
                            Intent(
                                activity,
                                SignInActivity::class.java
                            )
                        )
                    }
                }
            }
        } else {
            null
        }
    }

    fun setEntranceIconClickListener(
        binding: FragmentTimelineBinding,
        activity: FragmentActivity
    ) {
        // Taps are throttled to one per second. Each tap sends analytics and opens the entrance
        // screen with the current entrance list, or an empty list if there is none.
        RxView.clicks(binding.ivEntrance)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "ライナフロック",
                    "エントランス一覧表示",
                    "ホームタブ"
                )
                activity.startActivity(
                    LinoughEntranceOperationActivity.call(
                        binding.root.context,
                        HomeApp.jcomEntrance ?: listOf()
                    )
                )
            }
    }

    fun showOrHideEntranceIcon(binding: FragmentTimelineBinding) {
        // The icon first takes its visibility from the current list. It then follows each change
        // until the root view detaches.
        binding.ivEntrance.visibility = if ((HomeApp.jcomEntrance
                ?: listOf()).isEmpty()
        ) View.GONE else View.VISIBLE

        HomeApp.instance.jcomEntranceChange
            .map { if (it.isEmpty()) View.GONE else View.VISIBLE }
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(RxView.detaches(binding.root))
            .subscribe {
                binding.ivEntrance.visibility = it
            }
    }

    /**
     * Sends the serial code and the operation's numeric type to the web API and returns the API's
     * Observable unchanged.
     */
    fun lockOrUnlock(serialCode: String, optype: OperationType)
            : Observable<LinoughSmartLockDeviceOperateResult> {
        return Apis().web.operateLinoughSmartLockDevice(
            LinoughSmartLockDeviceOperateBody(serialCode, optype.type)
        )
    }

    /**
     * type is the number sent in the request body: 1 for lock, 2 for unlock.
     */
    enum class OperationType(val type: Int) {
        LOCK(1),
        UNLOCK(2)
    }
}
