/*
 * Describes one configurable UI element: enabled flag, image URL, a cached Base64 image with an
 * update stream, and texts.
 */
package com.au.gartanix.serviceproperties

import io.reactivex.subjects.PublishSubject

interface ConfigurableUiElementProperties {
    val isEnabled: Boolean
    val imageUrl: String
    var imageBase64: String
    val onImageUpdated: PublishSubject<Unit>?
    val title: String
    val text: String
    val url: String
}
