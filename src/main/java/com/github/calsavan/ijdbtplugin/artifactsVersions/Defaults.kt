/*
 * An optional agg_time_dimension key, which is null when absent.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class Defaults(
    @JsonProperty("agg_time_dimension")
    val aggTimeDimension: String? = null
)
