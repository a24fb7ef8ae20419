/*
 * Downloads a PDF into the app cache, renders each page to JPEG files with PdfRenderer, and shows
 * those images in a vertical RecyclerView that swaps in larger images when zoomed. The call
 * factory stores the id, URL and title in the arguments. onCreateView reads them, and load either
 * reuses the cached PDF or downloads it with PRDownloader before calling generate. generate runs
 * on a background scope, writes two JPEGs per page into a sibling "_cache" directory and hands
 * each finished page file to PageAdapter on the main thread. PageAdapter decodes the regular or
 * "_l" image depending on the scale factor set from outside. The refresh menu item deletes the PDF
 * and its images and starts over.
 */
package com.au.meldario.presentation.screen.denka.screen.product.detail.pdf

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.presentation.screen.denka.screen.product.detail.pdf.components.CustomizableLinearLayoutManager
import com.au.meldario.presentation.screen.denka.screen.product.detail.pdf.components.PdfViewHolder
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentDenkaPdfViewerBinding
import com.au.gartanix.ui.GHomeFragment
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

class PdfViewerFragment : GHomeFragment() {

    companion object {
        /**
         * Target pixel sizes: 1024 sets the short side of the regular page image and 3072 sets the
         * long side of the "_l" image; see the sizing in generate.
         */
        private val VALUES: List<Int> = listOf(1024, 3072)
        const val KEY_FILEPATH = "filepath"
        const val KEY_TITLE = "title"
        const val KEY_ID = "id"
        const val TAG = "pdf_viewer_fragment"
        /**
         * Builds the fragment with its arguments; url is the download source, and name becomes
         * both the title and the cached file name.
         */
        fun call(id: Long, url: String?, name: String?): PdfViewerFragment {
            return PdfViewerFragment().apply {
                arguments = Bundle()
                requireArguments().putString(KEY_FILEPATH, url)
                requireArguments().putString(KEY_TITLE, name)
                requireArguments().putLong(KEY_ID, id)
            }
        }
    }

    private val binding: FragmentDenkaPdfViewerBinding by viewBinding(
        FragmentDenkaPdfViewerBinding::bind
    )
    /**
     * load runs from onViewCreated only while this is false.
     */
    private var initialized = false
    /**
     * Queue of page indices still to render; generate refills it with 0 until pageCount - 1 and
     * removes from the front.
     */
    private var pages: MutableList<Int> = mutableListOf()
    private var pageCount: Int = 0
    /**
     * Cleared by onDestroy so the render loop stops before its next page.
     */
    private var keepRunning = true
    private var url: String = ""
    private var fileName: String = ""
    /**
     * Set while a PRDownloader download is running so onDestroyView can cancel it; cleared on
     * completion.
     */
    private var downloadId: Int? = null
    /**
     * Kept so generate and the refresh handler can change the refresh item outside the menu
     * callbacks.
     */
    private var menu: Menu? = null
    /**
     * Path of the PDF under the viewer cache; its page images live in the directory with the same
     * path plus "_cache".
     */
    private var file: File? = null
    private val commonScope = CoroutineScope(Dispatchers.Default)
    /**
     * The current render job; generate cancels and joins the previous one before doing any work,
     * so only one job writes page images at a time.
     */
    private var task: Job? = null
    val uiScope = CoroutineScope(Dispatchers.Main)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        // The local named url holds the KEY_TITLE argument, which is used for the title and as the
        // file name; the !! on the following lines throws if either argument is missing.
        val url = requireArguments().getString(KEY_TITLE)
        setTitle(getString(R.string.ghome_title_fragment_pdf_viewer, url))
        fileName = url!!
        this.url = requireArguments().getString(KEY_FILEPATH)!!
        return inflater.inflate(R.layout.fragment_denka_pdf_viewer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.apply {
            // A new empty adapter each time the view is created; generate appends pages to it as
            // they are rendered.
            adapter = PageAdapter(emptyList())
            setItemViewCacheSize(3)
            layoutManager = CustomizableLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        if (!initialized) {
            load()
        }
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
        if (downloadId != null) {
            // Stops the download when the view goes; the progress listener also checks view before
            // touching the binding.
            PRDownloader.cancel(downloadId!!)
            this.downloadId = null
        }
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        if (task != null) {
            // keepRunning is cleared as well as cancelling the job, because the loop in generate
            // checks both before each page.
            keepRunning = false
            task?.cancel()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.menu_denka_pdf_viewer, menu)
        // Refresh stays disabled until generate enables it half a second after rendering starts.
        menu.findItem(R.id.menu_refresh)?.isEnabled = false
        this.menu = menu
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuItem = menu.findItem(R.id.menu_refresh) ?: return
        // The icon alpha mirrors the enabled state: 255 while the PDF is on disk and 130 when it
        // is not; nothing changes while file is still null.
        if (file != null) {
            if (file!!.exists()) {
                with(menuItem) {
                    isEnabled = true
                    icon?.alpha = 255
                }
            } else {
                with(menuItem) {
                    isEnabled = false
                    icon?.alpha = 130
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_refresh -> {
                // Refresh acts only when a PDF is cached. It clears the page queue and adapter,
                // deletes the page images and the PDF, and then load downloads it again because
                // the file no longer exists.
                if (file != null && file!!.exists()) {
                    menu?.findItem(R.id.menu_refresh)?.apply {
                        isEnabled = false
                        ObjectAnimator.ofInt(this.icon, "alpha", 255, 130).apply {
                            duration = 500
                            start()
                        }
                    }
                    pages = mutableListOf()
                    pageCount = 0
                    binding.recycler.apply {
                        adapter = PageAdapter(emptyList())
                    }
                    // Same directory name that generate builds from the file path.
                    val image = File("${file!!.path}_cache")
                    if (image.exists()) {
                        delete(image)
                    }
                    delete(file!!)
                    load()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun load() {
        // Read and connect timeouts are 30 seconds each, given in milliseconds.
        val config = PRDownloaderConfig.newBuilder()
            .setDatabaseEnabled(true)
            .setReadTimeout(30 * 1000)
            .setConnectTimeout(30 * 1000)
            .build()
        PRDownloader.initialize(requireContext(), config)
        val id = requireArguments().getLong(KEY_ID)
        // The PDF sits at cacheDir/viewer/<id>/<title>, so documents with the same title but
        // different ids do not collide.
        val dir = File(getCacheDir(), id.toString())
        if (!dir.exists()) {
            dir.mkdirs()
        }
        this.file = File(dir, fileName)

        // A cached PDF skips the download and goes straight to rendering.
        if (file!!.exists()) {
            generate()
        } else {
            val progressBar = binding.progressBar
            val message = binding.message
            // Fades the progress bar and message in and resets their contents before the download
            // starts.
            val showProgress = {
                ObjectAnimator.ofFloat(progressBar, "alpha", 0F, 1F).apply {
                    duration = 500
                    start()
                }
                ObjectAnimator.ofFloat(message, "alpha", 0F, 1F).apply {
                    duration = 500
                    start()
                }
                progressBar.progress = 0
                progressBar.visibility = View.VISIBLE
                message.text = ""
                message.visibility = View.VISIBLE
            }
            showProgress()

            downloadId = PRDownloader.download(url, dir.path, fileName).build()
                .setOnStartOrResumeListener { }
                .setOnPauseListener { }
                .setOnCancelListener { }
                .setOnProgressListener {
                    // Progress can arrive after the view is destroyed, so the binding is touched
                    // only while a view exists. Example: 512000 of 1024000 bytes shows "500KB /
                    // 1000KB" and sets progress to 50.
                    if (view != null) {
                        message.text =
                            "${Math.round(it.currentBytes.toDouble().div(1024))}KB / ${
                                Math.round(
                                    it.totalBytes.toDouble().div(1024)
                                )
                            }KB"
                        binding.progressBar.progress =
                            Math.round(100.toDouble().times(it.currentBytes).div(it.totalBytes)).toInt()
                    }
                }.start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        // Cleared so onDestroyView does not try to cancel a finished download.
                        downloadId = null
                        val fadeOut = {
                            ObjectAnimator.ofFloat(binding.progressBar, "alpha", 1F, 0F).apply {
                                duration = 500
                                start()
                            }
                            ObjectAnimator.ofFloat(message, "alpha", 1F, 0F).apply {
                                duration = 500
                                start()
                            }
                        }
                        fadeOut()
                        if (file != null) {
                            generate()
                        }
                    }

                    override fun onError(error: Error) {
                        // On failure a short toast is shown; nothing else in the view changes.
                        Toast.makeText(
                            requireContext(),
                            "取得出来ませんでした",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        }
    }

    private fun getCacheDir(): File {
        // All documents share the "viewer" folder inside the app cache directory.
        return File(requireContext().cacheDir, "viewer")
    }

    /**
     * Deletes recursively, children first, because File.delete removes only empty directories; a
     * missing file returns at once.
     */
    fun delete(file: File) {
        if (!file.exists()) {
            return
        }
        if (file.isDirectory) {
            val children = file.listFiles()
            for (child in children) {
                delete(child)
            }
        }
        file.delete()
    }

    fun generate() {
        val handler = Handler(Looper.getMainLooper())
        // Enables refresh half a second later on the main thread, and fades its icon back to full
        // alpha if it was dimmed.
        handler.postDelayed({
            menu?.findItem(R.id.menu_refresh)?.let {
                if (file != null) {
                    it.isEnabled = true
                    if (it.icon!!.alpha < 255) {
                        ObjectAnimator.ofInt(it.icon, "alpha", 130, 255).apply {
                            duration = 500
                            start()
                        }
                    }
                }
            }
        }, 500)

        val previousTask = task
        // Rendering runs on the Default dispatcher; waiting for the previous task keeps two jobs
        // from writing the same page files at once.
        task = commonScope.launch {
            previousTask?.cancelAndJoin()
            // A File's string form is its path, so this is the "<pdf path>_cache" directory.
            val image = File("${file}_cache")
            if (!image.exists()) {
                image.mkdirs()
            }
            var fileDescriptor: ParcelFileDescriptor? = null
            var pdfRenderer: PdfRenderer? = null
            var openedPage: PdfRenderer.Page? = null
            try {
                fileDescriptor = ParcelFileDescriptor.open(
                    file,
                    ParcelFileDescriptor.MODE_READ_ONLY
                ) ?: return@launch
                pdfRenderer = PdfRenderer(fileDescriptor)
                // pageCount and the queue are rebuilt from the document on each run, so the queue
                // starts with every page index.
                pageCount = pdfRenderer.pageCount
                pages = MutableList(pageCount) { page -> page }
                // The loop has no suspension point, so isActive is checked before each page,
                // together with keepRunning, which onDestroy also clears. Pages are
                // taken from the front, so they reach the adapter in page order.
                while (keepRunning && isActive && pages.isNotEmpty()) {
                    val pageIndex = pages.removeAt(0)
                    val pageFile = File(image, pageIndex.toString())
                    // A page rendered by an earlier run is reused without opening it in the PDF.
                    if (pageFile.exists()) {
                        uiScope.launch {
                            ((binding.recycler.adapter) as? PageAdapter)?.add(pageFile)
                        }
                        continue
                    }
                    // openedPage tracks the open page so the finally block can close it if
                    // rendering throws midway.
                    pdfRenderer.openPage(pageIndex)?.also { openedPage = it }?.let { pdfPage ->
                        for (value in VALUES) {
                            // First pass, value 1024: the short side becomes 1024 and the other
                            // side keeps the page's aspect ratio. Example: a 612 x 792 portrait
                            // page gives 1024 x 1325.
                            var width: Int = value
                            var height: Int =
                                Math.round(pdfPage.height.toDouble().div(pdfPage.width.toDouble()).times(value.toDouble())).toInt()
                            // Landscape pages swap roles, so their height is the 1024 side.
                            if (pdfPage.width > pdfPage.height) {
                                width =
                                    Math.round(pdfPage.width.toDouble().div(pdfPage.height.toDouble()).times(value.toDouble())).toInt()
                                height = value
                            }
                            // The first size goes to the page file, the larger one to its "_l" variant
                            var outputFile = File(image, pageFile.name)
                            // On the second pass the regular file already exists, so the image
                            // goes to "_l", and value 3072 sets the long side instead. Example:
                            // 612 x 792 gives 2374 x 3072, and a landscape page gets width 3072.
                            if (outputFile.exists()) {
                                outputFile = File(image, "${pageFile.name}_l")
                                width = value
                                height =
                                    Math.round(pdfPage.height.toDouble().div(pdfPage.width.toDouble()).times(value.toDouble())).toInt()
                                if (pdfPage.width < pdfPage.height) {
                                    width =
                                        Math.round(value.toDouble().times(pdfPage.width.toDouble().div(pdfPage.height.toDouble()))).toInt()
                                    height = value
                                }
                            }
                            // The page renderer accepts only ARGB_8888 bitmaps.
                            val bitmap = Bitmap.createBitmap(
                                width, height,
                                Bitmap.Config.ARGB_8888
                            )
                            // JPEG has no alpha channel, so the page is rendered over a white
                            // background.
                            bitmap.eraseColor(Color.WHITE)
                            pdfPage.render(
                                bitmap, null, null,
                                PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                            )
                            // Quality 60 JPEG; PageAdapter decodes these files back by the same
                            // names.
                            FileOutputStream(outputFile).use { out ->
                                bitmap.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    60, out
                                )
                            }
                        }
                        // PdfRenderer allows one open page at a time, so the page is closed before
                        // the next one is opened.
                        pdfPage.close()
                        openedPage = null
                        // The adapter is changed on the main thread, and the file is added only
                        // after both sizes are written.
                        uiScope.launch {
                            ((binding.recycler.adapter) as? PageAdapter)?.add(pageFile)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure, such as an unreadable PDF, is logged and ends rendering for this
                // run; pages already added stay in the list.
                DebugLog.d("EXCEPTION", "$e")
            } finally {
                // Closed in reverse order of opening: page, then renderer, then descriptor.
                openedPage?.close()
                pdfRenderer?.close()
                fileDescriptor?.close()
            }
        }
    }

    fun dismiss() {
        // Finishes the hosting activity, but only while this fragment still has a view.
        if (view != null) {
            requireActivity().finish()
        }
    }

    @DelicateCoroutinesApi
    inner class PageAdapter(items: List<File>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Position 0 uses the layout with a top margin; every other position uses the plain one.
         */
        private var TYPE_REGULAR_WITH_MARGINETOP = 0
        private val TYPE_REGULAR = 1
        private val _list = ArrayList<File>(items)
        private var _currentScaleFactror = 1.0f
        /**
         * True while visible holders are meant to show the "_l" images; onBindViewHolder reads it
         * to choose which file to decode.
         */
        @DelicateCoroutinesApi
        var _requiredDetailResource = false
        /**
         * Set in onAttachedToRecyclerView; scaleFactor and onBindViewHolder read it, so they need
         * the adapter to be attached first.
         */
        lateinit var _recyclerView: RecyclerView

        /**
         * スケールの設定
         */
        var scaleFactor: Float
            get() = _currentScaleFactror
            @DelicateCoroutinesApi
            set(value) {
                // Forwards the factor to the layout manager. When the factor crosses 2.0, the
                // visible holders and one more on each side switch between the regular and "_l"
                // images.
                _currentScaleFactror = value

                (_recyclerView.layoutManager as? CustomizableLinearLayoutManager)?.apply {
                    scaleFactror = _currentScaleFactror
                }

                when (_requiredDetailResource) {
                    true -> {
                        // Dropping below 2.0 while in detail mode reloads the regular image;
                        // passing null leaves each holder's isDetail flag as it was.
                        if (_currentScaleFactror < 2.0f) {
                            _requiredDetailResource = false
                            val lm = (_recyclerView.layoutManager as? LinearLayoutManager)
                            lm?.let {
                                for (i in getFindFirstVisibleItemPosition(lm)..getFindLastVisibleItemPosition(
                                    lm,
                                    _list.size
                                )) {
                                    (_recyclerView.findViewHolderForAdapterPosition(i) as? PdfViewHolder)?.let { vh ->
                                        setBitmap(vh, i, null, false)
                                    }
                                }
                            }
                        }
                    }
                    false -> {
                        // Rising above 2.0 loads the "_l" image into those holders and marks them
                        // as detail. A factor of exactly 2.0 switches the mode in neither
                        // direction.
                        if (_currentScaleFactror > 2.0f) {
                            _requiredDetailResource = true
                            val lm = (_recyclerView.layoutManager as? LinearLayoutManager)
                            lm?.let {
                                for (i in getFindFirstVisibleItemPosition(lm)..getFindLastVisibleItemPosition(
                                    lm,
                                    _list.size
                                )) {
                                    (_recyclerView.findViewHolderForAdapterPosition(i) as? PdfViewHolder)?.let { vh ->
                                        setBitmap(vh, i, true, true)
                                    }
                                }
                            }

                        } else {
                            // Still at or below 2.0: any of these holders that shows a detail
                            // image gets the regular one back.
                            val lm = (_recyclerView.layoutManager as? LinearLayoutManager)
                            lm?.let {
                                for (i in getFindFirstVisibleItemPosition(lm)..getFindLastVisibleItemPosition(
                                    lm,
                                    _list.size
                                )) {
                                    (_recyclerView.findViewHolderForAdapterPosition(i) as? PdfViewHolder)?.let { vh ->
                                        if (vh.isDetail) {
                                            setBitmap(vh, i, false, false)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        private fun getFindFirstVisibleItemPosition(linearLayoutManager: LinearLayoutManager): Int {
            // Widens the range by one item before the first visible one and clamps at 0; when no
            // item is visible, the -1 result also ends at 0.
            return (linearLayoutManager.findFirstVisibleItemPosition() - 1).let { idx ->
                if (idx < 0) {
                    0
                } else {
                    idx
                }
            }
        }

        private fun getFindLastVisibleItemPosition(
            linearLayoutManager: LinearLayoutManager,
            itemCount: Int
        ): Int {
            // Widens the range by one item past the last visible one and clamps to the last index;
            // with no items this gives -1, so the loops above run zero times.
            return (linearLayoutManager.findLastVisibleItemPosition() + 1).let { idx ->
                if (idx > itemCount - 1) {
                    itemCount - 1
                } else {
                    idx
                }
            }
        }

        private fun setBitmap(
            viewHolder: PdfViewHolder,
            position: Int,
            isDetail: Boolean?,
            isZoom: Boolean
        ) {
            val file = _list[position]
            val options = BitmapFactory.Options()
            // Cancelling the holder's previous job keeps an older decode from overwriting this
            // one.
            viewHolder.job?.cancel()
            viewHolder.job = GlobalScope.launch {
                val bitmap = async {
                    // A null isDetail keeps the holder's current flag.
                    isDetail?.let {
                        viewHolder.isDetail = it
                    }
                    if (isZoom) {
                        BitmapFactory.decodeFile("${file.absolutePath}_l", options)
                    } else {
                        BitmapFactory.decodeFile(file.absolutePath, options)
                    }
                }.await()
                // The decoded bitmap is handed to the holder on the main thread.
                uiScope.launch {
                    viewHolder.bitmap = bitmap
                }
            }
        }

        /**
         * Called from generate once per rendered page; appending keeps earlier positions stable.
         */
        fun add(page: File) {
            _list.add(page)
            notifyItemInserted(_list.size - 1)
        }

        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> TYPE_REGULAR_WITH_MARGINETOP
                else -> TYPE_REGULAR
            }
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            _recyclerView = recyclerView
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            return when (viewType) {
                TYPE_REGULAR_WITH_MARGINETOP -> {
                    PdfViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(
                                R.layout.layout_denka_pdf_page_item_with_margin_top,
                                parent,
                                false
                            )
                    )
                }
                else -> {
                    PdfViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.layout_denka_pdf_page_item, parent, false)
                    )
                }
            }
        }

        override fun getItemCount(): Int {
            return _list.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            // Without a LinearLayoutManager every bound holder decodes its image; otherwise only
            // holders within one item of the visible range do.
            val lm = (_recyclerView.layoutManager as? LinearLayoutManager) ?: run {
                (holder as? PdfViewHolder)?.let { pdfVh ->
                    val file = _list[position]
                    val options = BitmapFactory.Options()
                    pdfVh.job?.cancel()
                    pdfVh.job = uiScope.launch {
                        val bitmap = async(Dispatchers.Default) {
                            if (_requiredDetailResource) {
                                pdfVh.isDetail = true
                                BitmapFactory.decodeFile("${file.absolutePath}_l", options)
                            } else {
                                pdfVh.isDetail = false
                                BitmapFactory.decodeFile(file.absolutePath, options)
                            }
                        }.await()
                        pdfVh.bitmap = bitmap
                    }
                }
                return
            }

            // Example: with items 3 to 5 visible, positions 2 to 6 get a bitmap, and other
            // positions are bound without loading a new one.
            if (lm.findLastVisibleItemPosition() + 1 >= position
                && lm.findFirstVisibleItemPosition() - 1 <= position
            ) {
                (holder as? PdfViewHolder)?.let { pdfVh ->
                    val file = _list[position]
                    val options = BitmapFactory.Options()
                    pdfVh.job?.cancel()
                    pdfVh.job = uiScope.launch {
                        val bitmap = async(Dispatchers.Default) {
                            // Picks the "_l" file while detail mode is on, and records on the
                            // holder which kind it shows.
                            when (_requiredDetailResource) {
                                true -> {
                                    pdfVh.isDetail = true
                                    BitmapFactory.decodeFile("${file.absolutePath}_l", options)
                                }
                                false -> {
                                    pdfVh.isDetail = false
                                    BitmapFactory.decodeFile(file.absolutePath, options)
                                }
                            }
                        }.await()
                        pdfVh.bitmap = bitmap
                    }
                }
            }
        }
    }
}
