/*
 * Builds the one shared Jackson mapper for manifest.json. Unknown keys are skipped, so the model
 * classes need only the fields in use. Every enum here, and UniqueKey and Version, gets a
 * deserializer and a serializer through bind, which wraps two plain functions in Jackson's
 * interfaces. ManifestService also calls Version.toJson directly to compare versions.
 */
package com.github.calsavan.ijdbtplugin.artifactsVersions

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/** Ignores unknown keys; enums go through fromValue and value, UniqueKey and Version through fromJson and toJson. */
val mapperManifest: ObjectMapper = jacksonObjectMapper()
    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    .registerModule(
        SimpleModule()
            .bind(Agg::class.java, { Agg.fromValue(it.asText()) }, { "\"${it.value}\"" })
            .bind(DisabledResourceType::class.java, { DisabledResourceType.fromValue(it.asText()) }, { "\"${it.value}\"" })
            .bind(Granularity::class.java, { Granularity.fromValue(it.asText()) }, { "\"${it.value}\"" })
            .bind(GroupResourceType::class.java, { GroupResourceType.fromValue(it.asText()) }, { "\"${it.value}\"" })
            .bind(Maturity::class.java, { Maturity.fromValue(it.asText()) }, { "\"${it.value}\"" })
            .bind(MetricResourceType::class.java, { MetricResourceType.fromValue(it.asText()) }, { "\"${it.value}\"" })
            .bind(MetricType::class.java, { MetricType.fromValue(it.asText()) }, { "\"${it.value}\"" })
            .bind(UniqueKey::class.java, UniqueKey::fromJson, UniqueKey::toJson)
            .bind(Version::class.java, Version::fromJson, Version::toJson)
    )

/**
 * Registers both directions for one type and returns the module so the calls chain. fromJson gets
 * the whole value as a tree, whatever its JSON kind.
 */
private fun <T : Any> SimpleModule.bind(type: Class<T>, fromJson: (JsonNode) -> T, toJson: (T) -> String) = apply {
    addDeserializer(type, object : JsonDeserializer<T>() {
        // readValueAsTree reads the complete current value, leaving the parser past it.
        override fun deserialize(p: JsonParser, ctxt: DeserializationContext): T = fromJson(p.readValueAsTree())
    })
    addSerializer(type, object : JsonSerializer<T>() {
        override fun serialize(value: T, gen: JsonGenerator, serializers: SerializerProvider) {
            // Written raw, so toJson must return valid JSON text; the enum lambdas add the quotes
            // themselves, so Agg.SumBoolean becomes "sum_boolean".
            gen.writeRawValue(toJson(value))
        }
    })
}
