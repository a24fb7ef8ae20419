@file:JvmName("Control02ApplianceRemoconViewModelKt")

package com.au.gartanix.ghome.presentation.activity.appliance.control

import androidx.annotation.CheckResult

import io.reactivex.Observable

/**
 * Emits one Unit per upstream item; errors and completion pass through.
 */
@CheckResult
fun <T> Observable<T>.toUnit(): Observable<Unit> {
    return this.flatMap { Observable.just(Unit) }
}

/** [toUnit] in call form, as the trial view models write it. */
@JvmName("toUnitOf")
fun <T> toUnit(observable: Observable<T>): Observable<Unit> = observable.toUnit()
