/*
 * Hosts a camera's detail screens. call packs the camera's uid, name and product name, plus
 * optional launch type, shortcut flag, record list type and record date, into the launch Intent.
 * onCreate copies these extras into CameraDetailActivityViewModel and, on first creation only,
 * places either a viewer list (shortcut launches) or a live view fragment in the container. A
 * loading stream from the view model toggles the loading view, and its subscription is held in a
 * CompositeDisposable that is disposed in onDestroy. onStop disconnects the camera through the
 * view model's ipCameraManager.
 */
package com.au.meldario.presentation.screen.camera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.timeline.OpeType
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityCameraDetailBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar

class CameraDetailActivity : BaseActivity() {
	companion object {
		private const val TAG = "CameraDetailActivity"
		private const val KEY_UID = "uid"
		private const val KEY_NAME = "name"
		private const val KEY_PRODUCT_NAME = "productName"
		private const val KEY_LAUNCH_TYPE = "launchType"
		private const val KEY_IS_SHORTCUT = "isShortcut"
		private const val KEY_RECORD_LIST_TYPE = "key_record_list_type"
		private const val KEY_RECORD_DATE = "recordDate"

		/**
		 * The application context keeps the Intent from holding the caller; a null optional
		 * argument is stored as a null extra, which the lazy readers later return as null.
		 */
		fun call(
			context: Context,
			uid: String,
			name: String,
			productName: String,
			launchType: String? = null,
			isShortcut: Boolean = false,
			recordListType: OpeType? = null,
			recordDate: Calendar? = null
		): Intent {
			return Intent(context.applicationContext, CameraDetailActivity::class.java).apply {
				putExtra(KEY_UID, uid)
				putExtra(KEY_NAME, name)
				putExtra(KEY_PRODUCT_NAME, productName)
				putExtra(KEY_LAUNCH_TYPE, launchType)
				putExtra(KEY_IS_SHORTCUT, isShortcut)
				putExtra(KEY_RECORD_LIST_TYPE, recordListType)
				putExtra(KEY_RECORD_DATE, recordDate)
            }
        }
	}

	private lateinit var binding: ActivityCameraDetailBinding

	private val disposable = CompositeDisposable()

	private val viewModel: CameraDetailActivityViewModel by lazy {
		ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[CameraDetailActivityViewModel::class.java]
	}

	/**
	 * Each extra is read from the launch Intent on first access and cached for the life of the
	 * activity.
	 */
	private val uid by lazy {
		intent.getStringExtra(KEY_UID)
	}

	private val name by lazy {
		intent.getStringExtra(KEY_NAME)

	}

	private val productName by lazy {
		intent.getStringExtra(KEY_PRODUCT_NAME)
	}

	private val launchType by lazy {
		intent.getStringExtra(KEY_LAUNCH_TYPE)
	}

	private val isShortcut by lazy {
		intent.getBooleanExtra(KEY_IS_SHORTCUT, false)
	}

	private val recordListType: OpeType? by lazy {
		// as? yields null when the extra is absent or of another type.
		intent.getSerializableExtra(KEY_RECORD_LIST_TYPE) as? OpeType
	}

	private val recordDate: Calendar? by lazy {
		intent.getSerializableExtra(KEY_RECORD_DATE) as? Calendar
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityCameraDetailBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// These three asserts throw when the Intent was not built with call's required arguments.
		viewModel.uid = uid!!
		viewModel.name = name!!
		viewModel.productName = productName!!
		viewModel.launchType = launchType
		viewModel.recordListType = recordListType
		viewModel.recordDate = recordDate

		// distinctUntilChanged skips repeated values, so visibility changes only when loading
		// actually flips, and the change is applied on the main thread.
		viewModel.loading
			.distinctUntilChanged()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				binding.loading.visibility = if (it) View.VISIBLE else View.GONE
			}.run { disposable.add(this) }

		val fragment: CommonFragment = if (isShortcut) {
			CameraViewerListFragment.create()
		} else {
			CameraLiveViewFragment.create()
		}
		// After recreation, the fragment manager restores the previous fragment, so the newly
		// built one is not added.
		if (savedInstanceState == null) {
			supportFragmentManager.beginTransaction()
				.replace(R.id.container, fragment)
				.commit()
		}
	}

	override fun onStop() {
		super.onStop()
		viewModel.ipCameraManager.disconnectCamera(true)
	}

	override fun onDestroy() {
		super.onDestroy()

		// Disposing here ends the loading subscription so it no longer touches the released
		// binding.
		disposable.dispose()

	}
}
