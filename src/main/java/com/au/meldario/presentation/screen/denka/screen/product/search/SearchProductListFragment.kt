/*
 * Lets the user type a model number, searches products through the torisetsu API and opens the
 * registration screen for the one they pick. Text typed in the options-menu SearchView is
 * debounced into searchKeywords, which gets a stored or new API token and runs the search. On one
 * specific error it blanks the token and retries once, then fills the result list or shows the
 * empty or not-found view. Tapping a result runs getProductInfo through the same token chain and
 * replaces this fragment with RegisterDenkaProductFragment. The query in searchText is shared: the
 * field, the easy-register result and the apply-product dialog read or write it, and onResume
 * writes it back into the field.
 */
package com.au.meldario.presentation.screen.denka.screen.product.search

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.data.storage.Installation
import com.au.meldario.domain.denka.DenkaApis
import com.au.meldario.domain.denka.TorisetsuApis
import com.au.meldario.domain.denka.entity.Product
import com.au.meldario.presentation.screen.denka.DenkaError
import com.au.meldario.presentation.screen.denka.DenkaErrorHandler
import com.au.meldario.presentation.screen.denka.DenkaException
import com.au.meldario.presentation.screen.denka.screen.common.ApplianceOwnershipStatus
import com.au.meldario.presentation.screen.denka.screen.common.ApplyProductDialogFragment
import com.au.meldario.presentation.screen.denka.screen.common.DenkaDialogFragment
import com.au.meldario.presentation.screen.denka.screen.common.RegistrableProductListWebViewActivity
import com.au.meldario.presentation.screen.denka.screen.product.register.RegisterDenkaProductFragment
import com.au.meldario.presentation.screen.denka.screen.product.register.easyregister.DenkaEasyRegisterActivity
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentDenkaSearchProductListBinding
import com.au.gartanix.ghome.presentation.activity.common.parts.CommonEmptyAdapter
import com.au.gartanix.ghome.utils.UnitUtil
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.dataChanges
import io.reactivex.Observable
import io.reactivex.ObservableOperator
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

class SearchProductListFragment : GHomeFragment() {
    /**
     * First visible list position when an item was last tapped; setProductsList scrolls back to it
     * each time it rebuilds the list.
     */
    private var lastIndex: Int? = null
    /**
     * The SearchView's text field, captured in onCreateOptionsMenu; it is null until the menu is
     * built, so every use goes through a safe call.
     */
    private var searchTextView: AutoCompleteTextView? = null
    /**
     * Current query, written by searchKeywords, by list and button taps and by the easy-register
     * result; it is read when the apply dialog opens and restored into the field in onResume.
     */
    private var searchText: String? = null
    /**
     * Products of the latest non-empty search, or null after a search that found nothing.
     */
    private var productList: List<Product>? = null
    private var selectedProduct: Product? = null
    /**
     * Re-entry guard shared by the product-list button and list item taps; a tap sets it and the
     * main thread clears it 500 ms later, so a second tap in that window is ignored.
     */
    private var submitted = false
    /**
     * Handle of the query-text stream, kept so a menu rebuild or onDestroyView can dispose just
     * this subscription.
     */
    private var querySubscription: Disposable? = null
    /**
     * Handle of the in-flight search, disposed before each new search so an older response cannot
     * overwrite newer results.
     */
    private var searchDisposable: Disposable? = null


    private val binding by viewBinding(FragmentDenkaSearchProductListBinding::bind)
    /**
     * Holds network and query subscriptions and lives until onDetach, while disposablesOfGUI below
     * holds view click subscriptions and is cleared with the view.
     */
    private val disposables = CompositeDisposable()
    private val disposablesOfGUI = CompositeDisposable()
    /**
     * On RESULT_OK the "activity_result" string becomes the query; it reaches the field in
     * onResume, where setText fires the debounced search.
     */
    private val startDenkaEasyRegisterActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                searchText = it.data?.extras?.getString("activity_result", "") ?: ""
            }
        }
    /**
     * Passed to ApplyProductDialogFragment; a successful apply closes the hosting activity, and a
     * failed one leaves the screen as it is.
     */
    private val startApplyProductDialogFragmentForResult = { success: Boolean ->
        if (success) {
            requireActivity().finish()
        }
    }
    /**
     * Replaced from the arguments in onCreateView; the default only holds before that.
     */
    private var applianceOwnershipStatus = ApplianceOwnershipStatus.OWNED
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Drops items added by other menus, so only menu_search is shown.
        menu.clear()
        inflater.inflate(R.menu.menu_search, menu)
        menu.findItem(R.id.action_search).actionView.let {
            val searchView = it as SearchView
            searchView.setIconifiedByDefault(false)
            searchView.queryHint = getString(R.string.denka_search_query_hint)
            searchView.requestFocus()
            searchView.isSubmitButtonEnabled = false
            searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
                .setImageResource(R.drawable.denka_searchview_delete)
            // Zeroes the magnifier icon's margin and size and hides it, so it takes no room before
            // the text.
            searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon).apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = 0
                }
                layoutParams = layoutParams.apply {
                    width = 0
                    height = 0
                }
                visibility = View.GONE
            }
            // マージンだけ変更
            searchView.findViewById<View>(androidx.appcompat.R.id.search_edit_frame).apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = 0
                }
            }
            searchView.findViewById<AutoCompleteTextView>(androidx.appcompat.R.id.search_src_text).apply {
                // Filters run in order, so 4-byte characters are dropped first and the remaining
                // text is then cut at 100 chars.
                filters = arrayOf<InputFilter>(
                    InputFilter { source, start, end, _, _, _ ->
                        remove4ByteChars(
                            source, start, end
                        )
                    }, InputFilter.LengthFilter(100)
                )
            }.apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = 0
                }
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.denka_searchview_text)
                )
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                // Puts the earlier query back when the menu is rebuilt, with the cursor at its
                // end.
                setText(searchText ?: "")
                setSelection(this.text.length)
                searchTextView = this
            }
            searchView.findViewById<View>(androidx.appcompat.R.id.search_plate)
                .background
                .setColorFilter(
                    resources.getColor(android.R.color.transparent),
                    PorterDuff.Mode.MULTIPLY
                )
            (activity as? SearchProductListActivity)?.showSearchViewAdditionals()

            // CompositeDisposable.remove also disposes, so a stream from an earlier menu build
            // stops and only one stream feeds searches.
            querySubscription?.let { disposables.remove(it) }
            // queryTextChanges emits the current text on subscribe and then every change; debounce
            // waits 500 ms without typing, so typing "abc" quickly gives one search for "abc". The
            // progress bar is shown here, and searchKeywords hides it on results, on errors and on
            // empty text.
            disposables.add(
                RxSearchView.queryTextChanges(searchView)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        binding.progress.visibility = View.VISIBLE
                        searchKeywords(it.toString())
                    }
                    .also { querySubscription = it }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed so onCreateOptionsMenu runs and builds the search field.
        setHasOptionsMenu(true)
        setTitle("")

        // Expects the argument that call puts into the bundle; a fragment built without it fails
        // this cast.
        applianceOwnershipStatus =
            requireArguments().getSerializable(KEY_APPLIANCE_OWNERSHIP_STATUS) as ApplianceOwnershipStatus
        return inflater.inflate(R.layout.fragment_denka_search_product_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens the apply dialog with the current query; nothing happens while no query has been
        // set.
        disposablesOfGUI.add(
            RxView.clicks(binding.send)
                .subscribe {
                    searchText?.let {
                        ApplyProductDialogFragment.show(
                            this,
                            it,
                            applianceOwnershipStatus,
                            startApplyProductDialogFragmentForResult
                        )
                    }
                }
        )

        // throttleFirst and the submitted flag together keep fast repeated taps from opening the
        // product list page twice.
        disposablesOfGUI.add(
            RxView.clicks(binding.showProducts)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (submitted) return@subscribe
                    submitted = true

                    requireActivity().currentFocus?.let {
                        val inputMethodManager =
                            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
                    }
                    // Takes the text now in the field, which can be newer than searchText while
                    // the debounce is still waiting.
                    searchTextView?.let {
                        searchText = it.text.toString()
                    }

                    Handler(Looper.getMainLooper()).postDelayed({
                        submitted = false
                    }, 500)
                    startActivity(
                        RegistrableProductListWebViewActivity.call(
                            requireContext(),
                            HomeApp.getInstance().getString(R.string.applicable_product_list)
                        )
                    )
                }
        )

        // Does the same as the send button, from a second button.
        disposablesOfGUI.add(
            RxView.clicks(binding.sendProductType)
                .subscribe {
                    searchText?.let {
                        ApplyProductDialogFragment.show(
                            this,
                            it,
                            applianceOwnershipStatus,
                            startApplyProductDialogFragmentForResult
                        )
                    }
                }
        )

        // The easy-register screen returns its result through
        // startDenkaEasyRegisterActivityForResult.
        disposablesOfGUI.add(
            RxView.clicks(binding.emptyView.easyRegisterBtn)
                .subscribe {
                    startDenkaEasyRegisterActivityForResult.launch(
                        DenkaEasyRegisterActivity.call(
                            requireActivity().applicationContext
                        )
                    )
                }
        )
    }
    /**
     * Asks the server whether applying is available; for the "suspend" option both apply buttons
     * are disabled and greyed. Nothing here enables them again, so they stay disabled for the rest
     * of the view's life. HTTP 401 is rethrown from the error callback, other HTTP codes show the
     * common error message built from the error body, and non-HTTP failures open the no-network
     * screen.
     */
    private fun judgeAvailabiliyAndSetEnable() {
        disposables.add(
            DenkaApis()
                .web
                .requestAvailability()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // suspendの場合はロックする
                        if (it.availability.options == "suspend") {
                            binding.sendProductType.isEnabled = false
                            binding.sendProductType.setTextColor(getResources().getColor(R.color.denka_search_not_found_text))
                            binding.send.isEnabled = false
                            binding.send.setTextColor(getResources().getColor(R.color.denka_search_not_found_text))
                        }
                    },
                    { throwable ->
                        if (throwable is HttpException) {
                            if (throwable.code() == 401) {
                                throw throwable
                            }

                            DenkaErrorHandler.showCommonErrorMessage(
                                this,
                                throwable.code(),
                                throwable.response()!!.errorBody()!!,
                                DenkaError.DENKA_AVAILABILITY_POST,
                                "家電情報型番入力"
                            )
                        } else {
                            startActivity(NoNetworkActivity.callOn(requireContext()))
                        }
                    }
                )
        )
    }
    override fun onResume() {
        super.onResume()
        // setText pushes the stored query into the field, which fires the debounced search, for
        // example after easy-register returns a model number.
        searchTextView?.setText(searchText ?: "")
        // Runs on every resume, so availability is checked again each time the screen comes back.
        judgeAvailabiliyAndSetEnable()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, not dispose, so onViewCreated can add click subscriptions again when the view is
        // recreated; the query stream goes too because it writes to this view's binding.
        disposablesOfGUI.clear()
        querySubscription?.let { disposables.remove(it) }
    }

    override fun onDetach() {
        super.onDetach()
        // dispose leaves both composites unusable, and anything added to them later is disposed at
        // once.
        disposablesOfGUI.dispose()
        disposables.dispose()
    }

    /**
     * Emits the stored token when it is non-blank; otherwise it fetches one, and doOnNext saves
     * access_token before map so the next call reuses it.
     */
    private fun getTorisetsuToken(): Observable<String> {
        val token =
            Installation(HomeApp.getInstance().preferences()).denkaApiToken
        return if (token.isNullOrBlank()) {
            DenkaApis()
                .web
                .getToken()
                .doOnNext {
                    Installation(HomeApp.getInstance().preferences()).denkaApiToken =
                        it.access_token
                }
                .map {
                    it.access_token!!
                }
        } else {
            Observable.just(token)
        }
    }

    /**
     * 副作用を含んだ一度きりの再試行判定。
     *
     * 再試行が必要な場合は保存済みのトークンを空にする。
     *
     * @param count  再試行の回数
     * @param error  エラー情報
     */
    private fun needToRetryWithSideEffect(count: Int, error: Throwable): Boolean {
        // 1回のみ再試行する
        if (count > RETRY_COUNT) {
            // RxJava passes a count starting at 1, so with RETRY_COUNT 1 the first failure may
            // retry and the second (count 2) ends the stream: one retry at most.
            return false
        }
        // Only the torisetsu 1203 error retries; blanking the stored token makes the resubscribed
        // getTorisetsuToken fetch a new one.
        if (error is DenkaException && error.isTorisetsu1203) {
            Installation(HomeApp.getInstance().preferences()).denkaApiToken =
                ""
            return true
        }
        return false
    }

    /**
     * Runs one search for key and shows the outcome; an empty key shows the empty view without any
     * network call.
     */
    private fun searchKeywords(key: String) {
        searchText = key
        // Disposes the previous search so its late response cannot replace this one's results.
        searchDisposable?.let { disposables.remove(it) }
        // Inside this apply, a bare visibility refers to the progress bar.
        binding.progress.apply {
            if (key.isNotEmpty()) {
                binding.emptyView.visibility = View.GONE
                binding.notFoundView.visibility = View.GONE

                // 初回はAuthTokenの取得を行う
                disposables.add(
                    Observable.defer { getTorisetsuToken() }
                        .errMap {
                            // Token HTTP errors become DENKA_TOKEN exceptions carrying the code
                            // and the error body text.
                            if (it is HttpException) {
                                val error = it
                                DenkaException(
                                    DenkaException.Companion.DenkaErrorType.DENKA_TOKEN,
                                    error.code(),
                                    error.response()!!.errorBody()!!.string()
                                )
                            } else {
                                it
                            }
                        }
                        .flatMap { token ->
                            TorisetsuApis()
                                .web
                                .searchProduct(token, key)
                        }
                        .errMap {
                            // Only search HTTP errors are tagged DENKA_SEARCH; a DENKA_TOKEN
                            // exception from above is not an HttpException and passes through
                            // unchanged.
                            if (it is HttpException) {
                                DenkaException(
                                    DenkaException.Companion.DenkaErrorType.DENKA_SEARCH,
                                    it.code(),
                                    it.response()!!.errorBody()!!.string()
                                )
                            } else {
                                it
                            }
                        }
                        // 再試行判定
                        .retry { count: Int, error: Throwable ->
                            needToRetryWithSideEffect(count, error)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                visibility = View.GONE
                                // A non-empty result fills the list, shows the send button, and
                                // shows the warning only when more_items is set.
                                if (it.products.isNotEmpty()) {
                                    binding.warning.visibility =
                                        if (it.more_items) View.VISIBLE else View.GONE
                                    binding.notFoundView.visibility = View.GONE
                                    binding.send.visibility = View.VISIBLE
                                    setProductsList(it.products)
                                    productList = it.products
                                } else {
                                    binding.warning.visibility = View.GONE
                                    binding.notFoundView.visibility = View.VISIBLE
                                    binding.send.visibility = View.GONE
                                    // For no matches, an adapter with one blank row and no divider
                                    // replaces the earlier results.
                                    binding.list.adapter =
                                        CommonEmptyAdapter(
                                            requireContext(),
                                            R.layout.layout_ghome_empty_list_item,
                                            listOf("")
                                        )
                                    binding.list.dividerHeight = 0
                                    productList = null
                                }
                                binding.list.adapter.dataChanges()
                            },
                            {
                                visibility = View.GONE

                                // DenkaExceptions with a message id show that message in a dialog
                                // and log it as an error event; every other failure opens the
                                // no-network screen.
                                val messageId = (it as? DenkaException)?.messageId
                                if (it is DenkaException && messageId != null) {
                                    DenkaDialogFragment.call(
                                        getString(messageId)
                                    ).show(parentFragmentManager, javaClass.simpleName)

                                    HomeApp.getInstance().faSemiErrorEvent(
                                        "家電情報型番入力",
                                        null,
                                        getString(messageId)
                                    )
                                } else {
                                    startActivity(NoNetworkActivity.callOn(requireContext()))
                                }
                            }
                        )
                        .also { searchDisposable = it }
                )
            } else {
                visibility = View.GONE
                // The empty view comes back with its support link, which opens in the browser and
                // is hidden for the two product types checked below.
                binding.emptyView.apply {
                    visibility = View.VISIBLE
                    RxView.clicks(supportPageLink).subscribe {
                        executeBrowser(Uri.parse(getString(R.string.denka_support_page_link_url)))
                    }
                    if (HomeApp.getProductType() == ProductType.WITH_HOME || HomeApp.getProductType() == ProductType.JCOM_HOME) {
                        supportPageLink.visibility = View.GONE
                    }
                }
                binding.notFoundView.visibility = View.GONE
                binding.send.visibility = View.GONE
                binding.list.adapter = CommonEmptyAdapter(
                    requireContext(),
                    R.layout.layout_ghome_empty_list_item,
                    listOf("")
                )
                binding.list.dividerHeight = 0
                binding.list.adapter.dataChanges()
            }
        }
    }

    /**
     * Loads the full product for productId through the same token, error-mapping and retry chain,
     * tagging request errors as DENKA_GET. On success it replaces this fragment in R.id.container
     * with the registration screen and adds it to the back stack, so Back returns to this search.
     */
    private fun getProductInfo(productId: Long) {
        // AuthTokenの取得
        disposables.add(
            Observable.defer { getTorisetsuToken() }
                .errMap {
                    if (it is HttpException) {
                        DenkaException(
                            DenkaException.Companion.DenkaErrorType.DENKA_TOKEN,
                            it.code(),
                            it.response()!!.errorBody()!!.string()
                        )
                    } else {
                        it
                    }
                }
                .flatMap { token ->
                    TorisetsuApis()
                        .web
                        .getProduct(token, productId)
                }
                .errMap {
                    if (it is HttpException) {
                        DenkaException(
                            DenkaException.Companion.DenkaErrorType.DENKA_GET,
                            it.code(),
                            it.response()!!.errorBody()!!.string()
                        )
                    } else {
                        it
                    }
                }
                // 再試行判定
                .retry { count: Int, error: Throwable ->
                    needToRetryWithSideEffect(count, error)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Transits.slide(parentFragmentManager)
                            .replace(
                                R.id.container,
                                RegisterDenkaProductFragment.call(it, applianceOwnershipStatus)
                            )
                            .addToBackStack(null)
                            .commit()
                    },
                    {
                        // The progress bar is only hidden on failure; on success this view is
                        // replaced.
                        binding.progress.visibility = View.GONE
                        val messageId = (it as? DenkaException)?.messageId
                        if (it is DenkaException && messageId != null) {
                            DenkaDialogFragment.call(getString(messageId))
                                .show(parentFragmentManager, javaClass.simpleName)

                            HomeApp.getInstance().faSemiErrorEvent(
                                "家電情報型番入力",
                                null,
                                getString(messageId)
                            )
                        } else {
                            startActivity(NoNetworkActivity.callOn(requireContext()))
                        }
                    }
                )
        )
    }

    /**
     * Shows productsList with a 1 dp divider and sets item taps to load that product's details.
     */
    private fun setProductsList(productsList: List<Product>) {
        val listView = binding.list
        listView.apply {
            adapter = SearchProductsAdapter(
                requireContext(),
                R.layout.layout_denka_search_products_list_item,
                productsList
            )
            dividerHeight = Math.round(
                UnitUtil.convertDp2Px(
                    1f, requireContext()
                )
            )
            setOnItemClickListener { _, _, position, _ ->
                if (submitted) return@setOnItemClickListener
                submitted = true
                // キーボードを閉じる
                requireActivity().currentFocus?.let {
                    val inputMethodManager =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
                }
                searchTextView?.let {
                    searchText = it.text.toString()
                }
                // productsList is the list this adapter shows, so position indexes it directly.
                val product = productsList[position]
                Handler(Looper.getMainLooper()).postDelayed({
                    submitted = false
                }, 500)
                selectedProduct = product
                getProductInfo(product.id)
                // Saved so a later rebuild of the list opens at the same scroll position.
                lastIndex = firstVisiblePosition
            }
        }
        // Restores the position saved by an earlier tap; it is null until the first tap.
        lastIndex?.let {
            listView.setSelection(it)
        }
    }


    /**
     * 4バイトのunicode文字を除去します
     *
     * @param source 入力文字列
     * @param start 開始位置
     * @param end 終了位置
     * @return 4バイトのunicode文字を削った後の文字列
     */
    private fun remove4ByteChars(source: CharSequence, start: Int, end: Int): CharSequence {
        // For "a😀b" the loop keeps 'a', skips both halves of the emoji and keeps 'b', giving "ab".
        val output = StringBuilder()
        val s = source.subSequence(start, end).toString()
        var i = 0
        while (i < s.length) {
            // codePointAt joins a valid surrogate pair into one supplementary code point and
            // returns a lone surrogate as it is.
            val codePoint = s.codePointAt(i)
            // For a supplementary code point the first char from toChars is a high surrogate, so
            // 4-byte characters and lone surrogates are dropped and every other char is kept.
            if (!Character.isSurrogate(Character.toChars(codePoint)[0])) {
                output.append(s[i])
            }
            // UTF-32コードポイントとして追加文字数を数える
            // Surrogate Pairなら2、そうでなければ1
            i += Character.charCount(codePoint)
        }
        // 入力と出力の文字数の差
        val removedCount = (end - start) - output.length
        // With "a😀b", removedCount is 4 - 2 = 2, so spans are copied from source[start, end - 2)
        // to offset 0 of the output; a non-Spanned source returns the plain text.
        return when (source) {
            is Spanned -> {
                // spannableオプション付きの文字列の場合、
                // TextUtils#copySpansFromを使ってスパンをコピーする
                val spannable = SpannableString(output)
                // Spans are copied from the source range that is shortened by removedCount, and
                // placed from the beginning of the filtered text.
                TextUtils.copySpansFrom(
                    source,
                    start,
                    end - removedCount,
                    null,
                    spannable,
                    0
                )
                spannable
            }
            else -> {
                output
            }
        }
    }


    /**
     * RETRY_COUNT sets the retry limit in needToRetryWithSideEffect;
     * KEY_APPLIANCE_OWNERSHIP_STATUS names the argument read in onCreateView.
     */
    companion object {
        const val KEY_APPLIANCE_OWNERSHIP_STATUS = "applianceOwnershipStatus"

        const val TAG = "denka_register_appliance_fragment"

        const val RETRY_COUNT = 1

        const val KEY_SUCCESS = "isSuccess"

        const val RC_EASY_REGISTER = 1

        /**
         * Builds the fragment with the ownership status in its arguments, the form onCreateView
         * expects.
         */
        fun call(
            applianceOwnershipStatus: ApplianceOwnershipStatus =
                ApplianceOwnershipStatus.OWNED
        ): Fragment =
            SearchProductListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_APPLIANCE_OWNERSHIP_STATUS, applianceOwnershipStatus)
                }
            }
    }

    /**
     * Forwards subscription, items and completion unchanged and passes only the error through
     * func, so a stream can change its error type without stopping early.
     */
    class ErrorMapOperator<T : Any>(private val func: (Throwable) -> Throwable) :
        ObservableOperator<T, T> {
        override fun apply(observer: Observer<in T>): Observer<in T> {
            return object : Observer<T> {
                override fun onComplete() {
                    observer.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    observer.onSubscribe(d)
                }

                override fun onNext(t: T) {
                    observer.onNext(t)
                }

                override fun onError(e: Throwable) {
                    observer.onError(func(e))
                }
            }
        }
    }

    /**
     * Lets a chain map its error in place, as searchKeywords and getProductInfo do after the token
     * and request steps.
     */
    private fun <T : Any> Observable<T>.errMap(f: (Throwable) -> Throwable): Observable<T> =
        this.lift(ErrorMapOperator(f))
}
