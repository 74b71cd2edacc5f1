/*
 * Binds the bot-editing layout, whose root is a FrameLayout, to typed fields for 23 child views so
 * callers can use each widget without looking it up again. A caller either inflates the layout
 * through inflate, which passes the new root to bind, or passes an existing root to bind directly.
 * bind resolves every required id in a fixed order, stops at the first one it cannot find, and
 * calls the constructor only after all of them resolve. The object keeps no state beyond these
 * final references, and all of them point into the one tree under rootView.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so code written against any binding can reach the layout root through
 * getRoot without knowing this concrete class.
 */
public final class FragmentEditBotBinding implements ViewBinding {
  /**
   * The top of the bound tree. bind casts the view it receives to FrameLayout, so this is the same
   * object the caller passed in.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final ImageView avatarPreview;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText botFactsEditText;

  @NonNull
  public final EditText botNameEditText;

  @NonNull
  public final TextView botPrivacyHintTextView;

  @NonNull
  public final ImageView botPrivacyImageView;

  @NonNull
  public final TextView botPrivacyTextView;

  @NonNull
  public final FrameLayout botVoiceFrameLayout;

  @NonNull
  public final TextView botVoiceTextView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FrameLayout characterEmotionFrameLayout;

  @NonNull
  public final ImageView characterEmotionImageView;

  @NonNull
  public final TextView characterEmotionTextView;

  @NonNull
  public final ImageView editAvatarImageView;

  @NonNull
  public final FrameLayout header;

  /**
   * Declared as the appcompat SwitchCompat, so the layout must use that class or a subclass under
   * R.id.isBotPrivateSwitch. A view of another class with that id makes the assignment in bind
   * throw ClassCastException rather than yield null.
   */
  @NonNull
  public final SwitchCompat isBotPrivateSwitch;

  @NonNull
  public final FrameLayout progressBarContainer;

  /**
   * Keeps the spelling of the id R.id.prononLinearLayout that bind looks up, so a search for the
   * layout id finds this field.
   */
  @NonNull
  public final LinearLayout prononLinearLayout;

  @NonNull
  public final TextView pronounHeTextView;

  @NonNull
  public final TextView pronounSheTextView;

  @NonNull
  public final TextView pronounTheyTextView;

  @NonNull
  public final VideoView videoView;

  public FragmentEditBotBinding(@NonNull FrameLayout rootView, @NonNull CardView avatarCard,
      @NonNull ImageView avatarPreview, @NonNull ImageView back, @NonNull EditText botFactsEditText,
      @NonNull EditText botNameEditText, @NonNull TextView botPrivacyHintTextView,
      @NonNull ImageView botPrivacyImageView, @NonNull TextView botPrivacyTextView,
      @NonNull FrameLayout botVoiceFrameLayout, @NonNull TextView botVoiceTextView,
      @NonNull TextView btnSave, @NonNull FrameLayout characterEmotionFrameLayout,
      @NonNull ImageView characterEmotionImageView, @NonNull TextView characterEmotionTextView,
      @NonNull ImageView editAvatarImageView, @NonNull FrameLayout header,
      @NonNull SwitchCompat isBotPrivateSwitch, @NonNull FrameLayout progressBarContainer,
      @NonNull LinearLayout prononLinearLayout, @NonNull TextView pronounHeTextView,
      @NonNull TextView pronounSheTextView, @NonNull TextView pronounTheyTextView,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.avatarCard = avatarCard;
    this.avatarPreview = avatarPreview;
    this.back = back;
    this.botFactsEditText = botFactsEditText;
    this.botNameEditText = botNameEditText;
    this.botPrivacyHintTextView = botPrivacyHintTextView;
    this.botPrivacyImageView = botPrivacyImageView;
    this.botPrivacyTextView = botPrivacyTextView;
    this.botVoiceFrameLayout = botVoiceFrameLayout;
    this.botVoiceTextView = botVoiceTextView;
    this.btnSave = btnSave;
    this.characterEmotionFrameLayout = characterEmotionFrameLayout;
    this.characterEmotionImageView = characterEmotionImageView;
    this.characterEmotionTextView = characterEmotionTextView;
    this.editAvatarImageView = editAvatarImageView;
    this.header = header;
    this.isBotPrivateSwitch = isBotPrivateSwitch;
    this.progressBarContainer = progressBarContainer;
    this.prononLinearLayout = prononLinearLayout;
    this.pronounHeTextView = pronounHeTextView;
    this.pronounSheTextView = pronounSheTextView;
    this.pronounTheyTextView = pronounTheyTextView;
    this.videoView = videoView;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then calls addView when asked. This way bind receives the
   * layout's own root, whereas inflating with attachment would return parent instead. When
   * attachToParent is true, parent must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentEditBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so the inflater can build layout params for the root from it
    // while leaving the root detached. A null parent is accepted here.
    View root = inflater.inflate(R.layout.fragment_edit_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a required view is missing, the root is already
    // attached to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Builds the binding only if all 23 children are found, and reports only the first missing one.
   * The root must be a FrameLayout, or the cast at the end throws ClassCastException after every
   * lookup has succeeded.
   */
  @NonNull
  public static FragmentEditBotBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the failed
    // lookup, which the message below names.
    int id;
    // The labeled block works as a forward jump. Each failed lookup breaks out to the shared error
    // path, and the success path returns from inside, so it never reaches that path.
    missingId: {
      id = R.id.avatarCard;
      // findChildViewById searches the subtree of each direct child of rootView and returns null
      // if none has the id, or if rootView is not a ViewGroup. If two views share an id, the match
      // in the earliest child subtree wins.
      CardView avatarCard = ViewBindings.findChildViewById(rootView, id);
      if (avatarCard == null) {
        break missingId;
      }

      id = R.id.avatarPreview;
      ImageView avatarPreview = ViewBindings.findChildViewById(rootView, id);
      if (avatarPreview == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.botFactsEditText;
      EditText botFactsEditText = ViewBindings.findChildViewById(rootView, id);
      if (botFactsEditText == null) {
        break missingId;
      }

      id = R.id.botNameEditText;
      EditText botNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (botNameEditText == null) {
        break missingId;
      }

      id = R.id.botPrivacyHintTextView;
      TextView botPrivacyHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (botPrivacyHintTextView == null) {
        break missingId;
      }

      id = R.id.botPrivacyImageView;
      ImageView botPrivacyImageView = ViewBindings.findChildViewById(rootView, id);
      if (botPrivacyImageView == null) {
        break missingId;
      }

      id = R.id.botPrivacyTextView;
      TextView botPrivacyTextView = ViewBindings.findChildViewById(rootView, id);
      if (botPrivacyTextView == null) {
        break missingId;
      }

      id = R.id.botVoiceFrameLayout;
      FrameLayout botVoiceFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (botVoiceFrameLayout == null) {
        break missingId;
      }

      id = R.id.botVoiceTextView;
      TextView botVoiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (botVoiceTextView == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.characterEmotionFrameLayout;
      FrameLayout characterEmotionFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (characterEmotionFrameLayout == null) {
        break missingId;
      }

      id = R.id.characterEmotionImageView;
      ImageView characterEmotionImageView = ViewBindings.findChildViewById(rootView, id);
      if (characterEmotionImageView == null) {
        break missingId;
      }

      id = R.id.characterEmotionTextView;
      TextView characterEmotionTextView = ViewBindings.findChildViewById(rootView, id);
      if (characterEmotionTextView == null) {
        break missingId;
      }

      id = R.id.editAvatarImageView;
      ImageView editAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (editAvatarImageView == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.isBotPrivateSwitch;
      SwitchCompat isBotPrivateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (isBotPrivateSwitch == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.prononLinearLayout;
      LinearLayout prononLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (prononLinearLayout == null) {
        break missingId;
      }

      id = R.id.pronounHeTextView;
      TextView pronounHeTextView = ViewBindings.findChildViewById(rootView, id);
      if (pronounHeTextView == null) {
        break missingId;
      }

      id = R.id.pronounSheTextView;
      TextView pronounSheTextView = ViewBindings.findChildViewById(rootView, id);
      if (pronounSheTextView == null) {
        break missingId;
      }

      id = R.id.pronounTheyTextView;
      TextView pronounTheyTextView = ViewBindings.findChildViewById(rootView, id);
      if (pronounTheyTextView == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when no lookup returned null, which is what makes every @NonNull field of the
      // result hold.
      return new FragmentEditBotBinding((FrameLayout) rootView, avatarCard, avatarPreview, back,
          botFactsEditText, botNameEditText, botPrivacyHintTextView, botPrivacyImageView,
          botPrivacyTextView, botVoiceFrameLayout, botVoiceTextView, btnSave,
          characterEmotionFrameLayout, characterEmotionImageView, characterEmotionTextView,
          editAvatarImageView, header, isBotPrivateSwitch, progressBarContainer, prononLinearLayout,
          pronounHeTextView, pronounSheTextView, pronounTheyTextView, videoView);
    }
    // Example: if every view up to btnSave exists but characterEmotionFrameLayout is absent, id
    // still equals R.id.characterEmotionFrameLayout. getResourceName then gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
