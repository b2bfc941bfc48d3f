/*
 * name is required, while package and version may be absent; the test reads an integer version.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class RefArgs(
    @JsonProperty(required = true)
    val name: String,
    @JsonProperty("package")
    val packageName: String? = null,
    val version: Version? = null
)
