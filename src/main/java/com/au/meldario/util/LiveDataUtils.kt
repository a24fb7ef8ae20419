/*
 * Merges two or three LiveData sources into one MediatorLiveData that emits a Pair or Triple
 * whenever any source changes. Each source's observer puts its new value beside the current values
 * read from the other sources, so a slot stays null until its source has a value.
 */
package com.au.meldario.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class LiveDataUtils {
    companion object {
        fun <A, B> doubleTrigger(
            firstLiveData: LiveData<A>,
            secondLiveData: LiveData<B>
        ): MediatorLiveData<Pair<A?, B?>> =
            MediatorLiveData<Pair<A?, B?>>().apply {
                // Sources are observed only while the mediator has an active observer. If first
                // emits 3 before second was ever set, the mediator emits Pair(3, null).
                addSource(firstLiveData) { value = Pair(it, secondLiveData.value) }
                addSource(secondLiveData) { value = Pair(firstLiveData.value, it) }
            }

        fun <A, B, C> tripleTrigger(
            firstLiveData: LiveData<A>,
            secondLiveData: LiveData<B>,
            thirdLiveData: LiveData<C>
        ): MediatorLiveData<Triple<A?, B?, C?>> =
            MediatorLiveData<Triple<A?, B?, C?>>().apply {
                addSource(firstLiveData) {
                    value = Triple(it, secondLiveData.value, thirdLiveData.value)
                }
                addSource(secondLiveData) {
                    value = Triple(firstLiveData.value, it, thirdLiveData.value)
                }
                addSource(thirdLiveData) {
                    value = Triple(firstLiveData.value, secondLiveData.value, it)
                }
            }
    }
}
