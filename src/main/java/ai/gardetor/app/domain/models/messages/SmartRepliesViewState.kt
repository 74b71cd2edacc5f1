/*
 * Message holding suggested reply strings, whose type is fixed at "smart_reply" and whose text is
 * always empty.
 */
package ai.gardetor.app.domain.models.messages

data class SmartRepliesViewState(val replies: List<String>) : Message {
    override val type: String
        get() = "smart_reply"
    override val message: String
        get() = ""
}
