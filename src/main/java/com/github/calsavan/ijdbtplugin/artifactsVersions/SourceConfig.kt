package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both properties are nullable with null defaults, so absent JSON keys deserialize without error.
 */
data class SourceConfig(
    /** Value of the `_extra` key */
    @field:JsonProperty("_extra") @get:JsonProperty("_extra") val extra: Map<String, Any>? = null,
    /** True if the source is enabled */
    val enabled: Boolean? = null
)
