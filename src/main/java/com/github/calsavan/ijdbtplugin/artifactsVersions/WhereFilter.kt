/*
 * Holds one SQL where template, read from the required where_sql_template key.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class WhereFilter(
    @JsonProperty(value = "where_sql_template", required = true)
    val whereSqlTemplate: String,
)
