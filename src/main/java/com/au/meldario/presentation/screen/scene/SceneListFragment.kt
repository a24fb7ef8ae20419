/*
 * Shows the user's scenes in a swipe-to-refresh list, or a web page when there are none, and lets
 * the user open, run, edit or delete them. loadPermissionAndList asks the view model whether
 * scenes are permitted and stores the answer in isPermitted, then posts refresh, which fetches the
 * list, starts a geofence sync and hands the scenes to setAdapter. isEdit is shared state switched
 * on by sceneClickListener.onLongClick and off by onActionEditComplete; it drives the options
 * menu, the adapter, the swipe gesture, the drawer lock and the back callback together.
 * Subscriptions are collected in disposables, cleared when the view goes and disposed with the
 * fragment.
 */
package com.au.meldario.presentation.screen.scene

import android.app.AlertDialog
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.Apis
import com.au.meldario.data.geofence.GeofenceManager
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.timeline.OnSceneItemClickListener
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSceneListBinding
import com.au.gartanix.model.Scene

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import retrofit2.HttpException

class SceneListFragment : CommonFragment() {
    /**
     * True while the list is in delete mode; onPrepareOptionsMenu, the adapter, card taps and
     * warning taps all read it.
     */
    private var isEdit = false
    /**
     * Last value from isScenePermitted; it decides whether a warning row is added, is passed to
     * each adapter and gates editing of geofence scenes.
     */
    private var isPermitted = false
    /**
     * Bound to the fragment's view, so it is only usable between onViewCreated and onDestroyView.
     */
    private val binding by viewBinding(FragmentSceneListBinding::bind)
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(SceneListFragmentViewModel::class.java)
    }
    /**
     * Used to post refresh to the main thread, because the permission subscription has no
     * observeOn and refresh touches views.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu would not be called for this
        // fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_scene_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A swipe re-reads the permission before reloading, so the warning row stays current.
        binding.refreshLayout.setOnRefreshListener { loadPermissionAndList() }
        // The callback is created disabled and tied to the view lifecycle; it is enabled only
        // while in edit mode.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedToExitEditMode)

        binding.emptyWebView.apply {
            // Pages loaded in the empty-state view can call JSInterface under this name.
            addJavascriptInterface(JSInterface(requireContext(), this), "AndroidJsInterface")
            settings.also {
                it.javaScriptEnabled = true
                it.useWideViewPort = true
                it.loadWithOverviewMode = true
                it.builtInZoomControls = true
                it.displayZoomControls = false
                it.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            loadUrl(getString(R.string.simple_scene_carousel_mainpage_no_scene))
            webViewClient = object : WebViewClient() {
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    // Only a failure of the page itself swaps in the bundled error page; failed
                    // images or scripts leave the page as it is.
                    if (request!!.isForMainFrame) {
                        loadUrl("file:///android_asset/network_error.html")
                    }
                }
            }
        }

        // Each emitted string must be a colour that Color.parseColor accepts, such as "#FFFFFF".
        viewModel.backgroundColor
            .subscribe { binding.rootLayout.background = ColorDrawable(Color.parseColor(it)) }
            .also(disposables::add)
    }

    override fun onResume() {
        super.onResume()
        HomeApp.instance.analyticsSender.sendScreenTabEvent("シーンタブ")
        // Reloading on every resume makes the list reflect scenes added or changed in the wizard,
        // edit or diagnosis screens.
        loadPermissionAndList()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_scene_list, menu)
    }

    /**
     * Runs after each invalidateOptionsMenu; in edit mode only the complete item shows, otherwise
     * settings and diagnosis show as always-visible actions and complete is hidden.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.setting).also {
            it.isVisible = isEdit.not()
            it.setShowAsAction(if (isEdit) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        menu.findItem(R.id.action_edit_complete).also {
            it.setShowAsAction(if (isEdit) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_NEVER)
            it.isVisible = isEdit
            it.isEnabled = isEdit
        }
        menu.findItem(R.id.action_diagnosis).also {
            it.isVisible = isEdit.not()
            it.setShowAsAction(if (isEdit) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    /**
     * Every handled item returns true to consume the tap; other ids fall through to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.register_scene -> onRegisterScene()
            R.id.self_check -> onSelfCheck()
            R.id.action_edit_complete -> onActionEditComplete()
            R.id.action_diagnosis -> onActionDiagnosis()
            R.id.scene_delete -> onSceneDelete()
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onRegisterScene(): Boolean {
        HomeApp.instance.analyticsSender.sendEventTracking("メニュー", "タップ", "シーン登録")
        startActivity(AddSceneWizardActivity.callOn(requireContext(), getString(R.string.simple_scene_wizard_url)))
        return true
    }

    private fun onSelfCheck(): Boolean {
        HomeApp.instance.analyticsSender.sendEventTracking("メニュー", "タップ", "位置情報セルフチェック")
        startActivity(SceneDiagnosisActivity.call(requireContext()))
        return true
    }

    /**
     * Undoes each step of onLongClick, then reloads so the adapter is rebuilt with isEdit false;
     * the back callback is disabled so back presses leave the screen again.
     */
    private fun onActionEditComplete(): Boolean {
        HomeApp.instance.analyticsSender.sendEventTracking("シーンタブ", "タップ", "完了")
        isEdit = false
        binding.refreshLayout.isEnabled = true
        (activity as? MainActivity)?.let {
            it.invalidateOptionsMenu()
            it.canOperationMenu = true
            it.findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
        loadPermissionAndList()
        onBackPressedToExitEditMode.isEnabled = false
        return true
    }

    private fun onActionDiagnosis(): Boolean {
        HomeApp.instance.analyticsSender.sendEventTracking("シーンタブ", "タップ", "位置情報診断")
        startActivity(SceneDiagnosisActivity.call(requireContext()))
        return true
    }

    private fun onSceneDelete(): Boolean {
        HomeApp.instance.analyticsSender.sendEventTracking("メニュー", "タップ", "シーン削除")
        // Menu delete enters edit mode by the same path as a long press on a card.
        sceneClickListener.onLongClick()
        return true
    }

    /**
     * While enabled, a back press leaves edit mode instead of leaving the screen.
     */
    private val onBackPressedToExitEditMode = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            onActionEditComplete()
        }
    }

    /**
     * Passed to the detail dialog; callback is invoked straight after either branch starts, not
     * after the permission result arrives.
     */
    private val onClickEdit = { scene: Scene, callback: () -> Unit ->
        HomeApp.instance.analyticsSender.sendEventTracking("シーンタブ", "タップ", "編集", listOf(FirebaseCustomDimension(scene.name)))
        // シーンが許可されていない状態で位置情報条件のシーンを編集する場合は、編集画面に遷移せず、位置情報のアクセス権限チェックのみ行う
        if (isPermitted.not() && scene.condition?.type == "geofence") {
            (activity as? BaseActivity)?.checkLocationPermissionForScene(scene)
                ?.subscribe { if (it) loadPermissionAndList() }
                ?.also(disposables::add)
        } else {
            // Scenes that are permitted, or that have no geofence condition, open the edit screen
            // directly.
            startActivity(AddSceneActivity.callOn(requireContext(), scene))
        }
        callback.invoke()
    }

    // シーンの手動実行
    private val onClickRun: (Scene, () -> Unit) -> Unit = { scene: Scene, callback: () -> Unit ->
        HomeApp.instance.analyticsSender.sendEventTracking("シーンタブ", "タップ", "実行", listOf(FirebaseCustomDimension(scene.name)))
        viewModel.executeSceneManual(scene.id ?: "")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { callback.invoke() }
            .subscribe({
                       DebugLog.d("SceneListFragment", "シーンの手動実行に成功: $it")
                       Toast.makeText(activity, "${scene.name}を実行しました。", Toast.LENGTH_LONG).show()
                   }, {
                       if (it is HttpException && it.code() == 401) throw it
                       DebugLog.e("SceneListFragment", "シーンの手動実行に失敗: ${it.message}")
                       Toast.makeText(activity, "${scene.name}が実行できませんでした。", Toast.LENGTH_LONG).show()
                   })
            .also(disposables::add)
    }

    // 詳細のダイアログを閉じた後、シーン一覧をリフレッシュする
    private val onDismiss = {
        refresh()
    }

    /**
     * A scene without an id is ignored entirely, with no analytics event and no request.
     */
    private fun deleteScene(scene: Scene) {
        scene.id?.let { sceneId ->

            HomeApp.instance.analyticsSender.sendEventTracking("シーンタブ", "タップ", "削除", listOf(FirebaseCustomDimension(scene.name)))

            // The progress dialog is dismissed when the request terminates, whether it succeeded
            // or failed, or when it is disposed.
            val progress = ProgressDialog.show(requireContext(), getString(R.string.progress_title), "シーンを削除しています...", true)
            Apis().web.deleteScenes(sceneId)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { progress.dismiss() }
                .subscribe({
                           // A successful delete re-reads the permission and the list, which also
                           // rebuilds the adapter.
                           loadPermissionAndList()
                       }, {
                           Toast.makeText(context, "送信に失敗しました", Toast.LENGTH_SHORT).show()
                       })
                .also(disposables::add)
        }
    }

    /**
     * Rebuilds the screen from a fresh list; an empty list shows the web view and forces the same
     * edit-mode reset as onActionEditComplete, without the reload.
     */
    private fun setAdapter(sceneList: List<Scene>) {
        if (sceneList.isEmpty()) {
            binding.refreshLayout.visibility = View.GONE
            binding.emptyWebView.visibility = View.VISIBLE
            isEdit = false
            binding.refreshLayout.isEnabled = true
            (activity as? MainActivity)?.let {
                it.invalidateOptionsMenu()
                it.canOperationMenu = true
                it.findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }
            return
        }
        binding.refreshLayout.visibility = View.VISIBLE
        // INVISIBLE keeps the web view laid out while hidden behind the list.
        binding.emptyWebView.visibility = View.INVISIBLE

        // A new adapter is built on every refresh with the current isPermitted and isEdit values.
        val sceneItemList = createSceneList(sceneList)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = SceneAdapter(isPermitted, requireActivity(), sceneItemList, isEdit).also {
                it.onItemClickListener = sceneClickListener
            }
        }

    }

    /**
     * One listener shared by every adapter and by onSceneDelete, so edit mode is entered the same
     * way from a card or the menu.
     */
    private val sceneClickListener: OnSceneItemClickListener = object : OnSceneItemClickListener {
        override fun onCardClick(scene: Scene) {
            // Card taps are ignored in edit mode so deleting does not open details.
            if (isEdit.not()) {
                SceneDetailDialogFragment.call(scene).also {
                    it.onClickEdit = onClickEdit
                    it.onClickRun = onClickRun
                    it.onDismiss = onDismiss
                    it.show(parentFragmentManager, "SceneListFragment")
                }
            }
        }

        // Enters edit mode: disables the swipe, locks the drawer and menu, and rebuilds the
        // adapter from its current list with isEdit true instead of fetching again.
        override fun onLongClick() {
            isEdit = true
            binding.refreshLayout.isEnabled = false
            // Stops a spinner that may still be showing from a refresh in progress.
            binding.refreshLayout.isRefreshing = false
            (activity as? MainActivity)?.let {
                it.invalidateOptionsMenu()
                it.canOperationMenu = false
                it.findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
            (binding.recyclerView.adapter as? SceneAdapter)?.let { adapter ->
                adapter.sceneList?.let { list ->
                    binding.recyclerView.adapter = SceneAdapter(isPermitted, requireContext(), list, isEdit).also {
                        it.onItemClickListener = sceneClickListener
                    }
                }
            }
            // From here a back press calls onActionEditComplete.
            onBackPressedToExitEditMode.isEnabled = true
        }

        // The dialog cannot be dismissed by tapping outside; only OK starts deleteScene.
        override fun onClickDelete(scene: Scene) {
            AlertDialog.Builder(context, R.style.BlueButtonDialog)
                    .setMessage("このシーンを削除しますか？")
                    .setCancelable(false)
                    .apply {
                        setPositiveButton("OK") { _, _ ->
                            deleteScene(scene)
                        }
                        setNegativeButton("キャンセル", null)
                    }
                    .create().show()
        }

        // The warning row leads to diagnosis only outside edit mode.
        override fun onClickWarning() {
            if (isEdit.not()) startActivity(SceneDiagnosisActivity.call(requireContext()))
        }
    }

    /**
     * With isPermitted false and scenes A and B the rows are warning, A, B, margin; with true they
     * are A, B, margin. setAdapter never calls this with an empty list.
     */
    private fun createSceneList(sceneList: List<Scene>): MutableList<SceneListItem> {
        val list = mutableListOf<SceneListItem>()
        if (!isPermitted) {
            list.add(SceneListItem.warning())
        }
        for (scene in sceneList) {
            list.add(SceneListItem.scene(scene))
        }
        list.add(SceneListItem.margin())
        return list
    }

    /**
     * isPermitted is set before refresh runs, so the rows and adapter use the new value.
     */
    private fun loadPermissionAndList() {
        viewModel.isScenePermitted()
            .subscribe {
                isPermitted = it
                handler.post {
                    refresh()
                }
            }
            .also(disposables::add)
    }

    /**
     * Shows the spinner until the request ends either way; bindToLifecycle ties the request to the
     * fragment's lifecycle.
     */
    private fun refresh() {
        binding.refreshLayout.isRefreshing = true
        viewModel.getSceneList()
            .compose(this@SceneListFragment.bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { binding.refreshLayout.isRefreshing = false }
            .subscribe({
                           // The geofence sync runs alongside the list update; its result only
                           // logs and does not hold back setAdapter.
                           GeofenceManager.setGeofences().subscribe({
                                                                        DebugLog.d("Geofence", "geofence synced")
                                                                    }, {
                                                                        DebugLog.d("Geofence", "set geofence failed $it")
                                                                    }).also(disposables::add)

                           setAdapter(it)
                       }, {
                           // Errors go to Apis.handleError, with a callback that shows the
                           // service-unavailable dialog.
                           Apis.handleError(it) {
                               showServiceUnavailableErrorDialogMessage()
                           }
                       })
            .also(disposables::add)
    }

    /**
     * Shown through the activity's fragment manager, so it is not tied to this fragment's child
     * fragments.
     */
    private fun showServiceUnavailableErrorDialogMessage() {
        CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.http_error_service_unavailable_message))
            .setPositiveButton(getString(R.string.ok))
            .create()
            .show(requireActivity().supportFragmentManager, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear leaves the composite usable, so subscriptions made after the view is recreated are
        // still tracked.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose ends the composite for good, once the fragment itself is destroyed.
        disposables.dispose()
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all state is loaded in onResume.
         */
        fun call(): Fragment = SceneListFragment()
    }

}
