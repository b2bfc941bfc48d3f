// Stand-in for the IntelliJ Platform's light services (com.intellij.openapi.components): only what the plugin calls.
package com.intellij.openapi.components

import com.intellij.openapi.project.Project

annotation class Service(vararg val value: Level) {
    /**
     * Only PROJECT here; IntelliJ also has APP.
     */
    enum class Level { PROJECT }
}

inline fun <reified T : Any> Project.service(): T = getService(T::class.java)
