/*
 * Holds a captured IR signal and its format, both nullable, and turns them into the key–value map
 * used for registration.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * ラーニングリモコンの信号
 */
@PaperParcel
data class LearningRemoconSignal(var irData: String? = null, var format: Int? = null) : PaperParcelable {

    /**
     * Builds a fresh map per call; name and displayOrder come from the caller, not from this
     * signal.
     */
    fun toMapforRegister(name : String, displayOrder : Long) : Map<String, Any> {
        val map = HashMap<String, Any>()
        map["name"] = name
        map["irData"] = irData ?: ""
        // A missing format becomes an empty string, so values under "format" may be Int or String,
        // e.g. null gives "" but 3 stays 3.
        map["format"] = format ?: ""
        map["displayOrder"] = displayOrder
        return map
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LearningRemoconSignal> = PaperParcelLearningRemoconSignal.CREATOR
    }
}
