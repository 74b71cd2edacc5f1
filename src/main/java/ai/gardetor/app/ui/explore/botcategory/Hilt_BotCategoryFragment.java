/*
 * Meant as the superclass of BotCategoryFragment, which inject casts itself to. It carries the
 * Binding type and binding factory through to BaseViewBindingFragment. Attaching wraps the host
 * context, builds a FragmentComponentManager on first use and injects once via
 * BotCategoryFragment_GeneratedInjector. Overridden getContext and onGetLayoutInflater return Hilt
 * context wrappers, and view models are created through Hilt's fragment factory. initContext must
 * precede inject in both onAttach overloads.
 */
package ai.gardetor.app.ui.explore.botcategory;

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

public abstract class Hilt_BotCategoryFragment<Binding extends ViewBinding> extends BaseViewBindingFragment<Binding> implements GeneratedComponentManagerHolder {
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * bindingFactory is forwarded unchanged to BaseViewBindingFragment; this class never calls it.
   */
  public Hilt_BotCategoryFragment(Function3 bindingFactory) {
    super(bindingFactory);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Volatile field plus lock: concurrent first callers still get a single manager, and once it is
   * set the lock is skipped.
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
   * Both onAttach overloads call this method, and AndroidX's onAttach(Context) may itself call
   * onAttach(Activity). The injected flag limits injection to the first of those calls per
   * instance.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((BotCategoryFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<BotCategoryFragment>unsafeCast(this));
    }
  }

  public ContextWrapper contextWrapper;

  public boolean disableContextFix;

  /**
   * Runs only while contextWrapper is null, so the wrapper and the disableContextFix flag are
   * fixed at the first attach.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * After detach, super.getContext() returns null. This method then returns null too, unless the
   * fix was found disabled, in which case the stale wrapper is still returned.
   */
  @Override
  public Context getContext() {
    // Before attach there is no context unless the context fix is disabled
    if (super.getContext() == null && !disableContextFix) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // On reattach to a different activity while an old wrapper exists, this throws
    // IllegalStateException, because the existing component belongs to the earlier activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a fragment-bound wrapper lets views inflated here look up the
    // fragment's Hilt component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass's default factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
