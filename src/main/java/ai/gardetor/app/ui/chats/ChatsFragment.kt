/*
 * Shows the chats tab: a toolbar with an energy counter and a menu, above a RecyclerView of chat
 * items that is redrawn from ChatsViewModel's state flow. Taps from the adapter, the toolbar and
 * the back button go to the view model. The view model answers through an event flow, which opens
 * paywall dialogs or finishes the activity, and through an error flow, which is reported.
 * onViewCreated wires the menu, the views and the collectors before calling startObserving. As an
 * EnergyDialogFragment.OnPurchaseResultListener, the fragment shows a dialog only for energy
 * purchases.
 */
package ai.gardetor.app.ui.chats

import ai.gardetor.app.R
import ai.gardetor.app.databinding.FragmentTabChatsBinding
import ai.gardetor.app.domain.models.chat.ChatType
import ai.gardetor.app.domain.models.payments.PurchaseInfo
import ai.gardetor.app.ui.chats.adapter.ChatItemsListAdapter
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.ui.chats.model.ChatsSingleEvent
import ai.gardetor.app.ui.energy.GatherEnergyDialog
import ai.gardetor.app.ui.subscription.EnergyDialogFragment
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.reportError
import ai.gardetor.app.utils.safeLaunchIn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class ChatsFragment : Hilt_ChatsFragment(), EnergyDialogFragment.OnPurchaseResultListener {

    private val viewModel by viewModels<ChatsViewModel>()
    /**
     * Assigned in onCreateView. setupMenu, initView and every collector read it, so none of them
     * may run before the view exists.
     */
    private lateinit var binding: FragmentTabChatsBinding
    /**
     * Created in initView. That call must come before observeEvents, because the state collector
     * calls updateItems on it.
     */
    private lateinit var itemsListAdapter: ChatItemsListAdapter

    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Enabled from construction, so it takes every back press while the view lifecycle is active.
     * It is registered with viewLifecycleOwner, so it goes away when the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // dismiss() returns Unit, not null, so closeScreen runs only when no bottom sheet
            // dialog is held.
            bottomSheetDialog?.dismiss() ?: viewModel.closeScreen()
        }
    }

    // The list is animated only on its first state update.
    private var pendingLayoutAnimation = true

    companion object {
        fun newInstance() = ChatsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentTabChatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupMenu reads binding.toolbar, so it needs the binding that onCreateView has already
        // set.
        setupMenu(this)
        initView()
        observeEvents()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        // Called last, so the state, event and error collectors are already attached when the view
        // model starts producing data.
        viewModel.startObserving()
    }

    private fun initView() = with(binding) {
        toolbar.setTitle(R.string.chats_tab_title)
        toolbar.setTitleTextAppearance(requireContext(), R.style.TabTitle_Header_Text)

        energyAmountTextView.setOnClickListener {
            viewModel.showEnergyPaywall()
        }

        itemsListAdapter = ChatItemsListAdapter(
            onSubscribeClicked = viewModel::showGeneralPaywall,
            listener = object : ChatItemsListAdapter.ChatItemsListener {

                override fun openChat(item: ChatsListItem.ChatItem) {
                    viewModel.openChat(item.chat)
                }

                override fun createBot() {
                    viewModel.openMyChats()
                }

                override fun openCharacter(item: ChatsListItem.DefaultBotItem) {
                    viewModel.selectBot(item.bot)
                }

                override fun onDeleteClick(item: ChatsListItem.ChatItem) {
                    // A MULTI chat gets an empty title, but the confirm dialog still shows both
                    // buttons.
                    val learnMessageTitle = when(item.chat.type){
                        ChatType.DEFAULT -> resources.getString(R.string.action_chat_delete,item.name)
                        ChatType.CUSTOM -> resources.getString(R.string.action_bot_delete,item.name)
                        ChatType.MULTI -> ""
                    }
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(learnMessageTitle)
                        .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .setPositiveButton(android.R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                            // The view model is told first. The row is then removed from the
                            // adapter at once, without waiting for the next state. For example,
                            // with items [A, B, C], deleting B finds position 1, the list becomes
                            // [A, C] and notifyItemRemoved(1) animates the gap. If the adapter
                            // holds no items or the item is not found, only the view model call
                            // happens.
                            viewModel.removeChat(item)

                            val position = itemsListAdapter.items?.indexOf(item) ?: -1
                            if (position != -1) {
                                val currentList = itemsListAdapter.items?.toMutableList()
                                currentList?.removeAt(position)
                                itemsListAdapter.setItems(currentList)
                                itemsListAdapter.notifyItemRemoved(position)
                            }
                        }.show()
                }

                override fun createBattle() {

                }

                override fun onEditClick(item: ChatsListItem.ChatItem) {
                    viewModel.openBotFromChat(item)
                }
            }
        )
        chatItemsListRecyclerView.adapter = itemsListAdapter
        chatItemsListRecyclerView.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.VERTICAL, false
        )
    }

    private fun observeEvents(){
        // This scope is cancelled when the view is destroyed, so no collector touches binding
        // after that.
        val scope = viewLifecycleOwner.lifecycleScope
        viewModel.stateFlow.onEach {  state ->
            binding.energyAmountTextView.isVisible = state.energyAmount != null
            binding.energyAmountTextView.text = state.energyAmount.toString()
            itemsListAdapter.updateItems(state.items)
            // This flag lives on the fragment, not on the view. A view rebuilt for the same
            // fragment instance therefore gets no layout animation.
            if (pendingLayoutAnimation) {
                pendingLayoutAnimation = false
                binding.chatItemsListRecyclerView.scheduleLayoutAnimation()
            }
        }.safeLaunchIn(scope)

        viewModel.eventFlow.onEach { event ->
            when(event){
                is ChatsSingleEvent.ShowSubscription -> showSubscriptionDialog(event)
                // Finishes the whole hosting activity, not just this fragment.
                ChatsSingleEvent.Close -> requireActivity().finish()

            }

        }.safeLaunchIn(scope)

        viewModel.errorFlow.onEach {
            reportError(error = it)
        }.safeLaunchIn(scope)
    }

    private fun setupMenu(fragment: Fragment) {
        // Because of RESUMED, the menu is present only while the view lifecycle is resumed, and it
        // is removed when that lifecycle is destroyed.
        binding.toolbar.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(ai.gardetor.app.R.menu.menu_chats, menu)
                }
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Only menu_preference is consumed with true. Any other item returns false so
                    // other menu handlers may take it.
                    when (menuItem.itemId) {
                        ai.gardetor.app.R.id.menu_preference -> {
                            viewModel.openCreateChat()
                            return true
                        }
                    }
                    return false
                }
            }, fragment.viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * The ENERGY placement opens the energy paywall. Every other placement opens the main
     * subscription dialog. Both are shown in childFragmentManager, and an IllegalStateException
     * while showing is logged rather than crashing the screen.
     */
    private fun showSubscriptionDialog(singleEvent: ChatsSingleEvent.ShowSubscription) {
        try {
            if (singleEvent.placement == PaywallPlaces.ENERGY){
                val energySubscriptionDialog =  EnergyDialogFragment.newInstance(singleEvent.placement)
                energySubscriptionDialog.showDialog(childFragmentManager)
            }
            else {
                val subscriptionDialog =  MainSubscriptionDialogFragment.newInstance(singleEvent.placement )
                subscriptionDialog.showDialog(childFragmentManager )
            }
        } catch (ex: IllegalStateException) {
            AppLogger.logMessage("Error showing dialog: $ex")
        }
    }

    override fun onPurchaseResult(purchaseInfo: PurchaseInfo?) {
        // A null result, Lifetime, Unknown and Subscription all cause no UI change here. Only
        // Energy is handled.
        when(purchaseInfo){
            null,
            PurchaseInfo.Lifetime,
            PurchaseInfo.Unknown -> {}


            is PurchaseInfo.Energy -> {
                try {
                    // Shows the purchased energy amount with the platform OK label. A failure to
                    // show is logged, the same way showSubscriptionDialog handles it.
                    val successDialog = GatherEnergyDialog.newInstance(
                        purchaseInfo.amount,
                        requireContext().getString(android.R.string.ok)
                    )
                    successDialog.showIn(childFragmentManager)
                } catch (ex: IllegalStateException) {
                    AppLogger.logMessage("Error showing dialog: $ex")
                }
            }

            is PurchaseInfo.Subscription -> {

            }


        }
    }



}
