/*
 * Holds optional percentile settings for a measure's aggregation. Each field stays null when its
 * snake_case key is missing.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class MeasureAggregationParameters(
    val percentile: Double? = null,
    @JsonProperty("use_approximate_percentile")
    val useApproximatePercentile: Boolean? = null,
    @JsonProperty("use_discrete_percentile")
    val useDiscretePercentile: Boolean? = null
)
