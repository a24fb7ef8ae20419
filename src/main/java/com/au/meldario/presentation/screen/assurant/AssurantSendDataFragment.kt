/*
 * Uploads the claim data gathered earlier in the flow and then moves to a completion screen.
 * onViewCreated checks the host activity and starts one of two uploads. In the claim-register
 * flow, text parts come from the view model's ownership, and image parts come from cached
 * warranty, receipt and broken-device files; they go to registerClaim. In the resend flow, every
 * cached file in the claim's resend directory goes to addImage. Both uploads show a success or
 * error completion fragment, and only HTTP errors also get a dialog.
 */
package com.au.meldario.presentation.screen.assurant

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.denka.AssurantError
import com.au.meldario.presentation.screen.denka.AssurantErrorHandler
import com.au.meldario.presentation.screen.denka.ChildDir
import com.au.meldario.presentation.screen.denka.PhotoType
import com.au.meldario.presentation.screen.denka.ProductImageCacheManager
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentAssurantSendDataBinding
import com.au.gartanix.ui.GHomeFragment

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.HttpException

class AssurantSendDataFragment : GHomeFragment() {

    private val binding by viewBinding(FragmentAssurantSendDataBinding::bind)

    /**
     * Hides the home and up arrows in the host's action bar. The cast requires the host to be a
     * GHomeActivity and throws a ClassCastException otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = (activity as GHomeActivity).supportActionBar
        actionBar?.apply {
            setDisplayShowHomeEnabled(false)
            setDisplayHomeAsUpEnabled(false)
        }
        setNotAllowedPopback(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_assurant_send_data, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val flowActivity = requireActivity()
        // The title and the upload both depend on the host type. Any other host gets an empty
        // title, and the when below starts no upload.
        val titleText = when (flowActivity) {
            is AssurantClaimRegisterFlowActivity -> getString(R.string.ghome_assurant_call_contact_title)
            is AssurantResendImageFlowActivity -> getString(R.string.ghome_assurant_resend_data_title)
            else -> ""
        }
        setTitle(titleText)

        when (flowActivity) {
            is AssurantResendImageFlowActivity -> resendImageFlow()
            is AssurantClaimRegisterFlowActivity -> claimRegisterFlow()
        }
    }

    /**
     * The Disposable that subscribe returns is not kept, which is what the CheckResult lint
     * suppression covers.
     */
    @SuppressLint("CheckResult")
    private fun claimRegisterFlow() {
        val viewModel = (activity as AssurantClaimRegisterFlowActivity).viewModel
        // If ownership is null, the id still becomes the text "null" through Kotlin's
        // nullable toString(), not a null body.
        val requestBodyAssurantId = RequestBody.create(
            MediaType.parse("text/plain"),
            viewModel.ownership?.id.toString()
        )
        val requestBodyManufacturer = RequestBody.create(
            MediaType.parse("text/plain"),
            viewModel.ownership?.product?.manufacturer
        )
        val requestBodyModelNumber = RequestBody.create(
            MediaType.parse("text/plain"),
            viewModel.ownership?.product?.model_number
        )
        val requestBodyCategory = RequestBody.create(
            MediaType.parse("text/plain"),
            viewModel.ownership?.product?.category?.name
        )
        val requestBodyPurchasedDate = RequestBody.create(
            MediaType.parse("text/plain"),
            viewModel.ownership?.purchasedDate
        )
        // This is the newest cached warranty photo by file name, or null when none is cached for
        // this ownership.
        val warrantyFile = getWarrantyImage()
        val requestWarrantyCard =
            RequestBody.create(MediaType.parse("image/jpeg"), warrantyFile)
        val bodyWarranty = MultipartBody.Part.createFormData(
            "warrantyCard",
            warrantyFile?.name,
            requestWarrantyCard
        )
        val proofFile = getProofImage()
        val requestPurchaseProof =
            RequestBody.create(MediaType.parse("image/jpeg"), proofFile)
        val bodyPurchaseProof = MultipartBody.Part.createFormData(
            "purchaseProof",
            proofFile?.name,
            requestPurchaseProof
        )
        // Each broken-device photo becomes its own "devicePhoto" part, so the field name repeats
        // once per file. With no cached photos the list is empty.
        val deviceImageMultiParts: ArrayList<MultipartBody.Part> = arrayListOf()

        getDeviceTypeImages().forEach {
            val requestDeviceImage = RequestBody.create(MediaType.parse("image/jpeg"), it)
            val deviceImageMultipart = MultipartBody.Part
                .createFormData(
                    "devicePhoto",
                    it.name,
                    requestDeviceImage
                )
            deviceImageMultiParts.add(deviceImageMultipart)
        }

        // On success, the view model call's result is moved to the main thread, because the
        // callbacks perform fragment transactions.
        viewModel.registerClaim(
            requestBodyAssurantId, requestBodyManufacturer,
            requestBodyModelNumber, requestBodyCategory, requestBodyPurchasedDate,
            bodyWarranty, bodyPurchaseProof, deviceImageMultiParts
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The completion fragment is added to the back stack over this screen.
                Transits.slide(parentFragmentManager)
                    .replace(
                        R.id.container,
                        AssurantSendDataCompleteFragment.call(
                            AssurantSendDataCompleteFragment.Companion.CompleteStatus.SUCCESS
                        )
                    )
                    .addToBackStack(null)
                    .commit()
            }, {
                // On an HTTP error, the status code and error body go to the error dialog, and the
                // error completion screen is pushed straight after.
                if (it is HttpException) {
                    AssurantErrorHandler.showErrorDialog(
                        this,
                        it.code(),
                        it.response()!!.errorBody()!!,
                        AssurantError.POST_CLAIM_REGISTER,
                        title!!
                    )
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.container,
                            AssurantSendDataCompleteFragment.call(
                                AssurantSendDataCompleteFragment.Companion.CompleteStatus.ERROR
                            )
                        )
                        .addToBackStack(null)
                        .commit()
                } else {
                    // Every failure that is not an HttpException opens the no-network screen,
                    // whatever its cause.
                    startActivity(NoNetworkActivity.callOn(requireContext()))
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun resendImageFlow() {
        // Only the resend flow replaces the description text. The claim-register flow keeps the
        // text from the layout.
        binding.description.text = getString(R.string.ghome_assurant_resend_data_description)
        val viewModel = (activity as AssurantResendImageFlowActivity).viewModel

        // The files are looked up under the claim id in the RESEND directory. Each one is sent
        // under the same "photo" field name, one part per file.
        val files = ProductImageCacheManager.findChildDirFiles(viewModel.claimId, ChildDir.RESEND)

        val multiParts = arrayListOf<MultipartBody.Part>()
        files.forEach { file ->
            val requestImageFile =
                RequestBody.create(MediaType.parse("image/jpeg"), file)
            val bodyImageFile = MultipartBody.Part
                .createFormData("photo", file.name, requestImageFile)
            multiParts.add(bodyImageFile)
        }

        // The claim id is read from the view model and passed back to its own addImage call
        // together with the parts.
        viewModel.addImage(viewModel.claimId, multiParts)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Transits.slide(parentFragmentManager)
                    .replace(
                        R.id.container,
                        AssurantSendDataCompleteFragment.call(
                            AssurantSendDataCompleteFragment.Companion.CompleteStatus.SUCCESS
                        )
                    )
                    .addToBackStack(null)
                    .commit()
            }, {
                // Error handling matches the claim-register flow, including the
                // POST_CLAIM_REGISTER error kind passed to the dialog.
                if (it is HttpException) {
                    AssurantErrorHandler.showErrorDialog(
                        this,
                        it.code(),
                        it.response()!!.errorBody()!!,
                        AssurantError.POST_CLAIM_REGISTER,
                        title!!
                    )
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.container,
                            AssurantSendDataCompleteFragment.call(
                                AssurantSendDataCompleteFragment.Companion.CompleteStatus.ERROR
                            )
                        )
                        .addToBackStack(null)
                        .commit()

                } else {
                    startActivity(NoNetworkActivity.callOn(requireContext()))
                }
            })
    }

    /**
     * Only the claim-register host works here, because of the cast. A null ownership id becomes
     * the directory key "null". The file names are sorted as strings, and lastOrNull takes the
     * greatest one. For example, "2.jpg" wins over "10.jpg" because '2' sorts after '1'.
     */
    private fun getWarrantyImage(): File? {
        val ownershipId = (activity as AssurantClaimRegisterFlowActivity).viewModel.ownership?.id
        return ProductImageCacheManager.findChildDirFiles(
            ownershipId.toString(),
            ChildDir.UPLOAD,
            PhotoType.WARRANTY.toString(),
        ).sortedBy {
            it.name
        }.lastOrNull()
    }

    /**
     * This uses the same lookup and name-based choice as getWarrantyImage, filtered by the RECEIPT
     * photo type. It returns null when no receipt photo is cached.
     */
    private fun getProofImage(): File? {
        val ownershipId = (activity as AssurantClaimRegisterFlowActivity).viewModel.ownership?.id
        return ProductImageCacheManager.findChildDirFiles(
            ownershipId.toString(),
            ChildDir.UPLOAD,
            PhotoType.RECEIPT.toString(),
        ).sortedBy {
            it.name
        }.lastOrNull()
    }

    /**
     * All BROKEN-directory files for the ownership are returned without sorting or filtering by
     * photo type, in the order that findChildDirFiles gives them.
     */
    private fun getDeviceTypeImages(): List<File> {
        val ownershipId = (activity as AssurantClaimRegisterFlowActivity).viewModel.ownership?.id
        return ProductImageCacheManager.findChildDirFiles(
            ownershipId.toString(),
            ChildDir.BROKEN
        )
    }
}
