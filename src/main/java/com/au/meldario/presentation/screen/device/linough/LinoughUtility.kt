/*
 * Loads the Linough smart lock devices from the web API and turns them into Rx streams for screens
 * to use. Callers can get one device at a time, the serials of room locks of the NINJALOCKM or
 * EPIC types, or LinoughDevice values grouped into genkan, entrance and none. Each stream starts
 * its own fresh request to the API. The file also builds the settings submenu, whose click
 * subscriptions go into a CompositeDisposable that the caller passes in and owns.
 */
package com.au.meldario.presentation.screen.device.linough

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.EntranceInfo
import com.au.meldario.data.api.LinoughSmartLockDevice
import com.au.meldario.presentation.screen.device.linough.history.GenkanHistoryFragment.LinoughMenu
import com.au.meldario.presentation.screen.device.linough.setting.devicesetting.EditLinoughDeviceSettingsActivity
import com.au.meldario.presentation.screen.device.linough.setting.iccard.ICCardActivity
import com.au.meldario.presentation.screen.device.linough.setting.pincode.PINCodeActivity
import com.jakewharton.rxbinding2.view.RxMenuItem
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.toObservable

object LinoughUtility {

    /**
     * Flattens each API response's device list into one emission per device, so every filter below
     * works on single devices.
     */
    fun getDeviceList(): Observable<LinoughSmartLockDevice> {
        return Apis().web.getLinoughSmartLockDevices().flatMap {
            it.response.devices.toObservable()
        }
    }

    /**
     * Emits nothing if no device is both in a room space and of the NINJALOCKM or EPIC type.
     */
    fun getGenkanSerialCode(): Observable<String> {
        return getDeviceList()
            .filter {
                it.space_type == LinoughSpaceType.ROOM.type && (it.device_type == LinoughDeviceType.NINJALOCKM.type || it.device_type == LinoughDeviceType.EPIC.type)
            }
            .map {
                it.device_serial
            }
    }

    /**
     * Uses the same filter as getGenkanSerialCode but keeps the type, so callers can tell
     * NINJALOCKM apart from EPIC.
     */
    fun getGenkanSerialCodeAndDeviceType(): Observable<Pair<String, Int>> {
        return getDeviceList()
            .filter {
                it.space_type == LinoughSpaceType.ROOM.type && (it.device_type == LinoughDeviceType.NINJALOCKM.type || it.device_type == LinoughDeviceType.EPIC.type)
            }
            .map {
                Pair(it.device_serial, it.device_type)
            }
    }

    fun getLinoughDevices(): Observable<LinoughDevice> {
        return Apis().web.getLinoughSmartLockDevices()
            .flatMap {
                it.response.devices.toObservable()
            }
            .groupBy {
                // A NINJALOCKM or EPIC device outside a room space falls through to "none", not
                // "genkan".
                when {
                    ((it.device_type == LinoughDeviceType.NINJALOCKM.type || it.device_type == LinoughDeviceType.EPIC.type) && it.space_type == LinoughSpaceType.ROOM.type) -> "genkan"
                    (it.device_type == LinoughDeviceType.NINJAENTRANCE.type) -> "entrance"
                    else -> "none"
                }
            }
            // groups are emitted in the order genkan, entrance, none
            .sorted { o1, o2 ->
                val libs = mapOf("genkan" to 1, "entrance" to 2, "none" to 3)
                (libs[o1?.key] ?: 0) - (libs[o2?.key] ?: 0)
            }
            .flatMap {
                // The comparator above orders the groups: genkan (1) minus entrance (2) gives -1,
                // so genkan comes before entrance, and entrance comes before none.
                when (it.key) {
                    "genkan" -> {
                        // Each room lock becomes its own Genkan emission.
                        it.flatMap { device ->
                            Observable.just(
                                LinoughDevice.Genkan(
                                    device.device_serial
                                )
                            )
                        }
                    }
                    "entrance" -> {
                        // All entrance devices are collapsed into one Entrance that holds their
                        // labels and serials, emitted only once the group completes.
                        it.map { e ->
                            EntranceInfo(
                                e.label,
                                e.device_serial
                            )
                        }
                            .toList()
                            .flatMapObservable { o2 -> Observable.just(LinoughDevice.Entrance(o2)) }
                    }
                    else -> {
                        // Gives one data-less None for each device that is not classified.
                        it.map { LinoughDevice.None() }
                    }
                }
            }
    }

    /**
     * If there is no entrance device, defaultIfEmpty still yields an Entrance with an empty list.
     */
    fun getLinoughEntranceDevice(): Observable<LinoughDevice.Entrance> {
        return getLinoughDevices()
            .filter { res -> res is LinoughDevice.Entrance }
            .cast(LinoughDevice.Entrance::class.java)
            .defaultIfEmpty(LinoughDevice.Entrance(listOf()))
    }

    fun serLinoughSettingOptionMenu(menu: Menu, context: Context,  disposable: CompositeDisposable) {
        // Each handler sends its tracking event first and then starts the matching settings
        // activity.
        val menuOnClickEvent = mapOf<LinoughMenu, (Any) -> Unit>(
            LinoughMenu.PINCODE to {
                HomeApp.instance.analyticsSender.sendEventTracking("ライナフロック", "暗証番号一覧", "ドロワーメニュー")
                context.startActivity(PINCodeActivity.callOn(context))
            },
            LinoughMenu.ICCARD to {
                HomeApp.instance.analyticsSender.sendEventTracking("ライナフロック", "ICカード一覧", "ドロワーメニュー")
                context.startActivity(ICCardActivity.callOn(context))
            },
            LinoughMenu.DEVICESETTING to {
                HomeApp.instance.analyticsSender.sendEventTracking("ライナフロック", "機器設定表示", "ドロワーメニュー")
                context.startActivity(EditLinoughDeviceSettingsActivity.callOn(context))
            }
        )
        val memuItems = mutableMapOf<LinoughMenu, MenuItem>()
        val m = menu.addSubMenu("設定")
        // Adds one submenu item for each LinoughMenu value, labelled by its item.
        LinoughMenu.values().forEach {
            memuItems[it] = m.add(it.item)
        }
        // Keeps the menu's first item always visible as an action.
        menu.getItem(0)?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        memuItems.forEach {
            // The caller must dispose of these subscriptions, or the clicks keep holding the
            // context.
            disposable.add(RxMenuItem.clicks(it.value).subscribe(menuOnClickEvent[it.key]))
        }
    }

    /**
     * Result type of getLinoughDevices, one subclass for each group key.
     */
    sealed class LinoughDevice {
        class None : LinoughDevice()
        data class Entrance(val entrance: List<EntranceInfo>) : LinoughDevice()
        data class Genkan(val serialCode: String) : LinoughDevice()
    }
}
