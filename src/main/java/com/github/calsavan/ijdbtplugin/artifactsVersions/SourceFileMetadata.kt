/*
 * Has only the required repo_file_path, and an object without it fails the read.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.annotation.JsonProperty

data class SourceFileMetadata(
    @JsonProperty(value = "repo_file_path", required = true)
    val repoFilePath: String
)
