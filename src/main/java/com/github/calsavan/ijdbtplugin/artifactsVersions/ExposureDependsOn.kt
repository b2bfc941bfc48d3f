/*
 * Two optional id lists; an absent key stays null, not empty.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

data class ExposureDependsOn(
    val macros: List<String>? = null,
    val nodes: List<String>? = null
)
