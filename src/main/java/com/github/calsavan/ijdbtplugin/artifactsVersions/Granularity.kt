/*
 * Enumerates time granularities, each paired with its lowercase string form.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

enum class Granularity(val value: String) {
    Day("day"),
    Month("month"),
    Quarter("quarter"),
    Week("week"),
    Year("year");

    companion object {
        /**
         * Matches only the exact lowercase string, so input with other casing such as "Day" throws
         * IllegalArgumentException with no message.
         */
        fun fromValue(value: String): Granularity = when (value) {
            "day" -> Day
            "week" -> Week
            "year" -> Year
            "month" -> Month
            "quarter" -> Quarter
            else -> throw IllegalArgumentException()
        }
    }
}
