/*
 * grain_to_date goes through Granularity's binding, and the test shows "Day" rejected.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class MetricTypeParams(
    val expr: String? = null,
    @JsonProperty("grain_to_date")
    val grainToDate: Granularity? = null
)
