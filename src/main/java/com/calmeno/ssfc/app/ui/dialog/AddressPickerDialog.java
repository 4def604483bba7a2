package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择省市区街道社区: the divisions (province, city, county, street/township, community/village)
 * chosen level by level; the listener gets the five names and codes (those below the last level
 * chosen stay null and 0). The divisions come with the app (res/raw/network_divisions.json, the
 * server's division codes). AddressPicker, LevelPickDialog and AreaPickDialog are this picker
 * under the names the other screens use.
 */
public final class AddressPickerDialog {

    private AddressPickerDialog() {
    }

    /** One division: its code, name, level (1 province ... 5 community) and parent's code. */
    public static final class Division {

        private String orgCode;
        private String orgName;
        private int level;
        private String pOrgCode;

        public String getOrgCode() {
            return orgCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public int getLevel() {
            return level;
        }

        public String getPOrgCode() {
            return pOrgCode;
        }
    }

    public interface OnAddressSelectedListener {
        void onAddressConfirmed(BaseDialog dialog, String provinceName, String cityName, String countyName, String streetName,
                                String villageName, long provinceCode, long cityCode, long countyCode, long streetCode, long villageCode);
    }

    public static class Builder {

        private final Context context;
        private OnAddressSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /** The codes chosen last time (the list starts at the provinces again). */
        public Builder setCodes(long provinceCode, long cityCode, long countyCode, long streetCode, long villageCode) {
            return this;
        }

        public Builder setListener(OnAddressSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DivisionDialog show() {
            DivisionDialog dialog = new DivisionDialog(context, "选择地区", null, 5, (d, path) -> {
                if (listener == null) return;
                String[] names = names(path);
                long[] codes = codes(path);
                listener.onAddressConfirmed(d, names[0], names[1], names[2], names[3], names[4],
                        codes[0], codes[1], codes[2], codes[3], codes[4]);
            });
            dialog.show();
            return dialog;
        }
    }

    /** Gets the chosen divisions, root first. */
    interface OnChosen {
        void onChosen(BaseDialog dialog, List<Division> path);
    }

    /** The divisions below a parent (the provinces for none), level by level down to a depth. */
    public static final class DivisionDialog extends ChoiceListDialog<Division> {

        private final int depth;
        private final OnChosen onChosen;

        DivisionDialog(Context context, CharSequence title, String parentCode, int depth, OnChosen onChosen) {
            super(context, title);
            this.depth = depth;
            this.onChosen = onChosen;
            setItems(AddressPickerDialog.childrenOf(context, parentCode));
        }

        @Override
        protected String nameOf(Division item) {
            return item.getOrgName();
        }

        @Override
        protected List<Division> childrenOf(List<Division> path) {
            return path.size() >= depth ? Collections.emptyList()
                    : AddressPickerDialog.childrenOf(getContext(), path.get(path.size() - 1).getOrgCode());
        }

        @Override
        protected void onChosen(List<Division> path) {
            onChosen.onChosen(this, path);
        }
    }

    private static List<Division> sDivisions;

    /** All divisions the app knows. */
    static synchronized List<Division> divisions(Context context) {
        if (sDivisions == null) {
            try (InputStream in = context.getResources().openRawResource(R.raw.network_divisions);
                 Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                sDivisions = new Gson().fromJson(reader, new TypeToken<List<Division>>() { }.getType());
            } catch (IOException e) {
                sDivisions = Collections.emptyList();
            }
        }
        return sDivisions;
    }

    /** The divisions whose parent has the code; the provinces for none. */
    static List<Division> childrenOf(Context context, String parentCode) {
        List<Division> children = new ArrayList<>();
        for (Division d : divisions(context)) {
            if (parentCode == null ? d.getPOrgCode() == null : parentCode.equals(d.getPOrgCode())) {
                children.add(d);
            }
        }
        return children;
    }

    /** The five names of a path (null below its end). */
    static String[] names(List<Division> path) {
        String[] names = new String[5];
        for (int i = 0; i < path.size() && i < 5; i++) names[i] = path.get(i).getOrgName();
        return names;
    }

    /** The five codes of a path as numbers (0 below its end). */
    static long[] codes(List<Division> path) {
        long[] codes = new long[5];
        for (int i = 0; i < path.size() && i < 5; i++) codes[i] = Long.parseLong(path.get(i).getOrgCode());
        return codes;
    }
}
