/*
 * Builds a loading indicator entirely in code: a spinner above the common loading text, on a
 * rounded translucent panel. The user cannot dismiss it, so whoever shows it must dismiss it when
 * the request ends.
 */
package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.calmeno.ssfc.app.R;

/** The loading dialog a screen shows while its request runs: a wheel and a short message. */
public final class WaitDialog extends AppCompatDialog {

    public WaitDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
        // Sizes below are in dp scaled by the display density: at density 2.0, the 20 dp padding
        // becomes 40 px and the 110 dp minimum width becomes 220 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.setMinimumWidth((int) (110 * density));
        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText(R.string.common_loading);
        message.setTextColor(Color.WHITE);
        message.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(message);
        setContentView(layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
