/*
 * Shows one alert destination from the shared settings ViewModel and lets the user send a test
 * alert to it or delete it. Taps on the two text views start ViewModel calls, and their results
 * are observed on the main thread. Any dialog, error handling or back-stack pop that follows waits
 * on canCommitFragmentTransaction, which is true only between onResume and onPause. Every
 * subscription goes into one CompositeDisposable, which is cleared with the view and disposed with
 * the fragment. Deleting and pressing back both return to the "NotificationDestinationList"
 * back-stack entry.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorDialog
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorSettingNotificationDestinationDetailBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class MonitoringSensorSettingsNotificationDestinationDetailFragment :
    MonitoringSensorSettingsCommonFragment() {

    /** ViewModel */
    private val viewModel: MonitoringSensorSettingsViewModel by lazy {
        // The ViewModel is scoped to the activity, so every fragment of that activity gets the
        // same instance, and alertDestination is read from that shared instance.
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[MonitoringSensorSettingsViewModel::class.java]
    }

    /** ViewBinding */
    private val binding: FragmentMonitoringSensorSettingNotificationDestinationDetailBinding by viewBinding(
        FragmentMonitoringSensorSettingNotificationDestinationDetailBinding::bind
    )
    /**
     * Holds the click subscriptions and also the nested ones added inside callbacks, so in-flight
     * requests are cancelled along with the view.
     */
    private val disposable = CompositeDisposable()
    /**
     * Starts false and is set true in onResume and false in onPause. Each filter { it }.take(1)
     * waits for true, so a result that arrives while paused runs once on the next resume instead
     * of committing a transaction after state is saved.
     */
    private val canCommitFragmentTransaction = BehaviorSubject.createDefault(false)

    companion object {
        private const val TAG =
            "MonitoringSensorSettingsNotificationDestinationDetailFragment"

        // Takes no arguments, because the destination shown comes from the shared ViewModel.
        fun create(): MonitoringSensorSettingsNotificationDestinationDetailFragment {
            return MonitoringSensorSettingsNotificationDestinationDetailFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false, and the viewBinding delegate binds to the returned view.
        return inflater.inflate(
            R.layout.fragment_monitoring_sensor_setting_notification_destination_detail,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val title =
            getString(
                R.string.monitoring_sensor_setting_item_notification_destination
            )
        setActionBarTitle(this, title)
        // This value is read once per view creation and is not refreshed afterwards.
        binding.destinationValue.text = viewModel.alertDestination.destination

        disposable.add(
            RxView.clicks(binding.sendTestText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each tap starts a new send request. Its subscription joins the same
                    // composite, so it is dropped when the view is destroyed.
                    disposable.add(viewModel.sendAlertDestination().observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            val message =
                                getString(
                                    R.string.monitoring_sensor_notification_destination_detail_test_dialog
                                )
                            // take(1) means one dialog per send result, even if the fragment is
                            // resumed several times.
                            disposable.add(canCommitFragmentTransaction.filter { it }.take(1).subscribe {
                                CommonBlueButtonDialog.Builder()
                                    .setMessage(message)
                                    .setPositiveButton("OK")
                                    .create()
                                    .show(parentFragmentManager, TAG)
                            })
                        },
                        { error ->
                            DebugLog.d(TAG, "sendAlertDestination 送信失敗")
                            disposable.add(canCommitFragmentTransaction.filter { it }.take(1).subscribe {
                                MonitoringSensorErrorHandler.handleError(error, requireActivity())
                            })
                        }
                    ))
                }
                )

        disposable.add(
            RxView.clicks(binding.deleteText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Deletion only starts from the positive button. The negative button just
                    // closes the dialog.
                    MonitoringSensorDialog.Builder()
                        .setMessage(
                            getString(R.string.additional_selection_dialog_delete_confirm_label)
                        )
                        .setPositiveButton(
                            getString(R.string.additional_selection_dialog_delete_btn)
                        ) { _, _ ->
                            disposable.add(viewModel.deleteAlertDestination().observeOn(AndroidSchedulers.mainThread()).subscribe(
                                {
                                    DebugLog.d(TAG, "deleteAlertDestination 削除成功")
                                    // 通知先一覧画面に戻る
                                    disposable.add(canCommitFragmentTransaction.filter { it }.take(1).subscribe {
                                        // With flags 0, this pops every entry above the one named
                                        // "NotificationDestinationList" and leaves that entry on
                                        // top.
                                        parentFragmentManager.popBackStack(
                                            "NotificationDestinationList", 0
                                        )
                                    })
                                },
                                { error ->
                                    DebugLog.d(TAG, "deleteAlertDestination 削除失敗")
                                    disposable.add(canCommitFragmentTransaction.filter { it }.take(1).subscribe {
                                        MonitoringSensorErrorHandler.handleError(error, requireActivity())
                                    })
                                }
                            ))
                        }
                        .setNegativeButton(
                            getString(R.string.additional_selection_dialog_close_btn)
                        )
                        .create()
                        .show(parentFragmentManager, null)
                }
        )
    }

    override fun onBack() {
        // This is the same destination as after a successful delete.
        parentFragmentManager.popBackStack("NotificationDestinationList", 0)
    }

    override fun onPause() {
        super.onPause()
        // Results that arrive from here on are held until the fragment resumes.
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        // Releases any held result, which then runs at once.
        canCommitFragmentTransaction.onNext(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the composite usable. A view recreated from the back
        // stack adds new subscriptions in onViewCreated.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose(), any later add is disposed immediately.
        disposable.dispose()
    }
}
