// Stand-in for the IntelliJ Platform's Project (com.intellij.openapi.project): a folder and its services.
package com.intellij.openapi.project

import com.intellij.openapi.components.Service

class Project(val basePath: String?) {
    private val services = HashMap<Class<*>, Any>()

    /** Created on first use, with the Project as its constructor argument. */
    fun <T : Any> getService(serviceClass: Class<T>): T = synchronized(services) {
        serviceClass.cast(services.getOrPut(serviceClass) {
            check(Service.Level.PROJECT in serviceClass.getAnnotation(Service::class.java).value)
            // Needs a Project constructor; IntelliJ also accepts none.
            serviceClass.getConstructor(Project::class.java).newInstance(this)
        })
    }
}
