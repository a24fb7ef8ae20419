/*
 * Supplies RxJava schedulers through overridable default methods. ui gives the Android main
 * thread, and the others give the standard computation, io and new-thread schedulers.
 */
package com.au.meldario.presentation.base

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Allow providing different types of [Scheduler]s.
 */
interface SchedulerProviders {

    fun ui(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    fun computation(): Scheduler {
        return Schedulers.computation()
    }

    fun io(): Scheduler {
        return Schedulers.io()
    }

    fun newThread(): Scheduler {
        return Schedulers.newThread()
    }
}
