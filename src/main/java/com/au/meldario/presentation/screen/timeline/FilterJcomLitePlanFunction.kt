/*
 * Adapts a TimelineFragmentViewModel instance, passed untyped, into a one-argument function that
 * runs its filterJcomLitePlan on an EventsResult.
 */
package com.au.meldario.presentation.screen.timeline

import com.au.meldario.data.api.EventsResult

// Bound reference to TimelineFragmentViewModel.filterJcomLitePlan
internal class FilterJcomLitePlanFunction(private val receiver: Any?) : Function1<EventsResult, EventsResult> {

    override fun invoke(result: EventsResult): EventsResult {
        // The cast throws ClassCastException when the receiver is not a TimelineFragmentViewModel,
        // and a null receiver fails the same way.
        return (this.receiver as TimelineFragmentViewModel).filterJcomLitePlan(result)
    }
}
