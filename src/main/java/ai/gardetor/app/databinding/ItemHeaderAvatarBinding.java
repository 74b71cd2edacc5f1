/*
 * Binds the item_header_avatar layout, a LinearLayout root holding two buttons and a text view.
 * bind looks each child up by id in a fixed order and stops at the first one that is absent,
 * turning its id into a resource name for the exception message. inflate creates the view,
 * attaches it when asked, and delegates to bind.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Header item for picking an avatar from the camera or the gallery.
 */
public final class ItemHeaderAvatarBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Button cameraButton;

    public final TextView createAvatarText;

    public final Button galleryButton;

    public ItemHeaderAvatarBinding(
        LinearLayout rootView,
        Button cameraButton,
        TextView createAvatarText,
        Button galleryButton
    ) {
        this.rootView = rootView;
        this.cameraButton = cameraButton;
        this.createAvatarText = createAvatarText;
        this.galleryButton = galleryButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemHeaderAvatarBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // With false, the parent only shapes layout params, and addView below is the sole place
        // the view joins the parent.
        View root = inflater.inflate(R.layout.item_header_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHeaderAvatarBinding bind(View rootView) {
        // id always holds the id tried last, so after a break it names the missing view.
        int id;
        missingId:
        {
            id = R.id.cameraButton;
            Button cameraButton = ViewBindings.findChildViewById(rootView, id);
            if (cameraButton == null) {
                break missingId;
            }

            id = R.id.createAvatarText;
            TextView createAvatarText = ViewBindings.findChildViewById(rootView, id);
            if (createAvatarText == null) {
                break missingId;
            }

            id = R.id.galleryButton;
            Button galleryButton = ViewBindings.findChildViewById(rootView, id);
            if (galleryButton == null) {
                break missingId;
            }

            // The root is cast only after all three children are found; a root that is not a
            // LinearLayout then fails with ClassCastException.
            return new ItemHeaderAvatarBinding((LinearLayout) rootView, cameraButton,
                    createAvatarText, galleryButton);
        }
        // For example, if galleryButton is absent, id is R.id.galleryButton and the message ends
        // with <package>:id/galleryButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
