/*
 * Hosts the IC card setting screens for a Linough device: it fetches the device serial code and
 * type into the shared view model, shows the card list, and opens a detail fragment for each card
 * tapped. canCommitFrgTran, toggled in onResume and onPause, holds back the fetch result until
 * fragment transactions and dialogs can be committed.
 */
package com.au.meldario.presentation.screen.device.linough.setting.iccard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.device.linough.LinoughErrorHandler
import com.au.meldario.presentation.screen.device.linough.LinoughUtility
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityIccardBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class ICCardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityIccardBinding

    /**
     * Lazily created through NewInstanceFactory, so the same instance survives configuration
     * changes.
     */
    val viewModel: ICCardActivityViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory(),
        ).get(ICCardActivityViewModel::class.java)
    }

    val disposable = CompositeDisposable()

    /**
     * onResumeからonPauseまでの間だけtrueになる（Fragmentのトランザクションをcommitできる間）
     */
    val canCommitFrgTran =
        BehaviorSubject.createDefault(true)

    companion object {
        fun callOn(context: Context): Intent {
            return Intent(
                context.applicationContext,
                ICCardActivity::class.java,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityIccardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.binding = binding

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // Success and failure are both wrapped in Result so the stream does not end in an error,
        // and delay holds each Result until canCommitFrgTran emits true; because the subject
        // replays its latest value, a result that arrives while the activity is resumed passes at
        // once.
        val observable = LinoughUtility.getGenkanSerialCodeAndDeviceType()
            .map { Result.success(it) }
            .onErrorReturn { Result.failure(it) }
            .delay { canCommitFrgTran.filter { it } }

        disposable.add(observable.subscribe({ result: Result<Pair<String, Int>> ->

            result.onSuccess {
                // シリアル番号
                val serialCode = it.first
                viewModel.serialCode.onNext(serialCode)
                // デバイスタイプ
                val deviceType = it.second
                viewModel.deviceType.onNext(deviceType)
            }

            result.onFailure {
                LinoughErrorHandler.handleError(
                    throwable = it,
                    activity = this,
                    onOkButtonTappedBehavior = ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.FinishActivity,
                )
            }
        },
            {
                // Fetch errors never reach here, because onErrorReturn has already turned them
                // into a failed Result.
                throw it
            }))

        // On recreation the fragment manager restores the list itself, so adding it again here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.container_linough_ic_card, ICCardListFragment())
            }
        }

        // Each tapped card replaces the container with its detail fragment, under the tag that
        // onBack looks up.
        disposable.add(viewModel.itemTap.subscribe { card ->
            supportFragmentManager.commit {
                replace(
                    R.id.container_linough_ic_card,
                    ICCardDetailFragment.call(card),
                    "setBackListener",
                )
                addToBackStack(null)
            }
        })

        setOnBackPressedAction { onBack() }
    }

    /**
     * Chooses the back action from the fragment tagged setBackListener: the register-form and
     * register-error fragments swallow the press, a detail fragment handles it itself, and
     * anything else finishes the activity, including the case where no fragment has that tag.
     */
    private fun onBack() {
        when (
            val frg =
                supportFragmentManager.findFragmentByTag("setBackListener")
        ) {
            is ICCardRegisterFormFragment, is ICRegisterErrorFragment -> {
                // なにもしない
            }

            is ICCardDetailFragment -> frg.onBackPressed()
            else -> finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Releases any Result that the delay held back while the activity was paused.
        canCommitFrgTran.onNext(true)
    }

    override fun onPause() {
        super.onPause()
        canCommitFrgTran.onNext(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }
}
