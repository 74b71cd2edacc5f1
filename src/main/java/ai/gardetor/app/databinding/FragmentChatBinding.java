/*
 * Gathers the views of the chat screen layout into one object with a typed, final field for each
 * view the screen needs, so callers reach views through fields instead of repeated id lookups.
 * Callers get an instance either from inflate, which builds the view tree and then hands it to
 * bind, or from bind alone for a tree that already exists. bind looks up each view in a fixed
 * order and throws on the first id it cannot find, so a returned binding has every field filled.
 * The smart reply area is held as its own nested binding rather than as a plain view.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to ConstraintLayout, so a layout whose
   * root is another type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MotionLayout avatarMotionLayout;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final LinearLayout chatSuspendMessageWidget;

  @NonNull
  public final EditText chatUserMessage;

  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final ImageView frameSmall;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ImageView muteChatImageView;

  @NonNull
  public final View navBarSpaceView;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final Button sendMessageButton;

  @NonNull
  public final ImageView smartReplyImageView;

  /**
   * Holds a LayoutSmartRepliesBinding built from the view with the smartReplyLayout id, so code
   * reaches that area through the nested binding and not through a plain View.
   */
  @NonNull
  public final LayoutSmartRepliesBinding smartReplyLayout;

  @NonNull
  public final ComposeView storeComposeView;

  @NonNull
  public final TextView suspendTimerContinueTextView;

  @NonNull
  public final TextView suspendTimerTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final LinearLayout writeMessageLinearLayout;

  public FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull MotionLayout avatarMotionLayout, @NonNull FrameLayout bottomContainer,
      @NonNull LinearLayout chatSuspendMessageWidget, @NonNull EditText chatUserMessage,
      @NonNull CardView cvAvatar, @NonNull ImageView frame, @NonNull ImageView frameSmall,
      @NonNull ImageView imageView, @NonNull FrameLayout loadingContainer,
      @NonNull ImageView muteChatImageView, @NonNull View navBarSpaceView,
      @NonNull RecyclerView rvMessages, @NonNull Button sendMessageButton,
      @NonNull ImageView smartReplyImageView, @NonNull LayoutSmartRepliesBinding smartReplyLayout,
      @NonNull ComposeView storeComposeView, @NonNull TextView suspendTimerContinueTextView,
      @NonNull TextView suspendTimerTextView, @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
      @NonNull VideoView videoView, @NonNull LinearLayout writeMessageLinearLayout) {
    this.rootView = rootView;
    this.avatarMotionLayout = avatarMotionLayout;
    this.bottomContainer = bottomContainer;
    this.chatSuspendMessageWidget = chatSuspendMessageWidget;
    this.chatUserMessage = chatUserMessage;
    this.cvAvatar = cvAvatar;
    this.frame = frame;
    this.frameSmall = frameSmall;
    this.imageView = imageView;
    this.loadingContainer = loadingContainer;
    this.muteChatImageView = muteChatImageView;
    this.navBarSpaceView = navBarSpaceView;
    this.rvMessages = rvMessages;
    this.sendMessageButton = sendMessageButton;
    this.smartReplyImageView = smartReplyImageView;
    this.smartReplyLayout = smartReplyLayout;
    this.storeComposeView = storeComposeView;
    this.suspendTimerContinueTextView = suspendTimerContinueTextView;
    this.suspendTimerTextView = suspendTimerTextView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
    this.writeMessageLinearLayout = writeMessageLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while the view stays detached. The returned view is therefore the layout's own root, which
    // bind needs; inflating with true would return parent instead.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent then throws NullPointerException
      // here, while a null parent with false is accepted.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break id still holds the id of the view that was
    // missing, and the code after the block can name it.
    int id;
    // break missingId skips every later lookup and jumps to the throw. The block can only be left
    // normally through its return. For example, if cvAvatar is missing, id is R.id.cvAvatar at the
    // break, and the views after it are never looked up. The message names cvAvatar even if later
    // views are also missing.
    missingId: {
      id = R.id.avatarMotionLayout;
      // findChildViewById returns null when no view with this id is found under rootView. The
      // result is cast to the declared type, so a view of another class under this id fails with
      // ClassCastException instead of the missing-view message.
      MotionLayout avatarMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarMotionLayout == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.chatSuspendMessageWidget;
      LinearLayout chatSuspendMessageWidget = ViewBindings.findChildViewById(rootView, id);
      if (chatSuspendMessageWidget == null) {
        break missingId;
      }

      id = R.id.chatUserMessage;
      EditText chatUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatUserMessage == null) {
        break missingId;
      }

      id = R.id.cvAvatar;
      CardView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.frameSmall;
      ImageView frameSmall = ViewBindings.findChildViewById(rootView, id);
      if (frameSmall == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.muteChatImageView;
      ImageView muteChatImageView = ViewBindings.findChildViewById(rootView, id);
      if (muteChatImageView == null) {
        break missingId;
      }

      id = R.id.navBarSpaceView;
      View navBarSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (navBarSpaceView == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.sendMessageButton;
      Button sendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      id = R.id.smartReplyImageView;
      ImageView smartReplyImageView = ViewBindings.findChildViewById(rootView, id);
      if (smartReplyImageView == null) {
        break missingId;
      }

      id = R.id.smartReplyLayout;
      // Kept as a plain View because it is wrapped in a nested binding below rather than stored
      // under its own view type.
      View smartReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartReplyLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception thrown inside
      // LayoutSmartRepliesBinding.bind stops this bind before storeComposeView and the views after
      // it are looked up.
      LayoutSmartRepliesBinding binding_smartReplyLayout = LayoutSmartRepliesBinding.bind(smartReplyLayout);

      id = R.id.storeComposeView;
      ComposeView storeComposeView = ViewBindings.findChildViewById(rootView, id);
      if (storeComposeView == null) {
        break missingId;
      }

      id = R.id.suspendTimerContinueTextView;
      TextView suspendTimerContinueTextView = ViewBindings.findChildViewById(rootView, id);
      if (suspendTimerContinueTextView == null) {
        break missingId;
      }

      id = R.id.suspendTimerTextView;
      TextView suspendTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (suspendTimerTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.writeMessageLinearLayout;
      LinearLayout writeMessageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeMessageLinearLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbours share a type,
      // such as ImageView or TextView, so a swap would still compile and would bind views to the
      // wrong fields.
      return new FragmentChatBinding((ConstraintLayout) rootView, avatarMotionLayout,
          bottomContainer, chatSuspendMessageWidget, chatUserMessage, cvAvatar, frame, frameSmall,
          imageView, loadingContainer, muteChatImageView, navBarSpaceView, rvMessages,
          sendMessageButton, smartReplyImageView, binding_smartReplyLayout, storeComposeView,
          suspendTimerContinueTextView, suspendTimerTextView, toolbar, tvTitle, videoView,
          writeMessageLinearLayout);
    }
    // Turns the numeric id into its resource name, for example "ai.gardetor.app:id/toolbar", so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised by bind, and so by inflate too. Any caller of either gets a complete binding or this
    // exception, never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
