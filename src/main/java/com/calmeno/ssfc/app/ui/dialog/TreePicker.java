/*
 * Builds a bottom sheet for rating a ticket's outcome: a list of config-tree reasons from the
 * beans given to setItems, and three score buttons. Taps on either update state kept in the
 * builder and then redraw both groups through mark(). Confirm looks for the first checked reason;
 * if there is one, it passes that reason and the score to the listener, which then decides whether
 * the dialog closes.
 */
package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Rating a ticket's outcome: one of the config-tree reasons (the checked one) and a score,
 * 1 好评, 2 中评, 3 差评 (null until one is tapped). The confirm button hands both to the listener.
 */
public final class TreePicker {

    public interface OnPickListener {
        void onPicked(BaseDialog dialog, GetTreeConfigListApi.Bean pickedBean, Integer state);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final LinearLayout itemsView;
        /**
         * Ordered so index i stands for score i + 1: good is 1, middle 2, bad 3.
         */
        private final TextView[] scoreViews;
        private final List<TextView> itemViews = new ArrayList<>();
        private List<GetTreeConfigListApi.Bean> items = new ArrayList<>();
        /**
         * The chosen score, 1 to 3, or null while none has been tapped; it goes to the listener as
         * is.
         */
        private Integer state;
        private OnPickListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_tree_picker);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            itemsView = findViewById(R.id.ll_tree_items);
            scoreViews = new TextView[]{findViewById(R.id.tv_eval_good),
                    findViewById(R.id.tv_eval_middle), findViewById(R.id.tv_eval_bad)};
            for (int i = 0; i < scoreViews.length; i++) {
                // Java lambdas capture only effectively final locals, so the loop index is copied;
                // a tap on the second button sets state to 2.
                int score = i + 1;
                scoreViews[i].setOnClickListener(v -> {
                    state = score;
                    mark();
                });
            }
            findViewById(R.id.tv_tree_confirm).setOnClickListener(v -> {
                GetTreeConfigListApi.Bean picked = null;
                for (GetTreeConfigListApi.Bean bean : items) {
                    if (Boolean.TRUE.equals(bean.getIsCheck())) {
                        picked = bean;
                        break;
                    }
                }
                // With no reason checked, the tap does nothing and the dialog stays open, even if
                // a score was chosen.
                if (picked == null) {
                    return;
                }
                if (listener != null) {
                    listener.onPicked(getDialog(), picked, state);
                } else {
                    // Without a listener, confirm just closes the dialog; with one, the dialog
                    // stays open unless the listener dismisses the dialog it receives.
                    dismiss();
                }
            });
            mark();
        }

        /** The reasons; the one whose isCheck is set starts out checked, and a tap checks another. */
        public Builder setItems(List<GetTreeConfigListApi.Bean> items) {
            // The caller's list is kept rather than copied, so tapping a reason changes isCheck on
            // the caller's own beans.
            this.items = items == null ? new ArrayList<>() : items;
            itemsView.removeAllViews();
            itemViews.clear();
            for (GetTreeConfigListApi.Bean bean : this.items) {
                TextView view = new TextView(getContext());
                view.setText(bean.getName());
                view.setPadding(0, 24, 0, 24);
                view.setOnClickListener(v -> {
                    for (GetTreeConfigListApi.Bean other : this.items) {
                        // Makes the tapped bean the only checked one, compared by identity, so the
                        // confirm loop finds exactly that bean; beans that started out checked are
                        // unchecked here.
                        other.setIsCheck(other == bean);
                    }
                    mark();
                });
                itemsView.addView(view);
                itemViews.add(view);
            }
            mark();
            return this;
        }

        public Builder setOnPickListener(OnPickListener listener) {
            this.listener = listener;
            return this;
        }

        private void mark() {
            for (int i = 0; i < itemViews.size(); i++) {
                // Relies on itemViews and items sharing indexes, which holds because setItems
                // fills both in one loop.
                boolean checked = Boolean.TRUE.equals(items.get(i).getIsCheck());
                itemViews.get(i).setSelected(checked);
                itemViews.get(i).setTextColor(checked ? Color.parseColor("#3FA863") : Color.parseColor("#333333"));
            }
            for (int i = 0; i < scoreViews.length; i++) {
                boolean checked = state != null && state == i + 1;
                scoreViews[i].setSelected(checked);
                scoreViews[i].setTextColor(checked ? Color.parseColor("#3FA863") : Color.parseColor("#878787"));
            }
        }
    }
}
