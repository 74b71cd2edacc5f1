/*
 * Base for ExploreFragment that connects a view-binding fragment to Hilt. On attach it wraps the
 * host context in a Hilt-aware wrapper and then injects the fragment once through its fragment
 * component. The component manager is created lazily under a lock. getContext, the layout inflater
 * and the default view-model factory all route through Hilt wrappers, so views and view models
 * created for this fragment can resolve dependencies. A state check rejects reattaching to a
 * different activity.
 */
package ai.gardetor.app.ui.explore;

import ai.gardetor.app.base.fragment.BaseViewBindingFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_ExploreFragment<Binding extends ViewBinding> extends BaseViewBindingFragment<Binding> implements GeneratedComponentManagerHolder {
  /**
   * Built on first need from the framework context and then kept, so getContext returns the same
   * wrapper while it is set.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read together with contextWrapper; when true, getContext keeps returning the wrapper after the
   * framework context has gone null.
   */
  public boolean getContextFixDisabled;

  /**
   * volatile so the unlocked null check in componentManager sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting so that fields are injected only once per instance.
   */
  public boolean injected = false;

  /**
   * Passes the binding inflate function straight to BaseViewBindingFragment; this class keeps no
   * reference to it.
   */
  public Hilt_ExploreFragment(Function3 bindingInflate) {
    super(bindingInflate);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // After detach the framework context is null, and this returns null as well unless the fix is
    // disabled, in which case the kept wrapper is returned.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework's default factory so that view models requested by this fragment can be
    // built through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is set up before inject, the same order as in the Activity overload.
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a Hilt wrapper lets views inflated from this fragment's layouts
    // reach the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Double-checked locking: the outer check avoids the lock once the manager exists, and the inner
   * check stops two threads from each creating one.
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

  /**
   * Overridable hook; componentManager calls it at most once per instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The flag is set before the component is called, so a re-entrant call does nothing; the cast
   * relies on this object being an ExploreFragment.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((ExploreFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperToCheck = contextWrapper;
    // A first attach has no wrapper yet and passes; a later attach to a different activity would
    // keep a wrapper built for the old one, so checkState throws IllegalStateException instead.
    Preconditions.checkState(wrapperToCheck == null || FragmentComponentManager.findActivity(wrapperToCheck) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
