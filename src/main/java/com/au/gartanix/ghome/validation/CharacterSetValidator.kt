/*
 * Checks strings one code point at a time against allowed sets. isValid accepts only ASCII and
 * full-width letters and digits, kana and CJK ideographs, while is4BytesChars rejects characters
 * outside the Basic Multilingual Plane.
 */
package com.au.gartanix.ghome.validation

class CharacterSetValidator {
    companion object {

        @Suppress("unused")
        fun isValid(value: String): Boolean {
            // The ranges are flattened into a list of every allowed code point, which is rebuilt
            // on each call and searched linearly.
            val validCode = listOf(
                0x0030..0x0039,
                0x0041..0x005A,
                0x0061..0x007A,
                0xFF10..0xFF19,
                0xFF21..0xFF3A,
                0xFF41..0xFF5A,
                0x3040..0x309F,
                0x30A0..0x30FF,
                0x4E00..0x9FEA
            ).flatten()
            var index = 0
            while (index < value.length) {
                val codePoint = value.codePointAt(index)
                if (validCode.contains(codePoint)) {
                    // Advancing by code point keeps a surrogate pair together as one character.
                    index = value.offsetByCodePoints(index, 1)
                } else {
                    return false
                }
            }

            // An empty string is valid.
            return true
        }

        // True when every code point lies in the Basic Multilingual Plane
        @Suppress("unused")
        fun is4BytesChars(value: String): Boolean {
            val validCode = listOf(
                0x0000..0xFFFF
            ).flatten()
            var index = 0
            while (index < value.length) {
                val codePoint = value.codePointAt(index)
                // A lone surrogate reads as its own value below 0xFFFF and passes.
                if (validCode.contains(codePoint)) {
                    index = value.offsetByCodePoints(index, 1)
                } else {
                    return false
                }
            }

            return true
        }
    }
}
