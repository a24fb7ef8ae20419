/*
 * A fragment that lays a 10×10 grid of toggleable cells over a camera live view and saves the
 * chosen cells as ten row bitmask integers. onViewCreated either connects first (connectCamera
 * fetches and connects) or goes straight to connectCameraCompleted, which starts the live view.
 * monitorHasReady then disconnects the camera, decodes the row integers from the arguments into
 * gridState, builds 100 cell views and installs the touch listener. Touches flip gridState entries
 * and redraw the matching cells. Saving reconnects when no camera object exists, encodes gridState
 * back into row integers, sends them through the view model, posts a fragment result and pops
 * back.
 */
package com.au.meldario.presentation.screen.camera

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.CameraFAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentOutdoorCameraDetectionGridAreaSelectionBinding
import com.tutk.VALI.util.VideoInfo
import com.tutk.kalaymodule.avmodule.basis.AVDelegate
import com.tutk.kalaymodule.avmodule.feature.DisplayMonitorCallback
import com.tutk.kalaymodule.error.ErrorsCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class OutdoorCameraDetectionGridAreaSelectionFragment: CommonFragment() {
    companion object {
        private const val TAG = "OutdoorCameraDetectionGridAreaSelectionFragment"

        private const val KEY_DETECTION_GRID_MODE_SWITCH_STATE = "key_detection_grid_mode_switch_state"
        const val KEY_DETECTION_GRID_AREA_STATE = "key_detection_grid_area_state"
        const val KEY_OUTDOOR_CAMERA_DETECTION_GRID_AREA_SELECTION_FRAGMENT = "key_outdoor_camera_detection_grid_area_selection_fragment"

        private const val INVALID_INDEX = -1

        /**
         * The row list should hold at least ten integers, one per grid row, since getGridStates
         * reads indices 0 to 9; it is copied into an ArrayList because putIntegerArrayList only
         * takes that type.
         */
        fun create(detectionGridModeSwitchState: Boolean, detectionGridRowState: List<Int>): OutdoorCameraDetectionGridAreaSelectionFragment {
            return OutdoorCameraDetectionGridAreaSelectionFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_DETECTION_GRID_MODE_SWITCH_STATE, detectionGridModeSwitchState)
                    putIntegerArrayList(KEY_DETECTION_GRID_AREA_STATE, ArrayList(detectionGridRowState))
                }
            }
        }

    }

    private val disposables = CompositeDisposable()

    private val viewModel: CameraDetailActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(CameraDetailActivityViewModel::class.java)
    }

    private val iPCameraManager: IPCameraManager by lazy {
        viewModel.ipCameraManager
    }

    private val binding by viewBinding { FragmentOutdoorCameraDetectionGridAreaSelectionBinding.bind(it) }

    /**
     * Set only by the save path when no camera object exists; connectCameraCompleted runs it in
     * place of starting the live view.
     */
    private var afterConnectCallback: (() -> Unit)? = null

    /**
     * Holds 100 cells in row-major order (index = 10 * row + column). It is assigned only in
     * monitorHasReady, so saveAction checks isInitialized before reading it.
     */
    private lateinit var gridState: BooleanArray

    /**
     * Remembers the cell last toggled during a drag, so moving inside one cell does not flip it
     * again on every ACTION_MOVE.
     */
    private var latestIndex: Int = INVALID_INDEX

    private val displayMonitorCallback = object : DisplayMonitorCallback {
        override fun getFrameData(avDelegate: AVDelegate?, channel: Int, pcmData: ByteArray?, len: Int, info: VideoInfo?) {}

        override fun getFrameData(avDelegate: AVDelegate?, channel: Int, bmp: Bitmap?) {}

        override fun monitorHasReady(avDelegate: AVDelegate, channel: Int) {
            // The view may already be destroyed when this callback arrives, and binding cannot be
            // used then.
            if(view == null) return
            iPCameraManager.disconnectCamera(true)
            iPCameraManager.isCameraConnected = false
            activity?.runOnUiThread {
                DebugLog.d(TAG, "mode: ${iPCameraManager.camera?.sessionMode}")
                // Posting waits until screenView is laid out, so its size is non-zero. Integer
                // division drops the remainder: a width of 1005 gives w = 100, leaving 5 pixels on
                // the right that no cell covers.
                binding.screenView.post {
                    val w = binding.screenView.width / 10
                    val h = binding.screenView.height / 10

                    // The !! throws if the argument is missing; create always sets it.
                    val rowStates = arguments?.getIntegerArrayList(KEY_DETECTION_GRID_AREA_STATE)!!

                    gridState = getGridStates(rowStates)

                    for(y in 0 until 10) {
                        for(x in 0 until 10) {
                            // Children are added in this same order, so
                            // gridLayout.getChildAt(index) in handleGridSelection returns the view
                            // for gridState[index].
                            val index = 10 * y + x
                            val gridItem = View(requireContext()).apply {
                                val gridLayoutParam = GridLayout.LayoutParams().apply {
                                    width = w
                                    height = h
                                }

                                layoutParams = gridLayoutParam

                                background = createGridItemDrawable(gridState[index])
                            }

                            binding.gridLayout.addView(gridItem)
                        }
                    }

                    // The listener uses the same w and h as the cells, so touch positions map onto
                    // the drawn cells.
                    setupTouchListener(w, h)
                }

                viewModel.loading.onNext(false)
            }
        }

        override fun getRecordingStatus(avDelegate: AVDelegate, channel: Int, status: Int) {}

        override fun getSnapshotStatus(avDelegate: AVDelegate, channel: Int, status: Int) {}

        override fun getVideoInfo(delegate: AVDelegate, channel: Int, videoInfo: com.tutk.kalaymodule.avmodule.`object`.VideoInfo, isHWCodec: Boolean) {}
    }

    /**
     * A zero errCode is ignored. Any other code logs a semi-error analytics event naming the
     * product and shows the failure dialog.
     */
    private val displayMonitorErrorCallback = ErrorsCallback { channel, errCode ->
        if(errCode != 0) {
            HomeApp.getInstance().faSemiErrorEvent("ネットワークカメラ接続エラー", null, "ストリーミング取得失敗(${viewModel.productName})")

            cameraFailedConnectErrorHandler()
        }
    }

    private val cameraCallback = object : IPCameraManager.CameraCallback {

        override fun connectCamera() {
            DebugLog.d(TAG, "connectCamera")
            // On success the fetched camera is stored and connect is started; results are observed
            // on the main thread because requireContext and the error dialog need it. A failure
            // logs an analytics event and goes to cameraConnectErrorHandler.
            disposables.add(iPCameraManager.fetchCamera()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    DebugLog.d(TAG, "connectCamera: fetchCamera success")
                    iPCameraManager.setGartanixCamera(it)

                    iPCameraManager.connect(requireContext())
                }, {
                    HomeApp.getInstance().faSemiErrorEvent("ネットワークカメラ接続エラー", null, "カメラが見つからない(${viewModel.productName})")

                    cameraConnectErrorHandler()
                }))
        }

        override fun connectCameraCompleted() {
            // The loading indicator stays on until monitorHasReady or saveAction turns it off.
            viewModel.loading.onNext(true)

            iPCameraManager.isCameraConnected = true

            // When a save is waiting for the connection, it runs the save and returns, so the live
            // view and grid are not rebuilt.
            afterConnectCallback?.let { action ->
                DebugLog.d(TAG, "afterConnectCallback exec")
                action()
                return
            }

            iPCameraManager.startLiveView(binding.screenView, displayMonitorCallback, displayMonitorErrorCallback)
        }

        override fun cameraConnectErrorHandler() {
            DebugLog.d(TAG, "カメラ接続失敗")
            cameraFailedConnectErrorHandler()
        }

        // Pressing OK pops this fragment through back().
        override fun showRequestInitializeCameraDialog() {
            CommonBlueButtonDialog.Builder()
                .setMessage(getString(R.string.camera_connect_failed_try_initialization))
                .setPositiveButton(getString(R.string.ok)) {
                    back()
                }
                .create().show(parentFragmentManager, TAG)
        }

    }

    private fun setupTouchListener(w: Int, h: Int) {
        // The touch listener sits on the overlay gridTouchLayout and maps raw screen coordinates
        // onto gridLayout's on-screen position. Example: grid at (200,100) with w=60 and h=40,
        // touch at (350,190) gives relative (150,90), so column 2, row 2, index 22. It always
        // returns true so it keeps receiving MOVE and UP events.
        binding.gridTouchLayout.setOnTouchListener { view, motionEvent ->
            val gridView = binding.gridLayout
            val location = IntArray(2)
            gridView.getLocationOnScreen(location)
            val gridX = location[0]
            val gridY = location[1]

            val x = motionEvent.rawX.toInt()
            val y = motionEvent.rawY.toInt()

            // Events outside the grid are dropped, including ACTION_UP, so latestIndex can stay
            // set. The next ACTION_DOWN still toggles because it passes forcibly.
            if(x in gridX until (gridX + gridView.width) && y in gridY until (gridY + gridView.height)){
                val relativeX = x - gridX
                val relativeY = y - gridY

                var indexX = relativeX / w
                if(x < 0) indexX--
                var indexY = relativeY / h
                if(y < 0) indexY--

                val index = if(indexX in 0..9 && indexY in 0..9) indexX + indexY * 10 else INVALID_INDEX

                DebugLog.d(TAG, "setupTouchListener (x,y)=($x,$y), [$indexX][$indexY] index= $index")

                when(motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> handleGridSelection(index, true)
                    MotionEvent.ACTION_MOVE -> handleGridSelection(index)
                    MotionEvent.ACTION_UP -> latestIndex = INVALID_INDEX
                }
            }
            true
        }
    }

    /**
     * ACTION_DOWN passes forcibly, so tapping the same cell twice toggles it back. ACTION_MOVE
     * toggles only when the finger enters a cell different from the last one, so returning to an
     * earlier cell during a drag flips it again.
     */
    private fun handleGridSelection(index: Int, forcibly: Boolean = false) {
        if(index != INVALID_INDEX && (forcibly || index != latestIndex)) {
            latestIndex = index
            gridState[index] = !gridState[index]
            binding.gridLayout.getChildAt(index)?.background = createGridItemDrawable(gridState[index])
        }

    }

    /**
     * Every cell gets a 2 px stroke whatever its state, so unselected transparent cells still show
     * as grid lines.
     */
    private fun createGridItemDrawable(isSelected: Boolean): GradientDrawable {
        return GradientDrawable().apply {
            // 背景色を設定
            val color = if (isSelected) ContextCompat.getColor(requireContext(), R.color.outdoor_camera_detection_grid_area_selection_lattice) else Color.TRANSPARENT

            setColor(color)

            // 枠線を設定
            val strokeColor = ContextCompat.getColor(requireContext(), R.color.outdoor_camera_detection_grid_area_selection_frame)
            setStroke(2, strokeColor)
        }
    }

    /**
     * Each row becomes a binary string with column 0 as the most significant bit, then is parsed
     * base 2. Example: only columns 0 and 9 selected gives "1000000001", which is 513.
     */
    private fun setGridStates(): List<Int> {
        val rowStates = mutableListOf<Int>()

        for (rowIndex in 0 until 10) {
            var rowState = ""
            for (columnIndex in 0 until 10) {
                rowState += if (gridState[rowIndex * 10 + columnIndex]) "1" else "0"
            }
            rowStates.add(rowState.toInt(2))
        }

        return rowStates
    }

    /**
     * This is the inverse of setGridStates: 513 becomes "1000000001" after padding to ten digits.
     * Only the first ten characters are read, so each value is expected to be in 0..1023.
     */
    private fun getGridStates(rowStates: List<Int>): BooleanArray {
        val gridStates = BooleanArray(100) { false }

        for (rowIndex in 0 until 10) {
            val rowState = rowStates[rowIndex]
            val rowStateBinary = Integer.toBinaryString(rowState).padStart(10, '0') // 10桁にゼロパディング

            for (columnIndex in 0 until 10) {
                val isActive = rowStateBinary[columnIndex] == '1'
                gridStates[rowIndex * 10 + columnIndex] = isActive
            }
        }

        return gridStates
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreate(savedInstanceState)

        // The callback is registered before onViewCreated reaches it through
        // iPCameraManager.cameraCallback.
        iPCameraManager.cameraCallback = cameraCallback
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_outdoor_camera_detection_grid_area_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backButton = binding.root
        setBackBtn(backButton)

        // Without a camera object the flow goes through connectCamera first; otherwise the
        // existing connection goes straight to connectCameraCompleted, which starts the live view.
        if(iPCameraManager.camera == null) {
            DebugLog.d(TAG, "connect camera")
            iPCameraManager.cameraCallback?.connectCamera()
            return
        }

        cameraCallback.connectCameraCompleted()
    }

    override fun onResume() {
        super.onResume()
        DebugLog.d(TAG, "onResume")
        (activity as? BaseActivity)?.apply {
            // Landscape is forced while this screen is shown; back() restores the unspecified
            // orientation.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            setSupportActionBar(binding.toolbar.toolbar)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                binding.toolbar.actionbarTitle.text = getString(R.string.outdoor_camera_setting_detection_grid_area_selection_toolbar_title)
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                // The up button leaves without saving; the grid edits are discarded.
                sendFATrackingEvent(CameraFAEvent.CameraRecordModeSettingDetectionGridAreaSelectionBack(listOf(FirebaseCustomDimension(viewModel.productName))))
                back()
                true
            }

            R.id.action_save -> {
                viewModel.loading.onNext(true)

                sendFATrackingEvent(CameraFAEvent.CameraRecordModeSettingDetectionGridAreaSelectionSave(listOf(FirebaseCustomDimension(viewModel.productName))))

                // With no camera object, saveAction is deferred until connectCameraCompleted runs
                // it after connecting.
                if(iPCameraManager.camera == null) {
                    afterConnectCallback = {
                        saveAction()
                    }

                    cameraCallback.connectCamera()

                    return true
                }


                saveAction()

                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun back() {
        // The flag is set on the shared view model before popping, where the previous screen can
        // read it.
        viewModel.isOutdoorCameraDetectionGridSelectionFragmentBack = true
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear() keeps the composite usable if the view is recreated; dispose() in onDestroy
        // makes it refuse any later additions.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()
    }

    private fun saveAction() {
        // The switch state passes through unchanged from create; this screen edits only the grid.
        val isOn = arguments!!.getBoolean(KEY_DETECTION_GRID_MODE_SWITCH_STATE)
        // If the grid was never built, the row states received in the arguments are saved
        // unchanged.
        val rowStates = if (::gridState.isInitialized) setGridStates() else arguments!!.getIntegerArrayList(KEY_DETECTION_GRID_AREA_STATE)!!

        // The 30-second timeout sends a stalled request to the error branch, which shows the
        // failure dialog.
        disposables.add(viewModel.setDetectionGridModeStatus(isOn, rowStates)
            .timeout(30L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newState ->
                viewModel.loading.onNext(false)

                viewModel.updateSavedGridModeStateSetting(isOn, newState)

                // The result uses the same key as the argument, so the caller can pass the saved
                // rows back into create.
                setFragmentResult(
                    KEY_OUTDOOR_CAMERA_DETECTION_GRID_AREA_SELECTION_FRAGMENT,
                    bundleOf(KEY_DETECTION_GRID_AREA_STATE to rowStates)
                )

                back()
            }, {
                viewModel.loading.onNext(false)

                cameraFailedConnectErrorHandler()
            }))
    }

    /**
     * This shows a single-button dialog; its OK button finishes the whole activity rather than
     * only popping this fragment.
     */
    private fun cameraFailedConnectErrorHandler() {
        iPCameraManager.disconnectCamera()
        iPCameraManager.isCameraConnected = false

        val dialog = CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.camera_dialog_failed_to_connect_message_and_return))
            .setPositiveButton(getString(R.string.ok)) {
                sendFATrackingEvent(CameraFAEvent.CameraRecordModeSettingDetectionGridAreaSelectionFailedToConnectCamera(listOf(FirebaseCustomDimension(viewModel.productName))))
                requireActivity().finish()
            }
            .create()

        dialog.show(parentFragmentManager, TAG)
    }
}
