/*
 * Maps integer gateway codes to enum constants; any unmatched code, such as 5, resolves to OTHER.
 */
package com.au.gartanix.model

enum class GatewayType(val type: Int) {
    QUA_STATION(0),
    HOME_GATEWAY(1),
    HISUI(2),
    OTHER(99);

    companion object {
        fun getGatewayType(type: Int): GatewayType {
            return entries.find { it.type == type } ?: OTHER
        }
    }


}
