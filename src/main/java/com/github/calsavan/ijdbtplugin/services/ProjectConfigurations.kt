package com.github.calsavan.ijdbtplugin.services

import com.fasterxml.jackson.dataformat.yaml.YAMLMapper
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import java.io.File
import java.io.IOException

/** The dbt project in the Project's base folder, and the targets of its profile. */
@Service(Service.Level.PROJECT)
class ProjectConfigurations(private val project: Project) {
    /**
     * The last error reported. A repeated read with the same error notifies once.
     */
    private var lastError: String? = null

    /**
     * Read on each call, so edits show without a restart. A file that can't be read gives no targets,
     * and one error notification until the error changes.
     */
    val dbtProjectConfig: DbtProjectConfig
        get() = try {
            read().also { lastError = null }
        } catch (e: IOException) {
            // Both throws in read() set a message, so !! holds.
            if (e.message != lastError) project.notifyDbt(NotificationType.ERROR, "dbt: no targets", e.message!!)
            lastError = e.message
            // With no targets, the menus come out empty.
            DbtProjectConfig(null, emptyMap())
        }

    private fun read(): DbtProjectConfig {
        val dbtProject = readYaml(File(project.basePath, "dbt_project.yml"))
        // dbt's order: the project folder, then ~/.dbt
        val profiles = File(project.basePath, "profiles.yml").takeIf { it.isFile }
            ?: File(System.getProperty("user.home"), ".dbt/profiles.yml")
        // The profile named by dbt_project.yml's profile key.
        val profile = readYaml(profiles)[dbtProject["profile"]?.asText()]
        // A missing profile or outputs key ends up in the getter's catch.
        val outputs = profile?.get("outputs") ?: throw IOException("$profiles has no outputs for ${dbtProject["profile"]}")
        return DbtProjectConfig(
            dbtProject["name"]?.asText(),
            outputs.properties().associate { (target, settings) -> target to settings.properties().associate { it.key to it.value.asText() } }
        )
    }

    /**
     * Any parse failure is rethrown as IOException so the getter's catch sees it.
     */
    private fun readYaml(file: File) = try {
        YAMLMapper().readTree(file)
    } catch (e: Exception) {
        throw IOException("Cannot read $file: ${e.message}")
    }
}

/**
 * projectName is null when dbt_project.yml has no name.
 */
data class DbtProjectConfig(val projectName: String?, val outputs: Map<String, Map<String, String>>) {
    /** The profile's output names, in profiles.yml's order. */
    val targets get() = outputs.keys.toList()
}

/** Notifies in the notification group that plugin.xml declares. */
fun Project.notifyDbt(type: NotificationType, title: String, content: String) =
    Notification("dbt", title, content, type).notify(this)
