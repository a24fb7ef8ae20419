/*
 * Shows a camera's detach guide in a web view and, when the start button is tapped, asks the
 * server to delete the camera, then opens either a completion screen or an error screen. The
 * device comes in as a parcelable argument set by create and is read lazily on first use. While a
 * delete request is running, canBack is false and the progress view is shown, so back() ignores
 * presses until doFinally resets both. A 200 status triggers extra local cleanup for one product
 * and opens the completion screen. Other statuses are parsed from the JSON error body, and stream
 * errors go through Apis.errorResult and Apis.handleError.
 */
package com.au.meldario.presentation.screen.camera

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.application.HomeApp
import com.au.meldario.application.JComUtils
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.ErrorResult
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.data.camera.OutDoorCamera01Helper
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.device.remove.RemoveCompleteDeviceFragment
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity
import com.au.meldario.presentation.screen.failure.ErrorCodeFragment
import com.au.meldario.presentation.screen.scene.JSInterface
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentCameraDeleteBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.ViewModelProvider
import org.json.JSONObject

/**
 * 解除
 */
class CameraDeleteFragment : CommonFragment() {

	companion object {
		private const val KEY_DEVICE = "device"

		const val QUERY_PARAM_KEY_CLIENT = "client"
		const val QUERY_PARAM_VALUE_HSCAM = "hscam"
		/**
		 * The device property reads the argument stored here with a non-null assertion, so this
		 * fragment must be built through create.
		 */
		fun create(device: SensorDevice): CameraDeleteFragment {
			return CameraDeleteFragment().apply {
				arguments = Bundle().apply {
					putParcelable(KEY_DEVICE, device)
				}
			}
		}
	}

	private val binding: FragmentCameraDeleteBinding by viewBinding(FragmentCameraDeleteBinding::bind)
	private val device: SensorDevice by lazy {
		requireArguments().getParcelable(KEY_DEVICE)!!
	}

	private val viewModel by lazy {
		ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[CameraDeleteFragmentViewModel::class.java]
	}
	/**
	 * This is false only from a delete tap until doFinally runs, which blocks back() during the
	 * request.
	 */
	private var canBack = true

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		setHasOptionsMenu(true)
		return inflater.inflate(R.layout.fragment_camera_delete, container, false)
	}

	@SuppressLint("SetJavaScriptEnabled")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		with(binding.webView) {
			settings.javaScriptEnabled = true
			// Scripts in the loaded page reach JSInterface through the global name
			// "AndroidJsInterface".
			addJavascriptInterface(JSInterface(requireContext(), this), "AndroidJsInterface")

			// ホームセキュリティカメラプランの場合のみ、クエリパラメータを持たせる
			val targetUrl = if (JComUtils.isHomeSecurityCameraPlan()) {
				// buildUpon keeps the guide URL's existing query and appends client=hscam after
				// it.
				Uri.parse(device.meta.detach_guide_url).buildUpon()
					.appendQueryParameter(QUERY_PARAM_KEY_CLIENT, QUERY_PARAM_VALUE_HSCAM).build().toString()
			} else {
				device.meta.detach_guide_url
			}

			loadUrl(targetUrl!!)
		}

		// Each click starts a new delete request with its own subscription.
		RxView.clicks(binding.startDeleteBtn)
			.subscribe {
				canBack = false
				binding.progress.visibility = View.VISIBLE
				// A device without a uid sends an empty string as the uid.
				val uid = device.uid ?: ""

				viewModel.deleteCamera(uid)
					.observeOn(AndroidSchedulers.mainThread())
					.doFinally {
						canBack = true
						binding.progress.visibility = View.GONE
					}
					.subscribe({
						// The Retrofit Response is emitted for non-2xx replies too, so success is
						// decided here, and only exactly 200 counts (for example, 204 takes the
						// error branch).
						val statusCode = it.raw().code()
						if (statusCode == 200) {
							// 屋外用カメラ 01専用処理
							if (device.product_name == "屋外用ネットワークカメラ 01") {
								// UIDに対応するLiveViewオーダーのデータとダウンロード済み動画ファイルを削除する
								OutDoorCamera01Helper.deleteLiveViewOrderData(uid)
								OutDoorCamera01Helper.removeCameraUidDownloadMovieFiles(requireContext(), uid)
							}
							Transits.slide(parentFragmentManager).replace(
								R.id.container,
								RemoveCompleteDeviceFragment.create(device.name)
							).addToBackStack(null).commit()
						} else {
							val errorResponse = it.errorBody()!!.string()
							var errorMsg = ""
							var errorCode = ""
							val jsonObject = JSONObject(errorResponse)
							// isNull is true for a missing key or a JSON null, which leaves the
							// empty default; "message" wins over "error_message", so
							// {"code":"E1","error_message":"x"} gives code E1 and message x.
							if (!jsonObject.isNull("code")) errorCode = jsonObject.optString("code")
							if (!jsonObject.isNull("message")) errorMsg = jsonObject.optString("message")
							else if (!jsonObject.isNull("error_message")) {
								errorMsg = jsonObject.optString("error_message")
							}
							HomeApp.getInstance().faSendErrorEvent("カメラ解除", errorMsg, errorCode)
							val errorResult = ErrorResult(errorCode, errorMsg)
							Transits.slide(parentFragmentManager).replace(
								R.id.container,
								ErrorCodeFragment.create(
									getString(R.string.failed_to_remove_device_title),
									errorResult,
									false,
									false,
									"REMOVE_DEVICE"
								)
							).addToBackStack(null).commit()
						}
					}, {
						// This handles transport or conversion failures; when errorResult returns
						// null, no screen is opened and only handleError runs.
						val errorResult = Apis.errorResult("カメラ解除", it)
						if (errorResult != null) {
							DebugLog.d("E", "${errorResult.code}:${errorResult.message}")
							Transits.slide(parentFragmentManager).replace(
								R.id.container,
								ErrorCodeFragment.create(
									getString(R.string.failed_to_remove_device_title),
									errorResult,
									false,
									false,
									"REMOVE_DEVICE"
								)
							).addToBackStack(null).commit()
						}
						Apis.handleError(it)
					})
			}
		setBackBtn(binding.root)
	}

	override fun onResume() {
		super.onResume()
		// The back handler and up arrow are registered only when the host is SelectDeviceActivity;
		// other hosts skip both.
		val activity = activity as? SelectDeviceActivity ?: return
		activity.setBackFunction { back() }
		activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
	}

	override fun back() {
		if (canBack) {
			parentFragmentManager.popBackStack()
		}
	}
}
