/*
 * Shows the detail screen for one appliance ownership passed in as a parcelable argument: a
 * product header, lists of official and supply content, editable date and memo rows, and markers
 * for uploaded photos. onCreateView splits the ownership's content groups and builds the detail
 * rows without touching views; onViewCreated binds the views, wires clicks, starts caching
 * uploaded photos and creates the list adapters last. Date edits go through processDate, and memo
 * edits come back as an activity result to processMemo; both send a JSON update through the host
 * activity's view model. The repair button picks a dialog through getDialogType, which may call
 * the claim-status API and keeps timestamps in Installation. onPause saves the scroll position and
 * list expansion state, and onResume puts them back.
 */
package com.au.meldario.presentation.screen.denka.screen.product.detail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.FirebaseAnalyticsEventType
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.storage.Installation
import com.au.meldario.domain.denka.entity.DenkaContent
import com.au.meldario.domain.denka.entity.DenkaOwnership
import com.au.meldario.domain.denka.entity.DenkaOwnership.KadenDbService as Service
import com.au.meldario.domain.denka.entity.DenkaPhoto
import com.au.meldario.presentation.screen.assurant.AssurantClaimRegisterFlowActivity
import com.au.meldario.presentation.screen.denka.AssurantError
import com.au.meldario.presentation.screen.denka.AssurantErrorHandler
import com.au.meldario.presentation.screen.denka.ButtonType
import com.au.meldario.presentation.screen.denka.ChildDir
import com.au.meldario.presentation.screen.denka.CreateDialogFragment
import com.au.meldario.presentation.screen.denka.DenkaError
import com.au.meldario.presentation.screen.denka.DenkaErrorHandler
import com.au.meldario.presentation.screen.denka.PhotoType
import com.au.meldario.presentation.screen.denka.ProductDetailDialogType
import com.au.meldario.presentation.screen.denka.ProductImageCacheManager
import com.au.meldario.presentation.screen.denka.screen.common.DatePickerDialogFragment
import com.au.meldario.presentation.screen.denka.screen.product.detail.pdf.PdfViewerFragment
import com.au.meldario.presentation.screen.denka.screen.product.detail.upload.ProductDetailUploadImageActivity
import com.au.meldario.presentation.screen.denka.screen.product.register.RegisterDenkaProductFragment
import com.au.meldario.presentation.screen.denka.screen.product.remove.RemoveDenkaProductFragment
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportPromotionActivity
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportViewModel
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentDenkaProductDetailBinding
import com.au.gartanix.databinding.LayoutDenkaOwnershipInformationsListItemBinding
import com.au.gartanix.databinding.LayoutDenkaOwnershipListItemBinding
import com.au.gartanix.ghome.utils.DateUtil
import com.au.gartanix.ui.GHomeFragment
import com.au.gartanix.withhome.ui.EdionTOSWebViewActivity
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.HttpException

/**
 * Build it through call so the ownership argument is present. Most methods re-read that argument
 * with getParcelable and skip their work when it is absent; processDialogType instead
 * force-unwraps it.
 */
class ProductDetailFragment : GHomeFragment() {

    companion object {
        /**
         * Used as the fragment-manager tag when processMemo shows progressDialog.
         */
        const val TAG = "denka_product_detail_fragment"
        /**
         * The first three values are sent as the "key" field by processDate. KEY_MEMO has more
         * uses: it is the memo row's marker in DetailInfo.date, the extra that processMemo reads
         * the memo text from, and processDate's key for the MEMO index.
         */
        const val KEY_PURCHASE_DATE = "purchased_on"
        const val KEY_WARRANTY_DATE = "warrant_until"
        const val KEY_EXTENDED_WARRANTY_DATE = "extended_warrant_until"
        const val KEY_MEMO = "memo"
        const val KEY_OWNERSHIP = "ownership"
        /**
         * Extra name under which processImage expects the updated photo list from the upload
         * screen.
         */
        const val KEY_PHOTOS = "photos"
        /**
         * These are positions in detailInfos and must match the order in which onCreateView builds
         * the rows. processDate maps a position back to a key, so reordering the rows means
         * changing both places.
         */
        const val PURCHASE_DATE = 0
        const val WARRANTY_DATE = 1
        const val EXTENDED_WARRANTY_DATE = 2
        const val MEMO = 3

        /**
         * Placeholder put in a date row while its update runs. The row click handler opens no
         * picker for a row that shows it, and ProductDetailInfoAdapter draws it in a grey colour.
         */
        const val UPDATING = "更新中"

        /**
         * Passes the ownership as the KEY_OWNERSHIP parcelable, which every later step reads back
         * from arguments.
         */
        fun call(ownership: DenkaOwnership): ProductDetailFragment =
            ProductDetailFragment().also {
                it.arguments = Bundle().also {
                    it.putParcelable(KEY_OWNERSHIP, ownership)
                }
            }
    }

    /**
     * Bound from the fragment's view, so it is only usable between onViewCreated and the view's
     * destruction; onCreateView does not touch it.
     */
    private val binding: FragmentDenkaProductDetailBinding by viewBinding(
        FragmentDenkaProductDetailBinding::bind
    )

    /**
     * Holds only the photo-download subscription. The click subscriptions made with RxView are not
     * added to it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Typed as ArrayAdapter but always filled with a ContentsAdapter, which the toggle handlers
     * and onResume cast back to reach showAllItems.
     */
    private var officialsAdapter: ArrayAdapter<DenkaContent>? = null
    private var officialContents: List<DenkaContent> = emptyList()

    private var suppliesAdapter: ArrayAdapter<DenkaContent>? = null
    private var supplyContents: List<DenkaContent> = emptyList()

    private var detailsAdapter: ArrayAdapter<DetailInfo>? = null
    /**
     * Empty for a "not_owned" ownership. Otherwise it has four rows in the order PURCHASE_DATE,
     * WARRANTY_DATE, EXTENDED_WARRANTY_DATE, MEMO. The same list object becomes the backing list
     * of ProductDetailInfoAdapter.
     */
    private var detailInfos: MutableList<DetailInfo> = ArrayList()

    /**
     * Expansion state saved in onPause and applied then cleared in onResume; null means nothing is
     * waiting to be restored.
     */
    private var officialItemsState: Boolean? = null
    private var supplyItemsState: Boolean? = null
    /**
     * Scroll offset saved in onPause, applied and cleared in onResume.
     */
    private var positionY: Int? = null

    /**
     * photos is a var because processImage swaps in the list returned by the upload screen.
     * requiredPhoto, showDialog and the upload launch then read that newer list.
     */
    private data class UploadImageInfo(val ownershipId: Long, var photos: ArrayList<DenkaPhoto>)

    private var uploadImageInfo: UploadImageInfo? = null
    /**
     * dirType and otherPath together pick the cache folder that ProductImageCacheManager reads and
     * writes for this ownership.
     */
    private val dirType = ChildDir.UPLOAD
    /**
     * The ownership id as text, or an empty string when the argument or id is missing; computed on
     * first use and then fixed.
     */
    private val otherPath: String by lazy {
        arguments?.getParcelable<DenkaOwnership>(KEY_OWNERSHIP)?.id?.toString().orEmpty()
    }

    /**
     * Created on first use and shown only while processMemo's update request runs.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog.call("", "通信中")
    }

    /**
     * Registered as a field initialiser because registerForActivityResult has to be called before
     * the fragment is created. Any result code other than RESULT_CANCELED is handled, not just
     * RESULT_OK.
     */
    private val startProductMemoActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_CANCELED) {
                // MEMO is passed as the row position that processMemo writes the new memo into.
                processMemo(MEMO, result.data)
            }
        }

    /**
     * Receives the upload screen's result; processImage refreshes the stored photo list and the
     * three photo markers from it.
     */
    private val startProductDetailUploadImageActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_CANCELED) {
                processImage(result.data)
            }
        }

    /**
     * The same container is also hidden in onViewCreated when supply lists are turned off, so
     * either flag can hide it.
     */
    private fun hidePromotion() {
        binding.suppliesContainer.suppliesContainer.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call the framework would not call onCreateOptionsMenu, and the trash action
        // would not appear.
        setHasOptionsMenu(true)

        setTitle(getString(R.string.denka_ownership_detail_title))

        // Only data is prepared here. Views are bound in onViewCreated, where binding becomes
        // valid.
        requireArguments().getParcelable<DenkaOwnership>(KEY_OWNERSHIP)?.let { ownership ->
            //公式情報と消耗品のデータを分割
            officialContents = emptyList()
            // The lists are reset first and then filled group by group in order. For example,
            // groups [A: two official and one supply, B: one official] give three official items
            // (A's two, then B's one) and one supply item. Content whose group is neither
            // "official" nor "supply" goes into neither list.
            ownership.content_groups.forEach {
                officialContents =
                    officialContents.plus(it.contents.filter { it.category.group == "official" })
            }
            supplyContents = emptyList()
            ownership.content_groups.forEach {
                supplyContents =
                    supplyContents.plus(it.contents.filter { it.category.group == "supply" })
            }

            // The memo row stores KEY_MEMO in its date field as a marker and the note in memo. The
            // row click handler and ProductDetailInfoAdapter both check for that marker.
            detailInfos = when (ownership.status) {
                "not_owned" -> ArrayList()
                else -> mutableListOf(
                    DetailInfo(
                        R.drawable.ic_ownership_purchase_date,
                        "購入日",
                        ownership.purchased_on
                    ),
                    DetailInfo(
                        R.drawable.ic_ownership_warranty_period,
                        "メーカー保証期限",
                        ownership.warrant_until
                    ),
                    DetailInfo(
                        R.drawable.ic_ownership_warranty_period,
                        "延長保証期限",
                        ownership.extended_warrant_until
                    ),
                    DetailInfo(
                        R.drawable.ic_ownership_warranty_period,
                        "メモ",
                        KEY_MEMO,
                        ownership.note
                    )
                )
            }

            // ArrayList(...) copies the photos, so later swaps in processImage leave the
            // ownership's own list unchanged.
            uploadImageInfo =
                UploadImageInfo(ownership.id, ArrayList(ownership.photos))
        }

        return inflater.inflate(R.layout.fragment_denka_product_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //消耗品を非表示
        if (!HomeApp.instance.serviceProperties.isDenkaPromotionVisible) {
            // Checked before the supply block below; a false promotion flag hides the supply
            // section whatever the list flag says.
            hidePromotion()
        }

        //アップロード済み画像をダウンロード
        downloadApplianceInfoImages()

        //公式情報表示

        officialContents.size.let {
            // ContentsAdapter shows at most three rows when collapsed, so with one to three items
            // the show-more control would change nothing and is hidden. With none, the whole
            // section is hidden; with four or more, for example five, the control stays and three
            // rows show at first.
            when (it) {
                in 1..3 -> binding.officialsContainer.officialsMore.visibility = View.GONE
                0       -> binding.officialsContainer.officialsContainer.visibility = View.GONE
            }
        }

        //消耗品表示
        if (HomeApp.instance.serviceProperties.isDenkaSupplyListVisible) {
            // Follows the same rule as the official list: the toggle is shown only above three
            // items, and the section is hidden when the list is empty.
            supplyContents.size.let {
                when (it) {
                    in 1..3 -> binding.suppliesContainer.suppliesMore.visibility = View.GONE
                    0       -> binding.suppliesContainer.suppliesContainer.visibility = View.GONE
                }
            }
        } else {
            binding.suppliesContainer.suppliesContainer.visibility = View.GONE
        }

        //未登録時のボタンタップ時のリスナー設定
        RxView.clicks(binding.regiParent.okBtn).subscribe {
            // The ownership is read at tap time. If it has no product, the tap does nothing;
            // otherwise the registration screen opens with that product and this ownership's id.
            requireArguments().getParcelable<DenkaOwnership>(KEY_OWNERSHIP)?.let { ownership ->
                val product = ownership.product ?: return@subscribe
                Transits.slide(parentFragmentManager)
                    .add(
                        R.id.container, RegisterDenkaProductFragment.call(
                            product = product,
                            ownershipId = ownership.id
                        )
                    )
                    .addToBackStack(null).commit()
            }
        }

        //タップ時のリスナー設定

        RxView.clicks(binding.officialsContainer.officialsMore).subscribe {
            // Each tap flips between the first three items and all items, then swaps the arrow
            // icon and label to match the new state. The adapter is assigned at the end of
            // onViewCreated, before any tap can arrive.
            officialsAdapter?.let {
                (it as ContentsAdapter).let {
                    it.showAllItems = it.showAllItems.not()
                    it.notifyDataSetChanged()
                    if (it.showAllItems) {
                        binding.officialsContainer.officialsAppendix.setImageResource(R.drawable.ic_navigate_up_primary_24px)
                        binding.officialsContainer.officialsLabel.setText(getString(R.string.denka_ownership_reduce_items))
                    } else {
                        binding.officialsContainer.officialsAppendix.setImageResource(R.drawable.ic_navigate_down_primary_24px)
                        binding.officialsContainer.officialsLabel.setText(getString(R.string.denka_ownership_all_items))
                    }
                }
            }
        }

        RxView.clicks(binding.suppliesContainer.suppliesMore).subscribe {
            // Same toggle as the official list, for the supply list.
            suppliesAdapter?.let {
                (it as ContentsAdapter).let {
                    it.showAllItems = it.showAllItems.not()
                    it.notifyDataSetChanged()
                    if (it.showAllItems) {
                        binding.suppliesContainer.suppliesAppendix.setImageResource(R.drawable.ic_navigate_up_primary_24px)
                        binding.suppliesContainer.suppliesLabel.setText(getString(R.string.denka_ownership_reduce_items))
                    } else {
                        binding.suppliesContainer.suppliesAppendix.setImageResource(R.drawable.ic_navigate_down_primary_24px)
                        binding.suppliesContainer.suppliesLabel.setText(getString(R.string.denka_ownership_all_items))
                    }
                }
            }
        }

        // Clears any earlier image before the product image, or its placeholder, is set below.
        binding.productImageContainer.imageView.setImageResource(R.color.transparent)
        requireArguments().getParcelable<DenkaOwnership>(KEY_OWNERSHIP)?.let { ownership ->

            //登録先サービスのアイコン・文言を設定
            val service = Service.of(ownership.kaden_db_service_code)
            binding.headerContainer.registeredService.apply {
                visibility = when (service.isOriginService) {
                    true  -> View.GONE
                    false -> when (service) {
                        Service.Edion -> View.GONE
                        else          -> View.VISIBLE
                    }
                }
                background = ContextCompat.getDrawable(requireContext(), getColor(service))
            }
            binding.headerContainer.registeredServiceIcon.setImageResource(getIcon(service))
            binding.headerContainer.registeredServiceText.setText(getText(service))

            // Shown only for the single service that is excluded from the general badge. Tapping
            // it opens the terms web view only while the partner-terms flag is on.
            binding.headerContainer.registeredServiceEdion.apply {
                visibility = when (service) {
                    Service.Edion -> View.VISIBLE
                    else          -> View.GONE
                }
                setOnClickListener {
                    if (HomeApp.instance.serviceProperties.isDenkaPartnerTOSVisible) {
                        startActivity(EdionTOSWebViewActivity.call(requireActivity()))
                    }
                }
            }

            //製品画像・発売年月・型番を設定
            ownership.product?.let { product ->
                if (product.released_on.isNullOrEmpty()) {
                    binding.productImageContainer.releasedOn.visibility = View.GONE
                } else {
                    // Expects released_on in yyyy/MM/dd form, since parse throws a ParseException
                    // otherwise. The same formatter then switches pattern to write the value back
                    // out with year, month and day in the Japanese style, without zero padding.
                    val sdf = SimpleDateFormat("yyyy/MM/dd")
                    val releasedOn = product.released_on?.let { sdf.parse(it) }
                    sdf.applyPattern("yyyy年M月d日")
                    binding.productImageContainer.releasedOn.text = getString(
                        R.string.denka_product_detail_released_on, sdf.format(
                            releasedOn
                        )
                    )
                    binding.productImageContainer.releasedOn.visibility = View.VISIBLE
                }

                if (product.image_url.isNullOrEmpty()) {
                    binding.productImageContainer.imageView.setImageResource(R.drawable.ic_denka_no_image)
                } else {
                    // Glide shows the no-image drawable if the load fails, the same drawable used
                    // when no URL is present.
                    Glide.with(requireContext()).load(product.image_url)
                        .error(R.drawable.ic_denka_no_image)
                        .into(binding.productImageContainer.imageView)
                }

                binding.productImageContainer.manufacturer.text = product.manufacturer

                // Joins the name and model number. Name "A" with model "B" gives "A\nB"; with no
                // name it gives "B"; with neither it gives an empty string.
                var modelNumber = product.name ?: ""
                product.model_number?.let {
                    if (modelNumber.isNotEmpty()) {
                        modelNumber += "\n$it"
                    } else {
                        modelNumber = it
                    }
                }
                binding.productImageContainer.modelNumber.text = modelNumber
            }

            // An unowned product shows only the register panel. The photo-upload and information
            // sections are hidden, matching the empty detailInfos built in onCreateView.
            if (ownership.status == "not_owned") {
                binding.regiParent.regiParent.visibility = View.VISIBLE
                binding.informationsContainer.productDetailUploadImage.productDetailUploadImage.visibility =
                    View.GONE
                binding.informationsContainer.informationsContainer.visibility =
                    View.GONE
            } else {
                // Unless the repair feature is on and the ownership is a repair target, the button
                // keeps its layout visibility and gets no click handler.
                if (HomeApp.instance.serviceProperties.isTroubleSupportEnabled && ownership.isRepairTarget) {
                    binding.productImageContainer.repairRequestButton.visibility = View.VISIBLE
                    RxView.clicks(binding.productImageContainer.repairRequestButton).subscribe {
                        ownership.product?.let {
                            // Analytics are sent only when a product is present. The dialog flow
                            // below runs either way.
                            val dimension = listOf(
                                FirebaseCustomDimension(
                                    it.category.categoryLabel()
                                )
                            )
                            HomeApp.instance.analyticsSender.sendEventTracking(
                                "家電情報詳細",
                                "タップ",
                                "修理を依頼",
                                dimension
                            )
                            HomeApp.instance.analyticsSender.sendFAEvent(
                                FirebaseAnalyticsEventType.TAP_KADEN_REPAIR
                            )
                        }

                        // getDialogType shows progressView only on the API path. doOnTerminate
                        // hides it after success or error; it is hidden in any case.
                        getDialogType()
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnTerminate { binding.progressView.visibility = View.GONE }
                            .subscribe(
                                {
                                    processDialogType(it)
                                },
                                {
                                    // An HTTP error opens an error dialog built from its status
                                    // code and error body. Any other failure, such as a connection
                                    // error, opens the no-network screen.
                                    if (it is HttpException) {
                                        AssurantErrorHandler.showErrorDialog(
                                            this,
                                            it.code(),
                                            it.response()!!.errorBody()!!,
                                            AssurantError.GET_CALIM_HISTORY,
                                            title
                                        )
                                    } else {
                                        NoNetworkActivity.callOn(requireContext())
                                            .let { startActivity(it) }
                                    }
                                }
                            )
                    }
                }
                binding.regiParent.regiParent.visibility = View.GONE
            }

            // 各フォトのボタンにつける+をstatusに合わせて変更
            if (ownership.photos.any { it.type == PhotoType.WARRANTY.toString() }) {
                binding.informationsContainer.productDetailUploadImage.warrantyImage1.setImageResource(
                    R.drawable.denka_product_user_input_warranty_exist
                )
            }
            if (ownership.photos.any { it.type == PhotoType.RECEIPT.toString() }) {
                binding.informationsContainer.productDetailUploadImage.proofOfPurchaseImage.setImageResource(
                    R.drawable.denka_product_user_input_proof_of_purchase_exist
                )
            }
            if (ownership.photos.any { it.type == PhotoType.OTHER.toString() }) {
                binding.informationsContainer.productDetailUploadImage.etcImage.setImageResource(
                    R.drawable.denka_product_user_input_etc_exist
                )
            }
        }

        //ユーザー入力情報の+タップ時のリスナー設定
        RxView.clicks(binding.informationsContainer.productDetailUploadImage.productDetailUploadImage)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // throttleFirst lets through the first tap in each 500 ms window, so repeated taps
                // cannot launch the upload screen twice. Nothing happens when uploadImageInfo was
                // never set.
                uploadImageInfo?.let {
                    ProductDetailUploadImageActivity.launch(
                        requireContext(),
                        it.ownershipId,
                        it.photos,
                        false,
                        startProductDetailUploadImageActivityForResult
                    )
                }
            }

        // ユーザー入力情報の値をリストにセット
        officialsAdapter = officialContents.setContentList(binding.officialsContainer.officials)
        // Adapters are created last. The toggle handlers, onResume and onPause reach them through
        // the nullable fields, which are set by the time any of them runs.
        suppliesAdapter = supplyContents.setContentList(binding.suppliesContainer.supplies)

        // The adapter is backed by detailInfos itself, so processDate and processMemo change the
        // same rows that onCreateView built.
        detailsAdapter = detailInfos.setDetailInfoList(binding.informationsContainer.informations)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels any photo downloads still running when the fragment is destroyed.
        disposables.dispose()
    }

    /**
     * Returns a colour resource id, which the caller loads with ContextCompat.getDrawable as the
     * badge background.
     */
    private fun getColor(service: Service) =
        when (service) {
            Service.AuDenki -> R.color.denka_detail_registered_service_background_audenki
            Service.Trygle  -> R.color.denka_detail_registered_service_background_trygle
            else            -> R.color.transparent
        }

    /**
     * Services not listed get the transparent colour as their icon, which leaves the icon blank.
     */
    private fun getIcon(service: Service) =
        when (service) {
            Service.AuDenki -> R.mipmap.appliance_icon_audenki
            Service.Trygle  -> R.mipmap.appliance_icon_trygle
            else            -> R.color.transparent
        }

    private fun getText(service: Service) =
        when (service) {
            Service.AuDenki -> getString(R.string.denka_product_detail_registered_service_audenki)
            Service.Trygle  -> getString(R.string.denka_product_detail_registered_service_trygle)
            else            -> ""
        }

    /**
     * The branches are checked in order. A user who is not premium gets NOCONTRACT with no network
     * call. If isNeedCallApi is true, the server is asked. Otherwise the stored claimBeginDate
     * decides: if it is already past, the result is REQUIREDPHOTO or NOTHING depending on
     * requiredPhoto; if it is still ahead, the result is NEEDMORETIME with that date in yyyy/MM/dd
     * form.
     */
    private fun getDialogType(): Observable<ProductDetailDialogType> =
        when {
            !TroubleSupportViewModel.isPremium()     -> Observable.just(ProductDetailDialogType.NOCONTRACT)
            isNeedCallApi()                          -> callGetClaimStatus()
            Installation(HomeApp.instance.preferences()).let { it.claimBeginDate < Date().time } ->
                Observable.just(if (requiredPhoto()) ProductDetailDialogType.REQUIREDPHOTO else ProductDetailDialogType.NOTHING)
            else                                     -> {
                val beginDate = Date(
                    Installation(HomeApp.instance.preferences()).claimBeginDate
                ).let { DateUtil.dateToString(it, "yyyy/MM/dd") }
                Observable.just(
                    ProductDetailDialogType.NEEDMORETIME.createNeedMoreTimeMessage(
                        stringDate = beginDate
                    )
                )
            }
        }

    /**
     * NOTHING means every condition is met, so the claim registration flow opens at once. Every
     * other type is shown as a dialog.
     */
    private fun processDialogType(dialogType: ProductDetailDialogType) {
        if (dialogType == ProductDetailDialogType.NOTHING) {
            AssurantClaimRegisterFlowActivity.call(
                requireContext(), requireArguments()
                    .getParcelable(KEY_OWNERSHIP)!!
            ).let {
                startActivity(it)
            }
        } else {
            showDialog(dialogType)
        }
    }

    /**
     * Returns true when the latest warranty photo or the latest receipt photo is missing, or when
     * its file is not in the local cache. For example, warranty id 5 cached and receipt id 7 not
     * cached gives true. Returns false when uploadImageInfo was never set.
     */
    private fun requiredPhoto(): Boolean {
        uploadImageInfo?.let {
            val warrantyImage = it.photos.lastOrNull { it.type == PhotoType.WARRANTY.toString() }
            val receiptImage = it.photos.lastOrNull { it.type == PhotoType.RECEIPT.toString() }

            return warrantyImage == null
                    || receiptImage == null
                    || ProductImageCacheManager.getCacheFileUri(
                dirType,
                PhotoType.WARRANTY,
                otherPath,
                warrantyImage.id.toString()
            ) == null
                    || ProductImageCacheManager.getCacheFileUri(
                dirType,
                PhotoType.RECEIPT,
                otherPath,
                receiptImage.id.toString()
            ) == null
        }
        return false
    }

    /**
     * Builds today's 08:00:00 in local time and compares it with the stored time of the last
     * claim-status call. For example, a last call at 07:00 today gives true and a last call at
     * 09:00 today gives false. At 07:00 today, a last call at 09:00 yesterday gives true.
     */
    private fun isNeedCallApi(): Boolean {
        val dateNow8AM = Calendar.getInstance().let {
            it.set(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DATE), 8, 0, 0)
            it.time
        }
        return dateNow8AM.time > Installation(HomeApp.instance.preferences()).isLastCallClaimDate
    }

    private fun callGetClaimStatus(): Observable<ProductDetailDialogType> {
        // The cast requires the host to be ProductDetailActivity. The progress view is shown here,
        // and getDialogType's doOnTerminate hides it.
        val viewModel = (activity as ProductDetailActivity).viewModel
        binding.progressMessage.text = "求償情報取得中..."
        binding.progressView.visibility = View.VISIBLE
        // Wraps the view model's call in Observable.create. The outer emitter gets a dialog type
        // from the last entry of the status list, or the error passed through.
        return Observable.create {
            viewModel.getClaimStatus().subscribe(
                { claimStatusList ->
                    val claimStatus = claimStatusList.last()
                    // With no begin date the stream completes without emitting, so the tap shows
                    // no dialog. The last-call time is not written in this case, so the next tap
                    // asks the server again.
                    val beginDate = claimStatus.beginDate ?: run {
                        it.onComplete()
                        return@subscribe
                    }
                    //Response renewal time 8:00 AM
                    Installation(HomeApp.instance.preferences()).isLastCallClaimDate = Date().time
                    // A begin date still ahead is saved as claimBeginDate. Later taps before the
                    // next 08:00 boundary skip the API and take getDialogType's NEEDMORETIME
                    // branch from that stored date.
                    if (beginDate > Date()) {
                        //call getClaimHistory NG
                        Installation(HomeApp.instance.preferences()).claimBeginDate = beginDate.time
                        it.onNext(
                            ProductDetailDialogType.NEEDMORETIME.createNeedMoreTimeMessage(
                                claimStatus.claimBeginDate
                            )
                        )
                        it.onComplete()
                    } else {
                        //call getClaimHistory OK
                        it.onNext(
                            if (requiredPhoto())
                                ProductDetailDialogType.REQUIREDPHOTO
                            else
                                ProductDetailDialogType.NOTHING
                        )
                        it.onComplete()
                    }
                },
                { e ->
                    it.onError(e)
                }
            )
        }
    }

    /**
     * No dialog is shown while uploadImageInfo is null. The positive button opens the promotion
     * screen for NOCONTRACT or the upload screen for REQUIREDPHOTO; for any other type it only
     * dismisses the dialog.
     */
    private fun showDialog(dialogType: ProductDetailDialogType) {
        val info = uploadImageInfo ?: return
        CreateDialogFragment.call(
            dialogType.title,
            dialogType.message,
            dialogType.buttonType,
            dialogType.gaCategory
        )
            .setDismissEvent { which ->
                if (which == ButtonType.POSITIVE) {
                    when (dialogType) {
                        ProductDetailDialogType.NOCONTRACT     -> requireContext().let {
                            startActivity(
                                TroubleSupportPromotionActivity.call(it)
                            )
                        }
                        ProductDetailDialogType.REQUIREDPHOTO  -> ProductDetailUploadImageActivity.launch(
                            requireContext(),
                            info.ownershipId,
                            info.photos,
                            false,
                            startProductDetailUploadImageActivityForResult
                        )
                        else                                   -> {
                        }
                    }
                }
            }
            .show(parentFragmentManager, "")
    }

    /**
     * For each photo whose type maps to PhotoType and whose file is not cached yet, this queues a
     * fetch that writes the bytes to the cache and emits the file URI. Observable.merge runs the
     * fetches together. Nothing is done when there is no ownership argument or the host is not
     * ProductDetailActivity.
     */
    private fun downloadApplianceInfoImages() {
        val progressView = binding.progressView
        val observables = ArrayList<Observable<Uri>>()
        arguments?.getParcelable<DenkaOwnership>(KEY_OWNERSHIP)?.let { ownership ->
            val productDetailActivity = activity as? ProductDetailActivity
            if (productDetailActivity == null) {
                return
            } else {
                val viewModel = productDetailActivity.viewModel
                ownership.photos.forEach { photo ->
                    val type: PhotoType = try {
                        // If a photo's upper-cased type names no PhotoType, valueOf throws and the
                        // photo is skipped instead of ending the loop.
                        PhotoType.valueOf(photo.upperCaseType)
                    } catch (e: Exception) {
                        return@forEach
                    }
                    // A photo already in the cache under its id is not downloaded again.
                    if (ProductImageCacheManager.getCacheFileUri(
                            dirType,
                            type,
                            otherPath,
                            photo.id.toString()
                        ) != null
                    ) {
                        return@forEach
                    }
                    // Shown only when at least one fetch is queued. With an empty list, merge
                    // completes at once and doOnTerminate hides the view again.
                    progressView.visibility = View.VISIBLE
                    // Any photo that gets this far must have a non-null type, since photo.type is
                    // force-unwrapped here.
                    observables.add(
                        viewModel.getUploadedImage(ownership.id, photo.type!!, photo.id)
                            .map {
                                ProductImageCacheManager.cacheImageAndGetUri(
                                    dirType,
                                    type,
                                    otherPath,
                                    photo.id.toString(),
                                    it.bytes()
                                )
                            }
                    )
                }
            }
        } ?: return
        disposables.add(
            Observable.merge(observables)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { progressView.visibility = View.GONE }
                .doOnDispose { progressView.visibility = View.GONE }
                .subscribe(
                    { uri -> },
                    {
                        // Without delayError, merge stops at the first failing fetch and disposes
                        // the others, so one error dialog or one no-network screen is shown.
                        if (it is HttpException) {
                            DenkaErrorHandler.showCommonErrorMessage(
                                this,
                                it.code(),
                                it.response()!!.errorBody()!!,
                                DenkaError.DENKA_GET_IMAGE,
                                "ユーザー入力情報・画像"
                            )
                        } else {
                            startActivity(NoNetworkActivity.callOn(requireContext()))
                        }
                    }
                )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes items the host already added, so this screen's menu holds only the trash menu.
        // action_search is shown only if that menu defines it.
        menu.clear()
        inflater.inflate(R.menu.menu_trash, menu)
        menu.findItem(R.id.action_search)?.setVisible(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The local is named product but holds the whole ownership, which is passed with this
        // fragment to the removal screen.
        val product = requireArguments().getParcelable<DenkaOwnership>(KEY_OWNERSHIP) ?: return super.onOptionsItemSelected(item)

        when (item.itemId) {
            R.id.menu_trash -> Transits.fade(getParentFragmentManager())
                .add(R.id.container, RemoveDenkaProductFragment.call(this, 0, product))
                .addToBackStack(null)
                .commit()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, including when the user comes back from pickers, dialogs and other
        // screens.
        HomeApp.instance.analyticsSender.sendFAEvent(FirebaseAnalyticsEventType.DISPLAY_KADEN_DETAIL)

        // Reapplies the expansion state saved in onPause and clears it, so that an older state is
        // not applied again.
        officialsAdapter?.let {
            (it as? ContentsAdapter)?.let {
                if (officialItemsState != null && it.showAllItems != officialItemsState!!) {
                    it.showAllItems = officialItemsState!!
                    it.notifyDataSetChanged()
                }
                officialItemsState = null
            }
        }
        suppliesAdapter?.let {
            (it as? ContentsAdapter)?.let {
                if (supplyItemsState != null && it.showAllItems != supplyItemsState!!) {
                    it.showAllItems = supplyItemsState!!
                    it.notifyDataSetChanged()
                }
                supplyItemsState = null
            }
        }

        // Restores the scroll offset saved in onPause.
        positionY?.let {
            binding.scrollview.scrollY = it
            positionY = null
        }

        // Recomputes the warranty warning from the warrant_until in the fragment argument.
        requireArguments().getParcelable<DenkaOwnership>(KEY_OWNERSHIP)?.let { ownership ->
            setWarning(ownership.warrant_until)
        }
    }

    override fun onPause() {
        super.onPause()

        // Saves scroll and expansion state so onResume can put them back when the user returns.
        positionY = binding.scrollview.scrollY

        officialsAdapter.let {
            if (it is ContentsAdapter) {
                officialItemsState = (it).showAllItems
            }
        }
        suppliesAdapter.let {
            if (it is ContentsAdapter) {
                supplyItemsState = (it).showAllItems
            }
        }
    }

    /**
     * Replaces the stored photo list with the one sent back by the upload screen, then sets each
     * marker to its exists or not-exists icon. Types are matched against the lowercase literals
     * "warranty", "receipt" and "other". A result without the photo extra changes nothing.
     */
    private fun processImage(data: Intent?) {
        data?.extras?.getParcelableArrayList<DenkaPhoto>(KEY_PHOTOS)?.let { photos ->
            val info = uploadImageInfo
            info?.photos = photos

            uploadImageInfo = info

            binding.informationsContainer.productDetailUploadImage.warrantyImage1.setImageResource(
                if (photos.any { it.type == "warranty" }) R.drawable.denka_product_user_input_warranty_exist
                else R.drawable.denka_product_user_input_warranty_non_exist
            )
            binding.informationsContainer.productDetailUploadImage.proofOfPurchaseImage.setImageResource(
                if (photos.any { it.type == "receipt" }) R.drawable.denka_product_user_input_proof_of_purchase_exist
                else R.drawable.denka_product_user_input_proof_of_purchase_non_exist
            )
            binding.informationsContainer.productDetailUploadImage.etcImage.setImageResource(
                if (photos.any { it.type == "other" }) R.drawable.denka_product_user_input_etc_exist
                else R.drawable.denka_product_user_input_etc_non_exist
            )
        }
    }

    /**
     * Sends {"updates":[{"id":<ownership id>,"key":"note","value":<memo>}],"deletes":[]}. The
     * progress dialog cannot be cancelled while the request runs, and doFinally closes it after
     * success or error. On success the memo of row requestCode (MEMO) is set and the list is
     * redrawn.
     */
    private fun processMemo(requestCode: Int, data: Intent?) {
        data?.getStringExtra(KEY_MEMO)?.let { memo ->
            arguments?.getParcelable<DenkaOwnership>(KEY_OWNERSHIP)?.let { ownership ->
                val json = JSONObject(
                    mapOf(
                        "updates" to
                                listOf(
                                    mapOf(
                                        "id" to ownership.id,
                                        "key" to "note",
                                        "value" to memo
                                    )
                                ),
                        "deletes" to emptyList<JSONObject>()
                    )
                )
                val productDetailActivity = activity as ProductDetailActivity
                val viewModel = productDetailActivity.viewModel

                progressDialog.show(parentFragmentManager, TAG)
                progressDialog.isCancelable = false
                viewModel.updateOwnership(json)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { progressDialog.dismiss() }
                    .subscribe(
                        {
                            (binding.informationsContainer.informations.adapter as ProductDetailInfoAdapter)
                                .getResources()[requestCode].memo = memo
                            (binding.informationsContainer.informations.adapter as ProductDetailInfoAdapter).notifyDataSetChanged()
                        },
                        {
                            if (it is HttpException) {
                                DenkaErrorHandler.showCommonErrorMessage(
                                    this,
                                    it.code(),
                                    it.response()!!.errorBody()!!,
                                    DenkaError.DENKA_UPDATE_INFO_POST,
                                    "家電情報詳細"
                                )
                            } else {
                                startActivity(NoNetworkActivity.callOn(requireContext()))
                            }
                        }
                    )
            }
        }
    }

    /**
     * Updates one date row optimistically. The row shows UPDATING while the request runs, takes
     * the new value on success, and gets its old value back on an error.
     */
    private fun processDate(index: Int, value: String?) {
        // The adapter's list is detailInfos itself, so these row changes also update the
        // fragment's copy.
        val adapter = binding.informationsContainer.informations.adapter as ProductDetailInfoAdapter
        val list = adapter.getResources()
        val oldValue = list[index].date

        // Maps a row position to the server key. Any position outside the four constants throws
        // before the row or the warning changes.
        val key = when (index) {
            PURCHASE_DATE           -> KEY_PURCHASE_DATE
            WARRANTY_DATE           -> KEY_WARRANTY_DATE
            EXTENDED_WARRANTY_DATE  -> KEY_EXTENDED_WARRANTY_DATE
            MEMO                    -> KEY_MEMO
            else                    -> {
                throw NotImplementedError()
            }
        }

        // The warranty warning follows the new value at once, before the server answers.
        if (key == KEY_WARRANTY_DATE) {
            setWarning(value)
        }

        // Shows the placeholder right away; a tap on this row opens no picker until success or
        // rollback replaces it.
        list[index].date = UPDATING
        adapter.notifyDataSetChanged()

        val ownership = requireArguments().getParcelable<DenkaOwnership>(KEY_OWNERSHIP)
        if (ownership == null) {
            return
        }

        // For id 42, WARRANTY_DATE and a null value, this builds
        // {"id":42,"key":"warrant_until","value":null}, which createJson wraps as
        // {"updates":[that],"deletes":[]}.
        val params = createJSonUpdate(ownership.id, key, value)
        val productDetailActivity = activity as? ProductDetailActivity
        if (productDetailActivity == null) return
        val viewModel = productDetailActivity.viewModel
        // No observeOn is applied, so these callbacks run on whichever thread updateOwnership
        // emits on.
        viewModel.updateOwnership(createJson(params))
            .subscribe(
                {
                    list[index].date = value
                    adapter.notifyDataSetChanged()
                },
                {
                    if (it is HttpException) {
                        // A 401 is thrown on from the error callback, and the rollback below is
                        // not reached.
                        if (it.code() == 401) {
                            throw it
                        }
                        // For any other HTTP error, the row gets its old value back before the
                        // error dialog shows.
                        list[index].date = oldValue
                        adapter.notifyDataSetChanged()
                        DenkaErrorHandler.showCommonErrorMessage(
                            this,
                            it.code(),
                            it.response()!!.errorBody()!!,
                            DenkaError.DENKA_UPDATE_INFO_POST,
                            "家電情報詳細"
                        )
                    } else {
                        // For non-HTTP failures, the row gets its old value back and the
                        // no-network screen opens.
                        list[index].date = oldValue
                        adapter.notifyDataSetChanged()
                        startActivity(NoNetworkActivity.callOn(requireContext()))
                    }
                }
            )
    }

    private fun setWarning(value: String?) {
        // Shows the header warning when DateUtil.checkWithInMonth accepts the date, and hides it
        // otherwise.
        if (DateUtil.checkWithInMonth(value)) {
            binding.headerContainer.info.visibility = View.VISIBLE
        } else {
            binding.headerContainer.info.visibility = View.GONE
        }
    }

    /**
     * Wraps one update object in the {"updates":[...],"deletes":[]} envelope that updateOwnership
     * is sent.
     */
    private fun createJson(updates: JSONObject): JSONObject {
        val deletes = JSONArray()
        val updatesAry = JSONArray()
        updatesAry.put(updates)

        val json = JSONObject()
        json.put("updates", updatesAry)
        json.put("deletes", deletes)
        return json
    }

    private fun createJSonUpdate(id: Long, key: String, value: String?): JSONObject {
        val json = JSONObject()
        json.put("id", id)
        json.put("key", key)
        // JSONObject.put with a null value removes the key. JSONObject.NULL keeps "value" in the
        // payload as an explicit null, so a date can be cleared.
        json.put("value", value ?: JSONObject.NULL)
        return json
    }

    /**
     * Installs a ContentsAdapter on the list view and handles taps. The tapped position is used as
     * an index into the full list, which matches because the collapsed adapter shows the first
     * three items. Items with no URL, and types other than "pdf" and "web", ignore taps.
     */
    private fun List<DenkaContent>.setContentList(target: ListView): ArrayAdapter<DenkaContent> {
        val contents = this
        val adapter = ContentsAdapter(0, contents)
        target.adapter = adapter
        target.setOnItemClickListener { _, _, position, _ ->
            val content = contents[position]
            val url = content.url
            if (url.isNullOrEmpty()) {
                return@setOnItemClickListener
            }
            when (content.type) {
                "pdf" -> {
                    // The PDF screen opens only when the ownership argument is present. The
                    // analytics event with category and content name is sent only when it also has
                    // a product.
                    requireArguments().getParcelable<DenkaOwnership>(KEY_OWNERSHIP)?.let { ownership ->
                        ownership.product?.let { product ->
                            val dimension = listOf(
                                FirebaseCustomDimension(product.category.categoryLabel()),
                                FirebaseCustomDimension(content.name.toString())
                            )
                            HomeApp.instance.analyticsSender.sendEventTracking(
                                "家電情報詳細",
                                "タップ",
                                "取扱説明書・公式情報",
                                dimension
                            )
                        }
                        HomeApp.instance.analyticsSender.sendFAEvent(
                            FirebaseAnalyticsEventType.TAP_KADEN_MANUAL
                        )
                        Transits.slide(parentFragmentManager)
                            .add(
                                R.id.container,
                                PdfViewerFragment.call(ownership.id, content.url, content.name)
                            )
                            .addToBackStack(null).commit()
                    }
                }
                "web" -> {
                    // リンク不可の消耗品は開かない
                    if (content.category.group == "supply" && !HomeApp.instance.serviceProperties.isDenkaSupplyLinkable) {
                        return@setOnItemClickListener
                    }
                    // Non-supply links open unchanged. Supply links get an aff_id query parameter
                    // and, when a user id is set, a user parameter, both from the service
                    // properties.
                    var uri: Uri = Uri.parse(url)
                    if (content.category.group == "supply") {
                        val builder = Uri.parse(url).buildUpon()
                            .appendQueryParameter(
                                "aff_id",
                                HomeApp.instance.serviceProperties.denkaWowmaAffiliateId
                            )
                        val userId = HomeApp.instance.serviceProperties.denkaWowmaUserId
                        uri = (if (userId.isNullOrEmpty()) builder else builder.appendQueryParameter("user", userId)).build()
                        requireArguments().getParcelable<DenkaOwnership>(KEY_OWNERSHIP)?.let { ownership ->
                            val product = ownership.product
                            // Supply-tap analytics are sent only when there is a product and a
                            // stored token. The browser opens in either case.
                            if (product != null && Installation(HomeApp.instance.preferences()).token != null) {
                                val dimension = listOf(
                                    FirebaseCustomDimension(product.category.categoryLabel()),
                                    FirebaseCustomDimension(content.name.toString())
                                )
                                HomeApp.instance.analyticsSender.sendEventTracking(
                                    "家電情報詳細",
                                    "タップ",
                                    "消耗品・付属品情報",
                                    dimension
                                )
                                HomeApp.instance.analyticsSender.sendFAEvent(
                                    FirebaseAnalyticsEventType.TAP_KADEN_ACCESSORY
                                )
                            }
                        }
                    } else {
                        // Plain links are logged with the URL itself as the custom dimension.
                        val dimension = listOf(FirebaseCustomDimension(url))
                        HomeApp.instance.analyticsSender.sendEventTracking(
                            "家電情報詳細",
                            "タップ",
                            "リンク",
                            dimension
                        )
                        HomeApp.instance.analyticsSender.sendFAEvent(
                            FirebaseAnalyticsEventType.TAP_KADEN_LINK
                        )
                    }
                    executeBrowser(uri)
                }
            }
        }
        return adapter
    }

    /**
     * Taps are ignored for 500 ms after each accepted tap; a main-looper post clears the flag. The
     * memo row, marked by KEY_MEMO in date, opens the memo editor. A date row opens the picker
     * unless it shows UPDATING, and a confirmed date goes to processDate with the row position.
     */
    private fun MutableList<DetailInfo>.setDetailInfoList(target: ListView): ArrayAdapter<DetailInfo> {
        val contents = this
        // 連続タップを防ぐため500ms間はタップを無視する
        var isClicked = false
        target.setOnItemClickListener { _, _, position, _ ->
            if (isClicked) {
                return@setOnItemClickListener
            }
            isClicked = true
            Handler(Looper.getMainLooper()).postDelayed({ isClicked = false }, 500)

            val info = contents[position]
            if (info.date == KEY_MEMO) {
                ProductMemoActivity.launch(
                    requireActivity(),
                    info.memo ?: "",
                    startProductMemoActivityForResult
                )
                return@setOnItemClickListener
            }
            if (info.date != UPDATING) {
                // The picker starts from the row's current date. When it is dismissed without a
                // date being set, nothing is sent.
                DatePickerDialogFragment.show(this@ProductDetailFragment, info.title, info.date) { isSet, date ->
                    if (isSet) {
                        processDate(position, date)
                    }
                }
            }
        }
        val adapter = ProductDetailInfoAdapter(0, contents)
        target.adapter = adapter
        return adapter
    }

    /**
     * Shows all items when there are three or fewer. With more than three it shows the first
     * three, or all of them once showAllItems is true. Five items therefore give 3 collapsed and 5
     * expanded; two items give 2 either way.
     */
    private inner class ContentsAdapter(resource: Int, private val mList: List<DenkaContent>) :
        ArrayAdapter<DenkaContent>(requireContext(), resource, mList) {

        var showAllItems = false

        override fun getCount(): Int =
            if (mList.size > 3) {
                if (showAllItems) {
                    mList.size
                } else {
                    3
                }
            } else {
                mList.size
            }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            // A new row is inflated on every call; convertView is not reused.
            val binding = LayoutDenkaOwnershipListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            val view = binding.root
            val holder = ViewHolder(
                binding.name,
                binding.icon,
                binding.indicator
            )
            view.setTag(R.id.denka_ownership_list_item_id, holder)
            view.isClickable = false

            val content = mList[position]
            // The icon is picked by category name, with the web icon as the default. Supply items
            // then override it with the cart icon, whatever their category name.
            when (content.category.name) {
                "support"       -> holder.icon.setImageResource(R.drawable.ic_ownership_support)
                "official_site" -> holder.icon.setImageResource(R.drawable.ic_ownership_web)
                "manual"        -> holder.icon.setImageResource(R.drawable.ic_ownership_document)
                "faq"           -> holder.icon.setImageResource(R.drawable.ic_ownership_faq)
                else            -> holder.icon.setImageResource(R.drawable.ic_ownership_web)
            }
            if (content.category.group == "supply") {
                holder.icon.setImageResource(R.drawable.ic_ownership_cart)
            }

            // Non-linkable supply web links and PDFs without a URL get a transparent indicator,
            // matching the taps that setContentList ignores. Every other item shows an arrow or
            // link icon.
            val indicator = when (content.type) {
                "web" -> if (content.category.group == "supply" && !HomeApp.instance.serviceProperties.isDenkaSupplyLinkable) {
                    R.color.transparent
                } else {
                    R.drawable.ic_ownership_detail_url_link
                }
                "pdf" -> if (!content.url.isNullOrEmpty()) {
                    R.drawable.ic_navigate_next_black_24px
                } else {
                    R.color.transparent
                }
                else  -> R.drawable.ic_navigate_next_black_24px
            }
            holder.indicator.setImageResource(indicator)
            holder.name.text = content.name

            return view
        }
    }

    /**
     * Backed by the same list passed from setDetailInfoList, which is detailInfos. getResources
     * exposes it so processDate and processMemo can change rows in place.
     */
    private inner class ProductDetailInfoAdapter(resource: Int, private val mList: MutableList<DetailInfo>) :
        ArrayAdapter<DetailInfo>(requireContext(), resource, mList) {

        override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
            val binding = LayoutDenkaOwnershipInformationsListItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )

            var viewLocal: View = binding.root
            val holder: DetailInfoViewHolder
            // A recycled view is reused together with its stored holder. The newly inflated
            // binding is used only when there is no view to recycle.
            if (view == null) {
                viewLocal.isClickable = false
                holder = DetailInfoViewHolder(
                    binding.infoIcon,
                    binding.infoName,
                    binding.infoDate
                )
                viewLocal.setTag(R.id.kaden_kind_list_item_id, holder)
            } else {
                viewLocal = view
                holder = viewLocal.getTag(R.id.kaden_kind_list_item_id) as DetailInfoViewHolder
            }

            holder.icon.setImageResource(mList[position].icon)
            holder.title.setText(mList[position].title)

            val date = mList[position].date
            // A null or empty date shows the not-set text in the primary colour. The memo marker
            // shows blank text. Any other value is shown as stored.
            if (date.isNullOrEmpty()) {
                holder.date.setTextColor(resources.getColor(R.color.colorPrimary))
                holder.date.text =
                    resources.getString(R.string.denka_ownership_not_set_date)
            } else if (date == KEY_MEMO) {
                holder.date.setText("")
            } else {
                holder.date.setTextColor(resources.getColor(R.color.top_text))
                holder.date.setText(mList[position].date)
            }
            // Checked after the text is set, so the placeholder's grey overrides the colour from
            // the branch above.
            if (holder.date.text == UPDATING) {
                holder.date.setTextColor(resources.getColor(R.color.denka_search_not_found_text))
            }
            return viewLocal
        }

        fun getResources(): MutableList<DetailInfo> {
            return mList
        }
    }

    /**
     * date holds a date string, null when unset, UPDATING while a request runs, or KEY_MEMO to
     * mark the memo row. memo is used only by that row.
     */
    data class DetailInfo(
        @DrawableRes val icon: Int,
        val title: String,
        var date: String?,
        var memo: String? = null
    )

    private data class DetailInfoViewHolder(
        val icon: ImageView,
        val title: TextView,
        val date: TextView
    )
    private data class ViewHolder(
        val name: TextView,
        val icon: ImageView,
        val indicator: ImageView
    )
}
