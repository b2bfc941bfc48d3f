// Stand-in for Database Tools' data sources (com.intellij.database.dataSource): the ones the IDE's user set up.
package com.intellij.database.dataSource

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

class LocalDataSource(val name: String)

@Service(Service.Level.PROJECT)
class LocalDataSourceManager(project: Project) {
    /**
     * Empty here, unlike the IDE's configured list.
     */
    val dataSources = mutableListOf<LocalDataSource>()

    companion object {
        fun getInstance(project: Project) = project.service<LocalDataSourceManager>()
    }
}
