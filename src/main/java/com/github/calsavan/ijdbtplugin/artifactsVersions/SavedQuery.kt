/*
 * Holds one saved query as read from JSON with Jackson. @JsonProperty renames snake_case keys such
 * as created_at and unique_id. Nested objects bind to their own model types: config, depends_on,
 * metadata, refs and the where filter.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Properties marked required = true are non-null and have no default, so JSON missing any of them
 * cannot bind. Every other property defaults to null when its key is absent.
 */
data class SavedQuery (
        val config: SavedQueryConfig? = null,
        @JsonProperty(value = "created_at")
        val createdAt: Double? = null,
        @JsonProperty(value = "depends_on")
        val dependsOn: ExposureDependsOn? = null,
        val description: String? = null,
        @JsonProperty(required = true)
        val fqn: List<String>,
        val group: String? = null,
        @JsonProperty(value = "group_bys", required = true)
        val groupBys: List<String>,
        val label: String? = null,
        val metadata: SourceFileMetadata? = null,
        @JsonProperty(required = true)
        val metrics: List<String>,
        @JsonProperty(required = true)
        val name: String,
        @JsonProperty(value = "original_file_path", required = true)
        val originalFilePath: String,
        @JsonProperty(value = "package_name", required = true)
        val packageName: String,
        @JsonProperty(required = true)
        val path: String,
        val refs: List<RefArgs>? = null,
        @JsonProperty(value = "resource_type", required = true)
        val resourceType: DisabledResourceType,
        @JsonProperty(value = "unique_id", required = true)
        val uniqueId: String,
        @JsonProperty(value = "unrendered_config")
        val unrenderedConfig: Map<String, Any>? = null,
        val where: WhereFilterIntersection? = null
)
