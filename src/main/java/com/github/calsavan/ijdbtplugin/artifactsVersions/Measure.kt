/*
 * Describes one measure for Jackson to map: its aggregation, optional parameters, time dimension
 * and non-additive dimension.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * agg and name are non-null and marked required. Every other field is nullable and defaults to
 * null when its key is absent.
 */
data class Measure(
    @JsonProperty(required = true)
    val agg: Agg,
    @JsonProperty("agg_params")
    val aggParams: MeasureAggregationParameters? = null,
    @JsonProperty("agg_time_dimension")
    val aggTimeDimension: String? = null,
    @JsonProperty("create_metric")
    val createMetric: Boolean? = null,
    val description: String? = null,
    val expr: String? = null,
    val label: String? = null,
    @JsonProperty(required = true)
    val name: String,
    @JsonProperty("non_additive_dimension")
    val nonAdditiveDimension: NonAdditiveDimension? = null
)
