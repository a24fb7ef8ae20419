/*
 * Closes the button-registration flow. Its arguments hold the remocon ID, the button just created
 * and the flag that hides the add button. The subclass shown here builds the same arguments
 * through bundle. Add refetches the remocon detail and replaces the container with the slot
 * selection fragment in ADD mode, passing this fragment along. A failed fetch shows an error
 * dialog instead. The request subscriptions live in disposables, which is cleared when the view is
 * destroyed.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.au.meldario.presentation.screen.denka.screen.common.DenkaDialogFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeLearningRemoconSuccessBinding
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.entity.LearningRemoconButton
import com.au.gartanix.ui.GHomeFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * 学習リモコン ボタン登録完了.
 * Shows the registered button; "add" opens the slot selection for another button (hidden when
 * every slot is used), "done" closes the activity.
 */
open class LearningRemoconSuccessFragment : GHomeFragment() {

    companion object {
        const val KEY_LEARNING_REMOCON_ID = "learningRemoconId"
        const val KEY_BUTTON = "button"
        const val KEY_IS_ADD_DIALOG = "isAddDialog"

        /**
         * @param isAddDialog true when all five buttons are registered, so no more can be added
         */
        fun call(learningRemoconId: Long, createButton: LearningRemoconButton?, isAddDialog: Boolean) =
            LearningRemoconSuccessFragment().apply { arguments = bundle(learningRemoconId, createButton, isAddDialog) }

        /**
         * Kept apart from call so that subclasses can build the same keys into their own
         * instances.
         */
        fun bundle(learningRemoconId: Long, createButton: LearningRemoconButton?, isAddDialog: Boolean) =
            Bundle().apply {
                putLong(KEY_LEARNING_REMOCON_ID, learningRemoconId)
                // createButton may be null; onViewCreated then leaves the image and name as the
                // layout shows them.
                putParcelable(KEY_BUTTON, createButton)
                putBoolean(KEY_IS_ADD_DIALOG, isAddDialog)
            }
    }

    private val binding by viewBinding(FragmentGhomeLearningRemoconSuccessBinding::bind)

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 登録済みなので前の画面には戻れない
        setNotAllowedPopback(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // The layout is inflated here, and the binding delegate is bound to it afterwards.
        return inflater.inflate(R.layout.fragment_ghome_learning_remocon_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_learning_remocon_success_title))

        requireArguments().getParcelable<LearningRemoconButton>(KEY_BUTTON)?.let {
            // buttonImage is used as a drawable resource ID.
            binding.buttonImage.setImageResource(it.buttonImage)
            binding.buttonName.text = it.name
        }
        binding.addBtn.visibility =
            if (requireArguments().getBoolean(KEY_IS_ADD_DIALOG)) View.GONE else View.VISIBLE
        binding.addBtn.setOnClickListener { addButton() }
        // Finishes the whole activity rather than popping the fragment, so the flow ends in one
        // step.
        binding.doneBtn.setOnClickListener { requireActivity().finish() }
    }

    private fun addButton() {
        // Fetches the current detail, so the slot selection sees the signal that was just
        // registered.
        disposables.add(Ir02Apis().web.getLearningRemocon(requireArguments().getLong(KEY_LEARNING_REMOCON_ID))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Added to the back stack, so going back from the selection returns to this
                // screen.
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, LearningRemoconSelectButtonFragment.call(it, OperationMenuType.ADD, this))
                    .addToBackStack(null)
                    .commit()
            }, {
                // Every fetch failure gets the same generic message, tagged with the class name.
                DenkaDialogFragment.call(requireContext().getString(R.string.ghome_learning_remocon_api_error_other))
                    .show(parentFragmentManager, javaClass.simpleName)
            }))
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the composite usable if this fragment gets a new view
        // after returning from the back stack.
        disposables.clear()
        super.onDestroyView()
    }
}
