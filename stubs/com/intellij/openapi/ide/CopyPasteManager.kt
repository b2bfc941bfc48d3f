// Stand-in for the IntelliJ Platform's CopyPasteManager (com.intellij.openapi.ide): a clipboard of its own.
package com.intellij.openapi.ide

import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable

object CopyPasteManager {
    private var contents: Transferable? = null

    fun getInstance() = this

    fun setContents(content: Transferable) {
        contents = content
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getContents(flavor: DataFlavor) = contents?.takeIf { it.isDataFlavorSupported(flavor) }?.getTransferData(flavor) as T?
}
