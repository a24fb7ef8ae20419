/*
 * Shows a failure screen with an error code and a single button that leaves it for MainActivity.
 * create copies the code from an ErrorResult into the arguments under "code". onViewCreated reads
 * it back and formats it into the error_code_x string. A tap on the button starts MainActivity
 * through its call helper with the value 2.
 */
package com.au.meldario.presentation.screen.gateway.register

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.data.api.ErrorResult
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSecurityfailsErrorCodeBinding
import com.jakewharton.rxbinding2.view.RxView

class SecurityFailsErrorCodeFragment : CommonFragment() {
    /**
     * Bound lazily to the view that onCreateView inflates, so it is used only from onViewCreated
     * onward.
     */
    private val binding: FragmentSecurityfailsErrorCodeBinding by viewBinding(FragmentSecurityfailsErrorCodeBinding::bind)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_securityfails_error_code, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no arguments were set, so the fragment must come from
        // create. A missing key or a null ErrorResult.code gives null here, which is passed into
        // the format string as is.
        val code = requireArguments().getString("code")
        binding.code.text = getString(R.string.error_code_x, code)
        binding.cancelBtn.text = getString(R.string.ok)
        // Each tap starts MainActivity again. Nothing here pops or finishes this fragment.
        RxView.clicks(binding.cancelBtn)
            .subscribe {
                startActivity(MainActivity.call(requireContext(), 2))
            }
    }

    companion object {
        /**
         * This is the only place that writes the "code" key, so its name must match the one read
         * in onViewCreated.
         */
        fun create(result: ErrorResult): SecurityFailsErrorCodeFragment {
            val fragment = SecurityFailsErrorCodeFragment()
            val bundle = Bundle()
            bundle.putString("code", result.code)
            fragment.arguments = bundle
            return fragment
        }
    }
}
