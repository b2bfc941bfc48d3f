/*
 * Groups where filters read from the required where_filters array of WhereFilter objects.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class WhereFilterIntersection(
    @JsonProperty(value = "where_filters", required = true)
    val whereFilters: List<WhereFilter>,
)
