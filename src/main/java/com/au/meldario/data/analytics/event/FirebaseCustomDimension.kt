package com.au.meldario.data.analytics.event

/**
 * Firebase Analytics に送信するカスタムディメンションの値
 */
data class FirebaseCustomDimension(
    val dimensionValue: String
)
