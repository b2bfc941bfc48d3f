/*
 * Renders the editor's dbt SQL for a target and hands it to the Database Tools console of the data
 * source whose name equals the target. That name is the only link between a dbt output and a data
 * source, so if none matches, an error notification replaces the run. A successful run sends no
 * notification.
 */
package com.github.calsavan.ijdbtplugin.queryExecution

import com.github.calsavan.ijdbtplugin.artifactsServices.ManifestService
import com.github.calsavan.ijdbtplugin.services.notifyDbt
import com.intellij.database.console.JdbcConsole
import com.intellij.database.dataSource.LocalDataSourceManager
import com.intellij.notification.NotificationType
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project

/** Runs the editor's query, rendered for a target, in the console of its Database Tools data source. */
@Service(Service.Level.PROJECT)
class IdeQueryExecutionBackend(private val project: Project) {

    fun runQuery(editor: Editor, target: String, option: Boolean) {
        val sql = project.service<ManifestService>().renderRefsAndSources(editor, target) ?: return
        // The first data source whose name exactly equals the target is used.
        val dataSource = LocalDataSourceManager.getInstance(project).dataSources.firstOrNull { it.name == target }
            ?: return project.notifyDbt(NotificationType.ERROR, "Run with database tools: $target", "Create a Database Tools data source named $target")
        JdbcConsole.getConsole(project, dataSource).execute(sql)
    }
}
