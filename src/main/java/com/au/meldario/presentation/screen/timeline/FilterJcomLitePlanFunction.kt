package com.au.meldario.presentation.screen.timeline

import com.au.meldario.data.api.EventsResult

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to TimelineFragmentViewModel.filterJcomLitePlan
internal class FilterJcomLitePlanFunction : Function1<EventsResult, EventsResult>, FunctionReferenceImpl {
    constructor(obj: Any?) : super(1, obj, TimelineFragmentViewModel::class.java, "filterJcomLitePlan", "filterJcomLitePlan(Lcom/au/meldario/data/api/EventsResult;)Lcom/au/meldario/data/api/EventsResult;", 0) {
    }

    override fun invoke(p0: EventsResult): EventsResult {
        // The receiver is the object given to the constructor; anything other than the view model
        // fails this cast.
        return (this.receiver as TimelineFragmentViewModel).filterJcomLitePlan(p0)
    }
}
