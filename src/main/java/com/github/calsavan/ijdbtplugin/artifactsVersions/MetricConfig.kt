/*
 * Holds a metric's config block: the JSON key _extra maps to extra, and absent keys stay null.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class MetricConfig(
    @JsonProperty("_extra")
    val extra: Map<String, Any>? = null,
    val enabled: Boolean? = null,
    val group: String? = null
)
