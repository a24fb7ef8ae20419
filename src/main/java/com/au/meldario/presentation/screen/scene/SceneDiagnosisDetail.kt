/*
 * Holds one result row of a scene diagnosis: a numeric type code, a user-facing message and
 * whether the row offers a follow-up action. The companion factories pair each type code with its
 * fixed message and action flag, and isNotWork is derived from the type alone.
 */
package com.au.meldario.presentation.screen.scene

data class SceneDiagnosisDetail(
        val type: Int,
        val message: String,
        val isAction: Boolean) {

    /**
     * Computed on each read from type. For example, otherDevice() and geofenceLimit() give true,
     * while ok(), option() and any code outside the six listed give false.
     */
    val isNotWork: Boolean
        get() = when (type) {
            ENABLE_GPS,
            HIGH_ACCURACY_GPS,
            GRANTED_GEOFENCE,
            OTHER_DEVICE,
            GEOFENCE_LIMIT,
            SCENE_DISABLE -> true
            else -> false
        }

    companion object {
        /**
         * Private, so outside code can get this type only through option(), the only factory whose
         * message comes from the caller.
         */
        private const val OPTION = 1
        const val OK = 2
        const val ENABLE_GPS = 3
        const val HIGH_ACCURACY_GPS = 4
        const val GRANTED_GEOFENCE = 5
        const val OTHER_DEVICE = 6
        const val GEOFENCE_LIMIT = 7
        const val SCENE_DISABLE = 8

        fun option(message: String): SceneDiagnosisDetail {
            return SceneDiagnosisDetail(OPTION, message, false)
        }

        fun otherDevice(): SceneDiagnosisDetail {
            return SceneDiagnosisDetail(OTHER_DEVICE, "他のスマホで作られたシーンのため、このスマホでは動作しません。", false)
        }

        fun ok(): SceneDiagnosisDetail {
            return SceneDiagnosisDetail(OK, "正常に動いています。", false)
        }

        fun enableGPS(): SceneDiagnosisDetail {
            return SceneDiagnosisDetail(ENABLE_GPS, "スマホの設定で位置情報を有効にしてください。", true)
        }

        fun highAccuracyGPS(): SceneDiagnosisDetail {
            return SceneDiagnosisDetail(HIGH_ACCURACY_GPS, "スマホの設定で位置情報を高精度にしてください。", true)
        }

        fun grantedGeofence(): SceneDiagnosisDetail {
            return SceneDiagnosisDetail(GRANTED_GEOFENCE, "位置情報の利用権限が無効となっているため、利用を許可してください。", true)
        }

        /**
         * Not actionable, like otherDevice, so the adapter hides the indicator and ignores taps on
         * this row.
         */
        fun geofenceLimit(): SceneDiagnosisDetail {
            return SceneDiagnosisDetail(GEOFENCE_LIMIT, "一つのスマホに登録できる位置の上限に達しています。位置情報を条件とするシーンを99件以下にしてください。", false)
        }

        fun sceneDisable(): SceneDiagnosisDetail {
            return SceneDiagnosisDetail(SCENE_DISABLE, "このシーンはオフになっています。", true)
        }
    }
}
