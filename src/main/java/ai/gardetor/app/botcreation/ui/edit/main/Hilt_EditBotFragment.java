/*
 * Base class that connects EditBotFragment to Hilt. On attach it wraps the host context so lookups
 * can reach the fragment's component, then injects the fragment once through
 * EditBotFragment_GeneratedInjector. The component manager is created lazily under double-checked
 * locking. getContext() and onGetLayoutInflater() hand out wrapped contexts, and the default
 * ViewModel factory is swapped for Hilt's so injected view models can be built.
 */
package ai.gardetor.app.botcreation.ui.edit.main;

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

public abstract class Hilt_EditBotFragment<Binding extends ViewBinding> extends BaseViewBindingFragment<Binding>
    implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Read from FragmentGetContextFix when the wrapper is built; when true, getContext() keeps
   * returning the wrapper even after the fragment's own context is null.
   */
  public boolean contextFixed;

  /**
   * Volatile so the double-checked locking in componentManager() publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Stops a second injection, since both onAttach overloads call injectIfNecessary().
   */
  public boolean injected = false;

  public Hilt_EditBotFragment(Function3 function) {
    super(function);
  }

  /**
   * Does nothing once contextWrapper exists, so repeated attaches keep the first wrapper, which
   * the activity check in onAttach(Activity) compares against.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * @return The component managing injection into this object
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
   * Creates a new component manager ({@link FragmentComponentManager}).
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Before the first attach contextFixed is still false, so with no underlying context this
    // returns null rather than building a wrapper.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes default ViewModel creation through Hilt's fragment factory, which falls back to the
    // superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapped context so views inflated for this fragment can reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Hilt Fragments cannot be retained.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivityContext = contextWrapper;
    // A repeat attach to a different activity means the instance was kept across activities; Hilt
    // rejects that, and the check throws.
    Preconditions.checkState(wrappedActivityContext == null || FragmentComponentManager.findActivity(wrappedActivityContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNecessary();
  }

  public void injectIfNecessary() {
    if (!injected) {
      // The flag is set before inject() runs, so a reentrant or later call never injects a second
      // time, even if this injection throws.
      injected = true;
      ((EditBotFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<EditBotFragment>unsafeCast(this));
    }
  }
}
