/*
 * Shows an IC card registration error as a message plus a code, and a back button that pops the
 * whole back stack. The companion function builds LinoughErrorHandler.LinoughErrorData from a
 * throwable. For the two handled sources it writes the message and the code into the arguments and
 * replaces the card container with this fragment. Any other source rethrows the throwable's cause.
 * onCreateView reads those arguments before onViewCreated formats them.
 */
package com.au.meldario.presentation.screen.device.linough.setting.iccard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.au.meldario.presentation.screen.device.linough.LinoughErrorHandler
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIcregisterErrorBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers

class ICRegisterErrorFragment: Fragment() {
    private val binding by viewBinding(FragmentIcregisterErrorBinding::bind)

    private var errorMessage: String? = null
    private var errorCode: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        requireActivity().title = ""
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        errorMessage = arguments?.getString("message")
        errorCode = arguments?.getString("codeString")
        return inflater.inflate(R.layout.fragment_icregister_error,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument is interpolated as the text "null".
        binding.errorMessage.text = "$errorMessage\n\nエラーコード：$errorCode"
        RxView.clicks(binding.backButton)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // With a null name and POP_BACK_STACK_INCLUSIVE, every entry on the back stack is
                // popped, not just this error screen.
                parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
    }

    companion object{
        fun callOnOrThrowException(
            e: Throwable,
            fragmentManager: FragmentManager,
        ){
            val registerError = LinoughErrorHandler.LinoughErrorData(e)
            val errorFragment = ICRegisterErrorFragment()
            // Only LINOUGH and GARTANIX_LINOUGH_API errors get this screen; anything else rethrows
            // its cause.
            when (registerError.linoughErrorFrom) {
                LinoughErrorHandler.LinoughErrorFrom.LINOUGH,
                LinoughErrorHandler.LinoughErrorFrom.GARTANIX_LINOUGH_API -> {
                    // LINOUGH errors report linoughHttoStatusCode, and GARTANIX_LINOUGH_API errors
                    // report httpStatusCode.
                    val httpstatus = if(registerError.linoughErrorFrom == LinoughErrorHandler.LinoughErrorFrom.LINOUGH)
                        registerError.linoughHttoStatusCode else registerError.httpStatusCode
                    // For example, code X with status 500 gives "X(500)". A null code throws here
                    // before any navigation happens.
                    val registerErrorCode = "${registerError.code!!}($httpstatus)"

                    val bundle = Bundle()

                    bundle.putString("codeString", registerErrorCode)
                    bundle.putString("message", registerError.message)
                    errorFragment.arguments = bundle

                    fragmentManager.beginTransaction()
                        .replace(R.id.container_linough_ic_card, errorFragment, "setBackListener")
                        .addToBackStack(null)
                        .commit()
                }
                else -> throw registerError.cause!!
            }
        }
    }
}
