/*
 * Two tab choices, latest and history, carrying no data.
 */
package com.au.meldario.presentation.screen.device.gpstracker.map

enum class TabType {

    LATEST,
    HISTORY
}
