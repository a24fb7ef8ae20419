/*
 * Holds two streams that the main screen observes: the selected bottom navigation item and the
 * corporation color. Both are PublishSubjects, so a subscriber gets only values emitted after it
 * subscribes, and nothing is replayed. The init block forwards the color on each config update,
 * and onCleared disposes that subscription.
 */
package com.au.meldario.presentation.screen.main

import androidx.lifecycle.ViewModel

import com.au.meldario.application.HomeApp

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class MainActivityViewModel : ViewModel() {

    enum class BottomNavigationItemId {
        HOME,
        DEVICE,
        DENKA,
        REMOCON,
        SCENE,
    }

    val currentBottomNavigationItemId: Subject<BottomNavigationItemId> = PublishSubject.create()

    val corporationColor: Subject<String> = PublishSubject.create()

    /**
     * Stays null if onConfigUpdated is null, and the safe call in onCleared handles that case.
     */
    private var configSubscription: Disposable? = null

    fun setBottomNavigation(id: BottomNavigationItemId) {
        currentBottomNavigationItemId.onNext(id)
    }

    init {
        HomeApp.instance.serviceProperties.let { serviceProperty ->
                configSubscription = serviceProperty.onConfigUpdated?.subscribe {
                    corporationColor.onNext(serviceProperty.corporationColor)
                }
        }
    }

    override fun onCleared() {
        configSubscription?.dispose()
        super.onCleared()
    }
}
