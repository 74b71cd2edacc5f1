/*
 * Names the main tabs by pager index; fromIndex returns null for an index no entry has.
 */
package ai.gardetor.app.ui.main.tab.model

enum class TabItem(val index: Int) {
    CHATS(0),
    EXPLORE(1);

    companion object {
        fun fromIndex(index: Int) = entries.firstOrNull { it.index == index }
    }
}
