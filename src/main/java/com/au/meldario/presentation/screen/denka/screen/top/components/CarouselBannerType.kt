/*
 * Names the three kinds of banner the carousel can show.
 */
package com.au.meldario.presentation.screen.denka.screen.top.components

enum class CarouselBannerType {
    APPLIANCE_INSTRUCTION,
    APPLIANCE_REGISTER,
    TROUBLESUPPORT
}
