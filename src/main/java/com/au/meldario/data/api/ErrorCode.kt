/*
 * Names error cases by their code strings, so leading zeros such as "002" are kept.
 */
package com.au.meldario.data.api

enum class ErrorCode(val code: String) {
    MULTI_CONTRACT_USER("002"),
    MULTI_CONTRACT_OWNER("003"),
    DeviceNotFound("021"),
    SecurityFails("026"),
    TROUBLE_SUPPORT_LIMITED_PLAN("E520003");
}
