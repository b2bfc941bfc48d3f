/*
 * A SQL hook whose sql is required, while index and transaction are optional and default to null.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class Hook(
    val index: Long? = null,

    @JsonProperty(required = true)
    val sql: String,

    val transaction: Boolean? = null
)
