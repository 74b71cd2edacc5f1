/*
 * User message with its type fixed at "user", and as a plain class it compares by identity.
 */
package ai.gardetor.app.domain.models.messages

class UserMessageViewState(
    msg: String,
) : Message {
    override val message: String = msg

    override val type: String
        get() = "user"

    companion object
}
