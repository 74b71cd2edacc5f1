/*
 * Gives typed access to every view of the fragment_preferences layout: the toolbar, the preference
 * rows, the feedback button, the special-offers block and several text views. inflate builds the
 * view tree and passes its root to bind. bind finds each required descendant by resource ID and
 * calls the constructor only when all of them are present. If any view is missing, the lookups
 * stop and a NullPointerException names that view's resource. The binding holds view references
 * and no other state.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;
import ai.gardetor.app.base.view.PreferenceView;
import ai.gardetor.app.ui.preferences.SubscribePreferenceView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic fragment code take the root through getRoot without
 * knowing this concrete class.
 */
public final class FragmentPreferencesBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a layout whose root is of another type
   * fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PreferenceView accountNamePreferenceView;

  /**
   * Typed as PreferenceView, so only PreferenceView members are reachable through this field.
   */
  @NonNull
  public final PreferenceView accountPronounsTextView;

  @NonNull
  public final TextView consoleTextView;

  @NonNull
  public final PreferenceView contactUsPreferenceView;

  @NonNull
  public final Button leaveFeedbackButton;

  @NonNull
  public final View manageSubscriptionDividerView;

  @NonNull
  public final PreferenceView manageSubscriptionPreferenceView;

  @NonNull
  public final PreferenceView privacyPolicyPreferenceView;

  @NonNull
  public final LinearLayout specialOffersLinearLayout;

  @NonNull
  public final TextView specialOffersTextView;

  @NonNull
  public final SubscribePreferenceView subscribePreference;

  @NonNull
  public final PreferenceView termsOfUsePreferenceView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView userIdTextView;

  @NonNull
  public final PreferenceView writeReviewPreferenceView;

  /**
   * Stores the views as given and checks nothing, so a caller who uses it directly must meet the
   * NonNull contracts itself; bind is the path that checks them.
   */
  public FragmentPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull PreferenceView accountNamePreferenceView,
      @NonNull PreferenceView accountPronounsTextView, @NonNull TextView consoleTextView,
      @NonNull PreferenceView contactUsPreferenceView, @NonNull Button leaveFeedbackButton,
      @NonNull View manageSubscriptionDividerView,
      @NonNull PreferenceView manageSubscriptionPreferenceView,
      @NonNull PreferenceView privacyPolicyPreferenceView,
      @NonNull LinearLayout specialOffersLinearLayout, @NonNull TextView specialOffersTextView,
      @NonNull SubscribePreferenceView subscribePreference,
      @NonNull PreferenceView termsOfUsePreferenceView, @NonNull Toolbar toolbar,
      @NonNull TextView userIdTextView, @NonNull PreferenceView writeReviewPreferenceView) {
    this.rootView = rootView;
    this.accountNamePreferenceView = accountNamePreferenceView;
    this.accountPronounsTextView = accountPronounsTextView;
    this.consoleTextView = consoleTextView;
    this.contactUsPreferenceView = contactUsPreferenceView;
    this.leaveFeedbackButton = leaveFeedbackButton;
    this.manageSubscriptionDividerView = manageSubscriptionDividerView;
    this.manageSubscriptionPreferenceView = manageSubscriptionPreferenceView;
    this.privacyPolicyPreferenceView = privacyPolicyPreferenceView;
    this.specialOffersLinearLayout = specialOffersLinearLayout;
    this.specialOffersTextView = specialOffersTextView;
    this.subscribePreference = subscribePreference;
    this.termsOfUsePreferenceView = termsOfUsePreferenceView;
    this.toolbar = toolbar;
    this.userIdTextView = userIdTextView;
    this.writeReviewPreferenceView = writeReviewPreferenceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds in one call. parent may be null only while attachToParent is false, because
   * with true parent.addView is called on it.
   */
  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout parameters, and it makes inflate return the
    // layout's own root rather than parent, which bind needs; the attach is done separately by
    // addView.
    View root = inflater.inflate(R.layout.fragment_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the fifteen required views in field order and returns a binding only if every lookup
   * finds one.
   */
  @NonNull
  public static FragmentPreferencesBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a lookup fails it still holds the ID that was not
    // found.
    int id;
    // A break jumps past all later lookups and the return to the error path. For example, if
    // leaveFeedbackButton is absent, the four lookups before it succeed, id holds
    // R.id.leaveFeedbackButton, and the thrown message names that resource.
    missingId: {
      id = R.id.accountNamePreferenceView;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null on no match. The generic result is cast to the declared type, so a view
      // of the wrong class fails with ClassCastException.
      PreferenceView accountNamePreferenceView = ViewBindings.findChildViewById(rootView, id);
      if (accountNamePreferenceView == null) {
        break missingId;
      }

      id = R.id.accountPronounsTextView;
      PreferenceView accountPronounsTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountPronounsTextView == null) {
        break missingId;
      }

      id = R.id.consoleTextView;
      TextView consoleTextView = ViewBindings.findChildViewById(rootView, id);
      if (consoleTextView == null) {
        break missingId;
      }

      id = R.id.contactUsPreferenceView;
      PreferenceView contactUsPreferenceView = ViewBindings.findChildViewById(rootView, id);
      if (contactUsPreferenceView == null) {
        break missingId;
      }

      id = R.id.leaveFeedbackButton;
      Button leaveFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveFeedbackButton == null) {
        break missingId;
      }

      id = R.id.manageSubscriptionDividerView;
      View manageSubscriptionDividerView = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionDividerView == null) {
        break missingId;
      }

      id = R.id.manageSubscriptionPreferenceView;
      PreferenceView manageSubscriptionPreferenceView = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionPreferenceView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyPreferenceView;
      PreferenceView privacyPolicyPreferenceView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyPreferenceView == null) {
        break missingId;
      }

      id = R.id.specialOffersLinearLayout;
      LinearLayout specialOffersLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialOffersLinearLayout == null) {
        break missingId;
      }

      id = R.id.specialOffersTextView;
      TextView specialOffersTextView = ViewBindings.findChildViewById(rootView, id);
      if (specialOffersTextView == null) {
        break missingId;
      }

      id = R.id.subscribePreference;
      SubscribePreferenceView subscribePreference = ViewBindings.findChildViewById(rootView, id);
      if (subscribePreference == null) {
        break missingId;
      }

      id = R.id.termsOfUsePreferenceView;
      PreferenceView termsOfUsePreferenceView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUsePreferenceView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userIdTextView;
      TextView userIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (userIdTextView == null) {
        break missingId;
      }

      id = R.id.writeReviewPreferenceView;
      PreferenceView writeReviewPreferenceView = ViewBindings.findChildViewById(rootView, id);
      if (writeReviewPreferenceView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new FragmentPreferencesBinding((LinearLayout) rootView, accountNamePreferenceView,
          accountPronounsTextView, consoleTextView, contactUsPreferenceView, leaveFeedbackButton,
          manageSubscriptionDividerView, manageSubscriptionPreferenceView,
          privacyPolicyPreferenceView, specialOffersLinearLayout, specialOffersTextView,
          subscribePreference, termsOfUsePreferenceView, toolbar, userIdTextView,
          writeReviewPreferenceView);
    }
    // getResourceName returns the full package:type/entry name, so the message points to the view
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
