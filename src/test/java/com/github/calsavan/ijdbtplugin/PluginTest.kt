/*
 * End-to-end tests that copy a sample dbt project into a temporary folder and drive the plugin
 * through Host from the launcher package, calling actions by their menu text. Each test checks
 * results through the clipboard, the document text, the recorded notifications and
 * JdbcConsole.executed. The cases cover menus built from profiles.yml, manifest bindings, copy and
 * paste in both directions, and query runs. The last case needs a local PostgreSQL server.
 */
package com.github.calsavan.ijdbtplugin

import com.github.calsavan.ijdbtplugin.artifactsServices.ManifestService
import com.github.calsavan.ijdbtplugin.artifactsVersions.*
import com.intellij.database.console.JdbcConsole
import com.intellij.notification.Notification
import com.intellij.openapi.components.service
import com.intellij.openapi.ide.CopyPasteManager
import launcher.Host
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.StringSelection
import java.io.File
import java.sql.DriverManager

/** Each job through the menu that plugin.xml registers, as the launcher opens it. */
class PluginTest(@param:TempDir val dir: File) {
    /**
     * JUnit creates an instance per test, so each test gets a fresh copy, its own home folder and
     * an empty notification list.
     */
    init {
        File("src/test/resources/dbt-project").copyRecursively(dir)
        // Points the ~/.dbt/profiles.yml fallback in ProjectConfigurations into the copy, away
        // from the real home folder.
        System.setProperty("user.home", "$dir")
        Notification.shown.clear()
    }

    /**
     * Writes sql to file in the project and returns a Host for it; file defaults to q.sql.
     */
    private fun host(sql: String, file: String = "q.sql") = File(dir, file).writeText(sql).let { Host(dir, file, listOf("dev")) }

    /**
     * Each menu group becomes its action texts, and a null group stays null.
     */
    private fun menu(host: Host) = host.openMenu().values.map { group -> group?.map { it.templateText } }

    private var clipboard
        get() = CopyPasteManager.getInstance().getContents<String>(DataFlavor.stringFlavor)
        set(text) = CopyPasteManager.getInstance().setContents(StringSelection(text))

    /**
     * Cuts each content at a newline followed by two spaces, or at a double space before a
     * parenthesis, so multi-line messages compare by their first line.
     */
    private fun notes() = Notification.shown.map { "${it.type} ${it.title}: ${it.content}".substringBefore("\n  ").substringBefore("  (") }

    @Test
    fun `menus follow profiles yml and show for sql files`() {
        val host = host("")
        // Two groups: copy and paste per target, then four run kinds per target, in profiles.yml's
        // order.
        val copy = listOf("Copy for dev", "Paste as dev", "Copy for prod", "Paste as prod")
        val run = listOf("dev", "prod").flatMap { listOf("Run with database tools: $it", "Run: $it", "Query plan: $it", "Dry run: $it") }
        assertEquals(listOf(copy, run), menu(host))
        // The appended ci output shows up on the next menu without a restart, because the
        // configuration is reread on each use.
        File(dir, "profiles.yml").appendText("    ci: {type: postgres}\n")
        assertEquals(copy + listOf("Copy for ci", "Paste as ci"), menu(host)[0])
        // A non-SQL file gets no groups at all.
        assertEquals(listOf(null, null), menu(host("", "a.txt")))
        // The extension check ignores case, so b.SQL gets the six copy and paste items for three
        // targets.
        assertEquals(6, menu(host("", "b.SQL"))[0]!!.size)
        // Without the project's profiles.yml the lookup falls back to the home folder's .dbt copy,
        // which doesn't exist, so the menus are empty and exactly one error is expected.
        File(dir, "profiles.yml").delete()
        assertEquals(listOf(listOf<String>(), listOf()), menu(host))
        assertEquals(listOf("ERROR dbt: no targets: Cannot read $dir/.dbt/profiles.yml: $dir/.dbt/profiles.yml (No such file or directory)"), notes())
    }

    @Test
    fun `manifest bindings`() {
        // The dev manifest comes from the copied project's target/dev folder.
        val manifest = host("").project.service<ManifestService>().manifest("dev")!!
        val metric = manifest.metrics.values.single()
        val model = manifest.semanticModels.values.single()
        // Checks a value that passes through each custom binding: several enums, an integer and a
        // string Version, and nested required fields.
        assertEquals(
            listOf(MetricType.Cumulative, Granularity.Month, 2, "2", Agg.SumBoolean, Agg.Max, true, "foreign", "dev", DisabledResourceType.SemanticModel, "ann@shop.com"),
            listOf(
                metric.type, metric.typeParams.grainToDate, (metric.refs!![0].version as Version.IntValue).value,
                (manifest.nodes["model.shop.customers.v2"]!!.version as Version.StringValue).value, model.measures!![0].agg,
                model.measures!![0].nonAdditiveDimension!!.windowChoice, model.dimensions!![0].isPartition, model.entities!![0].type,
                model.nodeRelation!!.schemaName, model.resourceType, manifest.groups.values.single().owner.email
            )
        )
        // A string that an enum's fromValue rejects must fail the read, not become null.
        assertThrows<Exception> { mapperManifest.readValue("""{"grain_to_date": "Day"}""", MetricTypeParams::class.java) }
    }

    @Test
    fun `copy and paste for each target`() {
        // Mixes spacing and quote styles, a versioned and an unversioned ref to one model, and a
        // ref the manifest lacks.
        val host = host("""from {{ ref('orders') }}, {{source( "raw","payments" )}}, {{ ref('customers', version=1) }}, {{ ref('customers') }}, {{ ref('no') }}""")
        host.perform("Copy for dev")
        // In dev, a bare ref('customers') renders the latest version, v2, and ref('no') stays as
        // written.
        val dev = """from "postgres"."dev"."orders", "postgres"."raw"."payments", "postgres"."dev"."customers_v1", "postgres"."dev"."customers_v2", {{ ref('no') }}"""
        assertEquals(dev, clipboard)
        host.perform("Copy for prod")
        // Prod renders orders and payments under other schemas and finds no match for either
        // customers ref.
        assertEquals("""from "postgres"."prod"."orders", "postgres"."rawprod"."payments", {{ ref('customers', version=1) }}, {{ ref('customers') }}, {{ ref('no') }}""", clipboard)
        // Offsets 5 to 24 cover "{{ ref('orders') }}", which is 19 characters after "from ", so
        // only that call is rendered.
        host.editor.selectionModel.selectionStart = 5
        host.editor.selectionModel.selectionEnd = 24
        host.perform("Copy for dev")
        assertEquals(""""postgres"."dev"."orders"""", clipboard)

        // The paste file starts as "-- ", and the caret at 3 inserts after it.
        val paste = host("-- ")
        // A relation from another package is appended, so paste must produce a two-argument ref.
        clipboard = """$dev, "postgres"."dev"."charges""""
        paste.editor.caretModel.offset = 3
        paste.perform("Paste as dev")
        clipboard = """"postgres"."prod"."orders""""
        // With the selection ending at 3, the prod paste replaces the leading "-- " instead of
        // inserting.
        paste.editor.selectionModel.selectionEnd = 3
        paste.perform("Paste as prod")
        // v=1 and v="2" differ because each node's version keeps its JSON type.
        assertEquals(
            """{{ ref('orders') }}from {{ ref('orders') }}, {{ source('raw', 'payments') }}, {{ ref('customers', v=1) }}, {{ ref('customers', v="2") }}, {{ ref('no') }}, {{ ref('stripe', 'charges') }}""",
            paste.editor.document.text
        )
        // Without the dev manifest, the next copy only notifies, naming the file and the dbt parse
        // command.
        File(dir, "target/dev/manifest.json").delete()
        host.perform("Copy for dev")
        val manifest = "$dir/target/dev/manifest.json"
        val error = "Cannot read $manifest ($manifest (No such file or directory)); dbt parse --target dev --target-path target/dev writes it"
        assertEquals(listOf("ERROR dbt: no manifest for dev: $error"), notes())
    }

    @Test
    fun `run, query plan and dry run on PostgreSQL, and in Database Tools`() {
        // Creates only dev.orders, with two rows, so the prod run below must fail.
        DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", "postgres").createStatement().execute(
            "create schema if not exists dev; drop table if exists dev.orders; create table dev.orders as select 'shoe' as item union select 'hat'"
        )
        val host = host("select item from {{ ref('orders') }} order by 1")
        // Only dev has a Database Tools data source, and a successful console run notifies
        // nothing, so it appears only in JdbcConsole.executed.
        listOf("Run: dev", "Query plan: dev", "Dry run: dev", "Run: prod", "Run with database tools: dev", "Run with database tools: prod").forEach { host.perform(it) }
        val zero = host("select 1/0 as x")
        // Dry run describes the columns without executing, so 1/0 fails only under Run.
        listOf("Dry run: dev", "Run: dev").forEach { zero.perform(it) }
        assertEquals(
            listOf(
                "INFORMATION Run: dev: item\nhat\nshoe\n(2 rows in total)",
                "INFORMATION Query plan: dev: QUERY PLAN\nSort",
                "INFORMATION Dry run: dev: item text",
                "ERROR Run: prod: ERROR: relation \"prod.orders\" does not exist",
                "ERROR Run with database tools: prod: Create a Database Tools data source named prod",
                "INFORMATION Dry run: dev: x int4",
                "ERROR Run: dev: ERROR: division by zero"
            ),
            notes()
        )
        // The console receives the rendered SQL, not the ref call.
        assertEquals("dev" to """select item from "postgres"."dev"."orders" order by 1""", JdbcConsole.executed.last())
    }
}
