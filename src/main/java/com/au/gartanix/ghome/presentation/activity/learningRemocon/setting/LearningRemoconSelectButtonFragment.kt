/*
 * Shows up to five buttons of a learned remote and lets the user pick one to add, rename or
 * remove, depending on the OperationMenuType in the arguments. onCreate reads the type, and
 * onViewCreated sets the title and explanation, maps display orders 1 to 5 onto the buttons, sets
 * their state from the remote's signals and wires their clicks into send. send either slides in
 * the next setup fragment (add, rename) or opens a removal confirmation dialog. A negative
 * dismissal carrying an error from that dialog goes to errorHandle, which picks an error display
 * by remote type and exception kind.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.au.meldario.presentation.screen.denka.screen.common.DenkaDialogFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeLearningRemoconPanelBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.DialogButtonType
import com.au.gartanix.ghome.domain.entity.IrRemoconType
import com.au.gartanix.ghome.domain.entity.LearningRemoconDetail
import com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.ir02.Ir02LearningRemoconSuccessFragment
import com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.ir02.Ir02RegisterLearningRemoconSendIrReadyFragment
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import retrofit2.HttpException

class LearningRemoconSelectButtonFragment : GHomeFragment() {

    companion object {

        const val KEY_EXIST_REMOCON = "remocon"
        const val KEY_TYPE = "type"

        /**
         * Stores the type and remote in the arguments and records target and requestCode through
         * setTargetFragment; setupActionBar later checks the target's class.
         */
        fun call(
            remocon: LearningRemoconDetail,
            type: OperationMenuType,
            target: Fragment? = null,
            requestCode: Int = 0
        ): LearningRemoconSelectButtonFragment = LearningRemoconSelectButtonFragment().apply {
            arguments = Bundle()
            setTargetFragment(target, requestCode)
            requireArguments().putSerializable(KEY_TYPE, type)
            requireArguments().putParcelable(KEY_EXIST_REMOCON, remocon)
        }
    }

    private val binding by viewBinding(FragmentGhomeLearningRemoconPanelBinding::bind)
    /**
     * Keys are signal display orders; the map stays empty until onViewCreated fills it.
     */
    private var btnMap = mapOf<Long, View>()
    private var operationMenuType: OperationMenuType = OperationMenuType.ADD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        operationMenuType = requireArguments().getSerializable(KEY_TYPE) as OperationMenuType
        setupActionBar()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu removes every item in it while this fragment is shown.
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this flag onCreateOptionsMenu is never called, so the menu would not be cleared.
        setHasOptionsMenu(true)
        return inflater.inflate(
            R.layout.fragment_ghome_learning_remocon_panel,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbarTitle = when (operationMenuType) {
            OperationMenuType.ADD -> getString(R.string.ghome_learning_remocon_select_button_add_title)
            OperationMenuType.RENAME -> getString(R.string.ghome_learning_remocon_select_button_rename_title)
            OperationMenuType.REMOVE -> getString(R.string.ghome_learning_remocon_select_button_remove_title)
        }
        setTitle(toolbarTitle)

        // Display order 1 maps to on1Btn and orders 2 to 5 to the name buttons; a signal with any
        // other order gets no button.
        btnMap = mapOf(
            1L to binding.on1Btn,
            2L to binding.name2btn,
            3L to binding.name3btn,
            4L to binding.name4btn,
            5L to binding.name5btn
        )

        binding.explain.text = when (operationMenuType) {
            OperationMenuType.ADD -> getString(R.string.ghome_learning_remocon_select_button_add_explain)
            OperationMenuType.RENAME -> getString(R.string.ghome_learning_remocon_select_button_rename_explain)
            OperationMenuType.REMOVE -> getString(R.string.ghome_learning_remocon_select_button_remove_explain)
        }

        @Suppress("DEPRECATION")
        setButtonState(requireArguments().getParcelable<LearningRemoconDetail>(KEY_EXIST_REMOCON)!!)

        // Each button's clicks become a deferred send call carrying that button's order.
        // throttleFirst on the merged stream lets only the first tap across all five buttons act
        // within one second. For example, taps at 0.0 s and 0.4 s on different buttons run send
        // once.
        Observable.merge(btnMap.map { entry ->
            RxView.clicks(entry.value).map {
                { send(requireArguments().getParcelable<LearningRemoconDetail>(KEY_EXIST_REMOCON)!!, entry.key) }
            }
        }).throttleFirst(1L, TimeUnit.SECONDS).subscribe { it() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs the same target check again when the view is torn down, so the up button stays
        // hidden while the target is one of the success fragments.
        setupActionBar()
    }

    /**
     * In add mode every button starts enabled and unselected, and then buttons whose order already
     * has a signal become disabled, selected and labelled, so only free slots can be picked.
     * Rename and remove do the reverse: only buttons that have a signal are enabled. Example: with
     * signals at orders 2 and 4 in ADD mode, buttons 1, 3 and 5 stay enabled.
     */
    private fun setButtonState(remocon: LearningRemoconDetail) {
        val isAddMode = OperationMenuType.ADD == operationMenuType
        btnMap.forEach {
            it.value.isEnabled = isAddMode
            it.value.isSelected = isAddMode.not()
        }

        remocon.signals.forEach {
            val btnOrder = it.displayOrder
            // In rename mode the order-1 signal is skipped, so that button stays disabled and
            // keeps its layout text.
            if (OperationMenuType.RENAME == operationMenuType && btnOrder == 1L) {
                return@forEach
            }
            // The as? cast sets text only when the view is a Button; any other view still gets the
            // enabled and selected state.
            btnMap[btnOrder]?.apply {
                (this as? Button)?.text = it.name
                isEnabled = isAddMode.not()
                isSelected = isAddMode
            }
        }
    }

    private fun setupActionBar() {
        // The up button is turned off only when the target is one of the two success fragments.
        // With no target or any other class, the bar is left as it was.
        getTargetFragment()?.let {
            if (setOf(
                    LearningRemoconSuccessFragment::class,
                    Ir02LearningRemoconSuccessFragment::class
                ).contains(it::class)
            ) {
                (activity as? AppCompatActivity)?.supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(false)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun send(remocon: LearningRemoconDetail, index: Long) {
        // findLast takes the last signal with this order when several share it. It is null for a
        // free slot, which is the add case.
        val existButton = remocon.signals.findLast { it.displayOrder == index }
        val fragment = when (operationMenuType) {
            OperationMenuType.ADD -> {
                // The setup screen depends on the remote's type; the IR01 and IR02 builders take
                // the same values but in a different argument order.
                when (requireArguments().getParcelable<LearningRemoconDetail>(KEY_EXIST_REMOCON)!!.remoconType) {
                    IrRemoconType.IR01 -> SettingLearningRemoconFragment.call(
                        remocon.createLearningRemoconBrief,
                        remocon.remoconId,
                        index
                    )
                    IrRemoconType.IR02 -> Ir02RegisterLearningRemoconSendIrReadyFragment.call(
                        remocon.remoconId,
                        remocon.createLearningRemoconBrief,
                        index
                    )
                }
            }
            // A null fragment sends control to the confirmation-dialog branch below instead of a
            // fragment transition.
            OperationMenuType.REMOVE -> null
            OperationMenuType.RENAME -> RegisterLearningRemoconButtonFragment.call(
                remocon.createLearningRemoconBrief,
                existButton,
                OperationMenuType.RENAME
            )
        }

        fragment?.let {
            // The transaction is added to the back stack, so pressing back returns to this
            // selection screen.
            Transits.slide(parentFragmentManager)
                .replace(R.id.container, it)
                .addToBackStack(null)
                .commit()
        } ?: run {
            //ボタン削除確認ダイアログ表示
            RemoveLearningRemoconButtonDialogFragment.call(remocon, existButton)
                .setOnDismissEvent { buttonType, e ->
                    when (buttonType) {
                        // A positive answer closes the whole activity. A negative one with a null
                        // error does nothing, so the user stays on this screen.
                        DialogButtonType.POSITIVE -> {
                            requireActivity().finish()
                        }
                        DialogButtonType.NEGATIVE -> {
                            e?.also {
                                errorHandle(remocon, it)
                            }
                        }
                    }
                }
                .show(parentFragmentManager, javaClass.simpleName)
        }
    }

    private fun errorHandle(remocon: LearningRemoconDetail, e: Throwable) {
        // HTTP failures go to a type-specific handler along with the status code and error body.
        // Any other throwable shows one generic error dialog.
        if (e is HttpException) {
            when (remocon.remoconType) {
                IrRemoconType.IR01 -> {
                    // The IR01 path uses the target fragment, or this fragment when none was
                    // set.
                    LearningRemoconErrorHandler.showCommonErrorMessage(
                        targetFragment ?: this,
                        e.code(),
                        e.response()?.errorBody(),
                        LearningRemoconError.LEARNING_REMOCON_REMOVE_SIGNAL_DELETE,
                        "学習リモコンボタン解除"
                    )
                }
                IrRemoconType.IR02 -> {
                    IrBackendApiError.showErrorMessage(
                        this,
                        IrBackendApiError(
                            IrBackendApiError.Companion.Ir02ApiError.DELETE_LEARNING_REMOCON_SIGNAL,
                            e
                        ),
                        "学習リモコンボタン解除"
                    )
                }
            }
        } else {
            DenkaDialogFragment.call(requireContext().getString(R.string.ghome_learning_remocon_api_error_other))
                .show(parentFragmentManager, javaClass.simpleName)
        }
    }
}
