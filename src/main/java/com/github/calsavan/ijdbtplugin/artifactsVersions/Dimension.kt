/*
 * One semantic-model dimension; name and type must be present or the read fails, and the other
 * fields default to null.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class Dimension(
    @JsonProperty(required = true)
    val name: String,
    @JsonProperty(required = true)
    val type: String,
    val description: String? = null,
    val label: String? = null,
    @JsonProperty("is_partition")
    val isPartition: Boolean? = null,
    val expr: String? = null,
    val metadata: SourceFileMetadata? = null
)
