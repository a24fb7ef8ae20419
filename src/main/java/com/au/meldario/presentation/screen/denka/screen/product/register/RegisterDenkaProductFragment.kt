/*
 * A screen that registers a household appliance product, either as a new ownership record or by
 * marking an existing record as owned. call() packs the product, an ownership status and an
 * ownership id into the arguments bundle. The lifecycle methods read them back to build the
 * header, show or hide the date inputs and wire the buttons. Each date picker's callback stores
 * two things: the raw date, which seeds the next picker, and the text that is actually sent. The
 * register button then picks register() or update() by the ownership id. Both methods share the
 * ignored flag so that only one request runs at a time.
 */
package com.au.meldario.presentation.screen.denka.screen.product.register

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.au.meldario.application.HomeApp
import com.au.meldario.domain.denka.entity.DenkaProduct
import com.au.meldario.presentation.screen.denka.DenkaError
import com.au.meldario.presentation.screen.denka.DenkaErrorHandler
import com.au.meldario.presentation.screen.denka.screen.common.ApplianceOwnershipStatus
import com.au.meldario.presentation.screen.denka.screen.common.DatePickerDialogFragment
import com.au.meldario.presentation.screen.denka.screen.product.search.SearchProductListActivity
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentDenkaRegisterApplianceBinding
import com.au.gartanix.ui.GHomeFragment
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.HttpException

import java.text.SimpleDateFormat
import java.util.Date

/**
 * All state lives in instance fields, so a fresh instance from call() always starts with all three
 * date texts empty.
 */
class RegisterDenkaProductFragment : GHomeFragment() {

    private val binding by viewBinding(FragmentDenkaRegisterApplianceBinding::bind)
    /**
     * NONE skips synchronization; the shown code only reads it from lifecycle and click callbacks
     * on the main thread. The ViewModel is scoped to this fragment through ViewModelProvider.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            RegisterDenkaProductFragmentViewModel::class.java
        )
    }
    /**
     * Today's date in yyyy/MM/dd only seeds the first picker; purchaseDateText stays empty until
     * the user confirms a date, so nothing is sent before that.
     */
    private var _purchaseDate: String? =
        SimpleDateFormat("yyyy/MM/dd").format(Date(System.currentTimeMillis()))
    private var purchaseDateText: String = ""
    private var _warrentyDate: String? =
        SimpleDateFormat("yyyy/MM/dd").format(Date(System.currentTimeMillis()))
    private var warrantyDateText: String = ""
    private var _extendedWarrantyDate: String? =
        SimpleDateFormat("yyyy/MM/dd").format(Date(System.currentTimeMillis()))
    private var extendedWarrantyDateText: String = ""
    private var applianceOwnershipStatus: ApplianceOwnershipStatus = ApplianceOwnershipStatus.OWNED

    /**
     * When ok is false the dialog was dismissed and nothing changes. When ok carries a date, it is
     * shown and stored for sending. When ok carries null, clearText resets the label and text, and
     * _purchaseDate becomes null, so the next picker opens with no initial date.
     */
    private val inputPurchaseDateForResult: (Boolean, String?) -> Unit = { ok, date ->
        if (ok) {
            date?.let {
                binding.purchaseDate.setTextColor(resources.getColor(R.color.denka_default_text))
                binding.purchaseDate.text = date
                purchaseDateText = date
            } ?: binding.purchaseDate.clearText(KEY_PURCHASE_DATE)
            _purchaseDate = date
        }
    }

    /**
     * Same rules as the purchase callback, for the maker warranty date and its key.
     */
    private val inputWarrantyDateForResult: (Boolean, String?) -> Unit = { ok, date ->
        if (ok) {
            date?.let {
                binding.warrantyDate.setTextColor(resources.getColor(R.color.denka_default_text))
                binding.warrantyDate.text = date
                warrantyDateText = date
            } ?: binding.warrantyDate.clearText(KEY_WARRANTY_DATE)
            _warrentyDate = date
        }
    }

    /**
     * Same rules again, for the extended warranty date and its key.
     */
    private val inputExtendedWarrantyDateForResult: (Boolean, String?) -> Unit = { ok, date ->
        if (ok) {
            date?.let {
                binding.extendedWarrantyDate.setTextColor(resources.getColor(R.color.denka_default_text))
                binding.extendedWarrantyDate.text = date
                extendedWarrantyDateText = date
            } ?: binding.extendedWarrantyDate.clearText(KEY_EXTENDED_WARRANTY_DATE)
            _extendedWarrantyDate = date
        }
    }

    /**
     * Filled by setContents and handed to the upload image screen after a successful request.
     */
    private var customDimensionValue = ""

    /**
     * Clearing the menu leaves this screen with no action items. When hosted by
     * SearchProductListActivity, that activity's search view extras are also hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        (activity as? SearchProductListActivity)?.hideSearchViewAdditionals()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // call() always stores this argument. It is read here, before onResume relies on it to
        // choose the layout.
        applianceOwnershipStatus = requireArguments().getSerializable(KEY_APPLIANCE_OWNERSHIP_STATUS) as ApplianceOwnershipStatus
        // Without this flag, onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true)
        (activity as? SearchProductListActivity)?.supportActionBar?.setDisplayShowTitleEnabled(true)
        title = getString(R.string.denka_register_product_title)

        // The view is inflated without being attached; the container attaches it, and binding is
        // resolved from this view afterwards.
        return inflater.inflate(
            R.layout.fragment_denka_register_appliance,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The product may be null here. The pickers then simply do not open, but register()
        // dereferences its id with !!.
        val product = requireArguments().getParcelable<DenkaProduct>(KEY_PPODUCT)
        RxView.clicks(binding.register).subscribe {
            val id = requireArguments().getLong(KEY_OWNERSHIP_ID)
            // -1 is call()'s default and means no ownership record exists yet, so a new one is
            // created; any other id is updated to owned.
            if (id == -1L) {
                HomeApp.instance.analyticsSender.sendEventTracking("家電情報補足情報入力","登録するタップ","登録するボタン")
                register(product!!.id)
            } else {
                HomeApp.instance.analyticsSender.sendEventTracking("家電情報補足情報入力","登録するタップ","持っている家電に登録する")
                // 持っている家電に登録はこっち
                update(id)
            }
        }

        // The picker opens on the last chosen purchase date and reports the result through
        // inputPurchaseDateForResult.
        RxView.clicks(binding.purchaseContainer).subscribe {
            product?.let {
                DatePickerDialogFragment.show(
                    this,
                    "購入日",
                    _purchaseDate,
                    inputPurchaseDateForResult
                )
            }
        }

        RxView.clicks(binding.warrantyContainer).subscribe {
            product?.let {
                DatePickerDialogFragment.show(
                    this,
                    "メーカー保証期限",
                    _warrentyDate,
                    inputWarrantyDateForResult
                )
            }
        }

        RxView.clicks(binding.extendedWarrantyContainer).subscribe {
            product?.let {
                val showTitle = getString(R.string.denka_product_detail_extension_warranty_title)
                DatePickerDialogFragment.show(
                    this,
                    showTitle,
                    _extendedWarrantyDate,
                    inputExtendedWarrantyDateForResult
                )
            }
        }
    }

    /**
     * Visibility is applied on every resume, so it holds again after returning from the back
     * stack. For NOT_OWNED the date rows are hidden, so their texts stay empty and register()
     * sends empty strings.
     */
    override fun onResume() {
        super.onResume()
        when (applianceOwnershipStatus) {
            ApplianceOwnershipStatus.OWNED -> {
                binding.explain.visibility = View.VISIBLE
                binding.purchaseContainer.visibility = View.VISIBLE
                binding.warrantyContainer.visibility = View.VISIBLE
                binding.extendedWarrantyContainer.visibility = View.VISIBLE
                binding.register.text = "登録する"
            }
            ApplianceOwnershipStatus.NOT_OWNED -> {
                binding.explain.visibility = View.GONE
                binding.purchaseContainer.visibility = View.GONE
                binding.warrantyContainer.visibility = View.GONE
                binding.extendedWarrantyContainer.visibility = View.GONE
                binding.register.text = "欲しい家電に登録する"
            }
        }
        // The header is rebuilt on each resume from the same product argument; a missing product
        // throws here.
        setContents(requireArguments().getParcelable<Parcelable>(KEY_PPODUCT)!! as DenkaProduct)
    }

    private fun setContents(denkaProduct: DenkaProduct) {
        // For name "TV" and model "X1" this gives "TV[X1]". If both are null it gives "[]".
        customDimensionValue =
            (denkaProduct.name ?: "").plus("[${denkaProduct.model_number ?: ""}]")

        val imageUrl = denkaProduct.image_url
        // A null or empty URL shows the placeholder directly; a URL that fails to load falls back
        // to the same image through Glide's error drawable.
        if (!imageUrl.isNullOrEmpty()) {
            Glide.with(requireContext()).load(denkaProduct.image_url)
                .error(R.drawable.ic_denka_no_image)
                .into(binding.imageView)
        } else {
            binding.imageView.setImageResource(R.drawable.ic_denka_no_image)
        }

        // A null manufacturer leaves the maker label untouched.
        denkaProduct.manufacturer?.let {
            binding.maker.text = it
        }

        (denkaProduct.name ?: "").let { name ->
            val text = denkaProduct.model_number?.let { model ->
                if (name.isNotEmpty()) {
                    name.plus("\n" + model)
                } else {
                    model
                }
            } ?: name

            // For name "TV" and model "X1" the label is "TV" and "X1" on two lines. With an empty
            // name it is just "X1", and with a null model it is the name, possibly empty.
            binding.type.text = text
        }
    }

    /**
     * Sends a list of {id, key, value} objects: status=owned always, plus one element per
     * non-empty date. For example, if only a purchase date was chosen, the list has two elements.
     */
    private fun update(ownershipId: Long) {
        // The ignored flag drops repeated taps while a request is in flight.
        if (!ignored) {
            // The dialog cannot be cancelled, so the screen stays blocked until a callback
            // dismisses it.
            val progress = ProgressDialog(requireContext())
            progress.setCancelable(false)
            progress.setMessage("登録処理中です")
            progress.show()

            val updates = JSONArray()
            updates.put(createJsonElement(ownershipId, "status", "owned"))

            if (purchaseDateText.length > 0) {
                updates.put(createJsonElement(ownershipId, KEY_PURCHASE_DATE, purchaseDateText))
            }
            if (warrantyDateText.length > 0) {
                updates.put(createJsonElement(ownershipId, KEY_WARRANTY_DATE, warrantyDateText))
            }
            if (extendedWarrantyDateText.length > 0) {
                updates.put(createJsonElement(ownershipId, KEY_EXTENDED_WARRANTY_DATE, extendedWarrantyDateText))
            }

            // The flag is set only after the payload is built, just before the request starts.
            ignored = true
            viewModel.update(
                createJson(updates)
            ).observeOn(AndroidSchedulers.mainThread()).subscribe({

                progress.dismiss()
                // On success the flag is released 500 ms later on the main looper, so taps during
                // the screen transition are still dropped.
                Handler(Looper.getMainLooper()).postDelayed({ ignored = false }, 500)

                // Replaces the container contents with the image upload step for the same
                // ownership id.
                Transits.slide(parentFragmentManager)
                    .replace(
                        R.id.container,
                        RegisterDenkaUploadImageFragment.call(
                            ownershipId,
                            customDimensionValue
                        ) as Fragment
                    )
                    .commit()

            }, { e ->
                progress.dismiss()
                ignored = false

                // A 401 is rethrown out of the error callback. Other HTTP codes are shown through
                // DenkaErrorHandler with the response error body, and non-HTTP errors open
                // NoNetworkActivity.
                if (e is HttpException) {
                    if ((e as HttpException).code() == 401) {
                        throw e
                    }
                    DenkaErrorHandler.showCommonErrorMessage(
                        this,
                        e.code(),
                        e.response()!!.errorBody()!!,
                        DenkaError.DENKA_REGISTER_POST,
                        "家電情報補足情報入力"
                    )
                } else {
                    startActivity(NoNetworkActivity.callOn(requireContext()))
                }
            })
        }
    }

    /**
     * Creates a new record from the product id, the status and the three date texts, which may be
     * empty. The id returned in the success value is then passed to the upload screen.
     */
    private fun register(productId: Long) {
        if (!ignored) {
            val progress = ProgressDialog(requireContext())
            progress.setCancelable(false)
            progress.setMessage("登録処理中です")
            progress.show()
            ignored = true
            viewModel.register(
                productId,
                applianceOwnershipStatus,
                purchaseDateText,
                warrantyDateText,
                extendedWarrantyDateText
            ).observeOn(AndroidSchedulers.mainThread()).subscribe({
                progress.dismiss()
                // Same 500 ms delayed release as in update(), here on a Handler bound to the
                // current thread's looper.
                Handler().postDelayed({ ignored = false }, 500)
                // Only owned appliances continue to image upload; a wanted appliance ends the
                // activity right away.
                if (applianceOwnershipStatus == ApplianceOwnershipStatus.OWNED) {
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.container,
                            RegisterDenkaUploadImageFragment.call(
                                it.id,
                                customDimensionValue
                            ) as Fragment
                        ).commit()
                } else {
                    // 欲しい家電登録は画像のアップロードの必要がないのでこのままfinishする
                    activity?.finish()
                }
            }, { e ->
                progress.dismiss()
                ignored = false

                // Error handling matches update(): rethrow on 401, the common message for other
                // HTTP codes, the offline screen otherwise.
                if (e is HttpException) {
                    if ((e as HttpException).code() == 401) {
                        throw e
                    }
                    DenkaErrorHandler.showCommonErrorMessage(
                        this,
                        e.code(),
                        e.response()!!.errorBody()!!,
                        DenkaError.DENKA_REGISTER_POST,
                        "家電情報補足情報入力"
                    )
                } else {
                    startActivity(NoNetworkActivity.callOn(requireContext()))
                }
            })
        }
    }

    /**
     * Produces {"updates": [...]}; a null array yields an empty object.
     */
    private fun createJson(updates: JSONArray?): JSONObject {
        return JSONObject().apply {
            updates?.let { put("updates", updates) }
        }
    }

    /**
     * One update entry. The key is a field name such as "status" or one of the date keys.
     */
    private fun createJsonElement(ownership_id: Long, key: String, value: String): JSONObject {
        return JSONObject().apply {
            put("id", ownership_id)
            put("key", key)
            put("value", value)
        }
    }

    /**
     * Restores the placeholder label and primary text color, then empties only the date text
     * matching the key; an unknown key clears no text.
     */
    private fun TextView.clearText(key: String) {
        text = "未設定"
        setTextColor(this@RegisterDenkaProductFragment.resources.getColor(R.color.denka_primary_text))
        when (key) {
            KEY_PURCHASE_DATE -> {
                purchaseDateText = ""
            }
            KEY_WARRANTY_DATE -> {
                warrantyDateText = ""
            }
            KEY_EXTENDED_WARRANTY_DATE -> {
                extendedWarrantyDateText = ""
            }
        }
    }

    /**
     * The date keys are used both to pick the field in clearText and as the field names sent in
     * update().
     */
    companion object {
        const val KEY_PPODUCT = "product"
        const val KEY_OWNERSHIP_ID = "ownership_id"
        const val KEY_APPLIANCE_OWNERSHIP_STATUS = "applianceOwnershipStatus"
        const val KEY_PURCHASE_DATE = "purchased_on"
        const val KEY_WARRANTY_DATE = "warrant_until"
        const val KEY_EXTENDED_WARRANTY_DATE = "extended_warrant_until"
        const val TAG = "denka_register_appliance_fragment"
        /**
         * Builds the arguments bundle that onCreateView, onViewCreated and onResume read back.
         */
        fun call(
            product: DenkaProduct,
            applianceOwnershipStatus: ApplianceOwnershipStatus = ApplianceOwnershipStatus.OWNED,
            ownershipId: Long = -1,
        ): RegisterDenkaProductFragment {
            return RegisterDenkaProductFragment().apply {
                arguments = Bundle()
                requireArguments().putParcelable(KEY_PPODUCT, product)
                requireArguments().putSerializable(
                    KEY_APPLIANCE_OWNERSHIP_STATUS,
                    applianceOwnershipStatus
                )
                arguments?.putLong(KEY_OWNERSHIP_ID, ownershipId)
            }
        }
    }
}
