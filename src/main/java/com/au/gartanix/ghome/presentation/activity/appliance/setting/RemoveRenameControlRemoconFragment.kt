/*
 * Shows the appliance remote-controls in a grid and, on a tap, opens either the delete or the
 * rename screen, chosen by the setting type held in a view model shared across the activity. Each
 * resume reloads the list from the API; the LiveData result is sorted into the locally saved grid
 * order and bound to a new adapter. A guidance panel, once shown, collapses after a delay and then
 * hides itself through the view model. API errors show a message, and other failures open the
 * offline screen.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.ContractModel
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.screen.remocon.RemoconRecyclerAdapter
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRemoveRenameApplianceBinding
import com.au.gartanix.denka.presentation.screen.top.util.DisplaySizeCheck
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.Remocon
import com.au.gartanix.ghome.presentation.activity.appliance.setting.remove.RemoveControlRemoconFragment
import com.au.gartanix.ghome.presentation.activity.appliance.setting.rename.RenameControlRemoconFragment
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.disposables.CompositeDisposable
import kotlin.LazyThreadSafetyMode

class RemoveRenameControlRemoconFragment : GHomeFragment() {

    private val binding by viewBinding(FragmentRemoveRenameApplianceBinding::bind)
    private val disposables = CompositeDisposable()
    /**
     * Scoped to the activity, so the delete and rename fragments see the same selection and
     * setting type; NONE skips locking, so first access must come from the main thread.
     */
    internal val viewModelControlRemocon by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            RemoveRenameControlRemoconActivityViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_remove_rename_appliance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(
            getString(viewModelControlRemocon.controlRemoconSettingType?.titleResourceId ?: 0)
        )
        binding.vm = viewModelControlRemocon
        binding.lifecycleOwner = viewLifecycleOwner

        //apiから制御するリモコンを取得する。ので監視
        viewModelControlRemocon.controlRemocons.observe(viewLifecycleOwner) { it?.apply { setRecyclerView(it.toMutableList()) } }

        // 案内表示が表示されたら縮めるアニメーションを開始
        viewModelControlRemocon.infoVisibility.observe(viewLifecycleOwner) {
            if (it == View.VISIBLE) startAnimation(binding.info)
        }

        //バックスタックをすべて破棄
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onResume() {
        super.onResume()
        //まずapiから制御パネルを取得する。
        disposables.add(viewModelControlRemocon.getRemoconList().subscribe({},{

            if (it is IrBackendApiError) {
                IrBackendApiError.showErrorMessage(this, it ,this.title)
            } else {
                //それ以外はオフライン時の処理
                requireContext().apply { startActivity(NoNetworkActivity.callOn(this)) }
            }
        })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once disposed, the composite disposes anything added later straight away.
        disposables.dispose()
    }


    //2秒後に高さを0まで縮めて非表示にする
    private fun startAnimation(v: View) {
        val layoutParams = v.layoutParams
        // Waits 2000 ms, then animates the height from its current value down to 0 over 500 ms.
        // Each frame writes into the same LayoutParams and reassigns it, which makes the view lay
        // out again.
        Handler(Looper.getMainLooper()).postDelayed({
            val va = ValueAnimator.ofInt(layoutParams.height, 0)
            va.addUpdateListener { anim ->
                layoutParams.height = anim.animatedValue as Int
                v.layoutParams = layoutParams
            }
            va.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Skipped when the fragment is no longer attached and activity is null.
                    activity?.runOnUiThread { viewModelControlRemocon.setInfoVisibility(View.GONE) }
                }
            })
            va.duration = 500
            va.start()
        }, 2000)
    }

    private fun setRecyclerView(applianceRemoconList: MutableList<Remocon>) {
        // グリッド表示はアプリ内保存されているリモコンの並び順に表示
        if (applianceRemoconList.size > 1) {
            // Keys missing from the saved order get index -1 and therefore come first; sortBy is
            // stable, so ties keep the API order.
            applianceRemoconList.sortBy { it -> ContractModel(HomeApp.getInstance().contractModelPreferences()).remoconGridSortedList.indexOf(it.sortKey) }
        }

        RemoconRecyclerAdapter(requireContext(), applianceRemoconList).apply {

            this.itemClickLister {
                viewModelControlRemocon.selectedRemocon = it
                // Only DELETE and RENAME open a screen; any other type, or none, leaves the tap
                // ignored.
                val fragment = when (viewModelControlRemocon.controlRemoconSettingType) {
                    // リモコン削除画面
                    ControlRemoconSettingType.DELETE -> RemoveControlRemoconFragment()
                    // リモコン名変更画面
                    ControlRemoconSettingType.RENAME -> RenameControlRemoconFragment()
                    else -> null
                }
                fragment ?: return@itemClickLister
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, fragment)
                    .addToBackStack(null)
                    .commit()
            }

            binding.list.adapter = this
            //Gridの計算をうまくやる
            val gridMargin = 90
            val metrics = DisplaySizeCheck.getMetrics(requireActivity())
            // Column count is the screen width divided by 90 scaled pixels, using integer
            // division; for example, 1080 px at scaledDensity 3 gives 1080 / 270 = 4 columns.
            val width = metrics.widthPixels / (gridMargin * metrics.scaledDensity).toInt()
            binding.list.layoutManager = GridLayoutManager(requireContext(), width)
        }

    }
}
