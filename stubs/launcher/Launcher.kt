// Does the IDE's part: opens a file of a dbt project, shows the context menu that plugin.xml adds to, runs its actions.
package launcher

import com.intellij.database.dataSource.LocalDataSource
import com.intellij.database.dataSource.LocalDataSourceManager
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.ide.CopyPasteManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import org.w3c.dom.Element
import java.awt.datatransfer.DataFlavor
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Plays the IDE for one file: reads plugin.xml for groups added to EditorPopupMenu, builds each by
 * its no-arg constructor, and lists a group's children after its update() shows it; unlike the
 * IDE, children get no update() of their own before listing or running.
 */
class Host(folder: File, file: String, dataSources: List<String> = emptyList()) {
    val project = Project(folder.absolutePath).also { LocalDataSourceManager.getInstance(it).dataSources += dataSources.map(::LocalDataSource) }
    val editor = Editor(FileDocumentManager.getInstance().getDocument(VirtualFile(File(folder, file))))
    private val plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(javaClass.getResourceAsStream("/META-INF/plugin.xml")).getElementsByTagName("add-to-group")
    val groups = (0 until plugin.length).map { plugin.item(it) as Element }
        .filter { it.getAttribute("group-id") == "EditorPopupMenu" }.map { it.parentNode as Element }
        .associate { it.getAttribute("text") to Class.forName(it.getAttribute("class")).getConstructor().newInstance() as ActionGroup }

    fun event() = AnActionEvent(project, mapOf(CommonDataKeys.EDITOR to editor))

    /** As the IDE opens the menu: update(), then the children of each group shown (null when hidden). */
    fun openMenu() = groups.mapValues { (_, group) ->
        val event = event()
        group.update(event)
        if (event.presentation.isShown) group.getChildren(event).toList() else null
    }

    fun perform(text: String) = openMenu().values.flatMap { it.orEmpty() }.first { it.templateText == text }.actionPerformed(event())
}

/** Arguments: a dbt project folder, a file in it, then action texts and `--data-source=NAME`s. */
fun main(args: Array<String>) {
    val (dataSources, actions) = args.drop(2).partition { it.startsWith("--data-source=") }
    val host = Host(File(args[0]), args[1], dataSources.map { it.substringAfter('=') })
    println("Context menu of ${args[1]}:")
    host.openMenu().forEach { (text, children) ->
        println("  $text: ${if (children == null) "hidden" else "shown"}")
        children?.forEach { println("    ${it.templateText}") }
    }
    for (action in actions) {
        println("\n== $action")
        host.perform(action)
        println("-- clipboard:\n${CopyPasteManager.getInstance().getContents<String>(DataFlavor.stringFlavor)}\n-- document:\n${host.editor.document.text}")
    }
}
