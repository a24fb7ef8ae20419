/*
 * Loads the sensor list each time the fragment resumes and shows it in a RecyclerView.
 * Observable.using ties a non-cancelable progress dialog to the request: the dialog is created on
 * subscription and dismissed when the stream ends or is disposed. onPause disposes the
 * subscription, so each resume starts a fresh request. API errors are shown as a message, and any
 * other failure opens the no-network screen.
 */
package com.au.meldario.presentation.screen.remocon

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSensorInfoBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.Ir02Sensor
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class Ir02SensorInfoFragment: GHomeFragment() {

    private val binding: FragmentSensorInfoBinding by viewBinding(FragmentSensorInfoBinding::bind)

    private var disposable: Disposable? = null

    /**
     * NewInstanceFactory needs a no-argument constructor. Kotlin provides one because every
     * parameter of the view model's constructor has a default.
     */
    private val viewModel: Ir02SensorInfoFragmentViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
                .get(Ir02SensorInfoFragmentViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated here. The binding property reads it from this view later, so it
        // must not be used before onCreateView returns.
        setTitle("センサー情報")
        return inflater.inflate(R.layout.fragment_sensor_info, container, false)
    }

    override fun onResume() {
        super.onResume()

        // 取得中はプログレスダイアログを表示し、完了時に閉じる
        disposable = Observable.using(
                { ProgressDialog(requireContext()).apply {
                    // The dialog cannot be cancelled, so it closes only through the dispose action
                    // given to using, either when the request ends or when onPause disposes.
                    setCancelable(false)
                    setMessage("センサー情報取得中")
                    show()
                } },
                { viewModel.getSensorInfo() },
                { it.dismiss() }
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ sensors ->
                    setUpRecyclerView(sensors)
                }) { error ->
                    when (error) {
                        is IrBackendApiError -> IrBackendApiError.showErrorMessage(this, error, title)
                        else -> startActivity(NoNetworkActivity.callOn(requireContext()))
                    }
                }

    }

    override fun onPause() {
        // Disposing stops an in-flight request and also dismisses the progress dialog. Clearing
        // the field means the next onResume starts from a clean state.
        disposable?.dispose()
        disposable = null
        super.onPause()
    }

    private fun setUpRecyclerView(items: List<Ir02Sensor>) {
        // A new adapter is built for every result instead of updating the old one. An empty result
        // therefore shows the placeholder row.
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = Ir02SensorInfoAdapter(
                items,
                viewModel,
                viewLifecycleOwner
        )
    }
}
