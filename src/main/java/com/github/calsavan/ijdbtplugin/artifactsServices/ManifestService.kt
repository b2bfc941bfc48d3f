/*
 * Converts SQL between dbt's Jinja ref() and source() calls and a target's relation names, reading
 * target/<target>/manifest.json afresh on each conversion. renderRefsAndSources rewrites calls
 * through two regexes and keeps any call the manifest can't match. Both query backends use it, and
 * so does the copy action. pasteWithReplacedRefsAndSources goes the other way by plain text
 * replacement of relation names, longest first. Every entry point simply returns once manifest has
 * shown its error notification.
 */
package com.github.calsavan.ijdbtplugin.artifactsServices

import com.github.calsavan.ijdbtplugin.artifactsVersions.Manifest
import com.github.calsavan.ijdbtplugin.artifactsVersions.mapperManifest
import com.github.calsavan.ijdbtplugin.services.ProjectConfigurations
import com.github.calsavan.ijdbtplugin.services.notifyDbt
import com.intellij.notification.NotificationType
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.command.WriteCommandAction
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.ide.CopyPasteManager
import com.intellij.openapi.project.Project
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.StringSelection
import java.io.File

/** Turns dbt's ref() and source() calls into a target's relation names and back. */
@Service(Service.Level.PROJECT)
class ManifestService(private val project: Project) {

    /** Read on each call, so a new `dbt parse` is picked up; null, after an error notification, when it can't. */
    fun manifest(target: String): Manifest? {
        // One manifest per target, under the same target path that the suggested dbt parse command
        // writes to.
        val file = File(project.basePath, "target/$target/manifest.json")
        return try {
            // Any failure lands in the catch: a missing file, bad JSON, an absent required key or
            // an enum string that fromValue rejects.
            mapperManifest.readValue(file, Manifest::class.java)
        } catch (e: Exception) {
            val command = "dbt parse --target $target --target-path target/$target"
            // Callers treat null as "already reported" and just return.
            null.also { project.notifyDbt(NotificationType.ERROR, "dbt: no manifest for $target", "Cannot read $file (${e.message}); $command writes it") }
        }
    }

    /** The selection, or else the whole text, with the calls that the target's manifest knows rendered. */
    fun renderRefsAndSources(editor: Editor, target: String): String? {
        val manifest = manifest(target) ?: return null
        // Without a selection, selectedText is null and the whole document is rendered.
        val sql = editor.selectionModel.selectedText ?: editor.document.text
        // Only these resource types can be ref() targets, so a test or other node with the same
        // name can't win the match.
        val refs = manifest.nodes.values.filter { it.resourceType in REFERABLE }
        // Refs are replaced first and sources then run on that result. A call with no match, or a
        // match without relationName, keeps its text.
        return SOURCE.replace(REF.replace(sql) { call ->
            val (_, first, _, second, _, version) = call.destructured
            // With one argument, first is the name and any package matches. With two, first is the
            // package and second is the name.
            refs.firstOrNull {
                // Versions are compared as JSON text without quotes, so 1 and "1" match. With no
                // version argument the node whose version equals its latestVersion matches, and an
                // unversioned node matches because null equals null.
                it.name == second.ifEmpty { first } && (second.isEmpty() || it.packageName == first) &&
                    it.version?.toJson()?.trim('"') == version.ifEmpty { it.latestVersion?.toJson()?.trim('"') }
            }?.relationName ?: call.value
        }) { call ->
            val (_, sourceName, _, name) = call.destructured
            // A source matches only when both its source name and its table name are equal.
            manifest.sources.values.firstOrNull { it.sourceName == sourceName && it.name == name }?.relationName ?: call.value
        }
    }

    /**
     * Copies the rendered text to the clipboard. The event must carry an editor.
     */
    fun copyWithReplacingRefsAndSources(e: AnActionEvent, target: String, option: Boolean) {
        val sql = renderRefsAndSources(e.getRequiredData(CommonDataKeys.EDITOR), target) ?: return
        CopyPasteManager.getInstance().setContents(StringSelection(sql))
    }

    /** Pastes the clipboard over the selection or at the caret, with the target's relation names as calls. */
    fun pasteWithReplacedRefsAndSources(e: AnActionEvent, target: String) {
        val editor = e.getRequiredData(CommonDataKeys.EDITOR)
        // A clipboard without text gives null, and nothing is pasted.
        val text = CopyPasteManager.getInstance().getContents<String>(DataFlavor.stringFlavor) ?: return
        val manifest = manifest(target) ?: return
        val projectName = project.service<ProjectConfigurations>().dbtProjectConfig.projectName
        val refs = manifest.nodes.values.filter { it.resourceType in REFERABLE }.map {
            // A node in the project's own package gets one argument and others get the package
            // first. For example, charges in package stripe becomes 'stripe', 'charges'.
            val name = listOfNotNull(it.packageName.takeIf { it != projectName }, it.name).joinToString(", ") { "'$it'" }
            // The version keeps its JSON form, so an integer gives v=1 and a string gives v="2".
            it.relationName to "{{ ref($name${it.version?.let { ", v=${it.toJson()}" } ?: ""}) }}"
        }
        val sources = manifest.sources.values.map { it.relationName to "{{ source('${it.sourceName}', '${it.name}') }}" }
        // Longer relation names are replaced first, so a name that contains a shorter one is
        // swapped whole before the shorter one can split it.
        val pasted = (refs + sources).sortedByDescending { it.first?.length }
            .fold(text) { pasted, (relation, call) -> if (relation == null) pasted else pasted.replace(relation, call) }
        val selection = editor.selectionModel
        // Document edits must run in a write command, which also makes the paste one undo step.
        WriteCommandAction.runWriteCommandAction(project) {
            if (selection.hasSelection()) editor.document.replaceString(selection.selectionStart, selection.selectionEnd, pasted)
            else editor.document.insertString(editor.caretModel.offset, pasted)
        }
    }

    private companion object {
        /**
         * The resource_type values that a ref() call may point at.
         */
        val REFERABLE = setOf("model", "seed", "snapshot")

        /** ref('name') or ref('package', 'name'), with an optional v= or version= argument. */
        val REF = Regex("""\{\{\s*ref\s*\(\s*(['"])([^'"]+)\1\s*(?:,\s*(['"])([^'"]+)\3\s*)?(?:,\s*(?:v|version)\s*=\s*(['"]?)([^'"\s)]+)\5\s*)?\)\s*}}""")
        /**
         * The source name, then the table name; the backreferences make each closing quote match
         * its opening quote.
         */
        val SOURCE = Regex("""\{\{\s*source\s*\(\s*(['"])([^'"]+)\1\s*,\s*(['"])([^'"]+)\3\s*\)\s*}}""")
    }
}
