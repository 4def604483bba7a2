/*
 * Builds the chat input bar in code: a row with a growing text field, emoticon, picture and video
 * buttons and a send button, and beneath it a 180 dp pager that stays hidden until the emoticon
 * button opens it. The emoticon button toggles the panel and hides the soft keyboard when opening
 * it; a tap on the field closes the panel, and reset closes both. init fills the pager with one
 * view per page, made by the config's page set provider. The field and buttons are handed out
 * through getters so the screen can attach its own listeners, and the nested field passes each
 * text change to its added emoji watchers.
 */
package com.calmeno.ssfc.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.util.ImageSource;
import com.calmeno.ssfc.app.widget.emoticon.EmojiWatcherBase;
import com.calmeno.ssfc.app.widget.emoticon.EmoticonConfig;
import com.calmeno.ssfc.app.widget.emoticon.EmoticonPage;
import com.calmeno.ssfc.app.widget.emoticon.EmoticonPageSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat input bar: a text field, the emoticon, picture and video buttons and the send button,
 * and under it the emoticon panel (pages of emoticons) that the emoticon button opens and closes.
 */
public class XhsEmoticonsKeyBoard extends LinearLayout {

    /**
     * Views exposed by the getters; each also gets a resource id, so it can be looked up by id as
     * well.
     */
    private final EmoticonsEditText editText;
    private final ImageView emoticonButton;
    private final ImageView imageButton;
    private final ImageView videoButton;
    private final TextView sendButton;
    private final ViewPager emoticonPanel;

    public XhsEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public XhsEmoticonsKeyBoard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F7F7F7"));
        // 6 dp rounded to pixels by dp(), used as padding for the bar, the field and the send
        // button.
        int pad = dp(6);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        editText = new EmoticonsEditText(context);
        editText.setId(R.id.et_chat);
        editText.setBackgroundColor(Color.WHITE);
        editText.setMaxLines(4);
        editText.setPadding(pad, pad, pad, pad);
        // Width 0 with weight 1 lets the field take whatever width the buttons leave.
        bar.addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        emoticonButton = button(context, R.id.btn_face, R.drawable.icon_emoji);
        bar.addView(emoticonButton);
        imageButton = button(context, R.id.btn_image, R.drawable.icon_chat_image);
        bar.addView(imageButton);
        videoButton = button(context, R.id.btn_video, R.drawable.icon_chat_video);
        bar.addView(videoButton);
        sendButton = new TextView(context);
        sendButton.setId(R.id.btn_send);
        sendButton.setText("发送");
        sendButton.setTextColor(Color.WHITE);
        sendButton.setGravity(Gravity.CENTER);
        sendButton.setBackgroundColor(Color.parseColor("#3FA863"));
        sendButton.setPadding(dp(12), pad, dp(12), pad);
        bar.addView(sendButton);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        emoticonPanel = new ViewPager(context);
        emoticonPanel.setId(R.id.vp_emoticon);
        // Starts hidden, so only the bar shows until the emoticon button is tapped.
        emoticonPanel.setVisibility(GONE);
        addView(emoticonPanel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(180)));

        emoticonButton.setOnClickListener(v -> {
            if (emoticonPanel.getVisibility() == VISIBLE) {
                emoticonPanel.setVisibility(GONE);
            } else {
                // The soft keyboard is hidden before the panel opens, so the two are not on screen
                // together.
                hideSoftInput();
                emoticonPanel.setVisibility(VISIBLE);
            }
        });
        // Tapping the field to type closes the emoticon panel.
        editText.setOnClickListener(v -> emoticonPanel.setVisibility(GONE));
    }

    /** Shows the config's emoticon pages in the panel, the set's icon on the emoticon button. */
    public void init(EmoticonConfig config) {
        EmoticonPageSet pageSet = config.getPageSet();
        // A config without a page set gives an empty list, so the adapter reports zero pages and
        // never calls instantiateItem, which needs the set.
        final List<EmoticonPage> pages = pageSet == null ? new ArrayList<>() : pageSet.getPages();
        if (pageSet != null) {
            // The cropped icon URI is looked up as a drawable name in the app package; a null
            // result or an id of 0 keeps the button's default icon.
            String icon = ImageSource.Scheme.DRAWABLE.crop(pageSet.getIconUri());
            int id = icon == null ? 0 : getResources().getIdentifier(icon, "drawable", getContext().getPackageName());
            if (id != 0) {
                emoticonButton.setImageResource(id);
            }
        }
        emoticonPanel.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // pageSet is not null here, because pages is non-empty only when the set exists.
                View view = pageSet.getPageProvider().createPageView(container, position, pages.get(position));
                // A view can have only one parent, so a page view still attached elsewhere is
                // detached before it is added.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                // The page view itself is the key object, which is why isViewFromObject compares
                // by identity and destroyItem removes it directly.
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public EmoticonsEditText getEditText() {
        return editText;
    }

    public View getSendButton() {
        return sendButton;
    }

    public View getImageButton() {
        return imageButton;
    }

    public View getVideoButton() {
        return videoButton;
    }

    public View getEmoticonPanel() {
        return emoticonPanel;
    }

    /** Closes the emoticon panel and the soft keyboard. */
    public void reset() {
        emoticonPanel.setVisibility(GONE);
        hideSoftInput();
    }

    private void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // The field's window token names the window whose keyboard is hidden; 0 means no extra
            // flags.
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private ImageView button(Context context, int id, int icon) {
        ImageView view = new ImageView(context);
        view.setId(id);
        view.setImageResource(icon);
        // 6 dp of padding inside a 40 dp square keeps the icon smaller than its tap area.
        view.setPadding(dp(6), dp(6), dp(6), dp(6));
        view.setLayoutParams(new LayoutParams(dp(40), dp(40)));
        return view;
    }

    private int dp(int value) {
        // Adding 0.5 rounds to the nearest pixel: dp(6) at density 2.75 is 16.5 + 0.5 = 17 px
        // rather than 16.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The input field: each added emoji watcher sees every change of its text. */
    public static class EmoticonsEditText extends AppCompatEditText {

        /**
         * Watchers are called in the order they were added, and none is ever removed.
         */
        private final List<EmojiWatcherBase> watchers = new ArrayList<>();

        public EmoticonsEditText(Context context) {
            super(context);
            // Only onTextChanged is forwarded, with this field and the changed range: count new
            // chars at start replacing before old ones.
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    for (EmojiWatcherBase watcher : watchers) {
                        watcher.onTextChanged(EmoticonsEditText.this, s, start, before, count);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        public void addEmoticonFilter(EmojiWatcherBase watcher) {
            watchers.add(watcher);
        }
    }
}
