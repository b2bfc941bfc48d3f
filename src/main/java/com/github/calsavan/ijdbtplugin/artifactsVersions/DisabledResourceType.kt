/*
 * Maps manifest.json's resource_type strings to an enum that mapperManifest reads through
 * fromValue and writes through value; the test reads a semantic model's resource type as
 * SemanticModel.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

enum class DisabledResourceType(val value: String) {
    Analysis("analysis"),
    Doc("doc"),
    Exposure("exposure"),
    Group("group"),
    Macro("macro"),
    Metric("metric"),
    Model("model"),
    Operation("operation"),
    Rpc("rpc"),
    SavedQuery("saved_query"),
    Seed("seed"),
    SemanticModel("semantic_model"),
    Snapshot("snapshot"),
    Source("source"),
    SqlOperation("sql_operation"),
    Test("test");

    companion object {
        /**
         * Each case repeats a constructor string from above. A string that this when lacks throws
         * IllegalArgumentException and fails the manifest read, even when the enum has a matching
         * constant.
         */
        fun fromValue(value: String): DisabledResourceType = when (value) {
            "analysis" -> Analysis
            "doc" -> Doc
            "exposure" -> Exposure
            "group" -> Group
            "macro" -> Macro
            "metric" -> Metric
            "model" -> Model
            "operation" -> Operation
            "rpc" -> Rpc
            "saved_query" -> SavedQuery
            "seed" -> Seed
            "semantic_model" -> SemanticModel
            "snapshot" -> Snapshot
            "source" -> Source
            "sql_operation" -> SqlOperation
            "test" -> Test
            else -> throw IllegalArgumentException()
        }
    }
}
