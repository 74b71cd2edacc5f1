/*
 * Finds the six child views of the item_chat layout once and keeps them, with the MotionLayout
 * root, in final fields. inflate builds the view tree and passes it to bind, which looks up each
 * child by id in a fixed order and builds the binding only if all of them are present. If any
 * lookup fails, bind throws at the first missing id, so a returned binding never holds a null
 * view.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of item_chat. The root is a MotionLayout whose scene swipes the row open to
 * show the edit and delete buttons.
 */
public final class ItemChatBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarOwnerMarkImageView;

  @NonNull
  public final ImageButton deleteImageButton;

  @NonNull
  public final ImageButton editImageButton;

  @NonNull
  public final TextView lastMessageTextView;

  @NonNull
  public final TextView titleTextView;

  public ItemChatBinding(@NonNull MotionLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView avatarOwnerMarkImageView, @NonNull ImageButton deleteImageButton,
      @NonNull ImageButton editImageButton, @NonNull TextView lastMessageTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarOwnerMarkImageView = avatarOwnerMarkImageView;
    this.deleteImageButton = deleteImageButton;
    this.editImageButton = editImageButton;
    this.lastMessageTextView = lastMessageTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * The ViewBinding contract returns a plain View; this override returns the root typed as
   * MotionLayout.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params from it, but attachToParent is passed
    // as false and the add happens below only on request. If attachToParent is true while parent
    // is null, parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the block with the id that failed. Example:
    // if avatar and avatarOwnerMarkImageView are found but deleteImageButton is not, id equals
    // R.id.deleteImageButton and the remaining lookups never run. ViewBindings.findChildViewById
    // searches only the descendants of rootView, not rootView itself.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarOwnerMarkImageView;
      ImageView avatarOwnerMarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarOwnerMarkImageView == null) {
        break missingId;
      }

      id = R.id.deleteImageButton;
      ImageButton deleteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageButton == null) {
        break missingId;
      }

      id = R.id.editImageButton;
      ImageButton editImageButton = ViewBindings.findChildViewById(rootView, id);
      if (editImageButton == null) {
        break missingId;
      }

      id = R.id.lastMessageTextView;
      TextView lastMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a MotionLayout.
      return new ItemChatBinding((MotionLayout) rootView, avatar, avatarOwnerMarkImageView,
          deleteImageButton, editImageButton, lastMessageTextView, titleTextView);
    }
    // getResourceName turns the numeric id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
