/*
 * Binds the item_bot_message layout: the avatar card and image, the edited marker views with their
 * Group, and the message frame and text, all under a ConstraintLayout root. inflate builds the
 * item view and hands it to bind. bind finds each child by ID, with one exception:
 * messageContainer is the root itself, so it is taken by a cast rather than a lookup. A missing
 * child stops the lookups and raises a NullPointerException naming its resource.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;
import ai.gardetor.app.ui.customviews.TightTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBotMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final ImageView avatarImageView;

  /**
   * A ConstraintLayout Group; setting its visibility applies to the views it references, so the
   * edited marker views can be shown or hidden together.
   */
  @NonNull
  public final Group editedGroup;

  @NonNull
  public final ImageView editedImageView;

  @NonNull
  public final TextView editedTextView;

  /**
   * Same object as rootView, because the container ID sits on the root element itself.
   */
  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final FrameLayout messageFrameLayout;

  /**
   * Typed as TightTextView, so the element with this ID must be that class or a subclass, or the
   * cast in bind fails.
   */
  @NonNull
  public final TightTextView messageTightTextView;

  public ItemBotMessageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView avatarCard,
      @NonNull ImageView avatarImageView, @NonNull Group editedGroup,
      @NonNull ImageView editedImageView, @NonNull TextView editedTextView,
      @NonNull ConstraintLayout messageContainer, @NonNull FrameLayout messageFrameLayout,
      @NonNull TightTextView messageTightTextView) {
    this.rootView = rootView;
    this.avatarCard = avatarCard;
    this.avatarImageView = avatarImageView;
    this.editedGroup = editedGroup;
    this.editedImageView = editedImageView;
    this.editedTextView = editedTextView;
    this.messageContainer = messageContainer;
    this.messageFrameLayout = messageFrameLayout;
    this.messageTightTextView = messageTightTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bot_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotMessageBinding bind(@NonNull View rootView) {
    // Updated before each child lookup; the direct root cast does not change it.
    int id;
    missingId: {
      id = R.id.avatarCard;
      CardView avatarCard = ViewBindings.findChildViewById(rootView, id);
      if (avatarCard == null) {
        break missingId;
      }

      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.editedGroup;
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

      // findChildViewById searches only beneath the root and would not find the root's own ID, so
      // the root is cast directly. The cast happens after the edited views are checked and before
      // the message views.
      ConstraintLayout messageContainer = (ConstraintLayout) rootView;

      id = R.id.messageFrameLayout;
      FrameLayout messageFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageFrameLayout == null) {
        break missingId;
      }

      id = R.id.messageTightTextView;
      TightTextView messageTightTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTightTextView == null) {
        break missingId;
      }

      // rootView and messageContainer are passed as the same view; all seven lookups have
      // succeeded by this point.
      return new ItemBotMessageBinding((ConstraintLayout) rootView, avatarCard, avatarImageView,
          editedGroup, editedImageView, editedTextView, messageContainer, messageFrameLayout,
          messageTightTextView);
    }
    // The message names the first missing view in lookup order, for example the entry editedGroup
    // if that Group is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
