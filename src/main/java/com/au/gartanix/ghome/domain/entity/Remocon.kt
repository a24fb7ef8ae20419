/*
 * Wraps either kind of remote in one sealed type so callers can read name, id, sort key and remote
 * type without checking which kind they hold.
 */
package com.au.gartanix.ghome.domain.entity

sealed class Remocon {
    data class APPLIANCE(val applianceRemocon: ApplianceRemocon) : Remocon()
    data class LEARNING(val learningRemocon: LearningRemoconBrief) : Remocon()

    /**
     * Returns Any, so callers must cast to the wrapped type themselves.
     */
    fun unwrap(): Any {
        return when (this) {
            is APPLIANCE -> applianceRemocon
            is LEARNING -> learningRemocon
        }
    }

    val name: String get() {
        return when (this) {
            is APPLIANCE -> applianceRemocon.name
            is LEARNING -> learningRemocon.name
        }
    }

    val id: Long get() {
        return when (this) {
            is APPLIANCE -> applianceRemocon.id
            is LEARNING -> learningRemocon.id
        }
    }

    /**
     * 表示順序
     */
    val sortKey: String get() {
        // Pads the id to 20 digits so text order follows numeric order for non-negative ids, e.g.
        // 42 becomes "00000000000000000042"; both kinds use the same rule.
        return when (this) {
            is APPLIANCE -> String.format("%020d", this.id)
            is LEARNING -> String.format("%020d", this.id)
        }
    }

    /**
     * リモコンの種類を取得する
     */
    val irRemoconType: IrRemoconType get() {
        // The type is derived from the id alone, not from which variant this is.
        return IrRemoconType.generateRemoconTypeFromId(id)
    }
}
