/*
 * All three keys are required, and window_choice is parsed as an Agg, so an unknown aggregation
 * fails the read.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class NonAdditiveDimension(
    @JsonProperty(required = true)
    val name: String,
    @JsonProperty(value = "window_choice", required = true)
    val windowChoice: Agg,
    @JsonProperty(value = "window_groupings", required = true)
    val windowGroupings: List<String>
)
