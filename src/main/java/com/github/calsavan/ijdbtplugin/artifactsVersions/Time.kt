/*
 * A count and a period, both null when missing.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

data class Time(
    val count: Long? = null,
    val period: String? = null
)
