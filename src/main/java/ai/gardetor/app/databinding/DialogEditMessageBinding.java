/*
 * Holds typed references to the views of the dialog_edit_message layout. inflate creates the tree
 * and delegates to bind, which resolves seven required children and builds the binding or throws
 * on the first one missing. The message field uses the app's TightTextView type, and shadowView is
 * kept as a plain View.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;
import ai.gardetor.app.ui.customviews.TightTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEditMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelImageView;

  @NonNull
  public final EditText chatUserMessage;

  /**
   * findChildViewById is generic, so the view with this id is cast to TightTextView at assignment
   * in bind. A plain TextView there would fail with ClassCastException.
   */
  @NonNull
  public final TightTextView message;

  @NonNull
  public final FrameLayout messageFrameLayout;

  @NonNull
  public final Button sendMessageButton;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final LinearLayout writeMessageLinearLayout;

  public DialogEditMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelImageView, @NonNull EditText chatUserMessage,
      @NonNull TightTextView message, @NonNull FrameLayout messageFrameLayout,
      @NonNull Button sendMessageButton, @NonNull View shadowView,
      @NonNull LinearLayout writeMessageLinearLayout) {
    this.rootView = rootView;
    this.cancelImageView = cancelImageView;
    this.chatUserMessage = chatUserMessage;
    this.message = message;
    this.messageFrameLayout = messageFrameLayout;
    this.sendMessageButton = sendMessageButton;
    this.shadowView = shadowView;
    this.writeMessageLinearLayout = writeMessageLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView. Inflation itself passes false
    // so the view is not added twice.
    View root = inflater.inflate(R.layout.dialog_edit_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // Any null lookup breaks out with id set to the missing child. The constructor call runs only
    // after all seven lookups, cancelImageView through writeMessageLinearLayout, return views.
    missingId: {
      id = R.id.cancelImageView;
      ImageView cancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageView == null) {
        break missingId;
      }

      id = R.id.chatUserMessage;
      EditText chatUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatUserMessage == null) {
        break missingId;
      }

      id = R.id.message;
      // The cast happens here, so a wrong view type fails immediately rather than later when
      // message is used.
      TightTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageFrameLayout;
      FrameLayout messageFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageFrameLayout == null) {
        break missingId;
      }

      id = R.id.sendMessageButton;
      Button sendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.writeMessageLinearLayout;
      LinearLayout writeMessageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeMessageLinearLayout == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogEditMessageBinding((ConstraintLayout) rootView, cancelImageView,
          chatUserMessage, message, messageFrameLayout, sendMessageButton, shadowView,
          writeMessageLinearLayout);
    }
    // The id from the failed step becomes a readable resource name, so the exception names the
    // exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
