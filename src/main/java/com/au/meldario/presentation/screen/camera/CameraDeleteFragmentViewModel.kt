/*
 * Exposes the delete-camera web call to the fragment, building a new Apis instance for each call.
 */
package com.au.meldario.presentation.screen.camera

import androidx.lifecycle.ViewModel
import com.au.meldario.data.api.Apis
import io.reactivex.Observable
import retrofit2.Response

class CameraDeleteFragmentViewModel : ViewModel() {
	fun deleteCamera(uid: String): Observable<Response<Void>> {
		return Apis().web.deleteCamera(uid)
	}
}
