/*
 * The four metric kinds as manifest.json names them, read and written by mapperManifest through
 * fromValue and value; the test reads Cumulative.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

enum class MetricType(val value: String) {
    Cumulative("cumulative"),
    Derived("derived"),
    Ratio("ratio"),
    Simple("simple");

    companion object {
        fun fromValue(value: String): MetricType = when (value) {
            "cumulative" -> Cumulative
            "derived" -> Derived
            "ratio" -> Ratio
            "simple" -> Simple
            else -> throw IllegalArgumentException()
        }
    }
}
