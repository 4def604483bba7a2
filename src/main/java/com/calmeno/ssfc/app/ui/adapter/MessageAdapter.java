/*
 * Shows a chat as a list that grows at the end. The constructor starts it empty, addMessages
 * appends a batch after the last message shown and announces only those rows, and clear empties
 * it. Each row holds both avatars, a bubble, a text view and a picture view. Binding picks the
 * side, avatar and bubble background from the sender role, then shows either the text or the
 * picture depending on the content type.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GetUserToCustomerMsgListApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a ticket's chat, oldest first: the user's own (sendRoleType 1) on the right,
 * the service's on the left; a text (contentType 1) as text, a picture (2) as the picture,
 * anything else (a video, 4) as its address.
 */
public final class MessageAdapter extends BaseRecyclerAdapter<GetUserToCustomerMsgListApi.Bean> {

    /** sendRoleType of the user's own messages. */
    private static final int ROLE_USER = 1;
    /**
     * contentType of a picture message, whose sendContentText holds the picture's path instead of
     * text.
     */
    private static final int CONTENT_PICTURE = 2;

    public MessageAdapter(Context context) {
        super(context);
        // Starting with an empty ArrayList gives addMessages a list to append to before any
        // messages arrive.
        setData(new ArrayList<>());
    }

    /** Adds the messages after those shown. */
    public void addMessages(List<GetUserToCustomerMsgListApi.Bean> messages) {
        if (messages == null || messages.isEmpty()) return;
        // The old size is where the new rows begin: with 5 messages shown and 3 added, rows 5 to 7
        // are announced as inserted, and the earlier rows are not rebound.
        int start = getData().size();
        getData().addAll(messages);
        notifyItemRangeInserted(start, messages.size());
    }

    /** Removes all messages. */
    public void clear() {
        clearData();
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<?>.ViewHolder {

        private final LinearLayout rowView;
        private final ImageView leftAvatarView;
        private final ImageView rightAvatarView;
        private final LinearLayout bubbleView;
        private final TextView textView;
        private final ImageView pictureView;

        Holder() {
            super(R.layout.message_adapter_item);
            rowView = findViewById(R.id.ll_message_adapter_row);
            leftAvatarView = findViewById(R.id.iv_message_adapter_left_avatar);
            rightAvatarView = findViewById(R.id.iv_message_adapter_right_avatar);
            bubbleView = findViewById(R.id.ll_message_adapter_bubble);
            textView = findViewById(R.id.tv_message_adapter_text);
            pictureView = findViewById(R.id.iv_message_adapter_picture);
        }

        @Override
        public void onBindView(int position) {
            GetUserToCustomerMsgListApi.Bean message = getItem(position);
            // Any role other than 1 counts as the service's side.
            boolean mine = message.getSendRoleType() == ROLE_USER;
            rowView.setGravity(mine ? Gravity.END : Gravity.START);
            ImageView avatar = mine ? rightAvatarView : leftAvatarView;
            // Both avatars and, below, both content views get their visibility set on every bind,
            // because a reused row may last have shown the other side or the other kind of
            // content.
            leftAvatarView.setVisibility(mine ? View.GONE : View.VISIBLE);
            rightAvatarView.setVisibility(mine ? View.VISIBLE : View.GONE);
            // The error image here is the loading icon, so a failed avatar looks the same as one
            // still loading.
            Glide.with(getContext())
                    .load(ImageUrlHelper.getImageUrl(message.getSendUserHeadUrl()))
                    .placeholder(R.drawable.image_loading_ic)
                    .error(R.drawable.image_loading_ic)
                    .into(avatar);
            bubbleView.setBackgroundResource(mine ? R.drawable.message_adapter_mine_bg : R.drawable.message_adapter_other_bg);

            if (message.getContentType() == CONTENT_PICTURE) {
                textView.setVisibility(View.GONE);
                pictureView.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(ImageUrlHelper.getImageUrl(message.getSendContentText()))
                        .placeholder(R.drawable.image_loading_ic)
                        .error(R.drawable.image_error_ic)
                        .into(pictureView);
            } else {
                pictureView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(message.getSendContentText());
            }
        }
    }
}
