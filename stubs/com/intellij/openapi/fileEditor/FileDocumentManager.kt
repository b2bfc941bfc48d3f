// Stand-in for the IntelliJ Platform's FileDocumentManager (com.intellij.openapi.fileEditor): a file's document.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile

object FileDocumentManager {
    private val files = HashMap<Document, VirtualFile>()

    fun getInstance() = this

    /**
     * A new document on each call; IntelliJ returns the cached one.
     */
    fun getDocument(file: VirtualFile) = Document(file.ioFile.readText()).also { files[it] = file }

    fun getFile(document: Document) = files[document]
}
