// Stand-in for the IntelliJ Platform's editor (com.intellij.openapi.editor): a text, a selection and a caret.
package com.intellij.openapi.editor

/**
 * Unlike IntelliJ, edits need no write action and leave caret and selection unmoved.
 */
class Document(text: String) {
    var text = text
        private set

    fun insertString(offset: Int, s: String) = replaceString(offset, offset, s)

    fun replaceString(start: Int, end: Int, s: String) {
        text = text.substring(0, start) + s + text.substring(end)
    }
}

class SelectionModel(private val document: Document) {
    var selectionStart = 0
    var selectionEnd = 0
    val selectedText get() = if (hasSelection()) document.text.substring(selectionStart, selectionEnd) else null

    fun hasSelection() = selectionStart < selectionEnd
}

class CaretModel(var offset: Int = 0)

class Editor(val document: Document) {
    val selectionModel = SelectionModel(document)
    val caretModel = CaretModel()
}
