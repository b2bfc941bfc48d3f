/*
 * Models a unique key from a JSON manifest as either one string or a list of strings. fromJson
 * picks the subtype from the kind of Jackson node, and toJson writes the held value back out as
 * JSON text through mapperManifest.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.TextNode

sealed class UniqueKey {

    companion object {
        fun fromJson(jn: JsonNode): UniqueKey {
            // Any other node, including a JSON null or a number, throws IllegalArgumentException,
            // so NullValue is only reached when it is built directly.
            return when (jn) {
                is ArrayNode -> StringArrayValue(
                    mapperManifest.readValue(mapperManifest.treeAsTokens(jn),object: TypeReference<List<String>>() {})
                )

                is TextNode -> StringValue(
                    mapperManifest.readValue(mapperManifest.treeAsTokens(jn),object: TypeReference<String>() {})
                )

                else -> throw IllegalArgumentException()
            }
        }
    }

    class StringArrayValue(val value: List<String>) : UniqueKey()

    class StringValue(val value: String) : UniqueKey()

    class NullValue : UniqueKey()

    fun toJson(): String =
        mapperManifest.writeValueAsString(
            when(this){
                is StringArrayValue -> value
                is StringValue -> value
                is NullValue -> "null"
            }
        )

}
