/*
 * Holds typed references to the views of the dialog_bot_facts_error layout, so callers do not
 * repeat id lookups. inflate builds the view tree from that layout, optionally adds it to the
 * parent, and passes the root to bind. bind finds each required child by id and constructs the
 * binding, or throws if any child is missing. Every field is final and set once in the
 * constructor, so an instance always refers to the same views.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBotFactsErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogMessageTextView;

  @NonNull
  public final TextView dialogTitleTextView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView reason1TextView;

  @NonNull
  public final TextView reason2TextView;

  @NonNull
  public final TextView reason3TextView;

  @NonNull
  public final TextView reason4TextView;

  /**
   * Barrier and Guideline are ConstraintLayout helpers rather than drawn content, yet bind still
   * requires both ids to exist in the layout.
   */
  @NonNull
  public final Barrier reasonsBottomBarrier;

  @NonNull
  public final Guideline reasonsGuideline;

  /**
   * Only stores the given references, with no lookups or checks that they come from one tree; bind
   * is the path that takes them from the inflated layout.
   */
  public DialogBotFactsErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogMessageTextView, @NonNull TextView dialogTitleTextView,
      @NonNull Button okButton, @NonNull TextView reason1TextView,
      @NonNull TextView reason2TextView, @NonNull TextView reason3TextView,
      @NonNull TextView reason4TextView, @NonNull Barrier reasonsBottomBarrier,
      @NonNull Guideline reasonsGuideline) {
    this.rootView = rootView;
    this.dialogMessageTextView = dialogMessageTextView;
    this.dialogTitleTextView = dialogTitleTextView;
    this.okButton = okButton;
    this.reason1TextView = reason1TextView;
    this.reason2TextView = reason2TextView;
    this.reason3TextView = reason3TextView;
    this.reason4TextView = reason4TextView;
    this.reasonsBottomBarrier = reasonsBottomBarrier;
    this.reasonsGuideline = reasonsGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBotFactsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root. Adding the view is done separately below.
    View root = inflater.inflate(R.layout.dialog_bot_facts_error, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception is thrown after
    // the root is already attached.
    return bind(root);
  }

  @NonNull
  public static DialogBotFactsErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id.
    // The return is reached only when all nine lookups succeed. The lookup order decides which id
    // is reported: if dialogTitleTextView and okButton are both absent, the title's id is
    // reported.
    missingId: {
      id = R.id.dialogMessageTextView;
      TextView dialogMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageTextView == null) {
        break missingId;
      }

      id = R.id.dialogTitleTextView;
      TextView dialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextView == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.reason1TextView;
      TextView reason1TextView = ViewBindings.findChildViewById(rootView, id);
      if (reason1TextView == null) {
        break missingId;
      }

      id = R.id.reason2TextView;
      TextView reason2TextView = ViewBindings.findChildViewById(rootView, id);
      if (reason2TextView == null) {
        break missingId;
      }

      id = R.id.reason3TextView;
      TextView reason3TextView = ViewBindings.findChildViewById(rootView, id);
      if (reason3TextView == null) {
        break missingId;
      }

      id = R.id.reason4TextView;
      TextView reason4TextView = ViewBindings.findChildViewById(rootView, id);
      if (reason4TextView == null) {
        break missingId;
      }

      id = R.id.reasonsBottomBarrier;
      Barrier reasonsBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (reasonsBottomBarrier == null) {
        break missingId;
      }

      id = R.id.reasonsGuideline;
      Guideline reasonsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (reasonsGuideline == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout, for example when
      // bind is handed a view from a different layout.
      return new DialogBotFactsErrorBinding((ConstraintLayout) rootView, dialogMessageTextView,
          dialogTitleTextView, okButton, reason1TextView, reason2TextView, reason3TextView,
          reason4TextView, reasonsBottomBarrier, reasonsGuideline);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
