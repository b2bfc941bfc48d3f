/*
 * Maps the lowercase strings high, low and medium to enum constants, and back again through value.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

enum class Maturity (val value: String) {
    High("high"),
    Low("low"),
    Medium("medium");

    companion object {
        /**
         * Matching is case-sensitive, so HIGH throws an IllegalArgumentException with no message.
         */
        fun fromValue(value: String) = when (value) {
            "high" -> High
            "low" -> Low
            "medium" -> Medium
            else -> throw IllegalArgumentException()
        }
    }
}
