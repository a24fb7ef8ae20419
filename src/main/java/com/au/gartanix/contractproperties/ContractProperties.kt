/*
 * Exposes the stored service options through a new Installation over the app preferences on each
 * access; a write stores the list before emitting on onPropertyUpdated, so subscribers that read
 * back see the new list.
 */
package com.au.gartanix.contractproperties

import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.gartanix.model.ServiceOption
import io.reactivex.subjects.PublishSubject

class ContractProperties {
    val onPropertyUpdated = PublishSubject.create<Unit>()

    var serviceOptions: List<ServiceOption>
        get() = Installation(HomeApp.instance.preferences()).serviceOptions
        set(value) {
            Installation(HomeApp.instance.preferences()).serviceOptions = value
            onPropertyUpdated.onNext(Unit)
        }
}
