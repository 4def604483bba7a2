// The host's part of the start command: Android is the host, and here Robolectric plays it.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.config.CharsetConfig;
import com.calmeno.ssfc.app.http.api.GetOnLoadUserDataApi;
import com.calmeno.ssfc.app.http.api.LoginApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.ui.adapter.QrCodeAdapter;
import com.calmeno.ssfc.app.util.PasswordEncryptor;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.king.camera.scan.BaseCameraScanActivity;

import java.util.concurrent.atomic.AtomicReference;

import server.BackendServer;

/**
 * Runs the app as a user would: starts the server stand-in, then the app from its launcher activity
 * (or a named activity with extras), and performs steps. After each step it prints the current
 * activity, the visible texts of the screen and of any dialog, a new toast, and saves a PNG of
 * the screen. It asserts nothing.
 *
 * Steps (separated by ';'):
 *   type:ID=TEXT     type TEXT into the view with id ID (its R.id name)
 *   tap:ID           tap the view with id ID (a dialog's first); OUTER/ID: the one inside the view OUTER
 *   text:TEXT        tap the visible view showing TEXT (a dialog's first; exact text, else contained),
 *                    scrolling the screen's lists (down, then up) until it shows
 *   back             press back (a dialog's first)
 *   wait:MS          let MS milliseconds pass
 *   grant            allow every permission the app asks for, and answer its waiting requests ("allow")
 *   location:LAT,LNG the device's location becomes LAT,LNG
 *   pick:PATH        the picker the app waits on (a picture, a video) hands back the file PATH of this machine
 *   code:ID          type into the view ID the SMS code the server stand-in last sent to the mobile typed on
 *                    the screen (else to the logged-in one)
 *   scan:TEXT        the scanner's camera sees a QR code with the text TEXT
 * A tap on a row of a list (ListView, GridView) chooses that row; a tap on a disabled view does nothing.
 */
public final class Start {

    /** Fake time let pass after each step, in slices (network replies come in real time). */
    private static final int SETTLE_SLICES = 80;
    private static final long SLICE_MILLIS = 25;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** A screen started for a result -> the screen that wants the result, and the intent it used. */
    private final Map<Activity, Object[]> resultTargets = new HashMap<>();
    /** Permission requests waiting for an answer: the activity, the request code, the permissions. */
    private final List<Object[]> permissionRequests = new ArrayList<>();
    /** The last screen outside the app that the app opened (a picker, a settings page): the activity, the intent. */
    private Object[] outside;
    private final File outDir;
    private final BackendServer server;
    private int stepNo;
    private int toastCount;

    private Start(File outDir, BackendServer server) {
        this.outDir = outDir;
        this.server = server;
    }

    /**
     * @param activity the activity to start (class name), null or empty for the launcher activity
     * @param extras   the extras of its intent: KEY=VALUE,... (VALUE as long:1, int:1, bool:true, or text)
     * @param steps    the steps (see the class comment)
     * @param outDir   where the PNGs go
     */
    public static void run(String activity, String extras, String steps, File outDir) throws Exception {
        run(activity, extras, steps, null, outDir);
    }

    /** @param login MOBILE:PASSWORD to be logged in (as the login screen leaves it) before the start, or null */
    public static void run(String activity, String extras, String steps, String login, File outDir) throws Exception {
        BackendServer server = BackendServer.start(java.net.URI.create(System.getProperty("app.host", "http://127.0.0.1:8090")).getPort());
        try {
            new Start(outDir, server).perform(activity, extras, steps, login);
        } finally {
            server.stop();
        }
    }

    private void perform(String activity, String extras, String steps, String login) throws Exception {
        outDir.mkdirs();
        // the device's shared storage, as a phone has, and all files access not yet allowed
        ShadowEnvironment.addExternalDir("sdcard");
        Environment.getExternalStorageDirectory().mkdirs();
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        // the device's media player plays any address it is given (nothing is decoded here): 10 s, ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        if (login != null && !login.isEmpty()) {
            login(login);
        }
        toastCount = ShadowToast.shownToastCount();
        Intent intent = launchIntent(activity, extras);
        launch(intent, null);
        settle();
        report("start " + intent.getComponent().getClassName());
        if (steps == null) {
            return;
        }
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            if (stack.isEmpty()) {
                System.out.println("(the app has no screen left; the remaining steps are skipped)");
                return;
            }
            try {
                act(step);
            } catch (RuntimeException e) {
                System.out.println("step failed: " + e);
            }
            settle();
            report(step);
        }
    }

    // ---------------------------------------------------------------- starting

    /** Logs in through the login request and keeps what the login screen and then the home screen keep. */
    private void login(String arg) throws Exception {
        int colon = arg.indexOf(':');
        String mobile = arg.substring(0, colon);
        String password = arg.substring(colon + 1);
        AtomicReference<Object> reply = new AtomicReference<>();
        EasyHttp.post(null)
                .api(new LoginApi().setLoginName(mobile).setPassWord(PasswordEncryptor.encrypt(password, CharsetConfig.getEncryptKey())))
                .request(new HttpCallback<HttpData<String>>(null) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        reply.set(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        reply.set(e);
                    }
                });
        if (!(await(reply) instanceof HttpData)) {
            System.out.println("(login as " + mobile + " failed: " + reply.get() + ")");
            return;
        }
        String token = "Bearer " + ((HttpData<?>) reply.get()).getData();
        BaseActivity.mmkv.encode("isLogin", true);
        BaseActivity.mmkv.encode("account", mobile);
        BaseActivity.mmkv.encode("token", token);
        EasyConfig.getInstance().addHeader("Authorization", token);
        // the home screen's loadUserData, which the screens behind it read
        AtomicReference<Object> user = new AtomicReference<>();
        EasyHttp.get(null)
                .api(new GetOnLoadUserDataApi())
                .request(new HttpCallback<HttpData<GetOnLoadUserDataApi.UserInfo>>(null) {
                    @Override
                    public void onSucceed(HttpData<GetOnLoadUserDataApi.UserInfo> result) {
                        user.set(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        user.set(e);
                    }
                });
        if (await(user) instanceof GetOnLoadUserDataApi.UserInfo) {
            BaseActivity.mmkv.encode("userInfo", (GetOnLoadUserDataApi.UserInfo) user.get());
        }
        System.out.println("(logged in as " + mobile + ")");
    }

    /** Runs the main looper until a reply (or failure) has come, and returns it. */
    private static Object await(AtomicReference<Object> reply) throws InterruptedException {
        for (int i = 0; i < 1000 && reply.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return reply.get();
    }

    private Intent launchIntent(String activity, String extras) {
        Intent intent;
        if (activity == null || activity.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(new ComponentName(app, launcherActivity()));
            }
        } else {
            String name = activity.startsWith(".") ? app.getPackageName() + activity : activity;
            intent = new Intent().setComponent(new ComponentName(app, name));
        }
        if (extras != null) {
            for (String pair : extras.split(",")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String key = pair.substring(0, eq).trim();
                String value = pair.substring(eq + 1).trim();
                if (value.startsWith("long:")) {
                    intent.putExtra(key, Long.parseLong(value.substring(5)));
                } else if (value.startsWith("int:")) {
                    intent.putExtra(key, Integer.parseInt(value.substring(4)));
                } else if (value.startsWith("bool:")) {
                    intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
                } else if (value.startsWith("string:")) {
                    intent.putExtra(key, value.substring(7));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        return intent;
    }

    /** The activity the manifest marks as launcher. */
    private String launcherActivity() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<android.content.pm.ResolveInfo> list = app.getPackageManager().queryIntentActivities(main, 0);
        if (!list.isEmpty()) {
            return list.get(0).activityInfo.name;
        }
        throw new IllegalStateException("no launcher activity in the manifest");
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, Activity caller) throws ClassNotFoundException {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null) {
            System.out.println("(an intent with no screen of this app: " + intent + ")");
            return;
        }
        Class<? extends Activity> clazz;
        try {
            clazz = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println("(the screen " + name + " is not in the build)");
            return;
        }
        // a singleTask screen that is open already gets the intent and comes to the top
        if (launchMode(intent.getComponent()) == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass() == clazz) {
                    for (int j = stack.size() - 1; j > i; j--) {
                        stack.get(j).get().finish();
                    }
                    closeFinished();
                    stack.get(i).newIntent(intent);
                    return;
                }
            }
        }
        ActivityController<? extends Activity> top = top();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(clazz, intent);
        if (top != null) {
            top.pause();
        }
        stack.add(controller);
        if (caller != null) {
            resultTargets.put(controller.get(), new Object[]{caller, intent});
        }
        controller.setup();
        if (top != null) {
            top.stop();
        }
    }

    private int launchMode(ComponentName component) {
        try {
            return app.getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private Activity topActivity() {
        return stack.isEmpty() ? null : top().get();
    }

    // ---------------------------------------------------------------- letting time pass

    /** Lets the app run: queued work, replies, delayed work, screens started or finished. */
    private void settle() throws Exception {
        settle(SETTLE_SLICES);
    }

    private void settle(int slices) throws Exception {
        for (int i = 0; i < slices; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SLICE_MILLIS));
            // a frame: what the device does before it draws the window (pre-draw listeners run)
            if (topActivity() != null && topActivity().getWindow().getDecorView().isAttachedToWindow()) {
                topActivity().getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            }
            Thread.sleep(8);
            startRequested();
            closeFinished();
            if (stack.isEmpty()) {
                return;
            }
        }
    }

    private void startRequested() throws Exception {
        while (true) {
            ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
            if (started == null) {
                return;
            }
            Intent intent = started.intent;
            if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
                String[] asked = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                if (asked != null && topActivity() != null) {
                    permissionRequests.add(new Object[]{topActivity(), started.requestCode, asked});
                    System.out.println("(asks for permissions " + String.join(", ", asked) + ": the step grant allows them)");
                } else {
                    System.out.println("(leaves the app: " + intent + ")");
                    outside = new Object[]{topActivity(), intent};
                }
                continue;
            }
            launch(intent, started.requestCode >= 0 ? topActivity() : null);
        }
    }

    private void closeFinished() {
        boolean topClosed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity activity = controller.get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            if (!activity.isDestroyed()) {
                if (wasTop) {
                    controller.pause().stop();
                }
                controller.destroy();
            }
            stack.remove(i);
            topClosed |= wasTop;
            Object[] target = resultTargets.remove(activity);
            if (target != null && !((Activity) target[0]).isDestroyed()) {
                ShadowActivity shadow = shadowOf(activity);
                shadowOf((Activity) target[0]).receiveResult((Intent) target[1], shadow.getResultCode(), shadow.getResultIntent());
            }
        }
        if (topClosed && !stack.isEmpty()) {
            top().restart().resume();
        }
    }

    // ---------------------------------------------------------------- steps

    private void act(String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "code": {
                String mobile = null;
                for (View root : windows()) {
                    mobile = mobile != null ? mobile : typedMobile(root);
                }
                mobile = mobile != null ? mobile : BaseActivity.mmkv.decodeString("account");
                if (server.lastSmsCode(mobile) == null) {
                    throw new IllegalStateException("no SMS code was sent to " + mobile);
                }
                arg = arg + "=" + server.lastSmsCode(mobile);
            }
            // fall through: the code is typed
            case "type": {
                int eq = arg.indexOf('=');
                View view = findById(eq < 0 ? arg : arg.substring(0, eq));
                String text = eq < 0 ? "" : arg.substring(eq + 1);
                view.requestFocus();
                ((TextView) view).setText(text);
                if (view instanceof EditText) {
                    ((EditText) view).setSelection(text.length());
                }
                break;
            }
            case "tap":
                click(findById(arg));
                break;
            case "text":
                click(findByText(arg));
                break;
            case "back": {
                Dialog dialog = topDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    topActivity().onBackPressed();
                }
                break;
            }
            case "wait":
                settle((int) Math.max(1, Long.parseLong(arg) / SLICE_MILLIS));
                break;
            case "grant":
                grantAll();
                break;
            case "location":
                setLocation(arg);
                break;
            case "pick":
                if (outside == null) {
                    throw new IllegalStateException("no picker waits");
                }
                shadowOf((Activity) outside[0]).receiveResult((Intent) outside[1], Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(new File(arg).getAbsoluteFile())));
                outside = null;
                break;
            case "scan":
                // a frame showing the code, drawn as the app draws its own codes
                ((BaseCameraScanActivity<?>) topActivity()).getCameraScan().analyzeFrame(QrCodeAdapter.createQrCode(arg, 400));
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    private void click(View view) {
        View target = view;
        while (target != null && !target.isClickable()) {
            // a row of a list: the list chooses it
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        target = target != null ? target : view;
        if (!target.isEnabled()) {
            System.out.println("(" + (idName(target) != null ? "#" + idName(target) : "the view") + " is disabled: the tap does nothing)");
            return;
        }
        target.performClick();
    }

    /** Allows every permission the app asks for, and answers the requests that wait ("allow"). */
    private void grantAll() throws PackageManager.NameNotFoundException {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            // all files access is no runtime permission: its settings page allows its app op
            List<String> names = new ArrayList<>(Arrays.asList(info.requestedPermissions));
            names.remove(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            shadowOf(app).grantPermissions(names.toArray(new String[0]));
        }
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        for (Object[] request : permissionRequests) {
            Activity activity = (Activity) request[0];
            String[] names = (String[]) request[2];
            if (!activity.isDestroyed()) {
                activity.onRequestPermissionsResult((Integer) request[1], names, new int[names.length]);
            }
        }
        permissionRequests.clear();
        // back in the app from a settings page it opened: the screen resumes
        if (outside != null && outside[0] == topActivity() && String.valueOf(((Intent) outside[1]).getAction()).startsWith("android.settings.")) {
            top().pause().resume();
            outside = null;
        }
    }

    /** The app op of all files access (MANAGE_EXTERNAL_STORAGE), which its settings page sets. */
    private void allFilesAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), mode);
    }

    private void setLocation(String arg) {
        String[] parts = arg.split(",");
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            location.setAccuracy(10);
            shadowOf(manager).simulateLocation(location);
        }
    }

    // ---------------------------------------------------------------- looking at the screen

    /** The windows on screen, the top one first: showing dialogs, then the activity. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = shownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        if (topActivity() != null) {
            roots.add(topActivity().getWindow().getDecorView());
        }
        return roots;
    }

    private List<Dialog> shownDialogs() {
        List<Dialog> list = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // a screen's windows go with it when it is destroyed
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && !(owner instanceof Activity && ((Activity) owner).isDestroyed())) {
                list.add(dialog);
            }
        }
        return list;
    }

    private Dialog topDialog() {
        List<Dialog> dialogs = shownDialogs();
        return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
    }

    /** The visible view with id NAME; OUTER/NAME: the one inside the view with id OUTER (where ids repeat). */
    private View findById(String name) {
        int slash = name.lastIndexOf('/');
        List<View> roots = slash < 0 ? windows() : List.of(findById(name.substring(0, slash)));
        name = name.substring(slash + 1);
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no view id named " + name);
        }
        for (View root : roots) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new IllegalArgumentException("no visible view with id " + name);
    }

    /** The visible view showing TEXT, scrolling the top window's lists down, then up, until it shows. */
    private View findByText(String text) throws Exception {
        for (int direction : new int[]{1, -1}) {
            do {
                View view = shownText(text);
                if (view != null) {
                    return view;
                }
            } while (scroll(windows().get(0), direction));
        }
        throw new IllegalArgumentException("no visible view shows " + text);
    }

    private View shownText(String text) {
        for (boolean exact : new boolean[]{true, false}) {
            for (View root : windows()) {
                View view = findText(root, text, exact);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    /** Scrolls the first list on screen that can go further a page down (1) or up (-1), as a user does; false if none can. */
    private boolean scroll(View view, int direction) throws Exception {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return false;
        }
        if ((view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView || view instanceof NestedScrollView)
                && view.canScrollVertically(direction)) {
            int dy = direction * Math.max(1, view.getHeight() * 2 / 3);
            if (view instanceof AbsListView) {
                ((AbsListView) view).scrollListBy(dy);
            } else {
                view.scrollBy(0, dy);
            }
            settle(4);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scroll(((ViewGroup) view).getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The mobile (11 digits from 1) typed into a field on screen, or null. */
    private String typedMobile(View view) {
        if (view instanceof EditText && view.isShown() && String.valueOf(((EditText) view).getText()).matches("1\\d{10}")) {
            return String.valueOf(((EditText) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String mobile = typedMobile(((ViewGroup) view).getChildAt(i));
            if (mobile != null) {
                return mobile;
            }
        }
        return null;
    }

    private View findText(View view, String text, boolean exact) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && view.getWidth() > 0 && !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = String.valueOf(((TextView) view).getText());
            if (exact ? shown.equals(text) : shown.contains(text)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void collectTexts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        // a view laid out off the screen (a pager's neighbouring page) shows nothing
        if (view instanceof TextView && view.getWidth() > 0 && !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = String.valueOf(textView.getText()).replace('\n', ' ');
            String id = idName(view);
            if (view instanceof EditText) {
                String hint = textView.getHint() == null ? "" : " (" + textView.getHint() + ")";
                out.add("[" + (id == null ? "input" : id) + "] " + text + hint);
            } else if (!text.isEmpty()) {
                out.add(id == null ? text : text + "  #" + id);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            String name = view.getResources().getResourceEntryName(view.getId());
            return name.startsWith("action_") || name.equals("content") ? null : name;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void report(String step) throws IOException {
        stepNo++;
        System.out.println();
        System.out.println("== " + stepNo + ". " + step);
        Activity activity = topActivity();
        System.out.println("activity: " + (activity == null ? "(none: the app is closed)" : activity.getClass().getName()));
        if (activity == null) {
            return;
        }
        // a frame lets scrolling and other animations that follow the clock reach where they are
        savePng(activity, new File(outDir, ".frame.png"));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + String.join(" | ", texts));
        for (Dialog dialog : shownDialogs()) {
            List<String> dialogTexts = new ArrayList<>();
            collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("dialog: " + String.join(" | ", dialogTexts));
        }
        if (ShadowToast.shownToastCount() != toastCount) {
            toastCount = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        File png = new File(outDir, String.format("step-%02d.png", stepNo));
        savePng(activity, png);
        new File(outDir, ".frame.png").delete();
        System.out.println("png: " + png.getPath());
    }

    /** Draws the screen: the activity's window, then each dialog over a dimmed screen. */
    private void savePng(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        layOut(decor, width, height, true);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog dialog : shownDialogs()) {
            Window window = dialog.getWindow();
            View view = window.getDecorView();
            layOut(view, width, height, window.getAttributes().width == ViewGroup.LayoutParams.MATCH_PARENT);
            canvas.drawColor(0x66000000);
            int gravity = window.getAttributes().gravity;
            int x = (width - view.getWidth()) / 2;
            int y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? height - view.getHeight()
                    : (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? 0 : (height - view.getHeight()) / 2;
            canvas.save();
            canvas.translate(x, y);
            view.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void layOut(View view, int width, int height, boolean fill) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            return;
        }
        int mode = fill ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
