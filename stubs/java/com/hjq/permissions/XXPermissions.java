// Stand-in for XXPermissions (com.hjq.permissions), which the registry doesn't serve: only the members the app calls.
package com.hjq.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks Android for runtime permissions:
 * {@code XXPermissions.with(activity).permission(...).request(callback)}. What is granted already
 * is answered at once; the rest is asked through a headless fragment on the activity (and, for
 * MANAGE_EXTERNAL_STORAGE on Android 11+, through the system's "all files access" page).
 */
public final class XXPermissions {

    private final Context context;
    private final Set<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * This stub does not check that the manifest declares each permission; XXPermissions does that
     * check in debug builds and throws when a permission is missing.
     */
    public void request(OnPermissionCallback callback) {
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("No permission was given to request");
        }
        List<String> asked = new ArrayList<>(permissions);
        if (isGranted(context, asked.toArray(new String[0]))) {
            callback.onGranted(asked, true);
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("Requesting permissions needs a FragmentActivity, not " + context);
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = asked;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName() + "@" + System.identityHashCode(fragment))
                .commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!granted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's settings page (the "all files access" page for MANAGE_EXTERNAL_STORAGE alone). */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        if (isAllFilesAccess(permissions.size() == 1 ? permissions.get(0) : null)) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
            if (!(context instanceof Activity)) {
                settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(settings);
        }
    }

    /** MANAGE_EXTERNAL_STORAGE from Android 11 on: not a runtime permission, but a settings page. */
    private static boolean isAllFilesAccess(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** The runtime permissions that stand for a permission (storage for MANAGE_ before Android 11). */
    private static List<String> runtimeNames(String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return isAllFilesAccess(permission) ? new ArrayList<>() : Arrays.asList(
                    Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE);
        }
        return Arrays.asList(permission);
    }

    private static boolean granted(Context context, String permission) {
        if (isAllFilesAccess(permission)) {
            return Environment.isExternalStorageManager();
        }
        for (String name : runtimeNames(permission)) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A view-less fragment that asks, waits for the answer, calls back and removes itself. */
    public static final class PermissionFragment extends Fragment {

        private static final int REQUEST_CODE = 0x5A1;

        private List<String> permissions;
        private OnPermissionCallback callback;
        private boolean started;
        private boolean inSettings;

        @Override
        public void onResume() {
            super.onResume();
            if (callback == null) { // recreated by the system without its request: nothing to answer
                remove();
            } else if (!started) {
                started = true;
                for (String permission : permissions) {
                    if (isAllFilesAccess(permission) && !granted(requireContext(), permission)) {
                        inSettings = true;
                        startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                                Uri.parse("package:" + requireContext().getPackageName())));
                        return;
                    }
                }
                askRuntime();
            } else if (inSettings) { // back from the "all files access" page
                inSettings = false;
                askRuntime();
            }
        }

        @SuppressWarnings("deprecation")
        private void askRuntime() {
            Set<String> names = new LinkedHashSet<>();
            for (String permission : permissions) {
                if (!granted(requireContext(), permission)) {
                    names.addAll(runtimeNames(permission));
                }
            }
            if (names.isEmpty()) {
                answer();
            } else {
                requestPermissions(names.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            super.onRequestPermissionsResult(requestCode, names, results);
            if (requestCode == REQUEST_CODE && callback != null) {
                answer();
            }
        }

        private void answer() {
            Context context = requireContext();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : permissions) {
                if (granted(context, permission)) {
                    granted.add(permission);
                    continue;
                }
                denied.add(permission);
                for (String name : runtimeNames(permission)) {
                    if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED
                            && !shouldShowRequestPermissionRationale(name)) {
                        never = true;
                    }
                }
            }
            OnPermissionCallback answer = callback;
            callback = null;
            remove();
            if (!granted.isEmpty()) {
                answer.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                answer.onDenied(denied, never);
            }
        }

        private void remove() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
