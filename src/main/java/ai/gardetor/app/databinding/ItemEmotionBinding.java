/*
 * Binds one item_emotion card, a CardView root with an emoji image and an emotion label. bind
 * finds emojiImageView, then emotionTextView, and builds the binding only when both exist. inflate
 * creates the card and calls bind.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of one item_emotion card.
 */
public final class ItemEmotionBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView emojiImageView;

  @NonNull
  public final TextView emotionTextView;

  public ItemEmotionBinding(@NonNull CardView rootView, @NonNull ImageView emojiImageView,
      @NonNull TextView emotionTextView) {
    this.rootView = rootView;
    this.emojiImageView = emojiImageView;
    this.emotionTextView = emotionTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent is only for layout params; the card is added to parent just when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves the one that failed for the message
      // below, for example R.id.emotionTextView when only the emoji image is found.
      id = R.id.emojiImageView;
      ImageView emojiImageView = ViewBindings.findChildViewById(rootView, id);
      if (emojiImageView == null) {
        break missingId;
      }

      id = R.id.emotionTextView;
      TextView emotionTextView = ViewBindings.findChildViewById(rootView, id);
      if (emotionTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView.
      return new ItemEmotionBinding((CardView) rootView, emojiImageView, emotionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
