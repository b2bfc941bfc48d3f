/*
 * alias and schema_name are required, and database and relation_name may be missing; the test
 * reads schema_name as dev.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class NodeRelation(
    @JsonProperty(required = true)
    val alias: String,
    @JsonProperty(value = "schema_name", required = true)
    val schemaName: String,
    val database: String? = null,
    @JsonProperty("relation_name")
    val relationName: String? = null
)
