/*
 * Binds the item_photo_bot_message layout, a ConstraintLayout root whose children are a text view,
 * an avatar card and image, a progress container and a photo. bind resolves the children by id in
 * a fixed order and keeps the last id it tried, so the first absent one can be named in the thrown
 * exception. rootView and rootConstraintLayout are the same object. inflate creates the view,
 * attaches it to the parent only when asked, and delegates to bind.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Item of message with a photo from bot.
 */
public final class ItemPhotoBotMessageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView actionTextView;

    public final CardView avatarCard;

    public final ImageView avatarImageView;

    public final FrameLayout containerProgressBar;

    public final ConstraintLayout rootConstraintLayout;

    public final ImageView photoImageView;

    public ItemPhotoBotMessageBinding(
        ConstraintLayout rootView,
        TextView actionTextView,
        CardView avatarCard,
        ImageView avatarImageView,
        FrameLayout containerProgressBar,
        ConstraintLayout rootConstraintLayout,
        ImageView photoImageView
    ) {
        this.rootView = rootView;
        this.actionTextView = actionTextView;
        this.avatarCard = avatarCard;
        this.avatarImageView = avatarImageView;
        this.containerProgressBar = containerProgressBar;
        this.rootConstraintLayout = rootConstraintLayout;
        this.photoImageView = photoImageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemPhotoBotMessageBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only provides layout params here; addView below is where attaching happens.
        View root = inflater.inflate(R.layout.item_photo_bot_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPhotoBotMessageBinding bind(View rootView) {
        int id;
        // Each break leaves this block and skips to the exception, with id naming the lookup that
        // failed.
        missingId:
        {
            id = R.id.action_text_view;
            TextView actionTextView = ViewBindings.findChildViewById(rootView, id);
            if (actionTextView == null) {
                break missingId;
            }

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

            id = R.id.containerProgressBarFrameLayout;
            FrameLayout containerProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (containerProgressBar == null) {
                break missingId;
            }

            // The root cast comes after four lookups. A missing earlier child is therefore
            // reported by id before any ClassCastException, while a root that is not a
            // ConstraintLayout, with those four present, fails here before photoImageView is
            // checked.
            ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;
            id = R.id.photoImageView;
            ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
            if (photoImageView == null) {
                break missingId;
            }

            return new ItemPhotoBotMessageBinding((ConstraintLayout) rootView, actionTextView,
                    avatarCard, avatarImageView, containerProgressBar, rootConstraintLayout,
                    photoImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout lacking containerProgressBarFrameLayout yields a message ending in
        // <package>:id/containerProgressBarFrameLayout, which is the layout id and not the field
        // name containerProgressBar.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
