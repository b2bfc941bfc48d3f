/*
 * Holds one metric entry as Jackson reads it from JSON. It maps snake_case keys such as
 * created_at, unique_id and type_params onto camelCase properties, and it nests typed objects such
 * as MetricConfig and MetricTypeParams.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Properties marked required = true have non-null types and no default, so the input must supply
 * them. Every other property defaults to null, so a missing key leaves it null. Free-form objects
 * such as meta and unrendered_config stay untyped maps.
 */
data class Metric(
    val config: MetricConfig? = null,
    @JsonProperty("created_at")
    val createdAt: Double? = null,
    @JsonProperty("depends_on")
    val dependsOn: ExposureDependsOn? = null,
    @JsonProperty(required = true)
    val description: String,
    val filter: WhereFilterIntersection? = null,
    @JsonProperty(required = true)
    val fqn: List<String>,
    val group: String? = null,
    @JsonProperty(required = true)
    val label: String,
    val meta: Map<String, Any>? = null,
    val metadata: SourceFileMetadata? = null,
    val metrics: List<List<String>>? = null,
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
    val resourceType: MetricResourceType,
    val sources: List<List<String>>? = null,
    val tags: List<String>? = null,
    @JsonProperty(required = true)
    val type: MetricType,
    @JsonProperty(value = "type_params", required = true)
    val typeParams: MetricTypeParams,
    @JsonProperty(value = "unique_id", required = true)
    val uniqueId: String,
    @JsonProperty("unrendered_config")
    val unrenderedConfig: Map<String, Any>? = null
)
