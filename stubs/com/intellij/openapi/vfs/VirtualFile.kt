// Stand-in for the IntelliJ Platform's VirtualFile (com.intellij.openapi.vfs): a file on disk.
package com.intellij.openapi.vfs

import java.io.File

class VirtualFile(val ioFile: File) {
    val extension get() = ioFile.extension.ifEmpty { null }
}
