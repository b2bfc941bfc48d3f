/*
 * Builds a per-target submenu of query actions for SQL editors, with four entries for each dbt
 * target from the project configuration. The first entry hands the editor and target to
 * IdeQueryExecutionBackend. The other three entries call QueryExecutionBackend.runQuery and differ
 * only in the query type they pass: PAGINATED, PLAN or DRY. Both backends are looked up once per
 * menu build and shared by every entry. update shows the group only while the editor's file has an
 * sql extension, and the platform runs that check on a background thread.
 */
package com.github.calsavan.ijdbtplugin.actions

import com.github.calsavan.ijdbtplugin.queryExecution.IdeQueryExecutionBackend
import com.github.calsavan.ijdbtplugin.queryExecution.QueryExecutionBackend
import com.github.calsavan.ijdbtplugin.services.ProjectConfigurations
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.components.service
import com.intellij.openapi.fileEditor.FileDocumentManager

class DbtRunQueryActionGroup : ActionGroup() {

    /**
     * An absent event or project gives an empty menu. Otherwise the entries are grouped per target
     * in a fixed order: targets [dev] give "Run with database tools: dev", "Run: dev", "Query
     * plan: dev" and "Dry run: dev".
     */
    override fun getChildren(e: AnActionEvent?): Array<AnAction> {
        if (e == null || e.project == null) {
            return EMPTY_ARRAY
        }
        val project = e.project!!
        val targets = project.service<ProjectConfigurations>().dbtProjectConfig.targets
        // Both services are fetched when the menu is built and captured by the closures below, so
        // a click reuses these instances rather than looking them up again.
        val queryExecutionBackend = project.service<QueryExecutionBackend>()
        val nativeQueryExecutionBackend = project.service<IdeQueryExecutionBackend>()
        return targets.map {
            listOf(
                object : AnAction("Run with database tools: $it") {
                    override fun actionPerformed(e: AnActionEvent) {
                        // getRequiredData fails if the clicked action's context holds no editor.
                        // it is the target name captured from map, not the event.
                        nativeQueryExecutionBackend.runQuery(e.getRequiredData(CommonDataKeys.EDITOR), it, false)
                    }
                },
                object : AnAction("Run: $it") {
                    override fun actionPerformed(e: AnActionEvent) {
                        // PAGINATED runs the query itself. PLAN and DRY below go through the same
                        // call with the same editor, target and false flag, and only the query
                        // type changes.
                        queryExecutionBackend.runQuery(
                            e.getRequiredData(CommonDataKeys.EDITOR),
                            it,
                            QueryExecutionBackend.QueryTypes.PAGINATED,
                            false
                        )
                    }
                },
                object : AnAction("Query plan: $it") {
                    override fun actionPerformed(e: AnActionEvent) {
                        queryExecutionBackend.runQuery(
                            e.getRequiredData(CommonDataKeys.EDITOR),
                            it,
                            QueryExecutionBackend.QueryTypes.PLAN,
                            false
                        )
                    }
                },
                object : AnAction("Dry run: $it") {
                    override fun actionPerformed(e: AnActionEvent) {
                        queryExecutionBackend.runQuery(
                            e.getRequiredData(CommonDataKeys.EDITOR),
                            it,
                            QueryExecutionBackend.QueryTypes.DRY,
                            false
                        )
                    }
                }
            )
        }.flatten().toTypedArray()
    }

    /**
     * The same visibility rule as the copy and paste group: the extension is compared ignoring
     * case, and a missing virtual file or extension hides the group.
     */
    override fun update(e: AnActionEvent) {
        val virtualFile = FileDocumentManager.getInstance().getFile(e.getData(CommonDataKeys.EDITOR)?.document!!)
        val isSelectedFileSql = virtualFile?.extension?.equals("sql", ignoreCase = true) ?: false
        e.presentation.setEnabledAndVisible(isSelectedFileSql)
    }

    /**
     * BGT makes the platform call update off the UI thread.
     */
    override fun getActionUpdateThread(): ActionUpdateThread {
        return ActionUpdateThread.BGT
    }
}
