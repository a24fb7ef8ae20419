/*
 * Gathers the shortcut candidates by querying several device sources one after another and
 * appending each result to the shared shortcutItemList. fetchData picks the sources from the
 * product type and nests the private getters, so each request starts only after the previous one
 * has emitted. Every getter emits once and completes whether its request succeeds or fails. A
 * failed source is therefore logged and skipped rather than halting the chain. Items land in call
 * order, so the list is complete only once the Observable from fetchData emits.
 */
package com.au.meldario.presentation.screen.timeline

import androidx.lifecycle.ViewModel
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.util.DebugLog
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.Smartplug03Apis
import io.reactivex.Observable

class AddShortcutActivityViewModel : ViewModel() {
    /**
     * Filled in request order; on the default product type that is remote controls, then learning
     * remotes, devices, smart plugs and finally locks.
     */
    var shortcutItemList = mutableListOf<AddShortcutItem>()
    private val mSmartLockManager = SmartLockManager(null)

    /**
     * Emits one Unit and completes after every request for the current product type has finished;
     * it never signals an error, because each getter turns failures into a normal emission.
     */
    fun fetchData(): Observable<Unit> {
        return when (HomeApp.productType) {
            ProductType.HOME_SECURITY_CAMERA -> { // センサーのみ
                Observable.create { emitter ->
                    getDevice().subscribe {
                        emitter.onNext(Unit)
                        emitter.onComplete()
                    }
                }
            }

            // Four sources run in sequence here, without the smart lock query that the default
            // branch adds at the end.
            ProductType.JCOM_HOME -> {
                Observable.create { emitter ->
                    getRemocon().subscribe {
                        getLearningRemocon().subscribe {
                            getDevice().subscribe {
                                getSmartplug03().subscribe {
                                    emitter.onNext(Unit)
                                    emitter.onComplete()
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Each inner subscribe starts the next request, so the five calls never overlap
                // and their items keep this fixed order.
                Observable.create { emitter ->
                    getRemocon().subscribe {
                        getLearningRemocon().subscribe {
                            getDevice().subscribe {
                                getSmartplug03().subscribe {
                                    getSmartLock02().subscribe {
                                        emitter.onNext(Unit)
                                        emitter.onComplete()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * デバイスリストの取得
     */
    private fun getDevice(): Observable<Unit> {
        // Wraps every entry of res.data as a device item before emitting.
        return Observable.create { emitter ->
            Apis().web.getDevices("shortcut").subscribe({ res ->
                res.data.forEach { device ->
                    shortcutItemList.add(AddShortcutItem.device(device))
                }
                emitter.onNext(Unit)
                emitter.onComplete()
            }) {
                // A failure only logs and then emits like a success, so fetchData continues with
                // whatever items were already added.
                DebugLog.d("failGetDevice", it.message)
                emitter.onNext(Unit)
                emitter.onComplete()
            }
        }
    }

    /**
     * リモコンリストの取得
     */
    private fun getRemocon(): Observable<Unit> {
        return Observable.create { emitter ->
            Ir02Apis().web.getApplianceRemoconList().subscribe({ list ->
                list.forEach { ar ->
                    shortcutItemList.add(AddShortcutItem.remocon(ar))
                }
                emitter.onNext(Unit)
                emitter.onComplete()
            }) {
                DebugLog.d("failGetRemocon", it.message)
                emitter.onNext(Unit)
                emitter.onComplete()
            }
        }
    }

    /**
     * ラーニングリモコンリストの取得
     */
    private fun getLearningRemocon(): Observable<Unit> {
        return Observable.create { emitter ->
            Ir02Apis().web.getLearningRemoconList().subscribe({ list ->
                list.forEach { l ->
                    shortcutItemList.add(AddShortcutItem.learningRemocon(l))
                }
                emitter.onNext(Unit)
                emitter.onComplete()
            }) {
                DebugLog.d("failGetLearningRemocon", it.message)
                emitter.onNext(Unit)
                emitter.onComplete()
            }
        }
    }

    /**
     * Each smart plug status becomes a smartplug item; a failure is logged under its own tag and
     * treated as an empty result.
     */
    private fun getSmartplug03(): Observable<Unit> {
        return Observable.create { emitter ->
            Smartplug03Apis().web.getSmartplug03Statuses().subscribe({ list ->
                list.forEach { l ->
                    shortcutItemList.add(AddShortcutItem.smartplug(l))
                }
                emitter.onNext(Unit)
                emitter.onComplete()
            }) {
                DebugLog.d("failGetSmartplug", it.message)
                emitter.onNext(Unit)
                emitter.onComplete()
            }
        }
    }

    /**
     * Unwraps owned_locks from the lock manager's reply for the LOCK device type; when that field
     * is null, no lock items are added, yet the Observable still emits.
     */
    private fun getSmartLock02(): Observable<Unit> {
        return Observable.create { emitter ->
            mSmartLockManager.getOwnedLock(SmartLock02Data.DeviceTypeValue.LOCK.value)
                .map { it.owned_locks }
                .subscribe({ list ->
                    list?.forEach { l ->
                        shortcutItemList.add(AddShortcutItem.smartLock02(l))
                    }
                    emitter.onNext(Unit)
                    emitter.onComplete()
                }) {
                    DebugLog.d("failGetSmartLock02", it.message)
                    emitter.onNext(Unit)
                    emitter.onComplete()
                }
        }
    }
}
