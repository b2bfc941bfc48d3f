/*
 * Describes a group record bound by Jackson; every property is marked required, and snake_case
 * keys such as unique_id map to camelCase fields.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class Group(
    @JsonProperty(required = true)
    val name: String,

    @JsonProperty(value = "original_file_path", required = true)
    val originalFilePath: String,

    @JsonProperty(required = true)
    val owner: Owner,

    @JsonProperty(value = "package_name", required = true)
    val packageName: String,

    @JsonProperty(required = true)
    val path: String,

    @JsonProperty(value = "resource_type", required = true)
    val resourceType: GroupResourceType,

    @JsonProperty(value = "unique_id", required = true)
    val uniqueId: String
)
