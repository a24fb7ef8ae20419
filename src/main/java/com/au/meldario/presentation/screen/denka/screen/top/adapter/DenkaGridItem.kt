/*
 * Describes one cell of the appliance grid: its text, the image source, warranty icon visibility,
 * background and a persistent sort key.
 */
package com.au.meldario.presentation.screen.denka.screen.top.adapter

interface DenkaGridItem {
    val categoryName: String?
    val maker: String?
    val name: String?
    val type: String?
    val isRequiredWarranty: Boolean?
    val sortKey: String

    val shouldFetchImage: Boolean
    val drawableImage: Int
    val downloadingImage: String

    val warrantyVisibility: Int

    val backgroundDrawableId: Int
}
