package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the network screens' pickers share (areas, merchant and supply types, divisions): a list to
 * choose one item from. Where the chosen item has children (a type's sub-types, a division's
 * lower divisions) the list goes on with them; the chosen path, root first, goes to
 * {@link #onChosen} and the dialog closes.
 */
public abstract class ChoiceListDialog<T> extends BaseDialog {

    private final ListView listView;
    private final TextView pathView;
    private final List<T> chosen = new ArrayList<>();
    private List<T> current = Collections.emptyList();

    protected ChoiceListDialog(Context context, CharSequence title) {
        super(context);
        setContentView(R.layout.network_choice_dialog);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.tv_choice_dialog_title)).setText(title);
        pathView = findViewById(R.id.tv_choice_dialog_path);
        listView = findViewById(R.id.lv_choice_dialog_list);
        listView.setOnItemClickListener((parent, view, position, id) -> choose(position));
        findViewById(R.id.tv_choice_dialog_cancel).setOnClickListener(v -> dismiss());
    }

    /** The name an item is listed under. */
    protected abstract String nameOf(T item);

    /** What comes below the item at the end of the path; nothing ends the choice. */
    protected List<T> childrenOf(List<T> path) {
        return Collections.emptyList();
    }

    /** The chosen path, root first (one item where nothing has children). */
    protected abstract void onChosen(List<T> path);

    /** Lists the items to choose from (the first level). */
    protected void setItems(List<T> items) {
        current = items == null ? Collections.emptyList() : items;
        List<String> names = new ArrayList<>();
        for (T item : current) {
            names.add(nameOf(item));
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    /** The names of the path joined by the separator. */
    protected String join(List<T> path, String separator) {
        List<String> names = new ArrayList<>();
        for (T item : path) {
            names.add(nameOf(item));
        }
        return TextUtils.join(separator, names);
    }

    /** Chooses the listed item at the position, as a tap on it does. */
    public void choose(int position) {
        chosen.add(current.get(position));
        List<T> children = childrenOf(Collections.unmodifiableList(chosen));
        if (children == null || children.isEmpty()) {
            dismiss();
            onChosen(new ArrayList<>(chosen));
            return;
        }
        pathView.setText(join(chosen, " "));
        pathView.setVisibility(View.VISIBLE);
        setItems(children);
    }
}
