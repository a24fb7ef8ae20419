package com.au.gartanix.model

import com.au.meldario.application.HomeApp
import com.au.gartanix.R
import com.au.gartanix.withhome.WHomeService

/**
 * Both URLs are resolved once, when the object is built. A later service change is only picked up
 * by a new URLService.
 */
class URLService {
    private fun getService(): WHomeService {
        // HomeApp must already be initialised, because the fields call this during construction.
        return WHomeService.of(HomeApp.getInstance().serviceProperties.serviceId)
    }

    private fun getString(id: Int): String {
        return HomeApp.getInstance().resources.getString(id)
    }

    // The cable service has its own pages; every other service uses the URLs from resources.
    val remoconInfo: String = when (getService()) {
        WHomeService.CABLE_PLUS_HOME -> "http://www.telecom.example/cable/home/device/setting/"
        else -> getString(R.string.ghome_guidance_remoconinfo_url)
    }

    val remoconFaq: String = when (getService()) {
        WHomeService.CABLE_PLUS_HOME -> "http://www.telecom.example/cable/home/support/"
        else -> getString(R.string.ghome_remocon_faq_url)
    }

    // Help page on registering the gateway adapter over a LAN cable.
    val gwRegisterWiredLanDetail: String = getString(R.string.gw_register_wired_lan_detail_url)
}
