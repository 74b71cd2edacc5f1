/*
 * Base class linking PreferencesFragment, a BaseViewBindingFragment typed by its ViewBinding, to
 * Hilt's fragment component. Attaching wraps the host context in a component-aware ContextWrapper
 * and then performs a single injection through PreferencesFragment_GeneratedInjector. The
 * component comes from a FragmentComponentManager that is created lazily with double-checked
 * locking. getContext and onGetLayoutInflater return the wrapped context, and
 * getDefaultViewModelProviderFactory passes ViewModel creation to Hilt's default factories. The
 * wrapper must exist before inject runs, and each onAttach overload keeps that order.
 */
package ai.gardetor.app.ui.preferences;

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

/** A fragment that injects the Dagger dependencies of this Fragment. */
public abstract class Hilt_PreferencesFragment<Binding extends ViewBinding> extends BaseViewBindingFragment<Binding> implements GeneratedComponentManagerHolder {
  /**
   * Created by ensureContextWrapper the first time it runs and never replaced. onAttach(Activity)
   * uses it to detect a reattach to another activity.
   */
  public ContextWrapper componentContext;
  public boolean contextFixEnabled;

  /**
   * Volatile so that the unlocked first check in componentManager sees a fully constructed
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Shared by both onAttach overloads so that their two calls to inject result in one injection.
   */
  public boolean injected = false;

  /**
   * Passes the Function3 unchanged to BaseViewBindingFragment. The subclass supplies it through
   * its own constructor.
   */
  public Hilt_PreferencesFragment(Function3 function) {
    super(function);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // super.getContext() is null before attach and after detach. Then the result is null unless
    // contextFixEnabled is true, in which case the stored wrapper is returned.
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
      // Stored along with the wrapper. Only getContext reads it, to choose between null and the
      // stored wrapper once the host context is gone.
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The re-check under the lock ensures that only the first of several racing threads
        // creates the manager.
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
    // The layout inflater is cloned with a component-aware wrapper, so inflated views can reach
    // this fragment's component through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the inject call, so re-entry or the second onAttach overload leaves
      // the fields alone.
      injected = true;
      ((PreferencesFragment_GeneratedInjector) generatedComponent()).inject((PreferencesFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // This passes if no wrapper exists yet or if the stored wrapper resolves to this activity. A
    // different activity makes checkState throw.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should"
            + " not be retained.");
    ensureContextWrapper();
    inject();
  }
}
