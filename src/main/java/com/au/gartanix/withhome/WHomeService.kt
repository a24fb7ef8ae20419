/*
 * Lists the known partner services with their ids, display names, terms file names, logo resources
 * and feature flags. It also resolves a service id to one of these entries. of() first checks the
 * home-security-camera plan and returns HOME_SECURITY_CAMERA whenever that check is true, whatever
 * the id. Otherwise it returns the first entry whose serviceId matches exactly, or UNKNOWN_SERVICE
 * if none does, including for null.
 */
package com.au.gartanix.withhome

import com.au.meldario.application.JComUtils
import com.au.gartanix.R

enum class WHomeService(
        val serviceId: String,
        val serviceName: String,
        val eulaPath: String,
        val serviceLogoResId: Int,
        val isWholesale: Boolean,
        val gpsTrackerIsSupported: Boolean,
        val monitoringSensorIsSupported: Boolean
) {
    CABLE_PLUS_HOME("10000005", "ケーブルプラスHOME", "cable-TOS.html", R.mipmap.logo_cableplus, isWholesale = false, gpsTrackerIsSupported = false, monitoringSensorIsSupported = false),
    WITH_HOME("10000006", "with HOME", "with-TOS.html", R.mipmap.logo_whome, isWholesale = false, gpsTrackerIsSupported =  true , monitoringSensorIsSupported =  true ),
    BIGLOBE_HOME("10000007", "Sky Net HOME", "with-TOS.html", R.mipmap.logo_biglobe, isWholesale = false, gpsTrackerIsSupported =  true , monitoringSensorIsSupported =  false),
    COMMUFA_SMART_HOME("10000008", "サンプルスマートホーム", "commufa-TOS.html", R.mipmap.logo_commufa, isWholesale = true, gpsTrackerIsSupported = false, monitoringSensorIsSupported = false),
    ENERIA("10000009", "パートナーつながるIoT", "eneria-TOS.html", R.mipmap.logo_eneria, isWholesale = true, gpsTrackerIsSupported = false, monitoringSensorIsSupported = false),
    PPIT_HOME("10000010", "Partner HOME", "ppit-TOS.html", R.mipmap.logo_ppit, isWholesale = true, gpsTrackerIsSupported = false, monitoringSensorIsSupported = false),
    JCOM_HOME("10000011", "Cable Partner HOME", "jcom-eula.html", R.mipmap.logo_jcom, isWholesale = true, gpsTrackerIsSupported = false, monitoringSensorIsSupported = false),
    /**
     * This entry shares serviceId "10000011" with JCOM_HOME. Because find returns the first match
     * in declaration order, an id lookup yields JCOM_HOME, so this entry is reached only through
     * the plan check in of().
     */
    HOME_SECURITY_CAMERA("10000011", "ホーム防犯カメラ", "hscam-eula.html", R.mipmap.logo, isWholesale = true, gpsTrackerIsSupported = false, monitoringSensorIsSupported = false),
    UNKNOWN_SERVICE("", "UNKNOWN_SERVICE", "", R.mipmap.logo, isWholesale = false, gpsTrackerIsSupported = false, monitoringSensorIsSupported = false),

    ;

    companion object {
        const val SECOM_URL_RETAIL = "withHome"
        const val SECOM_URL_WHOLESALE = "withHomeWholesale"

        fun of(serviceId: String?) : WHomeService {
            return when {
                JComUtils.isHomeSecurityCameraPlan() ->
                    HOME_SECURITY_CAMERA
                else ->
                    values().find { it.serviceId == serviceId } ?: UNKNOWN_SERVICE
            }
        }
    }
}
