/*
 * Adds Hilt injection and a component-aware context to the store's bottom sheet dialog fragment.
 * Either attach callback wraps the host context once through initContext and then has
 * injectMembers call the fragment component, created lazily by componentManager, to inject the
 * concrete StoreBottomSheet. getContext and onGetLayoutInflater return wrapped contexts tied to
 * that component, and the default ViewModel factory is routed through Hilt. The wrapper, flag and
 * manager are per-instance state these methods share.
 */
package ai.gardetor.app.ui.store;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StoreBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once by initContext; onAttach(Activity) compares its activity with a new one to catch
   * re-attachment elsewhere.
   */
  public ContextWrapper contextWrapper;

  /**
   * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled; false before the first
   * initContext, so getContext returns null until attach.
   */
  public boolean contextFixApplied;

  /**
   * Volatile so a thread skipping the lock in componentManager sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Runs its body once; later calls leave the wrapper and flag as first set.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Once detached, super.getContext() is null; a false flag yields null, while a true flag
    // returns the earlier wrapper.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrapping comes first, so getContext already returns the wrapper during injection.
    initContext();
    injectMembers();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater local = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapped context, so inflated views reach the fragment
    // component.
    return local.cloneInContext(FragmentComponentManager.createContextWrapper(local, this));
  }

  /**
   * Unlocked check avoids the lock after creation; the locked re-check keeps two threads from
   * creating two managers.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Setting the flag before inject means repeat attach callbacks, or calls during injection, skip
   * it; nothing locks this check.
   */
  public void injectMembers() {
    if (!injected) {
      injected = true;
      ((StoreBottomSheet_GeneratedInjector)generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    // After the activity check it repeats onAttach(Context); both helper calls do nothing if that
    // overload already ran.
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // A retained fragment must not be re-attached to another activity
    Preconditions.checkState(wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    injectMembers();
  }
}
