/*
 * Gives a bottom sheet dialog fragment Hilt member injection and a component-aware context. On
 * attach, initContext wraps the host context once, and injectMembers asks the fragment component,
 * lazily built by componentManager, to inject the concrete PreferencesUserInfoBottomSheet.
 * getContext and onGetLayoutInflater hand out wrapped contexts so lookups made from them reach the
 * same component, and the default ViewModel factory is routed through Hilt. The wrapper, the flag
 * and the component manager are per-instance state shared by these methods.
 */
package ai.gardetor.app.ui.preferences.bottomsheet;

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

public abstract class Hilt_PreferencesUserInfoBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Set once by initContext and kept for the fragment's life; onAttach(Activity) reads it to
   * detect attachment to a different activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled; it stays false
   * until initContext runs, so getContext returns null before the first attach.
   */
  public boolean contextFixApplied;

  /**
   * Volatile so the unlocked first read in componentManager sees a fully constructed instance.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Only the first call builds the wrapper and reads the flag; later calls keep both even if the
   * host context has changed.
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
    // After detach super.getContext() is null; with the flag false this returns null like the base
    // class, while a true flag returns the old wrapper instead.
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
    // The wrapper is built before injection, so getContext already returns it while dependencies
    // are being set.
    super.onAttach(context);
    initContext();
    injectMembers();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater local = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context lets views inflated by this fragment reach the
    // fragment component.
    return local.cloneInContext(FragmentComponentManager.createContextWrapper(local, this));
  }

  /**
   * Double-checked locking: the unlocked check skips the lock once the manager exists, and the
   * re-check inside stops two threads from each creating one.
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
   * The flag is set before inject runs, so a second attach callback or a call made during
   * injection does nothing; no lock guards this check.
   */
  public void injectMembers() {
    if (!injected) {
      injected = true;
      ((PreferencesUserInfoBottomSheet_GeneratedInjector)generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    // Same steps as onAttach(Context) after the activity check; initContext and injectMembers do
    // nothing if that overload already ran.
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
