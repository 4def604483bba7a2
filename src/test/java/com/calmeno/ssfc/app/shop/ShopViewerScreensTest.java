/*
 * Drives the shared viewer screens under Robolectric, always the way the app's callers do: each
 * test calls the viewer's own static start method, takes the intent that start queued on the
 * application, and builds the activity from that intent, so the extras are exactly what the
 * callers send. The image preview is checked for its page count, starting page, two indicator
 * styles and closing on a tap. The video player is checked for its title, for closing when
 * playback completes and for playing by itself with hidden controls. The web screen is checked for
 * which page each type loads.
 */
package com.calmeno.ssfc.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.ui.activity.WebActivity;
import com.calmeno.ssfc.app.ui.activity.common.ImagePreviewActivity;
import com.calmeno.ssfc.app.ui.activity.common.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The common viewers: image preview, video player and the web page. */
@RunWith(RobolectricTestRunner.class)
public class ShopViewerScreensTest {

    /**
     * Builds count distinct server-relative image paths, img0.png up to img(count-1).png, so each
     * page of the preview has its own URL.
     */
    private static List<String> images(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add("/file-upload-service/files/img" + i + ".png");
        }
        return list;
    }

    /** Starts the preview the way the goods detail does, and opens the activity it asked for. */
    private static ImagePreviewActivity preview(List<String> urls, int index) {
        // Starting from the application puts the intent in the application shadow's queue.
        // getNextStartedActivity then removes it, so each call to preview consumes the one start
        // it made.
        ImagePreviewActivity.start(RuntimeEnvironment.getApplication(), urls, index, false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // pager and the indicators exist before the assertions read them.
        return Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
    }

    @Test
    public void manyImagesOpenAtTheTappedOneWithAPageCount() {
        // Twelve images opened at index 3: the pager starts at item 3 (zero-based), and the text
        // indicator shows it one-based over the total, 3 + 1 = 4, giving 4/12.
        ImagePreviewActivity activity = preview(images(12), 3);
        ViewPager pager = activity.findViewById(R.id.vp_image_preview_pager);
        assertEquals(12, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        TextView indicator = activity.findViewById(R.id.tv_image_preview_indicator);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals("4/12", indicator.getText().toString());

        // Moving the pager must update the text through its page change: item 5 shows 5 + 1 = 6,
        // giving 6/12.
        pager.setCurrentItem(5);
        assertEquals("6/12", indicator.getText().toString());
    }

    @Test
    public void fewImagesShowDotsAndATapCloses() {
        // With three images the dot indicator is shown and the text one is not. The switch between
        // the two styles lies somewhere between 3 and 12 images; these tests don't pin the exact
        // count.
        ImagePreviewActivity activity = preview(images(3), 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ci_image_preview_indicator).getVisibility());
        assertFalse(activity.findViewById(R.id.tv_image_preview_indicator).getVisibility() == View.VISIBLE);

        ViewPager pager = activity.findViewById(R.id.vp_image_preview_pager);
        // The returned texts are ignored. The call is made for its effect on the window's views
        // before the first page is tapped.
        ShopTestSupport.texts(activity.getWindow().getDecorView());
        // Tapping the first page must finish the preview.
        pager.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyListStartsNothing() {
        // With no images, start must launch nothing, so the queue stays empty and
        // getNextStartedActivity returns null.
        ImagePreviewActivity.start(RuntimeEnvironment.getApplication(), new ArrayList<>(), 0, false);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theVideoPlaysWithItsTitleAndClosesWhenDone() {
        // Auto play is off, so the test calls the completion callback itself instead of letting
        // the video run.
        VideoPlayActivity activity = playGoodsVideo(new VideoPlayActivity.Parameters()
                .setName("商品视频")
                .setAutoPlay(false));
        // The name travels through the intent into the activity's parameters field and also
        // appears among the shown texts.
        assertEquals("商品视频", activity.parameters.getName());
        assertTrue(ShopTestSupport.texts(activity.getWindow().getDecorView()).contains("商品视频"));

        // The completion callback is called directly with the activity's own player view; reaching
        // the end must close the screen.
        activity.onPlayerCompletion(activity.playerView);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWebPageShowsThePrivacyPolicyOrTheAgreement() {
        // The type extra is a string: "1" selects the privacy policy and "2" the user agreement.
        // The shadow WebView records the last URL passed to loadUrl, so only the page's file name
        // is checked, not its host.
        WebActivity privacy = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("type", "1")).setup().get();
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("user_privacy.html"));
        assertTrue(ShopTestSupport.texts(privacy.getWindow().getDecorView()).contains("隐私政策"));

        WebActivity agreement = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("type", "2")).setup().get();
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("user_protocol.html"));
        assertTrue(ShopTestSupport.texts(agreement.getWindow().getDecorView()).contains("用户协议"));
    }

    @Test
    public void aVideoWithoutControlsStillPlaysByItself() {
        // auto play is on (the default); the controls are hidden, so nothing else could start it
        VideoPlayActivity activity = playGoodsVideo(new VideoPlayActivity.Parameters().setShowControls(false));
        // Idling the main looper for 2 s of virtual time runs the player's scheduled work. A
        // position above 0 shows that playback began with no control touched.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.playerView.getPosition() > 0);
    }

    /** Starts the player on a goods video with these parameters and returns its screen. */
    private static VideoPlayActivity playGoodsVideo(VideoPlayActivity.Parameters parameters) {
        // the media player is a device: Robolectric's plays a 10 s video from this path
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/file-upload-service/files/goods1.mp4"),
                new ShadowMediaPlayer.MediaInfo(10_000, 0));
        // The path must equal the one registered with ShadowMediaPlayer just above, or the shadow
        // player has no media info for it. start then queues the intent on the application, as the
        // preview helper relies on.
        parameters.setPath("/file-upload-service/files/goods1.mp4").start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }
}
