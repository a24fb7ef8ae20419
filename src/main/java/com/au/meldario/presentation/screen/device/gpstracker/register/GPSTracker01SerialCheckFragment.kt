/*
 * Asks the user to type four characters that must equal the last four of the IMEI held in the
 * shared view model before registration continues. RxBinding streams on the serial field show and
 * hide the keyboard with focus, drop focus on Done, and enable the next button with a blue
 * underline only at exactly four characters. A tap with matching input logs an analytics event and
 * slides to the SIM activation fragment; a mismatch shows a dialog and stays. All subscriptions
 * live in one composite that is cleared with the view and disposed with the fragment.
 */
package com.au.meldario.presentation.screen.device.gpstracker.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.KeyboardManager
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01SerialCheckBinding
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.disposables.CompositeDisposable

class GPSTracker01SerialCheckFragment : CommonFragment()
{
    private val binding by viewBinding(FragmentGpsTracker01SerialCheckBinding::bind)
    private val disposable = CompositeDisposable()
    /**
     * Activity-scoped, so it is the same instance that holds the imei set earlier and read later
     * by the activation step.
     */
    private val viewModel: GPSTracker01RegisterViewModel by lazy()
    {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(GPSTracker01RegisterViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        return inflater.inflate(R.layout.fragment_gps_tracker01_serial_check, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        setDisableBackKeyButton(binding.root)

        // Focus changes, including those caused by the Done handler below, are the only place the
        // keyboard is toggled while the view is active.
        disposable.add(RxView.focusChanges(binding.edtSerial)
            .subscribe {
                if(it)
                {
                    KeyboardManager.showKeyboard(binding.edtSerial)
                }
                else
                {
                    KeyboardManager.hideKeyboard(binding.edtSerial)
                }
            })

        disposable.add(RxTextView.editorActionEvents(binding.edtSerial)
            .map { it.actionId() == EditorInfo.IME_ACTION_DONE }
            .subscribe { isDone ->
                if (isDone)
                {
                    // Moving focus to the root makes the field lose focus, which the focus
                    // subscription turns into hiding the keyboard.
                    binding.root.requestFocus()
                }
            })

        // `textChanges` emits the current text on subscribe, so an empty field starts with a
        // disabled button and a grey line; three or five characters also disable it, because the
        // length must be exactly four.
        disposable.add(RxTextView.textChanges(binding.edtSerial)
            .map { it.length == REQUIRED_INPUT_LENGTH }
            .subscribe {
                binding.nextBtn.isEnabled = it
                binding.viewUnderline.setBackgroundColor(getUnderlineColor(it))
            })

        disposable.add(RxView.clicks(binding.nextBtn)
            .subscribe {
                // Length alone enables the button, so the content is checked here: with an IMEI
                // ending 4321, input 4321 proceeds, while 1234 shows the dialog.
                if (isValid(binding.edtSerial.text.toString()))
                {
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerRegisterSerialCheck)
                    Transits.slide(parentFragmentManager)
                        .replace(R.id.gps_register_container, GPSTracker01SIMActivateFragment.create())
                        .commit()
                }
                else
                {
                    CommonBlueButtonDialog.Builder()
                        .setMessage("シリアル番号が一致しませんでした。ご入力いただいた内容をご確認いただき、再度お試しください。\n\n解決しない場合は、販売元にお問い合わせください。")
                        .setPositiveButton("OK")
                        .create()
                        .show(parentFragmentManager, null)
                }
            })
    }

    override fun onPause()
    {
        // Hide SoftKeyboard in background
        super.onPause()
        // Hides the keyboard so it is not left open when the screen goes to the background.
        KeyboardManager.hideKeyboard(binding.edtSerial)
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        disposable.clear()
    }

    override fun onDestroy()
    {
        super.onDestroy()
        disposable.dispose()
    }

    private fun isValid(input: String): Boolean
    {
        // Validate input serial is the last 4 digits matched IMEI or not
        return (input == viewModel.imei.takeLast(REQUIRED_INPUT_LENGTH))
    }

    @ColorInt
    private fun getUnderlineColor(isActivated: Boolean): Int
    {
        // Resolves a colour resource id, which is then turned into an ARGB int for the
        // theme-independent `setBackgroundColor`.
        val targetColor: Int = if (isActivated)
        {
            R.color.color_blue_primary
        }
        else
        {
            R.color.MidGray
        }

        return ContextCompat.getColor(requireContext(), targetColor)
    }

    companion object {
        /**
         * Used both for enabling the button and for how many trailing IMEI characters are
         * compared.
         */
        const val REQUIRED_INPUT_LENGTH : Int = 4

        fun create() : GPSTracker01SerialCheckFragment = GPSTracker01SerialCheckFragment()
    }
}
