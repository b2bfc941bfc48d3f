/*
 * Holds a version read from JSON as a double, an int or a string, depending on how the value was
 * written. fromJson chooses the subtype from the Jackson node class, and toJson serializes the
 * held value through mapperManifest.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.DoubleNode
import com.fasterxml.jackson.databind.node.IntNode
import com.fasterxml.jackson.databind.node.TextNode

sealed class Version {

    companion object {
        fun fromJson(jn: JsonNode): Version {
            // Any other node throws IllegalArgumentException, for example a JSON null or a number
            // that Jackson stores as a LongNode.
            return when(jn){
                is DoubleNode -> DoubleValue(
                    mapperManifest.readValue(mapperManifest.treeAsTokens(jn), object : TypeReference<Double>() {})
                )
                is IntNode -> IntValue(
                    mapperManifest.readValue(mapperManifest.treeAsTokens(jn), object : TypeReference<Int>() {})
                )
                is TextNode -> StringValue(
                    mapperManifest.readValue(mapperManifest.treeAsTokens(jn), object : TypeReference<String>() {})
                )
                else -> throw IllegalArgumentException()
            }
        }
    }

    class DoubleValue(val value: Double) : Version()

    class IntValue(val value: Int) : Version()

    class StringValue(val value: String) : Version()

    class NullValue : Version()

    /**
     * IntValue(3) gives 3, while StringValue("3") gives "3" with quotes.
     */
    fun toJson(): String =
        mapperManifest.writeValueAsString(
            when(this){
                is StringValue -> value
                is DoubleValue -> value
                is IntValue -> value
                is NullValue -> "null"
            }
        )

}
