/*
 * Shows the screen that follows a finished monitoring sensor registration and moves on to the
 * contract screen when the next button is tapped. onCreateView turns off the action bar's up arrow
 * and inflates the layout. onViewCreated sets the title and subscribes to button clicks through a
 * CompositeDisposable. onDestroyView clears that container and onDestroy disposes of it, so click
 * subscriptions live only as long as the view.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorCompletedBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable

//見守りセンサー登録完了画面用Fragment
class MonitoringSensorCompletedFragment : CommonFragment() {

    companion object {
        /**
         * Takes no arguments, so the fragment is built with no bundle.
         */
        fun create() = MonitoringSensorCompletedFragment()
    }

    // 画面部品定義
    private val binding by viewBinding(FragmentMonitoringSensorCompletedBinding::bind)

    //非同期処理用
    private val disposable = CompositeDisposable()

    //*****************************************************************
    // Fragment Lifecycle Methods
    //*****************************************************************
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(
            false
        )
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_monitoring_sensor_completed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //タイトルバー表示設定
        setActionBarTitle(this, getString(R.string.monitoring_sensor_register_title))
        // Receives the bound root view, so it must run once the view exists, which is why it sits
        // here rather than in onCreateView.
        setDisableBackKeyButton(binding.root)

        //進むボタンの処理を定義
        disposable.add(
            RxView.clicks(binding.nextButton)
                .subscribe {
                    //コントラクト画面に遷移
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.monitoring_sensor_register_container,
                            MonitoringSensorContractFragment.create()
                        )
                        .commit()
                }
        )
    }

    /**
     * clear() rather than dispose() keeps the container usable, so a view recreated for the same
     * fragment instance can add new click subscriptions.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //非同期処理のクリア
        disposable.clear()
    }

    /**
     * The container is disposed only here; anything added to it after this point is disposed at
     * once instead of running.
     */
    override fun onDestroy() {
        super.onDestroy()
        //非同期処理の破棄
        disposable.dispose()
    }
}
