/*
 * Lists the items that can become home-screen shortcuts and turns a tapped item into a
 * ShortcutItem to be named. The view model fetches the rows once in onCreate, and the activity
 * pads them and hands them to an adapter along with a click listener. The listener maps each row's
 * type code to a ShortcutItem and sends an analytics event. It then pushes ShortcutNameFragment
 * through a one-shot subject, except for camera items, which first open a bottom sheet to pick the
 * action. Up navigation pops an open name or error fragment before it finishes the activity, and
 * onDestroy disposes the fetch subscription.
 */
package com.au.meldario.presentation.screen.timeline

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.Apis
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.device.tmp.ShortcutNameFragment
import com.au.meldario.presentation.screen.failure.ErrorCodeFragment
import com.au.meldario.presentation.screen.scene.CommandLabel
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityAddShortcutBinding
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class AddShortcutActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any view access; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAddShortcutBinding
    /**
     * Kept so onDestroy can dispose the fetch and stop its callbacks from touching views after the
     * activity is gone.
     */
    private var fetchDisposable: Disposable? = null

    /**
     * NewInstanceFactory builds the view model through its no-argument constructor, and
     * ViewModelProvider keeps it across configuration changes; the first access happens in
     * onCreate.
     */
    val viewModel: AddShortcutActivityViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[AddShortcutActivityViewModel::class.java]
    }
    /**
     * Set on the adapter in onCreate. A null result from the when below means the tap does
     * nothing: no analytics event and no navigation.
     */
    private val onClickListener: (AddShortcutItem) -> Unit = { addShortcutItem: AddShortcutItem ->
        DebugLog.d(TAG, "onClickListener: item=$addShortcutItem")
        val item = when (addShortcutItem.type) {
            // The !! throws if a row of type 4 arrives without its remocon.
            4 -> {
                // リモコン
                addShortcutItem.remocon!!.let { remocon ->
                    val icon = when (remocon.applianceKindId) {
                        ApplianceRemocon.KIND_AIR_CONDITIONER -> R.drawable.icon_scene_air_conditioner
                        ApplianceRemocon.KIND_LIGHT -> R.drawable.icon_scene_light
                        ApplianceRemocon.KIND_TV -> R.drawable.icon_scene_tv
                        ApplianceRemocon.KIND_CURTAIN -> R.drawable.icon_scene_curtain
                        ApplianceRemocon.KIND_STB -> R.drawable.icon_scene_stb
                        else -> null
                    }
                    if (icon != null) {
                        // The custom dimension is the CommandLabel text for the appliance kind, so
                        // events are split per kind.
                        HomeApp.getInstance().analyticsSender.sendEventTracking(
                            category = "ホームタブ",
                            action = "タップ",
                            label = "ショートカットアイテム",
                            customDimensions = listOf(
                                FirebaseCustomDimension(
                                    CommandLabel.of(remocon.applianceKindId).label,
                                ),
                            ),
                        )
                        ShortcutItem(
                            type = 4,
                            id = remocon.id,
                            resourceID = icon,
                            name = remocon.name,
                            applianceModelId = remocon.applianceModelId,
                            remoconId = remocon.remoconId,
                            applianceKindId = remocon.applianceKindId,
                        )
                    } else {
                        null
                    }
                }
            }
            6 -> {
                // Type 6 devices are filtered by exact product name; a device whose name is not in
                // the list yields null and is ignored.
                addShortcutItem.device!!.let { device ->
                    // ネットワークカメラのみショートカット対象
                    val shortcutType = when (device.product_name) {
                        "ネットワークカメラ 01",
                        "ネットワークカメラ 02",
                        "ネットワークカメラ 03",
                        "ネットワークカメラ 04",
                        "屋外用ネットワークカメラ 01",
                        ->
                            6
                        else -> null
                    }
                    if (shortcutType != null) {
                        HomeApp.getInstance().analyticsSender.sendEventTracking(
                            category = "ホームタブ",
                            action = "タップ",
                            label = "ショートカットアイテム",
                            customDimensions = listOf(
                                FirebaseCustomDimension(device.product_name),
                            ),
                        )
                        // Only this branch sets productName, which is what the check further down
                        // uses to decide whether the bottom sheet is shown.
                        ShortcutItem(
                            type = shortcutType,
                            id = device.id,
                            iconImageURL = device.meta.icon_image_url,
                            name = device.name,
                            uid = device.uid,
                            password = device.password,
                            productName = device.product_name,
                        )
                    } else {
                        null
                    }
                }
            }
            7 -> {
                // Type 7 has no filter: every smart plug row produces a shortcut.
                addShortcutItem.smartplug03!!.let { smartPlug03 ->
                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                        category = "ホームタブ",
                        action = "タップ",
                        label = "ショートカットアイテム",
                        customDimensions = listOf(
                            FirebaseCustomDimension("スマートプラグ 03"),
                        ),
                    )
                    ShortcutItem(
                        type = 7,
                        id = smartPlug03.id,
                        iconImageURL = smartPlug03.iconImageUrl,
                        name = smartPlug03.name,
                    )
                }
            }
            11 -> {
                // Here the lock_id goes into uid, and id is left unset.
                addShortcutItem.smartLock02!!.let { smartLole02 ->
                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                        category = "ホームタブ",
                        action = "タップ",
                        label = "ショートカットアイテム",
                        customDimensions = listOf(
                            FirebaseCustomDimension("あんしんスマートロック"),
                        ),
                    )
                    ShortcutItem(
                        type = 11,
                        uid = smartLole02.lock_id,
                        name = smartLole02.lock_name,
                        resourceID = R.drawable.jcom_linough_smart_lock,
                    )
                }
            }
            // Type 5 always uses the fixed learning-remocon icon, whatever the remote.
            5 -> {
                // 赤外線リモコン
                addShortcutItem.learningRemocon!!.let { remocon ->
                    val icon = R.drawable.icon_learning_remocon

                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                        category = "ホームタブ",
                        action = "タップ",
                        label = "ショートカットアイテム",
                        customDimensions = listOf(
                            FirebaseCustomDimension("学習リモコン"),
                        ),
                    )
                    ShortcutItem(
                        type = 5,
                        id = remocon.id,
                        resourceID = icon,
                        name = remocon.name,
                        remoconId = remocon.remoconId,
                    )
                }
            }
            else -> null
        }
        if (item != null) {
            // Both the direct path and the bottom-sheet choice emit into this subject, so
            // navigation is written once. The subscription must be set up before onNext, because a
            // PublishSubject does not replay earlier items.
            val subject = PublishSubject.create<ShortcutItem>()
            // take(1) lets only the first emission open the name fragment, so repeated
            // bottom-sheet taps cannot stack several fragments. The returned Disposable is not
            // stored.
            subject.take(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe { item ->
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, ShortcutNameFragment.create(item))
                        .addToBackStack(null)
                        .commit()
                }
            when {
                // Matches camera items by substring, so all five listed camera names, including
                // the outdoor one, take this branch. Other items emit at once.
                item.productName?.contains("ネットワークカメラ") == true -> {
                    // 録画確認ボトムシートのリスナー設定
                    val onClickEvent: (ListData) -> Unit = {
                        var cameraType = when (it.type) {
                            // The choice is encoded in the type. A type-6 camera picked for
                            // recordings becomes a copy with type 8 and keeps its id, uid and
                            // password; live view keeps type 6, and the SD option maps to 9.
                            OpeType.REC_LIST -> item.copy(
                                type = 8,
                            )
                            OpeType.LIVE_VIEW -> item // カメラ起動が選ばれた場合、通常のショートカットアイテム
                            OpeType.SD_LIST -> item.copy(
                                type = 9,
                            )
                        }

                        HomeApp.getInstance().analyticsSender.sendEventTracking(
                            category = "ホームタブ",
                            action = "タップ",
                            label = "ショートカットアイテム（選択）",
                            customDimensions = listOf(
                                FirebaseCustomDimension(item.productName + it.title),
                            ),
                        )

                        subject.onNext(cameraType)
                    }
                    // 録画確認ボトムシートの表示
                    showShortcutBottomSheet(
                        listOf(
                            ListData(
                                title = "カメラを起動",
                                // カメラ起動が選ばれた場合、通常のショートカットアイテムのアイコンを表示
                                iconImageUrl = item.iconImageURL,
                                type = OpeType.LIVE_VIEW,
                            ),
                            ListData(
                                title = "録画を確認",
                                resourceId = R.drawable.camera_rec_list_icon,
                                type = OpeType.REC_LIST,
                            ),
                        ),
                        onClickEvent,
                    )
                }
                else -> subject.onNext(item)
            }
        }
    }

    /**
     * Sets up the toolbar and list, then starts the one-time fetch; the rows exist only after the
     * subscription's success callback runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddShortcutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.actionBar.toolbar)
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            binding.actionBar.actionbarTitle.text = "ショートカットの追加"
        }
        binding.list.layoutManager = LinearLayoutManager(applicationContext)
        // The spinner stays up until doOnTerminate hides it, which runs on both success and error.
        binding.progress.visibility = View.VISIBLE
        fetchDisposable = viewModel
            .fetchData()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                binding.progress.visibility = View.GONE
            }
            .subscribe(
                {
                    DebugLog.d(TAG, "fetchData shortcutItemList=${viewModel.shortcutItemList}")
                    // Reads shortcutItemList from the view model rather than from the emitted
                    // value, so fetchData is expected to fill it before it succeeds.
                    if (viewModel.shortcutItemList.isNotEmpty()) {
                        // The rows are wrapped in decoration entries. For example, 3 fetched items
                        // give the adapter 6 rows: margin, border, the 3 items, margin.
                        val list = mutableListOf<AddShortcutItem>().apply {
                            add(AddShortcutItem.margin())
                            add(AddShortcutItem.border())
                            addAll(viewModel.shortcutItemList)
                            add(AddShortcutItem.margin())
                        }
                        // A new adapter is built for each successful fetch, and the click listener
                        // must be attached before it is shown.
                        val adapter = AddShortcutAdapter(applicationContext, list)
                        adapter.onClickListener = onClickListener
                        binding.list.adapter = adapter

                        binding.list.visibility = View.VISIBLE
                        binding.emptyText.visibility = View.GONE
                    } else {
                        // With no items, the list is hidden and the empty-state text is shown
                        // instead.
                        binding.list.visibility = View.GONE
                        binding.emptyText.visibility = View.VISIBLE
                    }
                },
                { Apis.handleError(it) },
            )
    }

    override fun onResume() {
        super.onResume()
        // Sets the action bar title on every resume; onCreate separately fills the custom title
        // view in the toolbar layout.
        supportActionBar?.title = "ショートカットの追加"
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy ends a pending fetch so doOnTerminate and the success
        // callback never run on a destroyed view.
        fetchDisposable?.dispose()
        fetchDisposable = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The order matters: an open name fragment is popped first, then an error
                // fragment, and only with neither is the activity finished. Each pop removes one
                // back-stack entry, so Up from the name fragment returns to the list.
                if (supportFragmentManager.fragments.any { it is ShortcutNameFragment }) {
                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                        category = "ショートカット名の入力",
                        action = "タップ",
                        label = "戻る",
                    )
                    supportFragmentManager.popBackStack()
                    return super.onOptionsItemSelected(item)
                }
                if (supportFragmentManager.fragments.any { it is ErrorCodeFragment }) {
                    supportFragmentManager.popBackStack()
                    return super.onOptionsItemSelected(item)
                }
                HomeApp.getInstance().analyticsSender.sendEventTracking(
                    category = "ショートカットの追加",
                    action = "タップ",
                    label = "戻る",
                )
                // Reached only when no name or error fragment is present.
                back()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun back() {
        finish()
    }

    private fun showShortcutBottomSheet(
        list: List<ListData>,
        onClickEvent: ((ListData) -> Unit),
    ) {
        // Shown with a null tag, so nothing can look the sheet up by tag later; the listener is
        // attached before show.
        ShortcutBottomSheetFragment.newInstance(list)
            .setOnClickListener(onClickEvent)
            .show(supportFragmentManager, null)
    }

    companion object {
        private const val TAG = "AddShortcutActivity"

        /**
         * Builds an explicit intent for this screen; the caller starts it.
         */
        fun call(context: Context): Intent =
            Intent(context, AddShortcutActivity::class.java)
    }
}
