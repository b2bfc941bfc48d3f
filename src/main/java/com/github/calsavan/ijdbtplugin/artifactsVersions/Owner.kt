/*
 * Keys under _extra arrive as an untyped map, and email and name may be absent.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class Owner(
    @JsonProperty("_extra")
    val extra: Map<String, Any>? = null,
    val email: String? = null,
    val name: String? = null
)
