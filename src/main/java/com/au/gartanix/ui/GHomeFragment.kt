/*
 * A base fragment that keeps a title, a back-navigation lock and a finish-host flag, and copies
 * each write through to the host when it is a GHomeActivity. Each value is also kept locally, so
 * popBack can read the flags and onResume can reapply the up-button state when the fragment
 * returns. Navigation helpers swap fragments into R.id.container through the parent manager, and
 * popBack picks between doing nothing, finishing the host and popping the stack. Dialogs go
 * through BlueButtonDialogFragment on the fragment's own manager.
 */
package com.au.gartanix.ui

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.transit.Transits
import com.au.gartanix.R
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButton
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.ButtonType

open class GHomeFragment : Fragment() {

    protected var ignored = false

    private var _finishActivity = false

    private var titleValue: String? = null

    var title: String?
        get() = titleValue
        set(value) {
            // The value is stored first so the getter sees it at once. A null title skips the
            // call, so the action bar keeps its previous title.
            titleValue = value
            title?.let {
                (activity as? GHomeActivity)?.setActionBarTitle(it)
            }
        }

    private var _notAllowedPopback = false

    var notAllowedPopback: Boolean
        get() = _notAllowedPopback
        set(value) {
            // Besides the host copy, this flag makes popBack do nothing and hides the up arrow in
            // onResume.
            _notAllowedPopback = value
            (activity as? GHomeActivity)?.notAllowedPopback = _notAllowedPopback
        }

    var finishActivity: Boolean
        get() = _finishActivity
        set(value) {
            // When true, popBack finishes the host activity without looking at the back stack.
            _finishActivity = value
            (activity as? GHomeActivity)?.finishActivity = _finishActivity
        }

    // Call forms for screens written as setTitle(x) etc.; the JVM names differ from the
    // property setters so both forms compile.
    @JvmName("changeTitle") fun setTitle(value: String?) { title = value }
    @JvmName("changeNotAllowedPopback") fun setNotAllowedPopback(value: Boolean) { notAllowedPopback = value }
    @JvmName("changeFinishActivity") fun setFinishActivity(value: Boolean) { finishActivity = value }

    fun setBackBtn(root: View) {
        root.isFocusableInTouchMode = true
        // Only the key-up of Back calls back() and consumes the event. Every other key, including
        // Back's key-down, returns false and is left to other handlers.
        root.setOnKeyListener { _, i, keyEvent ->
            // 戻るキー押下
            if (i == KeyEvent.KEYCODE_BACK &&
                keyEvent.action == KeyEvent.ACTION_UP
            ) {
                // backメソッドの実行
                back()
                return@setOnKeyListener true
            }
            false
        }
        // The key listener only gets events while the view has focus, which is why the view was
        // made focusable in touch mode above.
        root.requestFocus()
    }

    open fun back() {
        // By default this finishes the whole activity, not just this fragment; subclasses override
        // it to stay inside the activity.
        requireActivity().finish()
    }

    fun popBack() {
        // The checks run in this order: lock, then finishActivity, then the back stack size.
        if (notAllowedPopback) return

        if (finishActivity) {
            activity?.finish()
            return
        } else {
            fragmentManager?.run {
                // For example, with no stack entries the host finishes, and with two entries only
                // the top one is popped. With no fragment manager nothing happens.
                if (backStackEntryCount < 1) {
                    activity?.finish()
                } else {
                    popBackStack()
                }
            }
            return
        }
    }

    /**
     * 新しいFragmentに遷移する。
     */
    fun transitionFragment(fragment: Fragment, addToBackStack: String? = null, animation: Boolean = true) {
        // Using the parent manager means the new fragment replaces this one in the same container.
        // A null name still adds an unnamed back stack entry.
        val manager = parentFragmentManager
        if (animation) {
            Transits.slide(manager)
                .replace(R.id.container, fragment)
                .addToBackStack(addToBackStack)
                .commit()
        } else {
            manager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(addToBackStack)
                .commit()
        }
    }

    /**
     * pop直前のFragmentまで遷移する。
     */
    fun popBackFragment(name: String? = null, flag: Int = FragmentManager.POP_BACK_STACK_INCLUSIVE) {
        // With the inclusive default, a name pops down to and including that entry, and a null
        // name pops the whole stack.
        fragmentManager?.popBackStack(name, flag)
    }

    /**
     * ブルーダイアログを表示する
     */
    fun showDialog(
        title: String = "",
        message: String = "",
        messageColorId: Int = R.color.ghome_default_text,
        imageResourceId: Int = 0,
        blueButtons: Array<BlueButton> = arrayOf(BlueButton("OK", ButtonType.POSITIVE)),
        linkMessage: String = "",
        orientation: Int = 0,
        tag: String = "",
        tapLinkHandler: (() -> Unit)? = null,
        onDismissEventHandler: ((buttonType: ButtonType) -> Unit)? = null
    ) {
        // With no fragment manager no dialog is shown. Null handlers are wrapped so they are
        // simply skipped when the dialog's events fire.
        this.fragmentManager?.let {
            BlueButtonDialogFragment.call(
                title,
                message,
                messageColorId,
                imageResourceId,
                blueButtons,
                linkMessage,
                orientation
            ).setOnTapLinkHandler {
                tapLinkHandler?.invoke()
            }.setOnDismissEvent { buttonType ->
                onDismissEventHandler?.invoke(buttonType)
            }.show(it, tag)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(!_notAllowedPopback)
    }
}
