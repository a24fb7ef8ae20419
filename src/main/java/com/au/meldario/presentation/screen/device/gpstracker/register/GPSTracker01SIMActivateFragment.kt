/*
 * Shows a waiting screen, with the display kept on, while the tracker registration request runs.
 * On success it stores the returned ids in the activity-scoped view model and slides in the
 * power-on step. On failure it resets the progress bar and passes the error to the error handler.
 * The `canCommitFrgTran` subject acts as a gate: it is opened in `onResume` and closed in
 * `onPause`, so the fragment replacement is only committed while the fragment is resumed.
 */
package com.au.meldario.presentation.screen.device.gpstracker.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.api.gpstracker.GPSTracker01Api
import com.au.meldario.data.api.gpstracker.GPSTracker01Data
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerErrorHandler
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentWaitingNewdesignBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class GPSTracker01SIMActivateFragment : CommonFragment()
{
    val disposable = CompositeDisposable()
    /**
     * Starts true, so a result that arrives while the screen is visible passes the gate at once.
     */
    val canCommitFrgTran : BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
    private val binding by viewBinding(FragmentWaitingNewdesignBinding::bind)

    /**
     * Scoped to the activity, so this reads the imei and iccid stored by earlier steps and writes
     * results that the next fragment reads.
     */
    val viewModel: GPSTracker01RegisterViewModel by lazy()
    {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(GPSTracker01RegisterViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        return inflater.inflate(R.layout.fragment_waiting_newdesign, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        setDisableBackKeyButton(binding.root)

        binding.headerTitle.text = "あんしんウォッチャーを登録中"
        binding.description.text = "登録には最大2分程度かかる場合がございます。\nそのままでお待ちください。"
        screenOn()

        val disposable = GPSTracker01Api.create()
                .registerGpsTracker01(GPSTracker01Data.DeviceId(viewModel.imei, viewModel.iccid))
                .delay{ canCommitFrgTran.filter{ v -> v }}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Stored on the shared view model for the later registration steps.
                    viewModel.userDeviceId = it.userDeviceId
                    viewModel.isSIMContractCreated = it.isSIMContractCreated

                    Transits.slide(parentFragmentManager)
                        .replace(R.id.gps_register_container, GPSTracker01PowerOnFragment.create())
                        .commit()
                }, { e: Throwable ->
                    binding.progressBar.apply {
                        isIndeterminate = false
                        progress = 0
                    }
                    GPSTrackerErrorHandler.handleErrorAndFinish(e, requireActivity())
                })

        // The local `disposable` shadows the field, so `this.` is needed to add the request to the
        // field composite that `onDestroyView` clears.
        this.disposable.add(disposable)
    }

    override fun onPause()
    {
        super.onPause()
        canCommitFrgTran.onNext(false)
    }

    override fun onResume()
    {
        super.onResume()
        canCommitFrgTran.onNext(true)
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        screenOff()
        // `clear` cancels a pending request while keeping the composite usable; `onDestroy` then
        // disposes it for good.
        disposable.clear()
    }

    override fun onDestroy()
    {
        super.onDestroy()
        disposable.dispose()
    }

    private fun screenOn()
    {
        DebugLog.d("TrackerSIMActivating", "screenOn")
        // The flag stays on the window until `screenOff` runs in `onDestroyView`.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun screenOff()
    {
        DebugLog.d("WaitConnectToGWA", "screenOff")
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    companion object
    {
        fun create() : GPSTracker01SIMActivateFragment
        {
            return GPSTracker01SIMActivateFragment()
        }
    }
}
