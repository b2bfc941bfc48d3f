/*
 * Holds the config block of a saved query; the JSON key _extra binds to extra, and every property
 * defaults to null when absent.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class SavedQueryConfig (
        @JsonProperty(value = "_extra")
        val extra: Map<String, Any>? = null,
        val enabled: Boolean? = null,
        val group: String? = null,
        val meta: Map<String, Any>? = null
)
