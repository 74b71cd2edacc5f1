// Stand-in for Modo's fragment render (com.github.terrakok:modo-render-android-fm, not served by the
// registries here). The app overrides its pop, push and setupTransaction.
package com.github.terrakok.modo.android

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.modo.NavigationRender
import com.github.terrakok.modo.NavigationState
import com.github.terrakok.modo.Screen
import java.util.UUID

private const val SEPARATOR = "|"

/**
 * Shows the stack as fragments in containerId: one back-stack entry per screen, named
 * "<screen id>|<unique suffix>". A render made after recreation picks up the entries the
 * FragmentManager restored and keeps those that still match the stack.
 */
open class ModoRender(
    private val activity: FragmentActivity,
    private val containerId: Int,
) : NavigationRender {

    private val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    /** Back-stack entry names this render stands behind, root first, parallel to shown. */
    private var entries: MutableList<String>? = null
    private var shown: List<Screen> = emptyList()

    override fun invoke(state: NavigationState) {
        val chain = state.chain
        // Going back from the root empties the stack: close the host. A render attached before
        // any screen was set has nothing to show yet.
        if (chain.isEmpty()) {
            if (!entries.isNullOrEmpty()) activity.finish()
            return
        }
        val kept = entries?.let { current ->
            shown.zip(chain).takeWhile { (old, new) -> old === new }.size.coerceAtMost(current.size)
        } ?: restoreEntries(chain)
        val current = entries!!
        if (kept < current.size) pop(current.size - kept)
        if (kept < chain.size) push(chain.drop(kept).map { it as AppScreen })
        shown = chain
    }

    /** Reads the restored back stack; returns how many of its entries match the chain's start. */
    private fun restoreEntries(chain: List<Screen>): Int {
        val names = (0 until fragmentManager.backStackEntryCount)
            .mapNotNull { fragmentManager.getBackStackEntryAt(it).name }
            .filter { it.contains(SEPARATOR) }
        entries = names.toMutableList()
        return names.zip(chain).takeWhile { (name, screen) -> name.substringBeforeLast(SEPARATOR) == screen.id }.size
    }

    /** Pops the top count screens. */
    protected open fun pop(count: Int) {
        val current = entries ?: return
        val first = current.size - count
        fragmentManager.popBackStack(current[first], FragmentManager.POP_BACK_STACK_INCLUSIVE)
        repeat(count) { current.removeAt(current.lastIndex) }
    }

    /** Pushes the screens in order, each replacing the one below it in the container. */
    protected open fun push(screens: List<AppScreen>) {
        val current = entries ?: mutableListOf<String>().also { entries = it }
        screens.forEach { screen ->
            val name = screen.id + SEPARATOR + UUID.randomUUID()
            val fragment = screen.create()
            val transaction = fragmentManager.beginTransaction()
            setupTransaction(fragmentManager, transaction, screen, fragment)
            transaction
                .setReorderingAllowed(true)
                .replace(containerId, fragment, screen.id)
                .addToBackStack(name)
                .commit()
            current.add(name)
        }
    }

    /** Hook for the transaction of each pushed screen (animations and the like); does nothing here. */
    protected open fun setupTransaction(
        fragmentManager: FragmentManager,
        transaction: FragmentTransaction,
        screen: AppScreen,
        newFragment: Fragment,
    ) = Unit
}
