/*
 * Single-constant enum for the group resource type and its string form.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

enum class GroupResourceType(val value: String) {
    Group("group");

    companion object {
        /**
         * Only the exact string "group" maps; any other value throws IllegalArgumentException.
         */
        fun fromValue(value: String): GroupResourceType = when (value) {
            "group" -> Group
            else -> throw IllegalArgumentException()
        }
    }
}
