/*
 * Runs a screen that asks the server for a captured remote signal, animates a hand over an image
 * while it waits, and moves on to ConnectConfirmLearningRemoconFragment once a signal has arrived.
 * The first tap on the button starts getSignal, which re-requests while the returned irData is
 * null or empty. It also starts a 20-second timer that ends the wait with a failure dialog. A
 * success, an error or the timeout each cancel the timer and the running AnimatorSet, then play
 * the matching end animation. The next tap, with irDataSignal set, replaces this fragment and
 * passes on the arguments built by call.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.denka.screen.common.DenkaDialogFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeSettingLearningRemoconBinding
import com.au.gartanix.ghome.domain.Ir01Apis
import com.au.gartanix.ghome.domain.entity.LearningRemoconBrief
import com.au.gartanix.ghome.domain.entity.LearningRemoconSignal
import com.au.gartanix.ghome.presentation.activity.common.GHomeDialogFragment
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import retrofit2.HttpException

/**
 * All inputs come from the arguments Bundle written by call; KEY_DISPLAYORDER 1 picks imageHand
 * and spacerHand1, and any other value picks imageHand2 and spacerHand2.
 */
class SettingLearningRemoconFragment : GHomeFragment() {

    private val binding by viewBinding(FragmentGhomeSettingLearningRemoconBinding::bind)

    /**
     * Stays null until a response with non-empty irData arrives; the click handler uses it to
     * choose between navigating and starting the wait.
     */
    private var irDataSignal: LearningRemoconSignal? = null
    /**
     * Holds the latest signal request so the timeout and onDestroyView can dispose it.
     */
    private var task: Disposable? = null
    /**
     * Non-null while a timeout is running; startTimer uses it to avoid starting a second timer.
     */
    private var timer: Disposable? = null
    /**
     * Replaced in startAnimation by the endlessly repeating bounce; the timeout sets its
     * repeatCount to 0 so the bounce stops.
     */
    private var handAnimation = ObjectAnimator()
    private var count: Int = 0
    /**
     * The sequence built by startAnimation, kept so that success, failure and onDestroyView can
     * cancel it.
     */
    private var _animation: AnimatorSet? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle(getString(R.string.ghome_learning_remocon_setting_title))
        return inflater.inflate(R.layout.fragment_ghome_setting_learning_remocon, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button does two things: with no signal it starts the wait, and with a signal it
        // opens the confirm screen.
        RxView.clicks(binding.btn)
                .subscribe {
                    if (irDataSignal != null) {
                        // The confirm screen gets the same remocon, id and display order this
                        // fragment received, plus the signal that was fetched.
                        Transits.slide(parentFragmentManager)
                                .replace(R.id.container,
                                        ConnectConfirmLearningRemoconFragment.call(
                                                requireArguments().getParcelable<LearningRemoconBrief>(KEY_REMOCON),
                                                requireArguments().getLong(KEY_ID),
                                                irDataSignal!!,
                                                requireArguments().getLong(KEY_DISPLAYORDER)))
                                .addToBackStack(null)
                                .commit()
                    } else {
                        setTitle(getString(R.string.ghome_learning_remocon_confirm_signal_title))
                        (activity as? LearningRemoconSelectButtonActivity)?.setActionbarTitleColor("#000000")
                        // The button stays disabled until a signal arrives or the wait fails, so a
                        // second wait cannot start.
                        binding.btn.isEnabled = false
                        if (requireArguments().getLong(KEY_DISPLAYORDER) == 1L) {
                            HomeApp.getInstance().analyticsSender.sendEventTracking("学習リモコン信号読込", "次へをタップ", "電源")
                            startAnimation(binding.imageHand, binding.spacerHand1)
                        } else {
                            // The event label is the display order minus one; for example, display
                            // order 3 gives the suffix 2.
                            HomeApp.getInstance().analyticsSender.sendEventTracking("学習リモコン信号読込", "次へをタップ", "ボタン${requireArguments().getLong(KEY_DISPLAYORDER).toInt() - 1}")
                            startAnimation(binding.imageHand2, binding.spacerHand2)
                        }
                        getSignal()
                    }
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the timer, the request and the animation here means no Rx subscriber or running
        // AnimatorSet is left working on this destroyed view.
        timerCancel()
        task?.dispose()
        _animation?.cancel()
        (activity as? LearningRemoconSelectButtonActivity)?.binding?.separator?.visibility = View.GONE
    }

    private fun getSignal() {
        // getSignal calls itself from the subscriber, so a new request is only made while the view
        // still exists.
        if (view == null) {
            return
        }
        binding.animationView.visibility = View.VISIBLE
        binding.btn.visibility = View.INVISIBLE
        binding.desc4.text = getString(R.string.ghome_learning_remocon_confirm_signal_accepting_description4)
        // When this runs again for a repeated request, startTimer returns early, so a single
        // 20-second limit covers every attempt.
        startTimer()

        // The response is handled on the main thread because both handlers change views.
        task = Ir01Apis().web.getRemoconSignal(requireArguments().getLong(KEY_ID))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ irDataSignal ->
                    if (irDataSignal.irData.isNullOrEmpty()) {
                        // An empty signal means none has been captured yet, so the request is sent
                        // again at once until data arrives or the timer gives up.
                        getSignal()
                        return@subscribe
                    }
                    binding.desc4.visibility = View.VISIBLE
                    // On success, cancelling the timer stops the timeout from later showing its
                    // failure dialog.
                    timerCancel()
                    _animation?.cancel()
                    binding.btn.isEnabled = true
                    this.irDataSignal = irDataSignal

                    if (requireArguments().getLong(KEY_DISPLAYORDER) == 1L) {
                        endAnimation(binding.imageHand, binding.spacerHand1)
                    } else {
                        endAnimation(binding.imageHand2, binding.spacerHand2)
                    }
                }, { error ->
                    timerCancel()
                    connectFailedAnimation()
                    _animation?.cancel()
                    // HTTP errors go to the shared handler with their status code and error body;
                    // any other failure shows a generic dialog.
                    if (error is HttpException) {
                        LearningRemoconErrorHandler.showCommonErrorMessage(this, error.code(), error.response()?.errorBody(), LearningRemoconError.LEARNING_REMOCON_SIGNAL_GET, "学習リモコンセッティング")
                    } else {
                        DenkaDialogFragment.call(requireContext().getString(R.string.ghome_learning_remocon_api_error_other)).show(parentFragmentManager, this.javaClass.simpleName)
                    }
                })
    }

    private fun startTimer() {
        if (this.timer != null) {
            return
        }
        // Ticks once a second on the io scheduler; with take(20) it completes after 20 ticks,
        // about 20 seconds, and only that completion does any work.
        this.timer = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(20)
                .subscribe({}, {}, {
                    // 20秒経過
                    if (task != null) {
                        // The timeout runs only if a request has been started: it stops the timer,
                        // ends the bounce, drops the pending request and resets the screen.
                        timerCancel()
                        handAnimation.repeatCount = 0
                        task?.dispose()
                        setTitle(getString(R.string.ghome_learning_remocon_setting_title))
                        (activity as? LearningRemoconSelectButtonActivity)?.setActionbarTitleColor("#000000")
                        connectFailedAnimation()
                        GHomeDialogFragment
                                .call(getString(R.string.ghome_learning_remocon_confirm_signal_connect_failed))
                                .show(parentFragmentManager, this.javaClass.simpleName)
                    }
                })
    }

    /**
     * Clearing the field lets a later startTimer create a new timer; calling this when no timer
     * exists does nothing.
     */
    private fun timerCancel() {
        val timer = this.timer
        if (timer != null) {
            timer.dispose()
            this.timer = null
            count = 0
        }
    }

    /**
     * Sends the hand back out sideways, hides the progress view, re-enables the button and
     * restores the first set of description texts, so the user can try again.
     */
    private fun connectFailedAnimation() {
        if (requireArguments().getLong(KEY_DISPLAYORDER) == 1L) {
            errorAnimation(binding.imageHand, binding.spacerHand1)
        } else {
            errorAnimation(binding.imageHand2, binding.spacerHand2)
        }
        binding.animationView.visibility = View.GONE
        binding.btn.visibility = View.VISIBLE
        binding.btn.isEnabled = true
        binding.desc1.text = getString(R.string.ghome_learning_remocon_setting_description1)
        binding.desc2.text = getString(R.string.ghome_learning_remocon_setting_description2)
        binding.desc3.text = getString(R.string.ghome_learning_remocon_setting_description3)
        binding.desc4.text = getString(R.string.ghome_learning_remocon_setting_description4)
    }

    /**
     * Plays four steps in order: the description panel flattens and grows back, the hand drops,
     * the hand slides in, and the hand bounces forever.
     */
    private fun startAnimation(handImage: ImageView, spacer: Space) {
        // The drop target comes from the spacer's bottom plus the image's top; for example, 40
        // plus 200 gives 240, so the hand drops to 210 and then bounces between 210 and 240.
        val translationY = spacer.bottom + binding.image.top
        val animation = ObjectAnimator.ofFloat(binding.descriptionContainer, "scaleY", 1f, 0f).apply {
            binding.descriptionContainer.pivotY = 1f
            duration = 300
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                // The repeat fires while the panel is flat (scaleY 0), so the texts change unseen
                // before it grows back.
                override fun onAnimationRepeat(animation: Animator) {
                    binding.desc2.text = getString(R.string.ghome_learning_remocon_confirm_signal_description2)
                    if (requireArguments().getLong(KEY_DISPLAYORDER) == 1L) {
                        binding.desc1.text = getString(R.string.ghome_learning_remocon_confirm_signal_description1)
                        binding.desc3.text = getString(R.string.ghome_learning_remocon_confirm_signal_description3)
                    } else {
                        binding.desc1.text = getString(R.string.ghome_learning_remocon_confirm_signal_description1_not_power_button)
                        binding.desc3.text = getString(R.string.ghome_learning_remocon_confirm_signal_description3_not_power_button)
                    }
                }
            })
        }
        // The hand drops to 30 px above the bounce low point, which is where the repeating bounce
        // then starts.
        val handMoveDown = ObjectAnimator.ofFloat(handImage, "translationY", 0f, translationY.toFloat() - 30f).apply {
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    handImage.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
        // The hand starts offset by the spacer's width and slides back to 0.
        val handMove = ObjectAnimator.ofFloat(handImage, "translationX", spacer.width.toFloat(), 0f).apply {
            duration = 500
        }
        handAnimation = ObjectAnimator.ofFloat(handImage, "translationY", (translationY - 30f), translationY.toFloat()).apply {
            duration = 500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        _animation = AnimatorSet().apply {
            playSequentially(animation, handMoveDown, handMove, handAnimation)
            start()
        }
    }

    /**
     * Unlike startAnimation, the panel flip and the hand sliding out play together rather than in
     * sequence.
     */
    private fun endAnimation(handImage: ImageView, spacer: Space) {
        val animation = ObjectAnimator.ofFloat(binding.descriptionContainer, "scaleY", 1f, 0f).apply {
            binding.descriptionContainer.pivotY = 1f
            duration = 300
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                // While the panel is flat, the progress view is swapped for the button, the
                // success image and the success texts.
                override fun onAnimationRepeat(animation: Animator) {
                    binding.animationView.visibility = View.GONE
                    binding.btn.visibility = View.VISIBLE
                    binding.desc4.visibility = View.VISIBLE
                    binding.successImage.visibility = View.VISIBLE
                    binding.desc4.text = getString(R.string.ghome_learning_remocon_confirm_signal_description4)
                    binding.desc5.visibility = View.VISIBLE
                }
            })
        }
        // The hand slides out to the spacer's width, the reverse of the slide-in in
        // startAnimation.
        val handMove = ObjectAnimator.ofFloat(handImage, "translationX", 0f, spacer.width.toFloat()).apply {
            duration = 300
        }
        AnimatorSet().apply {
            playTogether(animation, handMove)
            start()
        }
    }

    /**
     * Only the hand's horizontal slide-out is played; its vertical position is left where it was.
     */
    private fun errorAnimation(handImage: ImageView, spacer: Space) {
        ObjectAnimator.ofFloat(handImage, "translationX", 0f, spacer.width.toFloat()).apply {
            duration = 300
            start()
        }
    }

    /**
     * Finishes the host activity only while this fragment still has a view.
     */
    fun dismiss() {
        if (view != null) {
            requireActivity().finish()
        }
    }

    companion object {
        const val TAG = "setting_learning_remocon_fragment"
        const val KEY_REMOCON = "remocon"
        const val KEY_ID = "id"
        const val KEY_DISPLAYORDER = "displayOrder"

        /**
         * Defaults give a null remocon and display order 1, which selects the first hand, spacer
         * and texts.
         */
        fun call(remocon: LearningRemoconBrief? = null, irRemoconId: Long, displayOrder: Long = 1): SettingLearningRemoconFragment {
            return SettingLearningRemoconFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_REMOCON, remocon)
                    putLong(KEY_ID, irRemoconId)
                    putLong(KEY_DISPLAYORDER, displayOrder)
                }
            }
        }
    }

}
