/*
 * A metric's resource_type. Only "metric" is accepted, and any other string throws and fails the
 * read.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

enum class MetricResourceType(val value: String) {
    Metric("metric");

    companion object {
        fun fromValue(value: String): MetricResourceType = when (value) {
            "metric" -> Metric
            else -> throw IllegalArgumentException()
        }
    }
}
