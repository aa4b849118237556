/*
 * Binds the chat request dialog layout, whose LinearLayout root must contain the two views bChat
 * and ivClose. inflate builds the tree from R.layout.dialog_bottom_chat_request and passes its
 * root to bind. bind creates the instance only if both views are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class DialogBottomChatRequestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton bChat;

    @NonNull
    public final AppCompatImageView ivClose;

    private DialogBottomChatRequestBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton bChat, @NonNull AppCompatImageView ivClose) {
        this.rootView = rootView;
        this.bChat = bChat;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomChatRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomChatRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; when attachToParent is true the root is added to parent on
        // the next line, so parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_bottom_chat_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomChatRequestBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // bChat is checked before ivClose, so when both are absent the message names bChat.
        missingId: {
            id = R.id.bChat;
            MaterialButton bChat = ViewBindings.findChildViewById(rootView, id);
            if (bChat == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException if the root is not a LinearLayout, after
            // both child lookups have already succeeded.
            return new DialogBottomChatRequestBinding((LinearLayout) rootView, bChat, ivClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
