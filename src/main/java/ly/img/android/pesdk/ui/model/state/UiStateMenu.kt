/*
 * Runtime state for the stack of open tools; every push or pop sends an event.
 */
package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState

/** The stack of open tools; the first one is the root (main menu). */
class UiStateMenu : ImglyState() {
    /** Set when the editor shows only this one tool. */
    var singleToolId: String? = null

    private val toolStack = ArrayList<String>()

    val currentToolId: String? get() = toolStack.lastOrNull()

    /**
     * Also true when the stack is empty.
     */
    val isRootTool: Boolean get() = toolStack.size <= 1

    fun openTool(toolId: String) {
        toolStack += toolId
        dispatchEvent("UiStateMenu.ENTER_TOOL")
    }

    fun closeTool() {
        // Closing with an empty stack still sends LEAVE_TOOL.
        if (toolStack.isNotEmpty()) toolStack.removeAt(toolStack.size - 1)
        dispatchEvent("UiStateMenu.LEAVE_TOOL")
    }
}
