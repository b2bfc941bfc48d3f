/*
 * Pairs a CTE identifier with its SQL text; both keys are marked required for Jackson.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class InjectedCte(
    @JsonProperty(required = true)
    val id: String,

    @JsonProperty(required = true)
    val sql: String
)
