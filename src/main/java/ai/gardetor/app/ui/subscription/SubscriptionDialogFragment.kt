package ai.gardetor.app.ui.subscription

import ai.gardetor.app.R
import ai.gardetor.app.databinding.DialogFragmentSubscriptionBinding
import ai.gardetor.app.databinding.DialogFragmentSubscriptionRomanticBinding
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.colorToHex
import ai.gardetor.app.utils.safeLaunchIn
import ai.gardetor.app.utils.setHtmlText
import ai.gardetor.app.utils.showToast
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adapty.models.ProductModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class SubscriptionDialogFragment : Hilt_SubscriptionDialogFragment() {

    private var romanticMode: Boolean = false

    private lateinit var videoView: VideoView
    private lateinit var upgradeText: TextView
    private lateinit var plansRecyclerView: RecyclerView
    private lateinit var closeButton: ImageView
    private lateinit var confirmButton: Button
    private lateinit var restorePurchaseText: TextView
    private lateinit var termsText: TextView
    private lateinit var privacyPolicyText: TextView

    private lateinit var adapter: SubscriptionItemAdapter

    private val viewModel: SubscriptionViewModel by viewModels()

    companion object {
        fun show(fragmentManager: FragmentManager, romanticMode: Boolean = false) {
            val fragment = SubscriptionDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isRomanticMode", romanticMode)
                }
            }
            // The class simple name is used as the fragment tag.
            fragment.show(fragmentManager, SubscriptionDialogFragment::class.simpleName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runCatching {
            // This must run before the dialog is created, because setStyle only takes effect
            // before that point. A missing argument falls back to the normal theme.
            romanticMode = arguments?.getBoolean("isRomanticMode") ?: false
            setStyle(STYLE_NORMAL, if (romanticMode) R.style.FullScreenDialog_Romantic else R.style.FullScreenDialog)
        }.onFailure {
            AppLogger.logError(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both layouts fill the same lateinit fields, so the code after this works the same for
        // either mode. Each field must be assigned here before onViewCreated reads it.
        return if (romanticMode) {
            val binding = DialogFragmentSubscriptionRomanticBinding.inflate(inflater, container, false)
            videoView = binding.vvAnimatedPhoto
            upgradeText = binding.tvUpgradeToGardetorPro
            plansRecyclerView = binding.rvPlans
            closeButton = binding.ivClose
            confirmButton = binding.btnConfirm
            restorePurchaseText = binding.tvRestorePurchase
            termsText = binding.tvTermsAndConditions
            privacyPolicyText = binding.tvPrivacyPolicy

            binding.root
        } else {
            val binding = DialogFragmentSubscriptionBinding.inflate(inflater, container, false)
            videoView = binding.vvAnimatedPhoto
            upgradeText = binding.tvUpgradeToGardetorPro
            plansRecyclerView = binding.rvPlans
            closeButton = binding.ivClose
            confirmButton = binding.btnConfirm
            restorePurchaseText = binding.tvRestorePurchase
            termsText = binding.tvTermsAndConditions
            privacyPolicyText = binding.tvPrivacyPolicy

            binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runCatching {
            bindCloseButton()
            updateUpgradeText()
            // The adapter has to exist before setupPlansList attaches it and before the plan
            // observers write to it.
            initPlansAdapter()
            setupPlansList()
            bindRestoreButton()
            bindConfirmButton()
            setupTermsLink()
            bindPrivacyPolicy()
            setupVideo()

            // Observers start after every view is bound, since their callbacks touch the adapter
            // and the confirm button.
            observePlans()
            observeSelection()
            observeEvents()

        }.onFailure {
            AppLogger.logError(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes playback after returning from the background, since the VideoView does not carry
        // on by itself.
        videoView.start()
    }

    override fun onStart() {
        super.onStart()
        // Make the dialog full screen
        dialog?.window?.apply {
            // MATCH_PARENT on the window has to be set here, after the dialog exists, to override
            // its default wrap size.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun bindCloseButton() {
        closeButton.setOnClickListener {
            dismiss()
        }
    }

    private fun bindConfirmButton() {
        confirmButton.setOnClickListener {
            viewModel.purchase()
        }
        // Sets the button state at once from the plans already held, so it is right before the
        // first observer callback arrives.
        updateConfirmButton(viewModel.plans.value)
    }

    private fun setupTermsLink() {
        termsText.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.example/terms")))
        }
    }

    private fun updateUpgradeText() {
        val upgradeTextStringId = if (romanticMode) R.string.unlock_romantic_mode_html else R.string.upgrade_to_gardetor_pro_html
        val upgradeTextString = requireContext().getString(upgradeTextStringId)
        val colorId = if (romanticMode) R.color.accentRomanticColor else R.color.highlightColor
        // The HTML string resource is a format string with one placeholder, filled here with the
        // resolved mode color.
        val upgradeTextHtml = String.format(upgradeTextString, requireContext().colorToHex(colorId))
        upgradeText.setHtmlText(upgradeTextHtml)
    }

    private fun setupVideo() {
        try {
            val videoUri: Uri = Uri.parse("android.resource://${videoView.context.packageName}/2131755049")
            videoView.setVideoURI(videoUri)
            // Loop the video
            videoView.setOnCompletionListener {
                videoView.start()
            }
            videoView.start()
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }

    private fun observeEvents() {
        viewModel.events.onEach { event ->
            when (event) {
                is SubscriptionViewModel.Event.PaymentHandled -> {
                    dismiss()
                }
                is SubscriptionViewModel.Event.Error -> {
                    context?.let {
                        // Falls back to a generic message when the event carries none. The toast
                        // is skipped when the fragment is detached.
                        val message = event.message ?: requireContext().getString(R.string.error_unknown)
                        showToast(it, message)
                    }
                }
            }
        }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observePlans() {
        viewModel.plans.observe(this) { plans -> onPlansChanged(plans) }
    }

    /**
     * notifyDataSetChanged redraws the whole list, because the item list is replaced outright. The
     * button is refreshed too, so an empty result disables it again.
     */
    private fun onPlansChanged(plans: List<ProductModel>?) = runCatching {
        adapter.items = plans
        adapter.notifyDataSetChanged()
        updateConfirmButton(plans)
    }.onFailure {
        AppLogger.logError(it)
    }

    private fun observeSelection() {
        viewModel.selectedIndex.observe(this) { selectedIndex -> onSelectedIndexChanged(selectedIndex) }
    }

    private fun onSelectedIndexChanged(selectedIndex: Int) {
        adapter.selectedPosition = selectedIndex
    }

    @SuppressLint("SetTextI18n")
    private fun updateConfirmButton(plans: List<ProductModel>?) {
        // A null or empty list disables the button and shows the unavailable message, so a
        // purchase cannot start before plans load or when none come back.
        if (plans.isNullOrEmpty()) {
            confirmButton.isEnabled = false
            confirmButton.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_disabled_button)
            confirmButton.text = requireContext().getString(R.string.error_plans_unavailable)
        } else {
            confirmButton.isEnabled = true
            // Romantic mode uses one fixed label and background whatever plan is selected, so
            // selection changes never alter the button there.
            if (romanticMode) {
                confirmButton.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_romantic_button)
                confirmButton.text = getString(R.string.subscribe_romantic)
            } else {
                confirmButton.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_white_button)
                // Only the plan at the currently selected index sets the label: "lifetime" reads
                // as a one-off buy, any other id as a subscription. With no selection yet, the
                // text is left as it was.
                plans.forEachIndexed { index, plan ->
                    if (viewModel.selectedIndex.value?.let { index == it } == true) {
                        confirmButton.text = when (plan.vendorProductId) {
                            "lifetime" -> getString(R.string.buy)
                            else -> getString(R.string.subscribe)
                        }
                    }
                }
            }
        }
    }

    private fun initPlansAdapter() {
        adapter = SubscriptionItemAdapter(emptyList())
        adapter.events
            .onEach {
                // The adapter's own selectedPosition is forwarded, so the adapter must update it
                // before emitting an event.
                viewModel.onPlanSelected(adapter.selectedPosition)
            }
            .safeLaunchIn(viewLifecycleOwner.lifecycleScope)
    }

    @SuppressLint("SetTextI18n")
    private fun setupPlansList() {
        plansRecyclerView.adapter = adapter
        plansRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    private fun bindPrivacyPolicy() {
        privacyPolicyText.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.example/privacy")))
        }
    }

    private fun bindRestoreButton() {
        // Opens the Play Store subscription management page
        restorePurchaseText.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
        }
    }
}
