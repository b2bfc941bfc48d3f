/*
 * Holds one record read from JSON by Jackson, with each constructor parameter bound to a key:
 * snake_case keys map through @JsonProperty and the others use their Kotlin names. Nested objects
 * such as config, dimensions and measures map to their own types, while unrendered_config stays an
 * untyped map of arbitrary values.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Eight properties are non-null, have no default and are flagged required, so input lacking any of
 * them cannot build an instance. Every other property is null when its key is absent.
 */
data class SemanticModel(
    val config: SemanticModelConfig? = null,
    @JsonProperty("created_at")
    val createdAt: Double? = null,
    val defaults: Defaults? = null,
    @JsonProperty("depends_on")
    val dependsOn: ExposureDependsOn? = null,
    val description: String? = null,
    val dimensions: List<Dimension>? = null,
    val entities: List<Entity>? = null,
    @JsonProperty("fqn", required = true)
    val fqn: List<String>,
    val group: String? = null,
    val label: String? = null,
    val measures: List<Measure>? = null,
    val metadata: SourceFileMetadata? = null,
    @JsonProperty("model", required = true)
    val model: String,
    @JsonProperty("name", required = true)
    val name: String,
    @JsonProperty("node_relation")
    val nodeRelation: NodeRelation? = null,
    @JsonProperty("original_file_path", required = true)
    val originalFilePath: String,
    @JsonProperty("package_name", required = true)
    val packageName: String,
    @JsonProperty("path", required = true)
    val path: String,
    @JsonProperty("primary_entity")
    val primaryEntity: String? = null,
    val refs: List<RefArgs>? = null,
    @JsonProperty("resource_type", required = true)
    val resourceType: DisabledResourceType,
    @JsonProperty("unique_id", required = true)
    val uniqueId: String,
    @JsonProperty("unrendered_config")
    val unrenderedConfig: Map<String, Any>? = null,
)
