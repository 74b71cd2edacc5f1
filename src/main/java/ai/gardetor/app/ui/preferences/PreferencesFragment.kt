/*
 * Shows the settings screen by binding the view model's state to the user id, name, pronoun and
 * subscription rows, and by sending row clicks to web pages, the paywall dialog, the feedback
 * sheet or forward navigation. onViewCreated wires the toolbar, the state and error collectors and
 * the click listeners. onCreate registers a listener for the edited name returned by the edit-name
 * screen and passes it to the view model. The pronoun row opens a popup list whose PopupWindow is
 * held in one field, so only one menu can be open at a time; that field is cleared on dismissal or
 * on selection. A tap counter on the console view leads to a password dialog that can open a
 * developer dashboard.
 */
package ai.gardetor.app.ui.preferences

import ai.gardetor.app.R
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.databinding.FragmentPreferencesBinding
import ai.gardetor.app.ui.Screens
import ai.gardetor.app.ui.chat.contextmenu.ContextMenuItemDecorator
import ai.gardetor.app.ui.chat.feedback.FeedbackBottomSheetFragment
import ai.gardetor.app.ui.preferences.adapter.PronounsAdapter
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.buildResourceUri
import ai.gardetor.app.utils.colorToHex
import ai.gardetor.app.utils.consume
import ai.gardetor.app.utils.dpToPx
import ai.gardetor.app.utils.dpToPxFloat
import ai.gardetor.app.utils.router
import ai.gardetor.app.utils.showError
import ai.gardetor.app.utils.showShortToast
import ai.gardetor.app.utils.showWeb
import ai.gardetor.app.utils.toTextRes

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.github.terrakok.modo.back
import com.github.terrakok.modo.forward
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PreferencesFragment : Hilt_PreferencesFragment<FragmentPreferencesBinding>(FragmentPreferencesBinding::inflate) {

    companion object {
        fun newInstance() = PreferencesFragment()
    }

    private val viewModel: PreferencesViewModel by viewModels()

    /**
     * Holds the number of console taps since the last prompt; it is reset on the 20th tap, so it
     * sits between 0 and 19 between taps, and it restarts at 0 when the fragment is recreated.
     */
    private var tapCount = 0

    private fun copyToClipboard(value: String) {
        try {
            // If the service lookup returns null, the safe call skips setting the clip, but the
            // toast below still shows.
            val clipboard: ClipboardManager? = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
            val clip = ClipData.newPlainText("Copied Text", value)
            clipboard?.setPrimaryClip(clip)

            requireContext().showShortToast("Copied")
        } catch (ex: Throwable) {
            AppLogger.logException(ex)
        }
    }

    private fun showSubscriptionDialog(view: View) {
        MainSubscriptionDialogFragment
            .newInstance(PaywallPlaces.GENERAL)
            .showDialog(requireActivity().supportFragmentManager)
    }

    private fun openPrivacyPolicy(view: View) {
        requireContext().showWeb(getString(R.string.url_privacy))
    }

    private fun openTerms(view: View) {
        requireContext().showWeb(getString(R.string.url_terms))
    }

    private fun openContact(view: View) {
        requireContext().showWeb(getString(R.string.url_contact))
    }

    private fun openReview(view: View) {
        requireContext().showWeb(getString(R.string.url_review))
    }

    private fun openManageSubscription(view: View) {
        requireContext().showWeb(getString(R.string.url_manage_subscription))
    }

    private fun onHiddenTap(view: View) {
        onTapCounted()
    }

    private fun onCopyLongClick(view: View): Boolean {
        // Copies the user id from the view model's current state snapshot rather than from the
        // text view; returning true consumes the long click.
        copyToClipboard(viewModel.state.userId)
        return true
    }

    private fun openFeedback(view: View) {
        FeedbackBottomSheetFragment
            .create()
            .showIn(childFragmentManager)
    }

    private fun openEditName(view: View) {
        // The current value shown in the name row becomes the starting text; the edited name comes
        // back through the fragment result listener registered in onCreate.
        router.modo.forward(Screens.PreferencesEditName(binding.accountNamePreferenceView.value))
    }

    private fun onPronounsClick(view: View) {
        showPronounsMenu(view)
    }

    private fun navigateBack(view: View) {
        router.modo.back()
    }

    private fun initObservers() {
        // All three collectors run in the view lifecycle's scope rather than the fragment's.
        viewModel.let { vm ->
            vm.stateFlow.consume(viewLifecycleOwner.lifecycleScope) { state ->
                with(binding) {
                    userIdTextView.text = state.userId
                    accountNamePreferenceView.setValue(state.userName)

                    // A null pronoun, or one whose toTextRes yields null, becomes an empty string,
                    // so the row shows blank text.
                    val pronoun = state.userPronoun?.toTextRes()?.let { requireContext().getString(it) }.orEmpty()
                    accountPronounsTextView.setValue(pronoun)

                    // The subscribe and manage rows exclude each other. For example,
                    // isSubscribed=false shows only the subscribe banner, while isSubscribed=true
                    // with isLifetimeSubscription=true hides the banner, the manage row and its
                    // divider.
                    subscribePreference.isVisible = !state.isSubscribed
                    manageSubscriptionPreferenceView.isVisible = state.isSubscribed && !state.isLifetimeSubscription
                    manageSubscriptionDividerView.isVisible = state.isSubscribed && !state.isLifetimeSubscription
                }
            }
            // Events are collected but ignored.
            vm.eventFlow.consume(viewLifecycleOwner.lifecycleScope) { event -> }
            vm.errorFlow.consume(viewLifecycleOwner.lifecycleScope) { error ->
                showError(error)
            }
        }
    }

    private fun bindSubscribeView(binding: FragmentPreferencesBinding) {
        with(binding.subscribePreference) {
            // The title resource is used as a format pattern, with the highlight color's hex
            // string as its argument.
            setTitle(getString(R.string.preference_subscribe_title_html).format(requireContext().colorToHex(R.color.highlightColor)))

            with(binding.subscribePreference.getBackgroundImageView()) {
                // The raw background resource is loaded through Coil into the banner's image view
                // with 12 dp corners converted to pixels; enqueue is asynchronous, so the image
                // appears after binding finishes.
                val uri = requireContext().buildResourceUri(R.raw.bg_preference_payment)
                val loader = Coil.imageLoader(context)
                val request = ImageRequest.Builder(context)
                    .data(uri)
                    .target(this@with)
                    .transformations(RoundedCornersTransformation(12.dpToPxFloat()))
                    .build()
                loader.enqueue(request)
            }

            setOnConfirmButtonClickListener { showSubscriptionDialog(it) }
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            userIdTextView.setOnLongClickListener { onCopyLongClick(it) }
            // The subscribe banner is configured here, once per view creation, together with the
            // other listeners.
            bindSubscribeView(binding)
            leaveFeedbackButton.setOnClickListener { openFeedback(it) }
            accountNamePreferenceView.setOnClickListener { openEditName(it) }
            accountPronounsTextView.setOnClickListener { onPronounsClick(it) }
            privacyPolicyPreferenceView.setOnClickListener { openPrivacyPolicy(it) }
            termsOfUsePreferenceView.setOnClickListener { openTerms(it) }
            contactUsPreferenceView.setOnClickListener { openContact(it) }
            writeReviewPreferenceView.setOnClickListener { openReview(it) }
            manageSubscriptionPreferenceView.setOnClickListener { openManageSubscription(it) }
            consoleTextView.setOnClickListener { onHiddenTap(it) }
        }
    }

    // Every 20th tap on the console view opens the developer password prompt
    private fun onTapCounted() {
        tapCount++

        if (tapCount == 20) {
            // The counter is reset before the prompt opens, so the next prompt needs another 20
            // taps.
            tapCount = 0
            showPasswordDialog()
        }
    }

    private fun showPasswordDialog() {
        val dialogBuilder = MaterialAlertDialogBuilder(requireActivity())
        val input = EditText(requireActivity())

        input.requestFocus()
        input.isFocusable = true
        input.isFocusableInTouchMode = true

        dialogBuilder.setTitle("Enter password")
        dialogBuilder.setView(input)

        dialogBuilder.setPositiveButton("OK") { dialog, _ ->
            dialog.dismiss()

            // The trimmed input must exactly equal the fixed literal; any other text only closes
            // the dialog, since dismiss runs first either way.
            if (input.text.toString().trim() == "0420") {
                router.modo.forward(Screens.DevDashboard())
            }
        }
        // create dialog box
        val alert = dialogBuilder.show()
        // Only touches outside the dialog are blocked from cancelling it; the back key still
        // cancels.
        alert.setCanceledOnTouchOutside(false)
        // getButton returns the button only after the dialog is shown, so this call must follow
        // show().
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorStateList.valueOf(Color.BLACK))
    }

    /**
     * Stays non-null while a popup menu is open; showContextMenu returns early when it is set, so
     * repeated taps do nothing until the popup is dismissed.
     */
    private var popupWindow: PopupWindow? = null

    private fun showContextMenu(
        adapter: RecyclerView.Adapter<*>,
        itemDecorator: RecyclerView.ItemDecoration?,
        gravity: Int,
        point: Point,
        onDismissListener: (() -> Unit)?,
    ) {
        if (popupWindow != null) {
            return
        }

        // Inflating without a parent drops the layout root's own layout params; the window is
        // sized by WRAP_CONTENT instead.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_context_menu, null)
        popupWindow = PopupWindow(view, WRAP_CONTENT, WRAP_CONTENT).apply {
            // The transparent background keeps the layout's own look while outside touches dismiss
            // the popup.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            elevation = 20.0f
            // Dismissal goes through onPopupDismissed, which clears the field so a later menu can
            // open.
            setOnDismissListener { onPopupDismissed(onDismissListener) }
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.rv).apply {
            this.adapter = adapter
            itemDecorator?.let { addItemDecoration(it) }
            layoutManager = LinearLayoutManager(this@PreferencesFragment.context)
        }

        // With Gravity.NO_GRAVITY, point.x and point.y act as offsets from the screen's top-left
        // corner.
        popupWindow?.showAtLocation(view, gravity, point.x, point.y)
    }

    private fun showPronounsMenu(view: View) {
        val coordinates = IntArray(2)
        view.getLocationOnScreen(coordinates)
        val point = Point(coordinates[0], coordinates[1])

        // The items are every Pronoun entry in declaration order; a null or unlisted current
        // pronoun gives index -1, which falls back to preselecting the first entry.
        val items = Pronoun.entries
        val selectedIndex = items.indexOf(viewModel.state.userPronoun).let { index ->
            if (index == -1) 0 else index
        }

        // The dismiss listener is removed before dismiss(), so onPopupDismissed does not run for a
        // pick; the field is cleared here instead.
        val adapter = PronounsAdapter(items, selectedIndex) {
            viewModel.onUserPronounsChanged(it)
            popupWindow?.setOnDismissListener(null)
            popupWindow?.dismiss()
            popupWindow = null
        }

        // Shifts the popup so its right edge sits 20 dp past the anchor's right edge. For example,
        // with x=100, an anchor width of 600 px, a popup width of 400 px and 20 dp as 60 px, x
        // becomes 360 and the right edge lands at 760.
        point.x += (view.width - resources.getDimension(R.dimen.popup_menu_width).toInt() + 20.dpToPx())

        // An anchor in the top half opens the menu below it; otherwise the menu is raised by item
        // count times item height. For example, y=1500 on a 2000 px screen with 3 items of 150 px
        // gives y=1050.
        point.y = if (point.y <= resources.displayMetrics.heightPixels / 2) {
            point.y + view.height
        } else {
            point.y - items.size * resources.getDimension(R.dimen.popup_menu_height_medium).toInt()
        }

        // Items are separated by a 1 dp decoration.
        val itemDecorator = ContextMenuItemDecorator(1.dpToPx())

        showContextMenu(
            adapter = adapter,
            itemDecorator = itemDecorator,
            gravity = Gravity.NO_GRAVITY,
            point = point,
            onDismissListener = { }
        )
    }

    /**
     * Runs when the popup is dismissed without a pick, for example by an outside touch; it calls
     * the caller's hook, then frees the field.
     */
    private fun onPopupDismissed(onDismissListener: (() -> Unit)?) {
        onDismissListener?.invoke()
        popupWindow = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key and the argument name must match those set by the edit-name screen; a bundle
        // without that string is ignored. Registering in onCreate keeps the listener across view
        // recreation.
        setFragmentResultListener("resultEditNameKey") { _, bundle ->
            val userName = bundle.getString("resultEditNameArg") ?: return@setFragmentResultListener

            viewModel.onUserNameChanged(userName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any exception during setup is logged, which can leave the screen only partly wired.
        try {
            with(binding) {
                toolbar.setNavigationOnClickListener { navigateBack(it) }
            }

            initObservers()
            setupClickListeners()
        } catch (ex: Throwable) {
            AppLogger.logException(ex)
        }
    }

    override fun applyWindowInsets(top: Int, bottom: Int, left: Int, right: Int) {
        // The inset values replace the root view's padding on all four sides.
        binding.root.setPadding(left, top, right, bottom)
    }
}
