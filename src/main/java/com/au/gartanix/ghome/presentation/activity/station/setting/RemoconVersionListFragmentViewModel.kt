/*
 * Supplies the remote version list to RemoconVersionListFragment and recasts HTTP failures as
 * backend API errors, so the fragment can tell server errors from connection errors.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import androidx.lifecycle.ViewModel
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.IrRemoconVersion
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import retrofit2.HttpException

class RemoconVersionListFragmentViewModel : ViewModel() {

  /**
   * Each read builds a new Ir02Apis and a new request. An HttpException is wrapped with
   * GET_REMOCONS_VERSION, while any other throwable passes through unchanged.
   */
  val irRemoconListVersion: Observable<List<IrRemoconVersion>>
    get() = Ir02Apis().web
        .getIrRemoconListVersion()
        .onErrorResumeNext(Function<Throwable, ObservableSource<List<IrRemoconVersion>>> { e ->
          if (e is HttpException) {
            Observable.error(IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.GET_REMOCONS_VERSION, e))
          } else {
            Observable.error(e)
          }
        })

}
