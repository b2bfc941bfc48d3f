/*
 * Lists the aggregations a measure may use, each with the exact string that manifest.json holds;
 * mapperManifest reads them through fromValue and writes value back.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

enum class Agg(val value: String) {
    Average("average"),
    Count("count"),
    CountDistinct("count_distinct"),
    Max("max"),
    Median("median"),
    Min("min"),
    Percentile("percentile"),
    Sum("sum"),
    SumBoolean("sum_boolean");

    companion object {
        /**
         * An unknown string throws, and that fails the whole manifest read.
         */
        fun fromValue(value: String): Agg = when (value) {
            "average" -> Average
            "count" -> Count
            "count_distinct" -> CountDistinct
            "max" -> Max
            "median" -> Median
            "min" -> Min
            "percentile" -> Percentile
            "sum" -> Sum
            "sum_boolean" -> SumBoolean
            else -> throw IllegalArgumentException()
        }
    }
}
