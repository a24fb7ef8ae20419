package com.au.meldario.application

/**
 * These values come from JComUtils.convertJComPlan, which maps two-digit plan codes.
 */
enum class JComPlan {
    /** 該当なし */
    NONE,

    /** JCOM　ライトプラン */
    LOCK_LITE,
    IOT,

    /** JCOM　フルプラン */
    LOCK_FULL,

    /** JCOM 屋外カメラライトプラン */
    OUTDOOR_CAMERA_LITE,

    /** JCOM 屋外カメラフルプラン */
    OUTDOOR_CAMERA_FULL,

    SECURITY_CAMERA,
}
