/*
 * Sorts remote ids into IR01 or IR02 by numeric range.
 */
package com.au.gartanix.ghome.domain.entity

enum class IrRemoconType {
    IR01, IR02;

    companion object {
        fun generateRemoconTypeFromId(remoconId: Long): IrRemoconType {
            // Ranges exclude their upper bound, so 100000000000000 through 200000000000000 throw.
            return when(remoconId) {
                in 0 until 100000000000000 -> IR01
                in 200000000000001 until 300000000000000 -> IR02
                else -> throw RuntimeException("Invalid appliance id")
            }
        }
    }
}
