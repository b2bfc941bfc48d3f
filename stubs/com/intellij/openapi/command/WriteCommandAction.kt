// Stand-in for the IntelliJ Platform's WriteCommandAction (com.intellij.openapi.command): runs the edit at once.
package com.intellij.openapi.command

import com.intellij.openapi.project.Project

object WriteCommandAction {
    /**
     * Runs without a write lock or undo command, unlike IntelliJ.
     */
    fun runWriteCommandAction(project: Project?, runnable: Runnable) = runnable.run()
}
