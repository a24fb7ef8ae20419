/*
 * Reads the learned signal for a remote from the backend. It routes to the succeeded screen when
 * the signal carries IR data, or to the failed screen otherwise. onViewCreated only builds the
 * request into startRequest; onStart runs it and onStop disposes it, so the call is tied to the
 * started state and its callbacks cannot run while the fragment is stopped. The remote id,
 * optional brief and display order arrive through the arguments written by call, and all three are
 * passed on to the succeeded screen.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.ir02

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02RegisterLearningRemoconSendIrBinding
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.LearningRemoconBrief
import com.au.gartanix.ui.GHomeFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import retrofit2.HttpException

/**
 * Fetches the learned signal each time the screen is started, then moves on to the success or failure
 * screen. Back navigation stays blocked while the request runs.
 */
class Ir02RegisterLearningRemoconSendIrFragment : GHomeFragment() {
    private val binding: FragmentIr02RegisterLearningRemoconSendIrBinding by viewBinding(
        FragmentIr02RegisterLearningRemoconSendIrBinding::bind
    )
    /**
     * Holds the latest request so that onStop can cancel it.
     */
    private var disposable: Disposable? = null
    /**
     * Set in onViewCreated, which runs before onStart, so it is non-null by the time onStart
     * invokes it.
     */
    private var startRequest: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // システムのバックキー操作を許可しない
        setNotAllowedPopback(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        return inflater.inflate(R.layout.fragment_ir02_register_learning_remocon_send_ir, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("赤外線信号を確認")

        val remoconBrief: LearningRemoconBrief? =
            requireArguments().getParcelable(KEY_LEARNING_REMOCON_BRIEF)
        remoconBrief?.let {
            // briefがある場合は汎用的な文言と画像を使う
            binding.text1.text =
                getString(R.string.ir02_learning_remocon_register_send_ir_title_other_button)
            binding.image.setImageResource(R.drawable.ic_learningremocon02_registration_item4)
        }
        val irRemoconId = requireArguments().getLong(KEY_REMOCON_ID)
        val fragment = this

        startRequest = {
            disposable = Ir02Apis().web.getLearningRemoconSignal(irRemoconId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ learningRemoconSignal ->
                learningRemoconSignal.irData?.let {
                    // 切り替え
                    Transits.slide(fragment.parentFragmentManager)
                        .replace(
                            R.id.container,
                            Ir02RegisterLearningRemoconSendIrSucceededFragment.call(
                                irRemoconId,
                                learningRemoconSignal,
                                remoconBrief,
                                requireArguments().getLong(KEY_DISPLAY_ORDER)
                            )
                        )
                        .addToBackStack(null)
                        .commit()
                } ?: run {
                    // 信号データが無い場合はエラー画面へ
                    goToErrorScreen()
                }
            }, { error ->
                when (error) {
                    // http error
                    is HttpException -> IrBackendApiError.showErrorMessage(
                        fragment,
                        IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.GET_LEARNING_REMOCON_SIGNAL, error),
                        fragment.title
                    )
                }
                // Every error reaches the failed screen. Only an HttpException also shows a
                // backend error message first, titled with this screen's title.
                goToErrorScreen()
            })
        }
    }

    override fun onStart() {
        super.onStart()
        startRequest?.invoke()
    }

    override fun onStop() {
        // Disposing here drops any result that would arrive after stop, so no transaction is
        // committed once the state may have been saved. onStart issues a fresh request when the
        // fragment is started again.
        disposable?.dispose()
        disposable = null
        super.onStop()
    }

    private fun goToErrorScreen() {
        Transits.slide(parentFragmentManager)
            .replace(R.id.container, Ir02RegisterLearningRemoconSendIrFailedFragment.call())
            .addToBackStack(null)
            .commit()
    }

    companion object {
        const val KEY_REMOCON_ID = "REMOCON_ID"
        const val KEY_LEARNING_REMOCON_BRIEF = "LEARNING_REMOCON_BRIEF"
        const val KEY_DISPLAY_ORDER = "DISPLAY_ORDER"

        /**
         * The brief defaults to null, and putParcelable stores that null, which onViewCreated
         * reads as the cue to keep the layout's own text and image. Because this default comes
         * before displayOrder, callers that omit the brief must pass displayOrder by name.
         */
        fun call(
            irRemoconId: Long,
            learningRemoconBrief: LearningRemoconBrief? = null,
            displayOrder: Long,
        ): Ir02RegisterLearningRemoconSendIrFragment {
            return Ir02RegisterLearningRemoconSendIrFragment().apply {
                arguments = Bundle()
                requireArguments().putLong(KEY_REMOCON_ID, irRemoconId)
                requireArguments().putParcelable(KEY_LEARNING_REMOCON_BRIEF, learningRemoconBrief)
                requireArguments().putLong(KEY_DISPLAY_ORDER, displayOrder)
            }
        }
    }
}
