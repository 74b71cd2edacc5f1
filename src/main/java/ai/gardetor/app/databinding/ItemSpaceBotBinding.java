/*
 * Binds the item_space_bot layout, a MotionLayout root with an actions Barrier, avatar and
 * owner-mark images, call-to-action, message-count and title text, a cell container, edit and
 * delete buttons, and a container for multiple avatars. bind looks up the ten children by id in a
 * fixed order and keeps the id being tried, so the first absent one is named in a
 * NullPointerException. rootView and rootMotionLayout are the same object. inflate creates the
 * view, attaches it on request, and delegates to bind.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Bot item of a space list.
 */
public final class ItemSpaceBotBinding implements ViewBinding {
    public final MotionLayout rootView;

    public final Barrier actionsBarrier;

    public final ImageView avatarImageView;

    public final ImageView avatarOwnerMarkImageView;

    public final TextView callToActionText;

    public final LinearLayout cellContainer;

    public final ImageButton deleteImageButton;

    public final ImageButton editImageButton;

    public final MotionLayout rootMotionLayout;

    public final TextView messageCountText;

    public final FrameLayout multipleAvatarsContainer;

    public final TextView titleText;

    public ItemSpaceBotBinding(
        MotionLayout rootView,
        Barrier actionsBarrier,
        ImageView avatarImageView,
        ImageView avatarOwnerMarkImageView,
        TextView callToActionText,
        LinearLayout cellContainer,
        ImageButton deleteImageButton,
        ImageButton editImageButton,
        MotionLayout rootMotionLayout,
        TextView messageCountText,
        FrameLayout multipleAvatarsContainer,
        TextView titleText
    ) {
        this.rootView = rootView;
        this.actionsBarrier = actionsBarrier;
        this.avatarImageView = avatarImageView;
        this.avatarOwnerMarkImageView = avatarOwnerMarkImageView;
        this.callToActionText = callToActionText;
        this.cellContainer = cellContainer;
        this.deleteImageButton = deleteImageButton;
        this.editImageButton = editImageButton;
        this.rootMotionLayout = rootMotionLayout;
        this.messageCountText = messageCountText;
        this.multipleAvatarsContainer = multipleAvatarsContainer;
        this.titleText = titleText;
    }

    @Override
    public MotionLayout getRoot() {
        return rootView;
    }

    public static ItemSpaceBotBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // With false, the parent only supplies layout params; a null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.item_space_bot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSpaceBotBinding bind(View rootView) {
        // id always holds the id of the current lookup, so each break carries the missing view's
        // id to the message below.
        int id;
        missingId:
        {
            // The Barrier is a ConstraintLayout helper view, yet it is looked up and required just
            // like the visible children.
            id = R.id.actionsBarrier;
            Barrier actionsBarrier = ViewBindings.findChildViewById(rootView, id);
            if (actionsBarrier == null) {
                break missingId;
            }

            // The layout id here is avatar, not avatarImageView, so a missing avatar is reported
            // as <package>:id/avatar.
            id = R.id.avatar;
            ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
            if (avatarImageView == null) {
                break missingId;
            }

            id = R.id.avatarOwnerMarkImageView;
            ImageView avatarOwnerMarkImageView = ViewBindings.findChildViewById(rootView, id);
            if (avatarOwnerMarkImageView == null) {
                break missingId;
            }

            // Several ids use snake_case, such as call_to_action_text_view,
            // message_count_text_view and title_text_view, and errors show those names instead of
            // the field names.
            id = R.id.call_to_action_text_view;
            TextView callToActionText = ViewBindings.findChildViewById(rootView, id);
            if (callToActionText == null) {
                break missingId;
            }

            id = R.id.cellContainer;
            LinearLayout cellContainer = ViewBindings.findChildViewById(rootView, id);
            if (cellContainer == null) {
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

            // The root is cast after seven lookups. A missing earlier child is reported by id
            // first, while a root that is not a MotionLayout, with those seven present, fails here
            // with ClassCastException before the last three are checked.
            MotionLayout rootMotionLayout = (MotionLayout) rootView;
            id = R.id.message_count_text_view;
            TextView messageCountText = ViewBindings.findChildViewById(rootView, id);
            if (messageCountText == null) {
                break missingId;
            }

            id = R.id.multipleAvatarsContainer;
            FrameLayout multipleAvatarsContainer = ViewBindings.findChildViewById(rootView, id);
            if (multipleAvatarsContainer == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ItemSpaceBotBinding((MotionLayout) rootView, actionsBarrier, avatarImageView,
                    avatarOwnerMarkImageView, callToActionText, cellContainer, deleteImageButton,
                    editImageButton, rootMotionLayout, messageCountText, multipleAvatarsContainer,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if multipleAvatarsContainer is absent, the ninth lookup breaks,
        // title_text_view is never checked, and the message ends with
        // <package>:id/multipleAvatarsContainer.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
