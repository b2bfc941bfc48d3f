// Stand-in for the IntelliJ Platform's action system (com.intellij.openapi.actionSystem): only what the plugin calls.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project

enum class ActionUpdateThread { BGT, EDT }

class DataKey<T>

object CommonDataKeys {
    val EDITOR = DataKey<Editor>()
}

class Presentation(var isShown: Boolean = true) {
    /**
     * Sets one flag here, unlike the IntelliJ Platform's Presentation, which keeps enabled and
     * visible apart and sets both.
     */
    fun setEnabledAndVisible(enabled: Boolean) {
        isShown = enabled
    }
}

class AnActionEvent(val project: Project?, private val data: Map<DataKey<*>, Any>) {
    val presentation = Presentation()

    @Suppress("UNCHECKED_CAST")
    fun <T> getData(key: DataKey<T>) = data[key] as T?

    fun <T> getRequiredData(key: DataKey<T>) = getData(key)!!
}

abstract class AnAction(val templateText: String? = null) {
    abstract fun actionPerformed(e: AnActionEvent)

    open fun update(e: AnActionEvent) {}

    open fun getActionUpdateThread() = ActionUpdateThread.EDT

    companion object {
        val EMPTY_ARRAY = arrayOf<AnAction>()
    }
}

abstract class ActionGroup : AnAction() {
    abstract fun getChildren(e: AnActionEvent?): Array<AnAction>

    override fun actionPerformed(e: AnActionEvent) {}
}
