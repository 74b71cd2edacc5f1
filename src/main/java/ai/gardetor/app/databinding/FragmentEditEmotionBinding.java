/*
 * Binds the emotion-editing layout, whose root is a LinearLayout, to four typed children. inflate
 * passes its new root to bind, which checks each id in turn and throws on the first one that is
 * absent. Any object returned therefore has all four fields set.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;
import ai.gardetor.app.botcreation.ui.emotion.EmotionSelectionLayout;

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

public final class FragmentEditEmotionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnSave;

  /**
   * The app's own EmotionSelectionLayout. The layout must declare that class or a subclass under
   * R.id.emotion_selection_layout, or bind throws ClassCastException.
   */
  @NonNull
  public final EmotionSelectionLayout emotionSelectionLayout;

  @NonNull
  public final FrameLayout header;

  public FragmentEditEmotionBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView btnSave, @NonNull EmotionSelectionLayout emotionSelectionLayout,
      @NonNull FrameLayout header) {
    this.rootView = rootView;
    this.back = back;
    this.btnSave = btnSave;
    this.emotionSelectionLayout = emotionSelectionLayout;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so bind gets the layout root rather than
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEmotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The id is snake_case while the field is btnSave, so renaming the id in the layout means
      // changing this constant, not the field.
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.emotion_selection_layout;
      EmotionSelectionLayout emotionSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (emotionSelectionLayout == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, so a root of any other type throws ClassCastException even
      // though every child was found.
      return new FragmentEditEmotionBinding((LinearLayout) rootView, back, btnSave,
          emotionSelectionLayout, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
