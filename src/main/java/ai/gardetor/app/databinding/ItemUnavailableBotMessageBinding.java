/*
 * Binds the item_unavailable_bot_message layout: a ConstraintLayout root holding an avatar card
 * and image, a message view of the app's TightTextView type and an unlock text view. inflate
 * builds the tree and passes its root to bind. bind resolves each child by id in a fixed order and
 * throws naming the first id it cannot find.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUnavailableBotMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final ImageView avatarImageView;

  /**
   * Holds the same object as rootView when the binding comes from bind, since bind casts the root
   * for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TightTextView messageTextView;

  @NonNull
  public final TextView unlockTextView;

  public ItemUnavailableBotMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView avatarCard, @NonNull ImageView avatarImageView,
      @NonNull ConstraintLayout container, @NonNull TightTextView messageTextView,
      @NonNull TextView unlockTextView) {
    this.rootView = rootView;
    this.avatarCard = avatarCard;
    this.avatarImageView = avatarImageView;
    this.container = container;
    this.messageTextView = messageTextView;
    this.unlockTextView = unlockTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnavailableBotMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params; it is attached below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_unavailable_bot_message, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnavailableBotMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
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

      // The container is the root itself rather than a child lookup, so no id check applies. This
      // cast runs before the last two lookups and throws ClassCastException for a root that is not
      // a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The field messageTextView is looked up under the id messageTightTextView.
      id = R.id.messageTightTextView;
      TightTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.unlockTextView;
      TextView unlockTextView = ViewBindings.findChildViewById(rootView, id);
      if (unlockTextView == null) {
        break missingId;
      }

      return new ItemUnavailableBotMessageBinding((ConstraintLayout) rootView, avatarCard,
          avatarImageView, container, messageTextView, unlockTextView);
    }
    // id still holds the value set in the step that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
