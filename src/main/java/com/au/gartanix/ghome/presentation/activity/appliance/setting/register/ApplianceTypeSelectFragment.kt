/*
 * Shows a two-column grid of appliance categories for registering a remote, and sends a tap on to
 * the next registration screen. The item list is built once from fixed entries. One entry is added
 * only when the app's service properties allow it, and another only when the selected station's
 * remoconTypeId is 1. On a tap, the adapter sends an analytics event. For the entry with id -1 it
 * opens a learning-remote screen. For any other entry it first asks the activity-scoped view model
 * whether registration is blocked, then stores the kind and moves to a maker screen. Tap
 * subscriptions go into a CompositeDisposable that is cleared with the view.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.register

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeRemoconTypeSelectBinding
import com.au.gartanix.ghome.domain.entity.ApplianceKind
import com.au.gartanix.ghome.presentation.activity.common.GHomeDialogFragment
import com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.RemoconPreviousArrangementFragment
import com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.ir02.Ir02RegisterLearningRemoconReadyFragment
import com.au.gartanix.ghome.utils.UnitUtil
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ApplianceTypeSelectFragment : GHomeFragment() {
    /**
     * Bound from the fragment's view, so it is only usable between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding(FragmentGhomeRemoconTypeSelectBinding::bind)
    /**
     * Holds the tap-check subscriptions. It is cleared rather than disposed in onDestroyView, so
     * it still accepts subscriptions if the view is created again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Scoped to the activity, so registerData is shared with the other screens of the flow. The
     * NONE lock mode holds because every access here happens in UI callbacks on the main thread.
     */
    private val viewModel: RegisterApplianceFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(RegisterApplianceFlowViewModel::class.java)
    }

    /**
     * Evaluated when the fragment is constructed, unlike the lazy lists below, so the service
     * properties are read only once. An empty list simply leaves the entry out of the grid.
     */
    private val stbIcons: List<RemoconIcon.IconContents> =
        if (HomeApp.getInstance().serviceProperties.isCompatibleWithSTB) {
            listOf(
                RemoconIcon.IconContents(
                    applianceKind = ApplianceKind(22L, "J:COM BOX"),
                    image = R.drawable.kaden_remocon_register_stb_item
                )
            )
        } else {
            listOf()
        }

    /**
     * Lazy because it needs viewModel, which needs an attached activity. A null station or any
     * remoconTypeId other than 1 gives an empty list.
     */
    private val curtain: List<RemoconIcon> by lazy {
        if (viewModel.registerData.station?.remoconTypeId == 1L) {
            listOf(
                RemoconIcon.IconContents(
                    applianceKind = ApplianceKind(14L, "カーテン"),
                    image = R.drawable.kaden_remocon_register_curtain_item
                )
            )
        } else {
            listOf()
        }
    }

    /**
     * Fixed order: optional first entry, three fixed entries, optional curtain entry, then the id
     * -1 entry. For example, with the first option enabled and remoconTypeId 1 there are 6 items;
     * with neither there are 4. It is first computed in getItemCount, after the view exists.
     */
    private val recyclerItems: List<RemoconIcon> by lazy {
        stbIcons +
                listOf(
                    RemoconIcon.IconContents(
                        applianceKind = ApplianceKind(2L, "テレビ"),
                        image = R.drawable.kaden_remocon_register_tv_item
                    ),
                    RemoconIcon.IconContents(
                        applianceKind = ApplianceKind(1L, "エアコン"),
                        image = R.drawable.kaden_remocon_register_aircon_item
                    ),
                    RemoconIcon.IconContents(
                        applianceKind = ApplianceKind(4L, "照明"),
                        image = R.drawable.kaden_remocon_register_ligth_item
                    )
                ) +
                curtain +
                listOf(
                    RemoconIcon.IconContents(
                        applianceKind = ApplianceKind(-1L, "その他の家電"),
                        image = R.drawable.kaden_remocon_register_other_item
                    )
                )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ghome_remocon_type_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.ghome_title_fragment_remocon_type_select)
        // The title is stored in the shared view model as well as shown, so later screens of the
        // flow can read it.
        viewModel.title = title
        setTitle(title)

        binding.recycler.run {
            adapter = RemoconRecyclerAdapter(this@ApplianceTypeSelectFragment)
            layoutManager = GridLayoutManager(context, GRID_LAYOUT_COLUMN_NUM)
            // The decoration picks its margin side from position parity, which matches the column
            // only while GRID_LAYOUT_COLUMN_NUM is 2.
            addItemDecoration(CustomDecoration())
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * RecyclerViewのItem間マージン調整。
     */
    private inner class CustomDecoration : RecyclerView.ItemDecoration() {
        /**
         * 列番号に応じて左右どちらかのマージン幅を設定する。
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            // Position 4 gives 0, so the item is in the left column and gets a 24dp left margin.
            // Position 3 gives 1, so it is in the right column and gets a 24dp right margin. The
            // outer edges get space and the inner gap gets none.
            when (parent.getChildLayoutPosition(view) % 2) {
                // 列番号が偶数なので左マージン幅を24dp
                0 -> outRect.left = UnitUtil.convertDp2Px(24f, requireContext()).toInt()

                // 列番号が奇数なので右マージン幅を24dp
                1 -> outRect.right = UnitUtil.convertDp2Px(24f, requireContext()).toInt()
            }
        }
    }

    private inner class RemoconRecyclerAdapter(
        private val fragment: ApplianceTypeSelectFragment
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = IconViewHolder(
            LayoutInflater.from(fragment.context).inflate(R.layout.view_remocon_category_icon_view_holder, parent, false)
        )

        override fun getItemCount(): Int = recyclerItems.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // RemoconIcon declares only IconContents, so this cast holds for every item in
            // recyclerItems.
            val contents = recyclerItems[position] as RemoconIcon.IconContents
            (holder as IconViewHolder).run {
                icon.setImageResource(contents.image)
                categoryName.text = contents.applianceKind.name
                cardView.setOnClickListener {
                    // Sent on every tap, before any routing. The second dimension is "0" followed
                    // by the station id, so id 12 gives "012". It requires registerData.station to
                    // be non-null, as the routing below also does.
                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                        category = "家電リモコン登録",
                        action = "タップ",
                        label = "家電",
                        customDimensions = listOf(
                            FirebaseCustomDimension(contents.applianceKind.name),
                            FirebaseCustomDimension("0" + fragment.viewModel.registerData.station!!.id),
                        )
                    )
                    // The -1 entry skips the maker screens and goes straight into a learning flow
                    // chosen by remote type. A remoconTypeId other than 1 or 2 leads nowhere.
                    if (contents.applianceKind.id == -1L) {
                        when (fragment.viewModel.registerData.station!!.remoconTypeId) {
                            1L ->
                                Transits.slide(fragment.parentFragmentManager)
                                    .replace(
                                        R.id.container,
                                        RemoconPreviousArrangementFragment.call(
                                            remocon = fragment.viewModel.registerData.station!!
                                        )
                                    )
                                    .addToBackStack(null)
                                    .commit()

                            2L ->
                                Transits.slide(fragment.parentFragmentManager)
                                    .replace(R.id.container, Ir02RegisterLearningRemoconReadyFragment.call(
                                        irRemoconId = fragment.viewModel.registerData.station!!.id
                                    ))
                                    .addToBackStack(null)
                                    .commit()
                        }
                    } else {
                        // The view model check runs on the io scheduler and its result is handled
                        // on the main thread. True shows the blocking dialog; false stores the
                        // kind and navigates. The subscription is added to the fragment's
                        // disposables, so clearing them in onDestroyView stops late callbacks from
                        // touching a destroyed view.
                        fragment.viewModel.willRegisterSTBAndExistsAlreadyRegisteredSTB(contents.applianceKind.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { result ->
                                    if (result) {
                                        detectedThatSTBisAlreadyRegistered()
                                    } else {
                                        gotoMakerSelectScreen(contents)
                                    }
                                },
                                {
                                    // Any error from the check shows a long toast saying the
                                    // server could not be reached, and nothing else changes.
                                    Toast.makeText(
                                            fragment.requireActivity(),
                                            "サーバに接続できませんでした",
                                            Toast.LENGTH_LONG
                                        )
                                        .show()
                                }
                            ).let { fragment.disposables.add(it) }
                    }

                }
            }
        }

        private fun gotoMakerSelectScreen(contents: RemoconIcon.IconContents) {
            // Written before navigating, so the maker screen finds the chosen kind in the shared
            // registerData.
            fragment.viewModel.registerData.applianceKind = contents.applianceKind
            // Type 1 and type 2 stations use different maker screens; any other type leaves the
            // user on this screen.
            when (fragment.viewModel.registerData.station!!.remoconTypeId) {
                1L ->
                    Transits.slide(fragment.parentFragmentManager)
                        .replace(R.id.container, ApplianceMakerSelectFragment.call())
                        .addToBackStack(null)
                        .commit()

                2L ->
                    Transits.slide(fragment.parentFragmentManager)
                        .replace(R.id.container, Ir02ApplianceMakerSelectFragment.call())
                        .addToBackStack(null)
                        .commit()
            }
        }

        private fun detectedThatSTBisAlreadyRegistered() {
            // Shown on childFragmentManager. The tag comes from javaClass inside the adapter, so
            // it is the adapter's class name.
            GHomeDialogFragment.call(
                message = fragment.getString(R.string.ghome_dialog_stb_can_not_register)
            ).show(fragment.childFragmentManager, javaClass.simpleName)
        }
    }

    /**
     * Sealed so that every item is one of the known icon forms, which onBindViewHolder relies on
     * when it casts.
     */
    sealed class RemoconIcon {
        data class IconContents(val applianceKind: ApplianceKind, val image: Int) : RemoconIcon()
    }

    /**
     * Looks up the three item views once per holder, so binding does not repeat findViewById.
     */
    private inner class IconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.register_remocon_image)
        val categoryName: TextView = view.findViewById(R.id.register_remocon_name)
        val cardView: CardView = view.findViewById(R.id.register_remocon_item)
    }

    companion object {
        /**
         * RecyclerViewで表示するGridLayoutの列(Column)数
         */
        private const val GRID_LAYOUT_COLUMN_NUM = 2

        /**
         * Factory used by the screens that navigate here; the fragment takes no arguments.
         */
        fun call(): ApplianceTypeSelectFragment = ApplianceTypeSelectFragment()
    }
}
