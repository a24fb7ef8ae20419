/*
 * One page of a paged icon picker: it looks up a fixed set of preset drawable IDs for its page
 * number, shows them in a RecyclerView grid, and on a tap decodes the chosen drawable to a Bitmap
 * and passes it to a view model through IconSettingInterface. The page number and ScreenType come
 * from the arguments bundle that create() fills, and screenType picks which activity-scoped view
 * model receives the icon. After storing the icon, the page closes its parent dialog when that
 * parent is a GPSTracker01IconSelectDialog.
 */
package com.au.meldario.presentation.screen.device.gpstracker.register

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.presentation.screen.device.gpstracker.IconSettingInterface
import com.au.meldario.presentation.screen.device.gpstracker.register.GPSTracker01IconSelectDialog.ScreenType
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsViewModel
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogGpsTrackerIconSelectGridItemBinding
import com.au.gartanix.databinding.FragmentGpsTracker01IconSelectDialogPageBinding
import com.makeramen.roundedimageview.RoundedImageView

class GPSTracker01IconSelectDialogPageFragment : Fragment() {


    companion object {
        /**
         * Argument keys written by create() and read back in onViewCreated and by screenType.
         */
        const val PAGE_NUMBER = "page_number"
        const val SCREEN_TYPE = "screen_type"

        @JvmStatic
        fun create(pageNumber: Int, screenType: ScreenType): GPSTracker01IconSelectDialogPageFragment {
            return GPSTracker01IconSelectDialogPageFragment().apply {
                arguments = Bundle().apply {
                    putInt(PAGE_NUMBER, pageNumber)
                    putSerializable(SCREEN_TYPE, screenType)
                }
            }
        }
    }

    private val binding by viewBinding(FragmentGpsTracker01IconSelectDialogPageBinding::bind)

    private val screenType: ScreenType by lazy {
        // The cast is non-null, so an instance whose arguments lack SCREEN_TYPE throws here on
        // first access.
        arguments?.getSerializable(SCREEN_TYPE) as ScreenType
    }

    /**
     * The provider is scoped to the host activity, so this returns the same instance other users
     * of that activity get for the class, e.g. SETTING yields the activity's
     * GPSTracker01SettingsViewModel. NewInstanceFactory builds it with a no-argument constructor.
     * It is lazy because requireActivity() only works once the fragment is attached.
     */
    private val viewModel by lazy {
        // screenTypeによって異なるViewModelにバインドする
        when(screenType) {
            ScreenType.REGISTER ->
                ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
                    .get(GPSTracker01RegisterViewModel::class.java)
            ScreenType.SETTING ->
                ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
                    .get(GPSTracker01SettingsViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding delegate binds to the view inflated here.
        return inflater.inflate(R.layout.fragment_gps_tracker01_icon_select_dialog_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ページに該当するアイコンファイル名を取得し、グリッドの中身に表示する
        val pageNumber = arguments?.getInt(PAGE_NUMBER) ?: 0
        // A missing key gives 0, and forPage maps any number outside 0 to 2 to Page0, so page 5
        // shows Page0's icons.
        val pageInfo = PageInfo.forPage(pageNumber)
        // The click callback receives the drawable resource ID of the tapped cell.
        binding.iconGridList.adapter = GPSTracker01IconSelectionGridAdapter(pageInfo.fileNames) { fileName ->

            val refernceToIconSettingInterface = viewModel as IconSettingInterface
            // A new Bitmap is decoded on each tap, separate from the one shown in the grid cell.
            val bitmap = BitmapFactory.decodeResource(resources, fileName)
            refernceToIconSettingInterface.setSelectedIcon(bitmap)

            (parentFragment as? GPSTracker01IconSelectDialog)?.dismiss()
        }
    }

    /**
     * アイコン選択ページ情報
     *
     * コンストラクターにリソースIDのリストを持っている
     */
    enum class PageInfo(val fileNames: List<Int>) {
        /**
         * Each page holds nine IDs, and the grid shows as many cells as its list has entries.
         */
        Page0(
            listOf(
                R.drawable.gps_tracker_icon_preset_girl_1,
                R.drawable.gps_tracker_icon_preset_girl_2,
                R.drawable.gps_tracker_icon_preset_girl_3,
                R.drawable.gps_tracker_icon_preset_girl_4,
                R.drawable.gps_tracker_icon_preset_girl_5,
                R.drawable.gps_tracker_icon_preset_boy_1,
                R.drawable.gps_tracker_icon_preset_boy_2,
                R.drawable.gps_tracker_icon_preset_boy_3,
                R.drawable.gps_tracker_icon_preset_boy_4
            )
        ),
        Page1(
            listOf(
                R.drawable.gps_tracker_icon_preset_female_1,
                R.drawable.gps_tracker_icon_preset_male_1,
                R.drawable.gps_tracker_icon_preset_female_2,
                R.drawable.gps_tracker_icon_preset_male_2,
                R.drawable.gps_tracker_icon_preset_grandmother_1,
                R.drawable.gps_tracker_icon_preset_grandmother_2,
                R.drawable.gps_tracker_icon_preset_grandfather_1,
                R.drawable.gps_tracker_icon_preset_grandfather_2,
                R.drawable.gps_tracker_icon_preset_anshinwatcher
            )
        ),
        Page2(
            listOf(
                R.drawable.gps_tracker_icon_preset_schoolbag,
                R.drawable.gps_tracker_icon_preset_bag,
                R.drawable.gps_tracker_icon_preset_bicycle,
                R.drawable.gps_tracker_icon_preset_male_silhouette_1,
                R.drawable.gps_tracker_icon_preset_male_silhouette_2,
                R.drawable.gps_tracker_icon_preset_male_silhouette_glasses,
                R.drawable.gps_tracker_icon_preset_female_silhouette_1,
                R.drawable.gps_tracker_icon_preset_female_silhouette_2,
                R.drawable.gps_tracker_icon_preset_female_silhouette_glasses
            )
        );

        companion object {
            fun forPage(pageNumber: Int): PageInfo {
                return when(pageNumber) {
                    0 -> Page0
                    1 -> Page1
                    2 -> Page2
                    else -> Page0
                }
            }
        }
    }

    /**
     * An inner class so that bindTo can read the fragment's resources.
     */
    private inner class GPSTracker01IconSelectionGridViewHolder(itemBinding: DialogGpsTrackerIconSelectGridItemBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {

        val icon: RoundedImageView = itemBinding.icon

        fun bindTo(fileName: Int) {
            // The drawable is decoded again on every bind, so a recycled holder shows the bitmap
            // for its new position.
            icon.setImageBitmap(BitmapFactory.decodeResource(resources, fileName))
        }
    }

    private inner class GPSTracker01IconSelectionGridAdapter(private val fileNames: List<Int>, val onClickItem: ((fileName: Int) -> Unit))
        : RecyclerView.Adapter<GPSTracker01IconSelectionGridViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GPSTracker01IconSelectionGridViewHolder {
            return GPSTracker01IconSelectionGridViewHolder(DialogGpsTrackerIconSelectGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: GPSTracker01IconSelectionGridViewHolder, position: Int) {
            // Both the image and the click use the position given at bind time. The list never
            // changes, so that index stays valid while the holder shows it.
            holder.bindTo(fileNames[position])
            holder.icon.setOnClickListener {
                onClickItem(fileNames[position])
            }
        }

        override fun getItemCount(): Int {
            return fileNames.size
        }
    }
}
