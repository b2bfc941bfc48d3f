// Stand-in for the IntelliJ Platform's notifications (com.intellij.notification): printed and kept for tests.
package com.intellij.notification

import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

enum class NotificationType { INFORMATION, ERROR }

class Notification(val groupId: String, val title: String, val content: String, val type: NotificationType) {
    /**
     * Prints instead of showing a balloon.
     */
    fun notify(project: Project?) {
        println(this)
        shown += this
    }

    override fun toString() = "[$type] $title\n$content"

    companion object {
        val shown = CopyOnWriteArrayList<Notification>()
    }
}
