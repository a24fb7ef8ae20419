/*
 * Maps plan code strings to JComPlan values. It also answers plan checks by reading
 * HomeApp.productType and HomeApp.jcomPlan at the time of each call. Each check needs both the
 * product and the plan to match.
 */
package com.au.meldario.application

object JComUtils {
    /**
     * When true, this makes isJcomOutdoorCameraLitePlan return true whatever the product or plan.
     * Here it is fixed at false.
     */
    private val isAuHomeDebug: Boolean = false

    /**
     * Some codes share a plan: "02" and "03" both give LOCK_FULL, and "04" and "05" both give IOT.
     * Any code not listed gives NONE.
     */
    fun convertJComPlan(s: String): JComPlan
        = when (s) {
            "01" -> JComPlan.LOCK_LITE
            "02" -> JComPlan.LOCK_FULL
            "03" -> JComPlan.LOCK_FULL
            "04" -> JComPlan.IOT
            "05" -> JComPlan.IOT
            "06" -> JComPlan.OUTDOOR_CAMERA_LITE
            "07" -> JComPlan.OUTDOOR_CAMERA_FULL
            "08" -> JComPlan.SECURITY_CAMERA
            else -> JComPlan.NONE
        }

    fun isJcomLitePlan(): Boolean {
        return HomeApp.productType == ProductType.JCOM_HOME
                && HomeApp.jcomPlan == JComPlan.LOCK_LITE
    }

    /**
     * Unlike the JCOM checks, this pairs the plan with the HOME_SECURITY_CAMERA product, not with
     * JCOM_HOME.
     */
    fun isHomeSecurityCameraPlan(): Boolean {
        return HomeApp.productType == ProductType.HOME_SECURITY_CAMERA
                && HomeApp.jcomPlan == JComPlan.SECURITY_CAMERA
    }

    fun isJcomOutdoorCameraLitePlan(): Boolean {
        return (HomeApp.productType == ProductType.JCOM_HOME
                && HomeApp.jcomPlan == JComPlan.OUTDOOR_CAMERA_LITE)
                || isAuHomeDebug
    }

    fun isJcomOutdoorCameraFullPlan(): Boolean {
        return (HomeApp.productType == ProductType.JCOM_HOME
                && HomeApp.jcomPlan == JComPlan.OUTDOOR_CAMERA_FULL)
    }

    /**
     * Uses the same test as isJcomOutdoorCameraLitePlan but without the debug override, so the
     * debug flag can never make it true.
     */
    fun isJcomOutdoorCameraLitePlanForDeviceRegister(): Boolean {
        return (HomeApp.productType == ProductType.JCOM_HOME
                && HomeApp.jcomPlan == JComPlan.OUTDOOR_CAMERA_LITE)
    }
}
