/*
 * Base class for OnboardingLongFragment, extending Fragment directly, that ties the fragment to
 * its own dependency component. Both onAttach overloads create a context wrapper through
 * initContext and then run injectIfNecessary, which builds the component once through
 * componentManager() and injects through OnboardingLongFragment_GeneratedInjector. getContext and
 * onGetLayoutInflater give out wrapped contexts, and the default view model factory is wrapped in
 * the same way.
 */
package ai.gardetor.app.ui.onboarding.longscreen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OnboardingLongFragment extends Fragment
    implements GeneratedComponentManagerHolder {
  /**
   * Created lazily by initContext; it stays null until the first attach or a getContext call that
   * gets past the null check.
   */
  public ContextWrapper componentContext;

  /**
   * Read by getContext; while it is false and no base context exists, getContext returns null.
   */
  public boolean contextFixEnabled;

  /**
   * volatile, so the double check in componentManager() never hands out a partly built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Kept true after the first injection, so a second onAttach call skips inject.
   */
  public boolean injected = false;

  /**
   * Creates the component context wrapper on first use.
   */
  private void initContext() {
    // Only the first call does any work; the flag is read from the same base context that the
    // wrapper wraps.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null before attach unless contextFixEnabled is true, rather than wrapping a null
    // base context.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory becomes the delegate of the returned factory, which this fragment
    // then uses for its view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Lazily creates the {@link FragmentComponentManager}, double-checked so it is built only once.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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
    // initContext runs before injection so the wrapper exists once fields are injected.
    initContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a wrapped context that carries this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Creates an instance of {@link FragmentComponentManager}. Override this method to customize the
   * manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectIfNecessary() {
    if (!injected) {
      // Setting the flag first means a re-entrant call during inject returns without injecting
      // again.
      injected = true;
      ((OnboardingLongFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Throws IllegalStateException when a wrapper from an earlier attach resolves to an activity
    // other than the new one.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    injectIfNecessary();
  }
}
