/*
 * Screen shown once a product is registered, offering to add images now or later. It gets its
 * ownership id and analytics dimension from arguments set by call(). On creation it sets the
 * title, marks the host activity to finish, and hides the back button when the host is a
 * SearchProductListActivity. Both buttons send an analytics event carrying the dimension and close
 * the host activity. The register button also opens ProductDetailUploadImageActivity for the
 * ownership id.
 */
package com.au.meldario.presentation.screen.denka.screen.product.register

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.screen.denka.screen.product.detail.upload.ProductDetailUploadImageActivity
import com.au.meldario.presentation.screen.denka.screen.product.search.SearchProductListActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegisterDenkaUploadImageBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

class RegisterDenkaUploadImageFragment : GHomeFragment() {

    private val binding: FragmentRegisterDenkaUploadImageBinding by viewBinding { FragmentRegisterDenkaUploadImageBinding.bind(it) }

    companion object {
        private const val OWNERSHIP_ID = "ownership_id"
        private const val GA_CUSTOM_DIMENSION = "ga_custom_dimension"

        /**
         * Use this factory rather than the constructor, since onViewCreated reads OWNERSHIP_ID
         * through requireArguments, which throws when no arguments were set.
         */
        fun call(ownershipId: Long, customDimension: String): RegisterDenkaUploadImageFragment {
            val fragment = RegisterDenkaUploadImageFragment()
            fragment.arguments = Bundle().apply {
                this.putLong(OWNERSHIP_ID, ownershipId)
                this.putString(GA_CUSTOM_DIMENSION, customDimension)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle("登録完了")
        setFinishActivity(true)
        // The safe cast means other host activities keep their back button.
        val activity = activity as? SearchProductListActivity
        activity?.dismissBackButton()
        return inflater.inflate(R.layout.fragment_register_denka_upload_image, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // doOnNext runs before the subscribe block on each tap. The button is disabled first, so
        // later taps cannot open a second upload screen. finish only schedules the host's close,
        // so the upload activity can still be started in the same callback.
        RxView.clicks(binding.register).doOnNext {
            binding.register.isEnabled = false
            activity?.finish()
        }.subscribe {
            // A missing dimension argument is sent as an empty string.
            HomeApp.getInstance().analyticsSender.sendEventTracking("家電情報登録完了","タップ","登録する", listOf(FirebaseCustomDimension(arguments?.getString(GA_CUSTOM_DIMENSION) ?: "")))
            startActivity(
                ProductDetailUploadImageActivity.call(
                    requireContext(),
                    requireArguments().getLong(OWNERSHIP_ID),
                    arrayListOf(),
                    true
                )
            )
        }
        // This button is never disabled, so each tap sends the analytics event again.
        RxView.clicks(binding.later).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking("家電情報登録完了","タップ","後で登録する", listOf(FirebaseCustomDimension(arguments?.getString(GA_CUSTOM_DIMENSION) ?: "")))
            activity?.finish()
        }
    }
}
