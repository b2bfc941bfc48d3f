/*
 * Jackson binds the error_after and warn_after keys here; every field is optional and defaults to
 * null when absent.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class FreshnessThreshold(
    @JsonProperty("error_after")
    val errorAfter: Time? = null,

    val filter: String? = null,

    @JsonProperty("warn_after")
    val warnAfter: Time? = null
)
