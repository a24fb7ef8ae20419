/*
 * Pairs an error code with the ability string, which is empty when the key is absent.
 */
package com.tutk.VALI.util

import android.os.Bundle

class AbilityInfo(val err: Int, bundle: Bundle) {

    val ability: String = bundle.getString("ability", "")
}
