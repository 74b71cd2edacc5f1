/*
 * Binds the item_voice layout: a LinearLayout root, also exposed as container, plus a check icon,
 * a play button frame with its image and a voice name label. inflate builds the tree and passes
 * the root to bind. bind checks each required child by id and throws naming the first id it cannot
 * find.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same instance as rootView whenever the binding is built by bind.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final FrameLayout playFrameLayout;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final TextView voiceName;

  public ItemVoiceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView checkImageView, @NonNull FrameLayout playFrameLayout,
      @NonNull ImageView playImageView, @NonNull TextView voiceName) {
    this.rootView = rootView;
    this.container = container;
    this.checkImageView = checkImageView;
    this.playFrameLayout = playFrameLayout;
    this.playImageView = playImageView;
    this.voiceName = voiceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view stays detached unless attachToParent adds
    // it.
    View root = inflater.inflate(R.layout.item_voice, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first step casts the root, so a root that is not a LinearLayout fails with
      // ClassCastException before any child id is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.checkImageView;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.playFrameLayout;
      FrameLayout playFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (playFrameLayout == null) {
        break missingId;
      }

      id = R.id.playImageView;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      // The field voiceName is looked up under the id voice_name.
      id = R.id.voice_name;
      TextView voiceName = ViewBindings.findChildViewById(rootView, id);
      if (voiceName == null) {
        break missingId;
      }

      return new ItemVoiceBinding((LinearLayout) rootView, container, checkImageView,
          playFrameLayout, playImageView, voiceName);
    }
    // id holds the last value assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
