/*
 * Hosts the PIN code screens: a list fragment first, then a detail fragment swapped in each time
 * the view model's toggle emits a password and a mode. On creation it subscribes to the view
 * model's serial code source and holds each result until canCommitFrgTran is true. It then
 * forwards a success into viewModel.serialCode, or hands a failure to LinoughErrorHandler, on the
 * main thread. onPause sets canCommitFrgTran to false and onResume sets it to true. Both
 * subscriptions go into disposables, which onDestroy releases.
 */
package com.au.meldario.presentation.screen.device.linough.setting.pincode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.device.linough.LinoughErrorHandler
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityLinoughPinCodeBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import androidx.appcompat.app.AppCompatActivity

class PINCodeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLinoughPinCodeBinding

    val viewModel by lazy {
        // NewInstanceFactory calls the no-argument constructor; the provider returns the same
        // instance for this activity across configuration changes.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            PINCodeActivityViewModel::class.java
        )
    }
    val disposables = CompositeDisposable()
    /**
     * Starting at true lets a result that arrives before the first onResume through straight away.
     */
    val canCommitFrgTran: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLinoughPinCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // Deliver the serial code only while fragment transactions can be committed
        viewModel.genkanSerialCode
            .map { Result.success(it) }
            .onErrorReturn { Result.failure(it) }
            .delay {
                // Each item is held until this emits. The BehaviorSubject replays its current
                // value, so an item goes out at once while resumed, or else at the next onResume.
                canCommitFrgTran.filter{ it }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.onSuccess {
                    viewModel.serialCode.onNext(it)
                }
                result.onFailure {
                    LinoughErrorHandler.handleError(
                        it,
                        this,
                        ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.FinishActivity
                    )
                }
            }, {
                // Source errors were already turned into Result items, so anything reaching here
                // comes from further down the chain and is rethrown.
                throw it
            })
            .run(disposables::add)

        // Runs only on first creation, so on recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_linough_pin_code, PINCodeListFragment())
                .commit()
        }

        viewModel.toggle.subscribe {
            // Each emission replaces the current screen with a detail fragment on the back stack.
            // The fragment is tagged "detail" so that onBack can find it.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container_linough_pin_code,
                    PINCodeDetailFragment.call(it.first, it.second),
                    "detail"
                )
                .addToBackStack(null)
                .commit()
        }.run(disposables::add)

        setOnBackPressedAction {
            onBack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onPause() {
        super.onPause()
        canCommitFrgTran.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        canCommitFrgTran.onNext(true)
    }

    fun setActionBarTitle(title: String?) {
        supportActionBar?.apply {
            this.title = title
        }
    }

    private fun onBack() {
        // A detail fragment found by its tag handles back itself; the activity finishes only when
        // no such fragment is found.
        val detailFragment = supportFragmentManager.findFragmentByTag("detail")
        if (detailFragment != null && detailFragment is PINCodeDetailFragment) {
            detailFragment.onBackPressed()
            return
        }
        finish()
    }

    companion object {

        fun callOn(context: Context): Intent {
            return Intent(context.applicationContext, PINCodeActivity::class.java)
        }
    }
}
