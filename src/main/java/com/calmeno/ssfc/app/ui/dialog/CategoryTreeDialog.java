/*
 * Lets the user walk a config tree in a bottom, full-width dialog whose layout is built in code: a
 * title above a fixed-height list. State is the root nodes, the level currently listed in shown,
 * and path, the names of the nodes opened so far. A tap goes to pick, which either opens the
 * node's children through show or closes the dialog and reports the leaf.
 */
package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeno.ssfc.app.base.BaseDialog;
import com.calmeno.ssfc.app.http.api.ByPidGetListTreeNodeApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a node of a config tree: a tap on a node with children opens them, a tap on a leaf
 * closes the dialog and hands the leaf to the listener with the path of names above it
 * ("a/b" for a leaf under b under a; empty for a top-level leaf).
 */
public class CategoryTreeDialog extends BaseDialog {

    private final List<ByPidGetListTreeNodeApi.Bean> roots;
    private final CharSequence title;
    private final OnListener listener;
    /**
     * Names of opened nodes, root first; nodes are only added, never removed.
     */
    private final List<String> path = new ArrayList<>();
    private List<ByPidGetListTreeNodeApi.Bean> shown;
    private ArrayAdapter<String> names;
    private TextView titleView;

    /** @param title the title, or null for the default one */
    public CategoryTreeDialog(Context context, List<ByPidGetListTreeNodeApi.Bean> data, CharSequence title,
                              OnListener listener) {
        super(context);
        // A null tree becomes empty, so the dialog shows only its title.
        this.roots = data == null ? new ArrayList<>() : data;
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(16);
        // 14dp in pixels; at density 3 this gives 42px of padding on every side.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        root.addView(titleView);
        ListView list = new ListView(context);
        names = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(names);
        // Looks up the position in shown at tap time, so it stays in step with the names adapter
        // that show refills.
        list.setOnItemClickListener((parent, view, position, id) -> pick(shown.get(position)));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (360 * context.getResources().getDisplayMetrics().density)));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setGravity(Gravity.BOTTOM);
        // Must run last, because show needs titleView and names, which are created above.
        show(roots);
    }

    private void show(List<ByPidGetListTreeNodeApi.Bean> nodes) {
        shown = nodes;
        names.clear();
        for (ByPidGetListTreeNodeApi.Bean node : nodes) names.add(node.getName());
        names.notifyDataSetChanged();
        // For example, path [a, b] gives "a/b". An empty path shows the given title, or "请选择" if
        // that title is null or empty.
        titleView.setText(path.isEmpty() ? (TextUtils.isEmpty(title) ? "请选择" : title) : TextUtils.join("/", path));
    }

    private void pick(ByPidGetListTreeNodeApi.Bean node) {
        List<ByPidGetListTreeNodeApi.Bean> children = node.getChildren();
        // A node whose children are null or empty counts as a leaf.
        if (children != null && !children.isEmpty()) {
            path.add(node.getName());
            show(children);
            return;
        }
        // The dialog closes before the listener runs. The path is joined as it stands at the tap,
        // so a top-level leaf reports "".
        dismiss();
        if (listener != null) listener.onSelected(node, TextUtils.join("/", path));
    }

    public interface OnListener {
        void onSelected(ByPidGetListTreeNodeApi.Bean bean, String pathName);
    }
}
