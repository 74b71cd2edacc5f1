/*
 * Base class for EditAvatarFragment that places Hilt injection on top of BaseViewBindingFragment.
 * The constructor passes a view-binding function to the base class. Either onAttach overload wraps
 * the host context in a ContextWrapper and then calls inject(), which gets the component from a
 * FragmentComponentManager created on first use and injects this fragment only while injected is
 * false. getContext() and onGetLayoutInflater return contexts wrapped through
 * FragmentComponentManager, and getDefaultViewModelProviderFactory routes view models through
 * Hilt. Only componentManager creation is locked; the other fields change during attach.
 */
package ai.gardetor.app.botcreation.ui.edit.avatar;

import ai.gardetor.app.base.fragment.BaseViewBindingFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_EditAvatarFragment<Binding extends ViewBinding> extends BaseViewBindingFragment<Binding> implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach from super.getContext() and reused afterwards.
   */
  public ContextWrapper contextWrapper;

  /**
   * getContext() reads this once the base context is null.
   */
  public boolean contextFixApplied;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * The function takes a LayoutInflater, a ViewGroup and a Boolean and returns a Binding. It goes
   * unchanged to BaseViewBindingFragment, so the subclass decides which binding is produced.
   */
  public Hilt_EditAvatarFragment(Function3<LayoutInflater, ViewGroup, Boolean, Binding> viewBindingFactory) {
    super(viewBindingFactory);
  }

  /**
   * Runs its body only while contextWrapper is null, so later calls keep the first wrapper even if
   * super.getContext() has changed since.
   */
  public final void ensureContextWrapper() {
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
    // If the base context is null and contextFixApplied is false, the method returns null instead
    // of the wrapper from an earlier attach.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models bound in Hilt are created with their
    // dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects the fragment's members only once, on the first attach.
  public void inject() {
    if (!injected) {
      injected = true;
      ((EditAvatarFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<EditAvatarFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Fails when the kept wrapper belongs to a different activity than the one now attaching,
    // because the wrapper would not be rebuilt.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone receive the wrapped context rather than the plain host
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Lazily creates the component manager using double-checked locking.
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The null check under the lock ensures only one of two racing threads creates the
        // manager; the volatile field makes it visible to the other thread.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
