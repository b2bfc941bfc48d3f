/*
 * Builds a per-target submenu of copy and paste actions for SQL editors, where each dbt target
 * from the project configuration gets one "Copy for" and one "Paste as" entry. Both entries hand
 * the event and the target name to ManifestService, which does the actual ref and source
 * rewriting. The entries are rebuilt on every getChildren call, so the menu follows the current
 * target list. update shows the whole group only while the editor's file has an sql extension.
 */
package com.github.calsavan.ijdbtplugin.actions

import com.github.calsavan.ijdbtplugin.artifactsServices.ManifestService
import com.github.calsavan.ijdbtplugin.services.ProjectConfigurations
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.components.service
import com.intellij.openapi.fileEditor.FileDocumentManager

class DbtCopyPasteActionGroup : ActionGroup() {

    /**
     * With no event or no project there is nothing to read targets from, so the menu is empty.
     * Otherwise each target yields a pair, kept in order by flatten: targets [dev, prod] give Copy
     * for dev, Paste as dev, Copy for prod, Paste as prod.
     */
    override fun getChildren(e: AnActionEvent?): Array<AnAction> {
        if (e == null || e.project == null) {
            return EMPTY_ARRAY
        }
        val project = e.project!!
        val targets = project.service<ProjectConfigurations>().dbtProjectConfig.targets
        val manifestService = project.service<ManifestService>()
        return targets.map {
            listOf(
                object : AnAction("Copy for $it") {
                    override fun actionPerformed(e: AnActionEvent) {
                        // The inner e shadows the event of getChildren, so the event of the click
                        // itself is forwarded, while it is the target captured from map.
                        manifestService.copyWithReplacingRefsAndSources(e, it, false)
                    }
                },
                object : AnAction("Paste as $it") {
                    override fun actionPerformed(e: AnActionEvent) {
                        manifestService.pasteWithReplacedRefsAndSources(e, it)
                    }
                }
            )
        }.flatten().toTypedArray()
    }

    override fun update(e: AnActionEvent) {
        val virtualFile = FileDocumentManager.getInstance().getFile(e.getData(CommonDataKeys.EDITOR)?.document!!)
        // The extension check ignores case, so model.SQL counts. A document with no backing
        // virtual file, or a file with no extension, gives false and hides the group.
        val isSelectedFileSql = virtualFile?.extension?.equals("sql", ignoreCase = true) ?: false
        e.presentation.setEnabledAndVisible(isSelectedFileSql)
    }

    /**
     * BGT makes the platform call update on a background thread rather than the UI thread.
     */
    override fun getActionUpdateThread(): ActionUpdateThread {
        return ActionUpdateThread.BGT
    }
}
