/*
 * Inflates the chat fragment's view binding as a stateless function object. It passes the
 * inflater, the parent and the attach flag straight to the generated inflate method.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.databinding.FragmentChatBinding
import android.view.LayoutInflater
import android.view.ViewGroup

internal object InflateChatBinding : (
    LayoutInflater,
    ViewGroup?,
    Boolean,
) -> FragmentChatBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentChatBinding = FragmentChatBinding.inflate(inflater, container, attachToParent)
}
