// Stand-in for Database Tools' query console (com.intellij.database.console): prints and keeps what it runs.
package com.intellij.database.console

import com.intellij.database.dataSource.LocalDataSource
import com.intellij.openapi.project.Project

class JdbcConsole private constructor(val dataSource: LocalDataSource) {
    fun execute(query: String) {
        println("[Database Tools] console of ${dataSource.name} runs:\n$query")
        executed += dataSource.name to query
    }

    companion object {
        val executed = mutableListOf<Pair<String, String>>()

        fun getConsole(project: Project, dataSource: LocalDataSource) = JdbcConsole(dataSource)
    }
}
