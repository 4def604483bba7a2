package com.calmeno.ssfc.app.util;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.calmeno.ssfc.app.R;

/** Dialling a number, copying a text, and showing a place in a map app. */
public final class PhoneCallHelper {

    private PhoneCallHelper() {
    }

    /** Opens the dialler with the number (the user places the call). An empty number does nothing. */
    public static void call(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) return;
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim())));
    }

    /** The same as {@link #call(Context, String)}. */
    public static void callPhone(Context context, String phone) {
        call(context, phone);
    }

    /** Puts the text on the clipboard and says so. */
    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) return;
        manager.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        Toast.makeText(context, R.string.phone_helper_copied, Toast.LENGTH_SHORT).show();
    }

    /** Shows the place (latitude, longitude) with its name in a map app. */
    public static void navigate(Context context, String name, double latitude, double longitude) {
        String label = name == null ? "" : Uri.encode(name);
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + label + ")");
        start(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.phone_helper_no_app, Toast.LENGTH_SHORT).show();
        }
    }
}
