/*
 * Base class that hooks ShareWaySelectorBottomSheet, a BottomSheetDialogFragment, into Hilt's
 * fragment component. On attach it builds a component-aware ContextWrapper around the host
 * context. It then injects once through ShareWaySelectorBottomSheet_GeneratedInjector, reached via
 * a lazily created FragmentComponentManager. getContext and onGetLayoutInflater expose the wrapped
 * context, and getDefaultViewModelProviderFactory hands ViewModel creation to Hilt's default
 * factories. Both onAttach overloads follow the same order, wrapper first and then inject, and
 * they share the injected flag.
 */
package ai.gardetor.app.ui.pictureviewer;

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

/** A fragment that injects the Dagger dependencies of this Fragment. */
public abstract class Hilt_ShareWaySelectorBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Set on the first ensureContextWrapper call and reused afterwards. It is also the reference the
   * Activity overload of onAttach compares against.
   */
  public ContextWrapper componentContext;
  public boolean contextFixEnabled;

  /**
   * Volatile because componentManager reads it without taking the lock, so other threads see a
   * fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Goes through componentManager(), so whichever caller comes first also creates the manager.
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Once the host context is gone, null is returned only while contextFixEnabled is false.
    // Otherwise the previously built wrapper keeps being returned.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Set once, together with the wrapper. getContext reads it to decide what to return after
      // the host context disappears.
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check inside the lock stops racing threads from each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a component wrapper, so views this sheet inflates carry a
    // context that can reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    if (!injected) {
      // The flag is raised before injecting, so a second onAttach call, or a re-entrant call,
      // skips injection.
      injected = true;
      ((ShareWaySelectorBottomSheet_GeneratedInjector) generatedComponent()).inject((ShareWaySelectorBottomSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should"
            + " not be retained.");
    ensureContextWrapper();
    inject();
  }
}
