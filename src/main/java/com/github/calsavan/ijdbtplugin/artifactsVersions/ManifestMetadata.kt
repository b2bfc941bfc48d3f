/*
 * Holds a manifest's metadata block for Jackson to map from JSON. Every field is nullable and
 * defaults to null, so a key missing from the input leaves its field null instead of failing the
 * read.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class ManifestMetadata(
    @JsonProperty("adapter_type")
    val adapterType: String? = null,
    @JsonProperty("dbt_schema_version")
    val dbtSchemaVersion: String? = null,
    @JsonProperty("dbt_version")
    val dbtVersion: String? = null,
    val env: Map<String, String>? = null,
    @JsonProperty("generated_at")
    val generatedAt: String? = null,
    @JsonProperty("invocation_id")
    val invocationId: String? = null,
    @JsonProperty("project_id")
    val projectId: String? = null,
    @JsonProperty("project_name")
    val projectName: String? = null,
    @JsonProperty("send_anonymous_usage_stats")
    val sendAnonymousUsageStats: Boolean? = null,
    @JsonProperty("user_id")
    val userId: String? = null
)
