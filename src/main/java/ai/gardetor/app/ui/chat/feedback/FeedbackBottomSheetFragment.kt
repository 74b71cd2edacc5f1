/*
 * Shows a bottom sheet dialog where the user sends feedback on a bot chat message. The companion
 * builds the fragment, either bare or with an Argument holding the message, its context and the
 * bot. onViewCreated connects the text fields and buttons to FeedbackViewModel, starts collecting
 * the view model's state, event and error flows, and then passes the argument to
 * viewModel.initialize. State updates turn the submit button on or off and show the address error,
 * and a CloseFeedback event dismisses the sheet. Once the dialog is shown, configureBottomSheet
 * restyles the sheet and opens it fully expanded.
 */
package ai.gardetor.app.ui.chat.feedback

import ai.gardetor.app.R
import ai.gardetor.app.databinding.BottomSheetFragmentFeedbackBinding
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.chat.MessageContext
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.utils.safeLaunchIn
import ai.gardetor.app.utils.showError
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize

@AndroidEntryPoint
class FeedbackBottomSheetFragment : Hilt_FeedbackBottomSheetFragment() {

    companion object {
        const val TAG = "BottomSheetFragment"

        /**
         * No arguments are set here, so onViewCreated finds no Argument and never calls
         * viewModel.initialize for this instance.
         */
        fun create(): FeedbackBottomSheetFragment = FeedbackBottomSheetFragment()

        fun createWithArgs(message: BotChatMessage, context: List<MessageContext>, bot: Bot): FeedbackBottomSheetFragment =
            FeedbackBottomSheetFragment().apply {
                // The Argument is stored in the fragment's arguments under KEY, so it is restored
                // when the fragment is recreated and read back in onViewCreated.
                arguments = bundleOf(Argument.KEY to Argument(message, context, bot))
            }

        @Parcelize
        data class Argument(
            val message: BotChatMessage,
            val context: List<MessageContext>,
            val bot: Bot,
        ) : Parcelable {

            companion object {
                const val KEY = "argument"
            }
        }
    }

    private val viewModel: FeedbackViewModel by viewModels()

    private var binding: BottomSheetFragmentFeedbackBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val mBinding get() = binding!!

    /** Show DialogFragment with fragmentManager */
    fun showIn(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Configure the bottom sheet once the dialog is shown
        dialog.setOnShowListener { configureBottomSheet(it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFragmentFeedbackBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy while
        // the fragment itself stays alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(mBinding)
        observeViewModel()
        // Runs on every view creation, so initialize is called again after the view is recreated.
        arguments?.getParcelable<Argument>(Argument.KEY)?.let { argument ->
            viewModel.initialize(
                message = argument.message,
                context = argument.context,
                bot = argument.bot,
            )
        }
    }

    private fun bindViews(binding: BottomSheetFragmentFeedbackBinding) = binding.apply {
        addressTextInputEditText.addTextChangedListener(
            afterTextChanged = { viewModel.onAddressChanged(address = it.toString()) }
        )
        feedbackEditText.addTextChangedListener(
            afterTextChanged = { viewModel.onFeedbackChanged(feedback = it.toString()) }
        )
        // The keyboard's Done action submits just like the button. Returning true consumes the
        // action, and any other action returns false so the default handling still runs.
        feedbackEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.onSubmit()
                true
            } else false
        }
        closeButton.setOnClickListener { dismiss() }
        submitButton.setOnClickListener { viewModel.onSubmit() }
    }

    private fun observeViewModel() = with(viewModel) {
        // Collection is tied to the view lifecycle, so it stops in onDestroyView and mBinding is
        // never read after the binding is cleared.
        val scope = viewLifecycleOwner.lifecycleScope

        stateFlow.onEach { state ->
            mBinding.submitButton.isEnabled = state.isSubmitEnabled
            // A null error clears the message, so the error text shows only while isAddressValid
            // is false.
            mBinding.addressLayout.error =
                if (state.isAddressValid) null else getString(R.string.chat_feedback_message_address_invalid_email)
        }.safeLaunchIn(scope)

        eventFlow.onEach { event ->
            if (event == FeedbackSingleEvent.CloseFeedback) dismiss()
        }.safeLaunchIn(scope)

        errorFlow.onEach { throwable -> showError(throwable) }.safeLaunchIn(scope)
    }

    private fun configureBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog

        // If the sheet view is not found, the dialog keeps its default background and behavior.
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                ?: // sometimes this can be null
                return
        // handle background
        bottomSheet.setBackgroundResource(R.drawable.bg_bottom_sheet_dialog)

        // handle background tint
        val typedvalueattr = TypedValue()
        val theme = requireActivity().theme
        // With resolveRefs set to true, a theme reference is followed to the final value, and that
        // value's data is used as the single tint color.
        theme.resolveAttribute(R.attr.colorPrimaryContainer, typedvalueattr, true)
        bottomSheet.backgroundTintList = ColorStateList.valueOf(typedvalueattr.data)
        // handle sheet behavior
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Skipping the collapsed state means a drag down hides the sheet instead of stopping
        // halfway, and setting STATE_EXPANDED opens the sheet at full height.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
