/*
 * Attaching drives the whole flow. Each onAttach overload first builds the Hilt-aware context
 * wrapper through initContext. injectFragment then gets the fragment component from the lazily
 * created component manager and hands this fragment to the EnergyDialogFragment injector.
 * getContext returns the same wrapper, and it also wraps cloned layout inflaters. The injected
 * flag limits injection to one run per instance.
 */
package ai.gardetor.app.ui.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Dialog fragment base class whose dependencies are injected through Hilt on attach.
 */
public abstract class Hilt_EnergyDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Captured together with the wrapper. When true, getContext keeps returning the wrapper even
   * after super.getContext() has become null.
   */
  public boolean hasContextFix;

  /**
   * Volatile so that the unlocked null check in componentManager() sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The body runs only while the wrapper is null, so the context seen at the first attach is kept
   * for all later calls.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, super.getContext() is null; with the flag false, this returns null rather
    // than a wrapper.
    if (super.getContext() == null && !hasContextFix) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // a manager.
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

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;

    // Passes on the first attach, while the wrapper is still null. After that it passes only if
    // the old wrapper resolves to this same activity; otherwise checkState throws.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }

  public void injectFragment() {
    if (!injected) {
      // Set before the injector runs, so repeated onAttach calls skip injection.
      injected = true;
      EnergyDialogFragment_GeneratedInjector injector = ((EnergyDialogFragment_GeneratedInjector) generatedComponent());
      injector.inject((EnergyDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
