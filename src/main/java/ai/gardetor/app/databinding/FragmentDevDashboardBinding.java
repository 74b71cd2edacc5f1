/*
 * Collects the views of the developer dashboard layout into one object with a typed, final field
 * for each, so screen code never looks views up itself. inflate builds the tree from the dev
 * dashboard layout without attaching it, optionally adds it to a parent, and then hands it to
 * bind. bind walks a fixed list of ids and keeps the id of the current lookup in one shared local.
 * It either returns a fully populated binding or throws, naming the first id it did not find.
 * Instances hold only view references and keep no other state.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDevDashboardBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the incoming view to LinearLayout only after all lookups
   * succeed, so a root of another type fails with ClassCastException once every id has been found.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button adaptyBuilderPaywallButton;

  @NonNull
  public final RadioButton autoPremiumRadioButton;

  @NonNull
  public final RadioButton autoTimeRadioButton;

  /**
   * Several controls named like buttons are typed CardView. Click handling attaches to the whole
   * card, and Button-only methods are not available on these fields.
   */
  @NonNull
  public final CardView btnAdsDebugger;

  @NonNull
  public final CardView btnAnalytics;

  @NonNull
  public final CardView btnDevConsole;

  @NonNull
  public final TextView buildTextView;

  @NonNull
  public final CardView createNewUserButton;

  @NonNull
  public final RadioButton disablePremiumRadioButton;

  @NonNull
  public final RadioButton enablePremiumRadioButton;

  @NonNull
  public final Button energyPaywallButton;

  @NonNull
  public final TextView firebaseInstallationsIdTextView;

  @NonNull
  public final TextView firebaseMessagingTextView;

  @NonNull
  public final TextView firebaseTextView;

  @NonNull
  public final Button lipsyncPaywallButton;

  /**
   * A LinearLayout found by the id main through the same lookup as the other views. It is held
   * apart from rootView, and getRoot returns rootView, not this field.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final Button mainPaywallButton;

  @NonNull
  public final Button onboardingButton;

  @NonNull
  public final Button onboardingLongButton;

  @NonNull
  public final RecyclerView remoteConfigParametersRecyclerView;

  @NonNull
  public final Button resetMessageLimitButton;

  @NonNull
  public final CardView resetToDefaultButton;

  @NonNull
  public final Button romanticPaywallButton;

  @NonNull
  public final CardView subscribeToTestTopicButton;

  @NonNull
  public final RadioButton systemTimeRadioButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmplitudeId;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final CardView unsubscribeFromTestTopicButton;

  /**
   * Stores each argument unchanged, in parameter order. Many neighbouring parameters share a type
   * (Button, CardView, TextView, RadioButton), so swapping two arguments still compiles but binds
   * views to the wrong fields. Keep the order when editing.
   */
  public FragmentDevDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull Button adaptyBuilderPaywallButton, @NonNull RadioButton autoPremiumRadioButton,
      @NonNull RadioButton autoTimeRadioButton, @NonNull CardView btnAdsDebugger,
      @NonNull CardView btnAnalytics, @NonNull CardView btnDevConsole,
      @NonNull TextView buildTextView, @NonNull CardView createNewUserButton,
      @NonNull RadioButton disablePremiumRadioButton,
      @NonNull RadioButton enablePremiumRadioButton, @NonNull Button energyPaywallButton,
      @NonNull TextView firebaseInstallationsIdTextView,
      @NonNull TextView firebaseMessagingTextView, @NonNull TextView firebaseTextView,
      @NonNull Button lipsyncPaywallButton, @NonNull LinearLayout main,
      @NonNull Button mainPaywallButton, @NonNull Button onboardingButton,
      @NonNull Button onboardingLongButton,
      @NonNull RecyclerView remoteConfigParametersRecyclerView,
      @NonNull Button resetMessageLimitButton, @NonNull CardView resetToDefaultButton,
      @NonNull Button romanticPaywallButton, @NonNull CardView subscribeToTestTopicButton,
      @NonNull RadioButton systemTimeRadioButton, @NonNull Toolbar toolbar,
      @NonNull TextView tvAmplitudeId, @NonNull TextView tvUserId,
      @NonNull CardView unsubscribeFromTestTopicButton) {
    this.rootView = rootView;
    this.adaptyBuilderPaywallButton = adaptyBuilderPaywallButton;
    this.autoPremiumRadioButton = autoPremiumRadioButton;
    this.autoTimeRadioButton = autoTimeRadioButton;
    this.btnAdsDebugger = btnAdsDebugger;
    this.btnAnalytics = btnAnalytics;
    this.btnDevConsole = btnDevConsole;
    this.buildTextView = buildTextView;
    this.createNewUserButton = createNewUserButton;
    this.disablePremiumRadioButton = disablePremiumRadioButton;
    this.enablePremiumRadioButton = enablePremiumRadioButton;
    this.energyPaywallButton = energyPaywallButton;
    this.firebaseInstallationsIdTextView = firebaseInstallationsIdTextView;
    this.firebaseMessagingTextView = firebaseMessagingTextView;
    this.firebaseTextView = firebaseTextView;
    this.lipsyncPaywallButton = lipsyncPaywallButton;
    this.main = main;
    this.mainPaywallButton = mainPaywallButton;
    this.onboardingButton = onboardingButton;
    this.onboardingLongButton = onboardingLongButton;
    this.remoteConfigParametersRecyclerView = remoteConfigParametersRecyclerView;
    this.resetMessageLimitButton = resetMessageLimitButton;
    this.resetToDefaultButton = resetToDefaultButton;
    this.romanticPaywallButton = romanticPaywallButton;
    this.subscribeToTestTopicButton = subscribeToTestTopicButton;
    this.systemTimeRadioButton = systemTimeRadioButton;
    this.toolbar = toolbar;
    this.tvAmplitudeId = tvAmplitudeId;
    this.tvUserId = tvUserId;
    this.unsubscribeFromTestTopicButton = unsubscribeFromTestTopicButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching is requested, so the value returned here is the layout's
    // own root, which bind expects. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_dev_dashboard, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null. A null parent throws
      // NullPointerException here, after inflation has already run.
      parent.addView(root);
    }
    // bind runs after addView. On a missing id, the inflated view is already attached to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentDevDashboardBinding bind(@NonNull View rootView) {
    // Holds the id under lookup. Its value at a break tells the code after the block which view
    // was not found.
    int id;
    // A labelled block used as an early exit: break missingId jumps past the return to the failure
    // code. For example, if tvAmplitudeId is absent, every lookup before it succeeds and id is
    // left as R.id.tvAmplitudeId. tvUserId and unsubscribeFromTestTopicButton are then never
    // looked up, and the message reports tvAmplitudeId.
    missingId: {
      id = R.id.adaptyBuilderPaywallButton;
      // Returns null for an id not found under rootView. The result is cast to the declared type,
      // so if the layout gives this id to a view of another class, the failure is a
      // ClassCastException here, not the missing-view message.
      Button adaptyBuilderPaywallButton = ViewBindings.findChildViewById(rootView, id);
      if (adaptyBuilderPaywallButton == null) {
        break missingId;
      }

      id = R.id.autoPremiumRadioButton;
      RadioButton autoPremiumRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (autoPremiumRadioButton == null) {
        break missingId;
      }

      id = R.id.autoTimeRadioButton;
      RadioButton autoTimeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (autoTimeRadioButton == null) {
        break missingId;
      }

      id = R.id.btnAdsDebugger;
      CardView btnAdsDebugger = ViewBindings.findChildViewById(rootView, id);
      if (btnAdsDebugger == null) {
        break missingId;
      }

      id = R.id.btnAnalytics;
      CardView btnAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (btnAnalytics == null) {
        break missingId;
      }

      id = R.id.btnDevConsole;
      CardView btnDevConsole = ViewBindings.findChildViewById(rootView, id);
      if (btnDevConsole == null) {
        break missingId;
      }

      id = R.id.buildTextView;
      TextView buildTextView = ViewBindings.findChildViewById(rootView, id);
      if (buildTextView == null) {
        break missingId;
      }

      id = R.id.createNewUserButton;
      CardView createNewUserButton = ViewBindings.findChildViewById(rootView, id);
      if (createNewUserButton == null) {
        break missingId;
      }

      id = R.id.disablePremiumRadioButton;
      RadioButton disablePremiumRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (disablePremiumRadioButton == null) {
        break missingId;
      }

      id = R.id.enablePremiumRadioButton;
      RadioButton enablePremiumRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (enablePremiumRadioButton == null) {
        break missingId;
      }

      id = R.id.energyPaywallButton;
      Button energyPaywallButton = ViewBindings.findChildViewById(rootView, id);
      if (energyPaywallButton == null) {
        break missingId;
      }

      id = R.id.firebaseInstallationsIdTextView;
      TextView firebaseInstallationsIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (firebaseInstallationsIdTextView == null) {
        break missingId;
      }

      id = R.id.firebaseMessagingTextView;
      TextView firebaseMessagingTextView = ViewBindings.findChildViewById(rootView, id);
      if (firebaseMessagingTextView == null) {
        break missingId;
      }

      id = R.id.firebaseTextView;
      TextView firebaseTextView = ViewBindings.findChildViewById(rootView, id);
      if (firebaseTextView == null) {
        break missingId;
      }

      id = R.id.lipsyncPaywallButton;
      Button lipsyncPaywallButton = ViewBindings.findChildViewById(rootView, id);
      if (lipsyncPaywallButton == null) {
        break missingId;
      }

      id = R.id.main;
      // Looked up like any other view. A layout with no element carrying the id main fails here
      // with the missing-view message.
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.mainPaywallButton;
      Button mainPaywallButton = ViewBindings.findChildViewById(rootView, id);
      if (mainPaywallButton == null) {
        break missingId;
      }

      id = R.id.onboardingButton;
      Button onboardingButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingButton == null) {
        break missingId;
      }

      id = R.id.onboardingLongButton;
      Button onboardingLongButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLongButton == null) {
        break missingId;
      }

      id = R.id.remoteConfigParametersRecyclerView;
      // Only found here. Nothing in this class sets an adapter or layout manager on it; that is
      // left to the caller.
      RecyclerView remoteConfigParametersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigParametersRecyclerView == null) {
        break missingId;
      }

      id = R.id.resetMessageLimitButton;
      Button resetMessageLimitButton = ViewBindings.findChildViewById(rootView, id);
      if (resetMessageLimitButton == null) {
        break missingId;
      }

      id = R.id.resetToDefaultButton;
      CardView resetToDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (resetToDefaultButton == null) {
        break missingId;
      }

      id = R.id.romanticPaywallButton;
      Button romanticPaywallButton = ViewBindings.findChildViewById(rootView, id);
      if (romanticPaywallButton == null) {
        break missingId;
      }

      id = R.id.subscribeToTestTopicButton;
      CardView subscribeToTestTopicButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeToTestTopicButton == null) {
        break missingId;
      }

      id = R.id.systemTimeRadioButton;
      RadioButton systemTimeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (systemTimeRadioButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmplitudeId;
      TextView tvAmplitudeId = ViewBindings.findChildViewById(rootView, id);
      if (tvAmplitudeId == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.unsubscribeFromTestTopicButton;
      CardView unsubscribeFromTestTopicButton = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeFromTestTopicButton == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded, so the LinearLayout cast and the constructor
      // call are the last steps that can fail.
      return new FragmentDevDashboardBinding((LinearLayout) rootView, adaptyBuilderPaywallButton,
          autoPremiumRadioButton, autoTimeRadioButton, btnAdsDebugger, btnAnalytics, btnDevConsole,
          buildTextView, createNewUserButton, disablePremiumRadioButton, enablePremiumRadioButton,
          energyPaywallButton, firebaseInstallationsIdTextView, firebaseMessagingTextView,
          firebaseTextView, lipsyncPaywallButton, main, mainPaywallButton, onboardingButton,
          onboardingLongButton, remoteConfigParametersRecyclerView, resetMessageLimitButton,
          resetToDefaultButton, romanticPaywallButton, subscribeToTestTopicButton,
          systemTimeRadioButton, toolbar, tvAmplitudeId, tvUserId, unsubscribeFromTestTopicButton);
    }
    // Converts the failing id to its resource name, for example "ai.gardetor.app:id/tvUserId", for a
    // readable message. An id unknown to these resources makes getResourceName itself throw.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown by bind and therefore also by inflate. Callers get either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
