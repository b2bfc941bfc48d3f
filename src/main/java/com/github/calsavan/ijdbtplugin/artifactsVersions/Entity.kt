/*
 * One semantic-model entity; name and type are required, and the rest are null when missing.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class Entity(
    @JsonProperty(required = true)
    val name: String,
    @JsonProperty(required = true)
    val type: String,
    val description: String? = null,
    val label: String? = null,
    val role: String? = null,
    val expr: String? = null
)
