/*
 * Binds the item_user_message layout: a ConstraintLayout root that also serves as the message
 * container, an edited-state Group with its icon and label, and a TightTextView for the message.
 * inflate builds the tree and delegates to bind. bind fetches each child by id and throws with the
 * name of the first id absent from the tree.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;
import ai.gardetor.app.ui.customviews.TightTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUserMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group editedGroup;

  @NonNull
  public final ImageView editedImageView;

  @NonNull
  public final TextView editedTextView;

  /**
   * Holds the same object as rootView whenever the binding comes from bind.
   */
  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final TightTextView messageTightTextView;

  public ItemUserMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Group editedGroup,
      @NonNull ImageView editedImageView, @NonNull TextView editedTextView,
      @NonNull ConstraintLayout messageContainer, @NonNull TightTextView messageTightTextView) {
    this.rootView = rootView;
    this.editedGroup = editedGroup;
    this.editedImageView = editedImageView;
    this.editedTextView = editedTextView;
    this.messageContainer = messageContainer;
    this.messageTightTextView = messageTightTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached with parent only supplies layout params; attachToParent decides
    // attachment just after.
    View root = inflater.inflate(R.layout.item_user_message, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.editedGroup;
      // A ConstraintLayout Group is itself a view with an id, so it is found like any other child.
      Group editedGroup = ViewBindings.findChildViewById(rootView, id);
      if (editedGroup == null) {
        break missingId;
      }

      id = R.id.editedImageView;
      ImageView editedImageView = ViewBindings.findChildViewById(rootView, id);
      if (editedImageView == null) {
        break missingId;
      }

      id = R.id.editedTextView;
      TextView editedTextView = ViewBindings.findChildViewById(rootView, id);
      if (editedTextView == null) {
        break missingId;
      }

      // This value is taken from the root instead of being looked up. The cast throws
      // ClassCastException for a root that is not a ConstraintLayout, before the message lookup
      // runs.
      ConstraintLayout messageContainer = (ConstraintLayout) rootView;

      // The field messageTightTextView is looked up under the id message.
      id = R.id.message;
      TightTextView messageTightTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTightTextView == null) {
        break missingId;
      }

      return new ItemUserMessageBinding((ConstraintLayout) rootView, editedGroup, editedImageView,
          editedTextView, messageContainer, messageTightTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
