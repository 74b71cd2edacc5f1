/*
 * Contract for storing and reading the last known smart replies height.
 */
package ai.gardetor.app.ui.chat

interface SmartRepliesHeightHolder {

    fun setHeight(height: Int)

    fun getHeight(): Int
}
