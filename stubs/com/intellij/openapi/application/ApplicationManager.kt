// Stand-in for the IntelliJ Platform's ApplicationManager (com.intellij.openapi.application): pooled work runs at once.
package com.intellij.openapi.application

import java.util.concurrent.CompletableFuture

object Application {
    /**
     * Runs inline, unlike the platform.
     */
    fun executeOnPooledThread(action: Runnable) = CompletableFuture.completedFuture(action.run())
}

object ApplicationManager {
    fun getApplication() = Application
}
