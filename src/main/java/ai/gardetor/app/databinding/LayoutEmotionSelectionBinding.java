/*
 * Binds the layout_emotion_selection views, whose root is the parent they are inflated into: a
 * create-avatar label, an emoji image, question and answer text views and a RecyclerView of
 * emotions. inflate adds the layout's views directly to parent and then binds parent itself, so
 * getRoot returns that parent. bind throws naming the first required id it cannot find.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutEmotionSelectionBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind accepts any root, including the parent passed to inflate.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView createAvatarText;

  @NonNull
  public final ImageView emojiImageView;

  @NonNull
  public final TextView emotionAnswerTextView;

  @NonNull
  public final TextView emotionQuestionTextView;

  @NonNull
  public final RecyclerView emotionsRecyclerView;

  public LayoutEmotionSelectionBinding(@NonNull View rootView, @NonNull TextView createAvatarText,
      @NonNull ImageView emojiImageView, @NonNull TextView emotionAnswerTextView,
      @NonNull TextView emotionQuestionTextView, @NonNull RecyclerView emotionsRecyclerView) {
    this.rootView = rootView;
    this.createAvatarText = createAvatarText;
    this.emojiImageView = emojiImageView;
    this.emotionAnswerTextView = emotionAnswerTextView;
    this.emotionQuestionTextView = emotionQuestionTextView;
    this.emotionsRecyclerView = emotionsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmotionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check backs the NonNull mark, which the runtime does not enforce, and fails
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the inflated views to parent.
    inflater.inflate(R.layout.layout_emotion_selection, parent);
    // parent, not an inflated view, becomes the root, so the lookups search everything parent
    // holds.
    return bind(parent);
  }

  @NonNull
  public static LayoutEmotionSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.createAvatarText;
      TextView createAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (createAvatarText == null) {
        break missingId;
      }

      // The field emojiImageView is looked up under the id emodjiImageView.
      id = R.id.emodjiImageView;
      ImageView emojiImageView = ViewBindings.findChildViewById(rootView, id);
      if (emojiImageView == null) {
        break missingId;
      }

      id = R.id.emotionAnswerTextView;
      TextView emotionAnswerTextView = ViewBindings.findChildViewById(rootView, id);
      if (emotionAnswerTextView == null) {
        break missingId;
      }

      id = R.id.emotionQuestionTextView;
      TextView emotionQuestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (emotionQuestionTextView == null) {
        break missingId;
      }

      id = R.id.emotionsRecyclerView;
      RecyclerView emotionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emotionsRecyclerView == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new LayoutEmotionSelectionBinding(rootView, createAvatarText, emojiImageView,
          emotionAnswerTextView, emotionQuestionTextView, emotionsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
