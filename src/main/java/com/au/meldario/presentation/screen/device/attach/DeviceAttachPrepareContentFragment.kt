/*
 * Shows one page of the attach-preparation pager, with an image, a title, a description and a
 * button whose text, background and click action come from the caller. create stores the five
 * resource ids in the arguments bundle and the click handler in a plain field. onCreate copies the
 * ids back into fields, and onViewCreated binds them to the views and routes button clicks to the
 * handler. Because the handler is not in the bundle, whoever owns a restored page must set it
 * again.
 */
package com.au.meldario.presentation.screen.device.attach

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentDeviceAttachPrepareContentBinding
import com.jakewharton.rxbinding2.view.RxView

class DeviceAttachPrepareContentFragment : CommonFragment() {

    /**
     * Binds the layout that onCreateView inflates, and it is read only in onViewCreated, once that
     * view exists.
     */
    private val binding by viewBinding(FragmentDeviceAttachPrepareContentBinding::bind)

    /**
     * create puts the ids in the arguments, and onCreate reads them back, so a page that the
     * fragment manager restores gets them too. Each stays 0 until then.
     */
    var mImageResourceId: Int = 0
    var mTitleTextResourceId: Int = 0
    var mDescriptionTextResourceId: Int = 0
    var mButtonTitleResourceId: Int = 0
    var mButtonBackgroundResourceId: Int = 0
    /**
     * Kept only in memory, so a restored page has null here until the adapter's instantiateItem
     * sets it, and while it is null a click does nothing.
     */
    var mButtonHandler: (() -> Unit)? = null

    companion object {
        /**
         * The bundle keys written here must match the ones onCreate reads; the parameter
         * descriptionTextResouceId is stored under the key descriptionTextResourceId.
         */
        fun create(
            imageResourceId: Int,
            titleTextResourceId: Int,
            descriptionTextResouceId: Int,
            buttonTitleResourceId: Int,
            buttonBackgroundResourceId: Int,
            buttonHandler: () -> Unit,
        ): DeviceAttachPrepareContentFragment {
            return DeviceAttachPrepareContentFragment().apply {
                arguments = bundleOf(
                    "imageResourceId" to imageResourceId,
                    "titleTextResourceId" to titleTextResourceId,
                    "descriptionTextResourceId" to descriptionTextResouceId,
                    "buttonTitleResourceId" to buttonTitleResourceId,
                    "buttonBackgroundResourceId" to buttonBackgroundResourceId
                )
                mButtonHandler = buttonHandler
            }
        }
    }

    /**
     * requireArguments throws if the fragment was built without arguments rather than through
     * create, and getInt returns 0 for any key that is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().apply {
            mImageResourceId = getInt("imageResourceId")
            mTitleTextResourceId = getInt("titleTextResourceId")
            mDescriptionTextResourceId = getInt("descriptionTextResourceId")
            mButtonTitleResourceId = getInt("buttonTitleResourceId")
            mButtonBackgroundResourceId = getInt("buttonBackgroundResourceId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        inflater.inflate(R.layout.fragment_device_attach_prepare_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply header@{
            this@header.header.setText(mTitleTextResourceId)

            this@header.attachExpImage.setImageResource(mImageResourceId)

            this@header.attachExpDescription.setText(mDescriptionTextResourceId)

            this@header.attachResultBtn.setText(mButtonTitleResourceId)
            // The drawable is resolved with a null theme, so theme attributes inside it are not
            // applied.
            this@header.attachResultBtn.background =
                ResourcesCompat.getDrawable(resources, mButtonBackgroundResourceId, null)

            // The handler is read at click time, not at subscribe time, so a handler assigned
            // after the view was built is still the one that runs.
            RxView.clicks(this@header.attachResultBtn).subscribe { mButtonHandler?.invoke() }
        }
    }
}
