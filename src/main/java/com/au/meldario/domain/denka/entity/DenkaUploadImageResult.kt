package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcelable

class DenkaUploadImageResult(var id: Long,
               var type: String) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RegisterResult> = PaperParcelRegisterResult.CREATOR
    }
}
