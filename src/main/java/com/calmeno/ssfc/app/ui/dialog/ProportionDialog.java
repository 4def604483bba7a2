package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;
import com.calmeno.ssfc.app.http.api.QueryGoodsSpecificsApi;

/**
 * Sets the ratios of one goods spec on the product review screen: its dig amount, the cash
 * ratio and the dig ratio in percent, filled in from the spec. Confirm closes the dialog and
 * hands the three whole numbers to the listener (an empty field counts as 0).
 */
public class ProportionDialog extends BaseDialog {

    private final QueryGoodsSpecificsApi.GoodsSpecs spec;
    private final ProportionListener listener;

    public ProportionDialog(Context context, QueryGoodsSpecificsApi.GoodsSpecs spec, ProportionListener listener) {
        super(context);
        this.spec = spec;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audit_proportion);
        ((TextView) findViewById(R.id.tv_proportion_title)).setText(
                TextUtils.isEmpty(spec.getSpecContentMsg()) ? getContext().getString(R.string.audit_proportion_title) : spec.getSpecContentMsg());
        EditText areaView = findViewById(R.id.et_proportion_area);
        EditText carbonView = findViewById(R.id.et_proportion_carbon);
        EditText digView = findViewById(R.id.et_proportion_dig);
        areaView.setText(String.valueOf(spec.getSpceUnitDigNum() / 100));
        carbonView.setText(String.valueOf(Math.round(spec.getProportional() * 100)));
        digView.setText(String.valueOf(Math.round(spec.getDigProportional() * 100)));

        findViewById(R.id.tv_proportion_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_proportion_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm(number(areaView), number(carbonView), number(digView));
            }
        });
    }

    private static int number(EditText view) {
        String text = view.getText().toString().trim();
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    public interface ProportionListener {
        void onConfirm(int areaProportion, int carbonProportion, int digProportion);
    }
}
