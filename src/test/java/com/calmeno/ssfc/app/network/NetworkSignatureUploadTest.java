/*
 * Exercises the network screens' file handling under Robolectric against the test server. This
 * covers block uploads of large merchant and supply documents, the signature pad saved through a
 * fake MediaStore and uploaded, the protocol PDF download, the image and video pickers, and
 * renewal of the personal promotion membership. Upload tests pick a file through TestScreens, wait
 * for the screen to hold the server path, and download that path to compare bytes.
 * FakeMediaStore's static FILES list is shared with the signature test, which clears it and
 * registers the provider before building the screen. The payment tests step through the confirm,
 * channel and password dialogs in that order.
 */
package com.calmeno.ssfc.app.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestScreens;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity;
import com.calmeno.ssfc.app.ui.activity.common.VideoSelectActivity;
import com.calmeno.ssfc.app.ui.activity.network.NetworkAccessProtocolActivity;
import com.calmeno.ssfc.app.ui.activity.network.NetworkMerchantActivity;
import com.calmeno.ssfc.app.ui.activity.network.NetworkSupplyChainActivity;
import com.calmeno.ssfc.app.ui.activity.network.PromotionSetupPersonageActivity;
import com.calmeno.ssfc.app.ui.activity.network.SignatureActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.gcacace.signaturepad.views.SignaturePad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/** The uploads (whole and in blocks), the signature, the protocol, the media pickers and the personal promotion set-up. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSignatureUploadTest {

    /** More than the server's block size (1 MB): it goes up in three blocks. */
    private static final int LARGE = 2 * 1024 * 1024 + 4321;

    @Test
    public void aLargeShopSignGoesUpInBlocksAndComesBackWhole() throws Exception {
        // The shop sign field is set once every block is up. Byte equality with the original file
        // shows the server joined the blocks whole and in order.
        NetworkTestSupport.startAndLogin("13800000001");
        TestScreens.grantStorageAndCamera();
        NetworkMerchantActivity activity = Robolectric.buildActivity(NetworkMerchantActivity.class).setup().get();
        // The file is 2 MiB plus 4321 bytes, which splits into two full 1 MiB blocks and a
        // 4321-byte tail.
        File picture = NetworkTestSupport.pictureFile("big-sign.png", LARGE);
        activity.findViewById(R.id.iv_shop_sign).performClick();
        TestScreens.pick(activity, picture);
        TestServer.idleUntil(() -> activity.shopSignPath != null);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), NetworkTestSupport.download(activity.shopSignPath));
    }

    @Test
    public void aLargeSupplyDocumentGoesUpInBlocksAndComesBackWhole() throws Exception {
        NetworkTestSupport.startAndLogin("13800000001");
        TestScreens.grantStorageAndCamera();
        NetworkSupplyChainActivity activity = Robolectric.buildActivity(NetworkSupplyChainActivity.class).setup().get();
        File picture = NetworkTestSupport.pictureFile("big-license.png", LARGE);
        activity.findViewById(R.id.iv_business_license_certificate).performClick();
        TestScreens.pick(activity, picture);
        // The certificate's hint text turns invisible when the upload ends, which gives the wait
        // something to watch. The resulting URL field is private, so it is read by reflection.
        TestServer.idleUntil(() -> activity.findViewById(R.id.tv_business_license_certificate).getVisibility() == android.view.View.INVISIBLE);
        // the uploaded file's URL, which the form sends with the application: the server serves it back whole
        java.lang.reflect.Field url = NetworkSupplyChainActivity.class.getDeclaredField("businessLicenseUrl");
        url.setAccessible(true);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), NetworkTestSupport.download((String) url.get(activity)));
    }

    /** MediaStore as far as the signature screen uses it: an inserted picture is a file whose path the DATA column gives. */
    public static final class FakeMediaStore extends ContentProvider {
        /**
         * Holds the files inserted so far, in order; an item's id is its 1-based position in this
         * list. The list is static, so it outlives a single test and must be cleared before use.
         */
        static final ArrayList<File> FILES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The file name comes from DISPLAY_NAME, so an insert without it has no usable name.
            // Each file lives in the app's cache directory.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
            FILES.add(file);
            // The id is the list size after adding, so the first insert gets id 1 and the second
            // gets id 2.
            Uri item = ContentUris.withAppendedId(uri, FILES.size());
            try {
                // Registering an output stream for the new URI makes bytes written to that URI
                // through the resolver land in the file.
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(item, new FileOutputStream(file));
            } catch (java.io.FileNotFoundException e) {
                // If the file cannot be opened for writing, the test fails instead of continuing
                // with nothing saved.
                throw new AssertionError(e);
            }
            return item;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // The URI's id maps back to the list, id 1 to index 0. The result is a single row
            // whose one DATA column holds the file path; projection, selection and sort order are
            // ignored.
            cursor.addRow(new Object[]{FILES.get((int) ContentUris.parseId(uri) - 1).getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every item is reported as PNG, whatever the URI.
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Deleting changes nothing and reports zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void theSignatureIsDrawnSavedUploadedAndHandedBack() throws Exception {
        NetworkTestSupport.startAndLogin("13800000001");
        // Files left by an earlier test are cleared first. The fake is then installed under the
        // MediaStore authority so the screen's inserts and queries reach it.
        FakeMediaStore.FILES.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // visible attaches the window so the pad is laid out, and idling the main looper finishes
        // that before the touches arrive.
        SignatureActivity activity = Robolectric.buildActivity(SignatureActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        SignaturePad pad = activity.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        // This draws one stroke. It goes down at (40,40), makes ten moves 20 ms apart, each 15
        // right and 8 down, reaching (190,120) at 200 ms, and lifts there at 240 ms.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 40 + i * 15, 40 + i * 8, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 190, 120, 0));
        assertTrue(!pad.isEmpty());

        // Saving writes the drawing through the fake MediaStore, uploads it and finishes. The
        // returned SIGNATURE_PATH must equal the screen's getter, exactly one file must be
        // inserted, and its bytes must match what the server returns for that path.
        activity.findViewById(R.id.btn_save).performClick();
        TestServer.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("SIGNATURE_PATH");
        assertEquals(path, activity.getSignaturePath());
        assertEquals(1, FakeMediaStore.FILES.size());
        byte[] saved = Files.readAllBytes(FakeMediaStore.FILES.get(0).toPath());
        assertTrue(saved.length > 0);
        assertArrayEquals(saved, NetworkTestSupport.download(path));
    }

    @Test
    public void theClearButtonEmptiesThePad() throws Exception {
        NetworkTestSupport.startAndLogin("13800000001");
        SignatureActivity activity = Robolectric.buildActivity(SignatureActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        SignaturePad pad = activity.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 150, 100, 0));
        assertTrue(!pad.isEmpty());
        // A short stroke makes the pad non-empty, so this click alone must bring it back to empty.
        activity.findViewById(R.id.btn_clear).performClick();
        assertTrue(pad.isEmpty());
    }

    @Test
    public void theProtocolIsDownloadedFromTheServerAndShown() throws Exception {
        NetworkTestSupport.startAndLogin("13800000001");
        // "all files access" allowed, as the settings page leaves it
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackagesForUid(android.os.Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName());
        android.app.AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(android.app.AppOpsManager.class);
        shadowOf(appOps).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        Environment.getExternalStorageDirectory().mkdirs();
        // TYPE 0 selects the personal protocol, whose server path is the one compared below.
        Intent intent = new Intent().putExtra("TYPE", 0);
        NetworkAccessProtocolActivity activity = Robolectric.buildActivity(NetworkAccessProtocolActivity.class, intent).setup().visible().get();
        PDFView pdf = activity.findViewById(R.id.pdfView);
        // The PDF view's first child gains children once pages render, which can only follow the
        // download.
        TestServer.idleUntil(() -> ((android.view.ViewGroup) pdf.getChildAt(0)).getChildCount() > 0);
        // The screen saves the file as downloaded_pdf.pdf in external storage, and its bytes must
        // match the server's file.
        File downloaded = new File(Environment.getExternalStorageDirectory(), "downloaded_pdf.pdf");
        assertArrayEquals(NetworkTestSupport.download("/innetwork_protocol/user_innet_work_protocol.pdf"), Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void theImagePickerCopiesThePickedPictureAndHandsBackItsPath() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelectActivity.class).putExtra("single", true);
        ImageSelectActivity activity = Robolectric.buildActivity(ImageSelectActivity.class, intent).setup().get();
        // With single set, the picker starts the content chooser for images as soon as it is
        // created.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        byte[] bytes = "a picked picture".getBytes();
        // The shadow resolver returns these bytes when the picked URI is opened.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(bytes));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

        // the copy is made on the pool, and the picker finishes when it is done
        TestServer.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<String> paths = shadowOf(activity).getResultIntent().getStringArrayListExtra("paths");
        assertEquals(1, paths.size());
        // Exactly one path comes back, and it points to a copy holding the same bytes.
        assertArrayEquals(bytes, Files.readAllBytes(new File(paths.get(0)).toPath()));
    }

    @Test
    public void aCancelledVideoPickHandsBackNothing() throws Exception {
        VideoSelectActivity activity = Robolectric.buildActivity(VideoSelectActivity.class).setup().get();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals("video/*", pick.getType());
        // A cancel with a null data intent must finish the picker and pass RESULT_CANCELED on.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        TestServer.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void thePromotionSetupShowsTheMembershipAndRenewsItFromTheBalance() throws Exception {
        // This account's membership has a one-year period. Renewing from the balance moves the end
        // a year later, both on screen and in the server's endDateTime, with the time of day
        // unchanged.
        NetworkTestSupport.startAndLogin("13800000002");
        PromotionSetupPersonageActivity activity = Robolectric.buildActivity(PromotionSetupPersonageActivity.class).setup().get();
        TestServer.idleUntil(() -> NetworkTestSupport.texts(activity).contains("2026-12-08 至 2027-12-08"));
        assertTrue(NetworkTestSupport.texts(activity).contains("李四"));

        ShadowDialog.reset();
        activity.findViewById(R.id.btn_pay).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        NetworkTestSupport.dialog().findViewById(R.id.tv_pay_confirm_change).performClick();
        NetworkTestSupport.dialog().findViewById(R.id.rb_channel_pay_balance).performClick();
        Dialog password = NetworkTestSupport.dialog();
        ((EditText) password.findViewById(R.id.et_balance_pay_password)).setText("123456");
        password.findViewById(R.id.tv_balance_pay_confirm).performClick();
        TestServer.idleUntil(() -> NetworkTestSupport.texts(NetworkTestSupport.dialog().getWindow().getDecorView()).contains("支付成功"));
        // As in the entrance payment, the clock advances three seconds so delayed work after the
        // success message runs before the refreshed period is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestServer.idleUntil(() -> NetworkTestSupport.texts(activity).contains("2026-12-08 至 2028-12-08"));
        assertEquals("2028-12-08 08:12:14", NetworkTestSupport.get("/yun-user-service/weixinUserInNetworkApply/getOnLoadUserInNetWorkData")
                .getAsJsonObject().get("endDateTime").getAsString());
    }

    @Test
    public void thePromotionSetupOpensForAnApplicationUnderReview() throws Exception {
        // 王五's application waits for review: it has no period yet
        NetworkTestSupport.startAndLogin("13800000003");
        PromotionSetupPersonageActivity activity = Robolectric.buildActivity(PromotionSetupPersonageActivity.class).setup().get();
        TestServer.idleUntil(() -> NetworkTestSupport.texts(activity).contains("王五"));
        // Still not finishing after the name loads shows the screen tolerates an application with
        // no period.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aWrongPaymentPasswordLeavesTheMembershipAsItWas() throws Exception {
        NetworkTestSupport.startAndLogin("13800000002");
        PromotionSetupPersonageActivity activity = Robolectric.buildActivity(PromotionSetupPersonageActivity.class).setup().get();
        TestServer.idleUntil(() -> NetworkTestSupport.texts(activity).contains("2026-12-08 至 2027-12-08"));
        ShadowDialog.reset();
        activity.findViewById(R.id.btn_pay).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        NetworkTestSupport.dialog().findViewById(R.id.tv_pay_confirm_change).performClick();
        NetworkTestSupport.dialog().findViewById(R.id.rb_channel_pay_balance).performClick();
        Dialog password = NetworkTestSupport.dialog();
        ((EditText) password.findViewById(R.id.et_balance_pay_password)).setText("000000");
        password.findViewById(R.id.tv_balance_pay_confirm).performClick();
        // The wrong password comes back as this toast, and the end time stays one year after the
        // loaded start, unchanged from before the attempt.
        TestServer.idleUntil(() -> "支付密码错误".equals(NetworkTestSupport.toast()));
        assertEquals("2027-12-08 08:12:14", NetworkTestSupport.get("/yun-user-service/weixinUserInNetworkApply/getOnLoadUserInNetWorkData")
                .getAsJsonObject().get("endDateTime").getAsString());
    }
}
