/*
 * Binds the item_reaction_message layout, a LinearLayout root holding downvote, edit, regenerate
 * and upvote images plus a Space. bind looks the children up in a fixed order and records the id
 * it tried last; at the first absent child it throws a NullPointerException naming that id.
 * rootView and containerLayout are the same object. inflate creates the view, attaches it on
 * request, and delegates to bind.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Item with reactions.
 */
public final class ItemReactionMessageBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView downvoteImageView;

    public final ImageView editImageView;

    public final LinearLayout containerLayout;

    public final ImageView regenerateImageView;

    public final Space spaceView;

    public final ImageView upvoteImageView;

    public ItemReactionMessageBinding(
        LinearLayout rootView,
        ImageView downvoteImageView,
        ImageView editImageView,
        LinearLayout containerLayout,
        ImageView regenerateImageView,
        Space spaceView,
        ImageView upvoteImageView
    ) {
        this.rootView = rootView;
        this.downvoteImageView = downvoteImageView;
        this.editImageView = editImageView;
        this.containerLayout = containerLayout;
        this.regenerateImageView = regenerateImageView;
        this.spaceView = spaceView;
        this.upvoteImageView = upvoteImageView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemReactionMessageBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent supplies layout params only; attaching happens at addView below.
        View root = inflater.inflate(R.layout.item_reaction_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemReactionMessageBinding bind(View rootView) {
        // id tracks the lookup in progress, so a break leaves it on the missing view's id.
        int id;
        missingId:
        {
            id = R.id.downvoteImageView;
            ImageView downvoteImageView = ViewBindings.findChildViewById(rootView, id);
            if (downvoteImageView == null) {
                break missingId;
            }

            id = R.id.editImageView;
            ImageView editImageView = ViewBindings.findChildViewById(rootView, id);
            if (editImageView == null) {
                break missingId;
            }

            // The root is cast after the downvote and edit lookups. If either of those is missing,
            // the id error wins; otherwise a root that is not a LinearLayout fails here with
            // ClassCastException before the rest are checked.
            LinearLayout containerLayout = (LinearLayout) rootView;
            id = R.id.regenerateImageView;
            ImageView regenerateImageView = ViewBindings.findChildViewById(rootView, id);
            if (regenerateImageView == null) {
                break missingId;
            }

            id = R.id.spaceView;
            // The Space is a plain spacer view, but it is still required, and its absence fails
            // the bind like any other child.
            Space spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.upvoteImageView;
            ImageView upvoteImageView = ViewBindings.findChildViewById(rootView, id);
            if (upvoteImageView == null) {
                break missingId;
            }

            return new ItemReactionMessageBinding((LinearLayout) rootView, downvoteImageView,
                    editImageView, containerLayout, regenerateImageView, spaceView, upvoteImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, with every child present except spaceView, the message ends with
        // <package>:id/spaceView.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
