/*
 * Orders the bot list can be sorted by. A BotsSortItem row carries one of them.
 */
package ai.gardetor.app.ui.chats.model

enum class BotSortType {
    TRENDING,
    TOP,
    NEW
}
