/*
 * Holds the Jackson models for the manifest keys the plugin reads. Absent maps default to empty,
 * so callers can iterate them without null checks. A node or source that lacks a required field
 * fails the whole read.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

/** The parts of manifest.json (schema v11) that the plugin reads. */
data class Manifest(
    val metadata: ManifestMetadata? = null,
    val nodes: Map<String, ManifestNode> = emptyMap(),
    val sources: Map<String, ManifestSource> = emptyMap(),
    val metrics: Map<String, Metric> = emptyMap(),
    val groups: Map<String, Group> = emptyMap(),
    @JsonProperty("semantic_models")
    val semanticModels: Map<String, SemanticModel> = emptyMap(),
    @JsonProperty("saved_queries")
    val savedQueries: Map<String, SavedQuery> = emptyMap()
)

/**
 * ManifestService filters nodes on resourceType and matches ref() calls by name, packageName and
 * version against latestVersion.
 */
data class ManifestNode(
    @JsonProperty(required = true)
    val name: String,
    @JsonProperty(value = "package_name", required = true)
    val packageName: String,
    @JsonProperty(value = "resource_type", required = true)
    val resourceType: String,
    @JsonProperty("relation_name")
    val relationName: String? = null,
    val version: Version? = null,
    @JsonProperty("latest_version")
    val latestVersion: Version? = null
)

/**
 * Matched by sourceName and name; relationName is what a source() call renders to, and a null
 * relationName leaves the call as written.
 */
data class ManifestSource(
    @JsonProperty(value = "source_name", required = true)
    val sourceName: String,
    @JsonProperty(required = true)
    val name: String,
    @JsonProperty("relation_name")
    val relationName: String? = null
)
