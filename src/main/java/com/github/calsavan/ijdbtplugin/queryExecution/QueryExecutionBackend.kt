/*
 * Runs rendered dbt SQL over JDBC against the target's connection settings from profiles.yml, and
 * only for postgres outputs. runQuery renders the SQL and checks the adapter on the calling
 * thread, then opens a connection on a pooled thread. Depending on the query type, it fetches one
 * page plus a total count, the server's plan, or the result columns without running the query.
 * Each result or SQL error reaches the user as a notification, and table formats result sets as
 * text.
 */
package com.github.calsavan.ijdbtplugin.queryExecution

import com.github.calsavan.ijdbtplugin.artifactsServices.ManifestService
import com.github.calsavan.ijdbtplugin.services.ProjectConfigurations
import com.github.calsavan.ijdbtplugin.services.notifyDbt
import com.intellij.notification.NotificationType
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import java.sql.DriverManager
import java.sql.ResultSet
import java.sql.SQLException

/** Runs the editor's query, rendered for a dbt target, on the target's database itself. */
@Service(Service.Level.PROJECT)
class QueryExecutionBackend(private val project: Project) {

    /**
     * Each title starts the notification title and the action's menu text, as in "Dry run: dev".
     */
    enum class QueryTypes(val title: String) { PAGINATED("Run"), PLAN("Query plan"), DRY("Dry run") }

    fun runQuery(editor: Editor, target: String, type: QueryTypes, option: Boolean) {
        val title = "${type.title}: $target"
        val sql = project.service<ManifestService>().renderRefsAndSources(editor, target) ?: return
        // A target missing from the profile gives an empty map, so its type is null and it is
        // refused as unsupported.
        val output = project.service<ProjectConfigurations>().dbtProjectConfig.outputs[target].orEmpty()
        if (output["type"] != "postgres") {
            return project.notifyDbt(NotificationType.ERROR, title, "Adapter type ${output["type"]} is not supported")
        }
        // The JDBC work runs off the calling thread, and a connection failure is caught below as
        // an SQLException.
        ApplicationManager.getApplication().executeOnPooledThread {
            try {
                // Built from the profile's strings; a missing port falls back to 5432.
                val url = "jdbc:postgresql://${output["host"]}:${output["port"] ?: 5432}/${output["dbname"]}"
                // use closes the connection after the notification is sent.
                DriverManager.getConnection(url, output["user"], output["password"]).use { connection ->
                    val query = sql.trimEnd().removeSuffix(";")
                    val text = when (type) {
                        // Only PAGE_SIZE rows are fetched, and then the count runs the query again
                        // over the whole result. In the test, two rows give the header, hat, shoe
                        // and "(2 rows in total)".
                        QueryTypes.PAGINATED -> connection.prepareStatement("select * from ($query) q limit ?").use {
                            it.setInt(1, PAGE_SIZE)
                            table(it.executeQuery())
                        } + connection.createStatement().executeQuery("select count(*) from ($query) q")
                            .run { next(); "\n(${getLong(1)} rows in total)" }
                        // explain without analyze plans the query but doesn't run it.
                        QueryTypes.PLAN -> table(connection.createStatement().executeQuery("explain $query"))
                        // described by the server, not run
                        QueryTypes.DRY -> connection.prepareStatement(query).metaData.run {
                            (1..columnCount).joinToString("\n") { "${getColumnLabel(it)} ${getColumnTypeName(it)}" }
                        }
                    }
                    project.notifyDbt(NotificationType.INFORMATION, title, text)
                }
            } catch (e: SQLException) {
                // Only SQLException is caught. The test's 1/0 fails here under Run, yet passes Dry
                // run as x int4 because it is only described.
                project.notifyDbt(NotificationType.ERROR, title, e.message.toString())
            }
        }
    }

    /** The column names, then a line for each row. */
    private fun table(rows: ResultSet): String {
        // JDBC columns are numbered from 1.
        val columns = 1..rows.metaData.columnCount
        val lines = mutableListOf(columns.joinToString(" | ") { rows.metaData.getColumnLabel(it) })
        // getString gives null for SQL NULL, which prints as the text null.
        while (rows.next()) lines += columns.joinToString(" | ") { rows.getString(it).toString() }
        return lines.joinToString("\n")
    }

    private companion object {
        /**
         * The row limit for Run; the count line still reports the full size.
         */
        const val PAGE_SIZE = 100
    }
}
