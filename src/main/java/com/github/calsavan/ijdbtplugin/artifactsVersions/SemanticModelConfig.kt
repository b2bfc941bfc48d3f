/*
 * Config block for SemanticModel: the _extra key binds to extra, and every field is null when its
 * key is absent.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class SemanticModelConfig(
    @JsonProperty("_extra")
    val extra: Map<String, Any>? = null,
    val enabled: Boolean? = null,
    val group: String? = null,
    val meta: Map<String, Any>? = null,
)
