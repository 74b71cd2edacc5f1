/*
 * Shows a full-screen dialog where the user edits one chat message, then returns the edited text
 * to the caller through the fragment result API. The caller builds the dialog with newInstance,
 * which puts an ArgModel in the arguments, and then shows it. onViewCreated reads that model,
 * fills the editor and the aligned copy of the original message, and wires the buttons. The send
 * button stays disabled until the trimmed text is non-blank and differs from the original.
 * Submitting posts a ResultModel under the caller's requestCode and closes the dialog, while the
 * shadow and close icon only close it.
 */
package ai.gardetor.app.ui.chat.editmessage

import ai.gardetor.app.R
import ai.gardetor.app.databinding.DialogEditMessageBinding
import ai.gardetor.app.ui.chat.ChatMessageSpaceFilter
import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import kotlinx.parcelize.Parcelize

class EditMessageFragment : DialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView, and cleared there so the fragment does not
     * keep the destroyed view hierarchy.
     */
    private var binding: DialogEditMessageBinding? = null

    /**
     * The caller's input; requestCode is the key under which the result is posted back.
     */
    @Parcelize
    data class ArgModel(
        val messageId: String,
        val messageText: String,
        val messageType: MessageType,
        val requestCode: String,
    ) : Parcelable {
        enum class MessageType {
            BOT, USER
        }
    }

    @Parcelize
    data class ResultModel(
        val messageId: String,
        val messageText: String,
    ) : Parcelable


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogOverlay)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            val window = requireNotNull(this.window)
            // Drawing edge to edge and using ADJUST_NOTHING leaves all padding for the system bars
            // and keyboard to applyWindowInsets, so the window is not resized when the keyboard
            // opens.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return DialogEditMessageBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        installInsetsListener(view)
        bindArguments()
    }

    private fun installInsetsListener(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view, ::applyWindowInsets)
    }

    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.ime() or
                    WindowInsetsCompat.Type.displayCutout()
        )
        binding?.apply {
            // Left, top and right insets pad the root, while the bottom inset, which includes the
            // keyboard height when it is open, pads only the input bar so it sits above the
            // keyboard.
            root.setPadding(insets.left, insets.top, insets.right, root.paddingBottom)
            writeMessageLinearLayout.setPadding(
                writeMessageLinearLayout.paddingLeft,
                writeMessageLinearLayout.paddingTop,
                writeMessageLinearLayout.paddingRight,
                insets.bottom
            )
        }
        // Consuming the insets stops child views from applying them a second time.
        return WindowInsetsCompat.CONSUMED
    }

    private fun bindArguments() {
        // Throws unless the dialog was built by newInstance, because the model must be stored
        // under this exact key.
        val argModel = requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "EditMessageDialog.ARG_MODEL", ArgModel::class.java)
        )
        binding?.apply {
            shadowView.setOnClickListener(::onCancelClicked)
            cancelImageView.setOnClickListener(::onCloseClicked)
            sendMessageButton.setOnClickListener { onSubmitClicked(argModel, this, it) }

            initChatUserMessage(this, argModel.messageText)
            applyMessageAlignment(this, argModel.messageText, argModel.messageType)
        }
    }

    private fun initChatUserMessage(binding: DialogEditMessageBinding, messageText: String) {
        binding.chatUserMessage.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Example: with original "hi", typing " hi " trims to "hi", so the button stays
                // disabled.
                override fun afterTextChanged(s: Editable?) {
                    binding.sendMessageButton.isEnabled =
                        !s.isNullOrBlank() && s.toString().trim() != messageText
                }
            })
            addTextChangedListener(ChatMessageSpaceFilter())

            // The watchers are already attached, so this runs afterTextChanged once and the button
            // starts disabled for the unchanged text.
            setText(messageText)
            requestFocus()
        }
    }

    private fun applyMessageAlignment(
        binding: DialogEditMessageBinding,
        messageText: String,
        messageType: ArgModel.MessageType,
    ) {
        // Bot messages align to the start and user messages to the end, both for the frame inside
        // the ConstraintLayout and for the text inside the frame.
        val (bias, gravity) = when (messageType) {
            ArgModel.MessageType.BOT -> 0F to Gravity.START
            ArgModel.MessageType.USER -> 1F to Gravity.END
        }

        (binding.messageFrameLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            horizontalBias = bias
        }.also {
            // Assigning the params back makes the view lay out again with the changed values.
            binding.messageFrameLayout.layoutParams = it
        }

        (binding.message.layoutParams as FrameLayout.LayoutParams).apply {
            this.gravity = gravity
        }.also {
            binding.message.layoutParams = it
        }
        binding.message.text = messageText
    }

    fun showDialog(parentFragmentManager: FragmentManager) {
        show(parentFragmentManager, "EditMessageDialog")
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onSubmitClicked(argModel: ArgModel, binding: DialogEditMessageBinding, view: View) {
        // The result carries the untrimmed editor text, not the trimmed value that decides whether
        // the button is enabled.
        val modelResult = bundleOf(
            "EditMessageDialog.RESULT_MODEL" to ResultModel(argModel.messageId, binding.chatUserMessage.text.toString())
        )
        // The result is posted on parentFragmentManager, so the caller must listen there using the
        // same requestCode.
        setFragmentResult(argModel.requestCode, modelResult)
        dismiss()
    }

    companion object {
        fun newInstance(argModel: ArgModel): EditMessageFragment {
            return EditMessageFragment().apply {
                arguments = bundleOf("EditMessageDialog.ARG_MODEL" to argModel)
            }
        }
    }
}
