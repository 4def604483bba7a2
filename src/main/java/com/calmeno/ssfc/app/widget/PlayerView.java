/*
 * Wraps a DKPlayer VideoView with its standard controller, a back key at the top left and a
 * one-line title beside it, all laid over the video in one frame. Playback state changes drive the
 * rest: each change first cancels the position reports, which restart only on playing; a prepared
 * video is paused when auto play is off; and completion goes to the listener. Once an owner is
 * set, its resume, pause and destroy events resume, pause and release the player, and destroy also
 * stops the reports and unregisters this observer. The listener may be null, and every callback
 * path checks it first.
 */
package com.calmeno.ssfc.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calmeno.ssfc.app.R;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * desc   : 视频播放控件：DKPlayer 的 VideoView 加标准控制器与一个返回键；跟随生命周期暂停、继续与释放，
 *          并把继续、返回、播放完成和播放进度告诉 {@link Listener}
 */
public final class PlayerView extends FrameLayout implements DefaultLifecycleObserver {

    /** How often the position is reported while playing. */
    private static final int POSITION_INTERVAL = 1000;

    private final VideoView videoView;
    private final StandardVideoController controller;
    private final TextView titleView;
    /**
     * Set once the controller's default control components are added, so later setTitle calls only
     * change the title text.
     */
    private boolean controlsAdded;
    /**
     * Read when the player reaches the prepared state; true lets playback go on from there.
     */
    private boolean autoPlay = true;
    /**
     * Null until setListener is called, which is why each callback checks it.
     */
    private Listener listener;

    /**
     * Reports the position and then reposts itself every POSITION_INTERVAL ms, so a report comes
     * right away on playing and then about once a second until a state change or destroy removes
     * it.
     */
    private final Runnable positionRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onPlayerPositionChanged(PlayerView.this);
            }
            postDelayed(this, POSITION_INTERVAL);
        }
    };

    public PlayerView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        controller = new StandardVideoController(context);
        videoView.setVideoController(controller);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView backView = new ImageView(context);
        backView.setId(R.id.iv_player_back);
        backView.setImageResource(R.drawable.shop_back_white_ic);
        // 40 dp in pixels, shared by the back key's width and height and by the title's height and
        // start margin; at density 3.0 it is 120 px.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(backView, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size, Gravity.TOP);
        // The margin keeps the full-width title from lying under the back key.
        titleParams.setMarginStart(size);
        addView(titleView, titleParams);
        backView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackPressed(this);
            }
        });

        videoView.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // Cancelling first means any state other than playing, such as pause, buffering,
                // error or completion, stops the reports, and a repeated playing state never
                // leaves two runnables queued.
                removeCallbacks(positionRunnable);
                switch (playState) {
                    case VideoView.STATE_PREPARED:
                        // With auto play off the prepared video is paused at once instead of
                        // starting.
                        if (!autoPlay) {
                            videoView.pause();
                        }
                        break;
                    case VideoView.STATE_PLAYING:
                        post(positionRunnable);
                        break;
                    case VideoView.STATE_PLAYBACK_COMPLETED:
                        if (listener != null) {
                            listener.onPlayerCompletion(PlayerView.this);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /** Pauses, resumes and releases the player with this owner (an activity). */
    public void setLifecycleOwner(LifecycleOwner owner) {
        // The owner keeps this view as an observer until onDestroy removes it.
        owner.getLifecycle().addObserver(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        if (title != null) {
            titleView.setText(title);
        }
        // The default components take the title from the first call; start passes null, so the
        // controls exist even when no title was ever set.
        if (!controlsAdded) {
            controller.addDefaultControlComponent(title, false);
            controlsAdded = true;
        }
    }

    public void setPath(String path) {
        videoView.setUrl(path);
    }

    /** Without auto play the video stops at its first frame once ready. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void start() {
        setTitle(null);
        videoView.start();
    }

    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    /** The position being played, in milliseconds. */
    public int getPosition() {
        return (int) videoView.getCurrentPosition();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        videoView.resume();
        if (listener != null) {
            listener.onPlayerResume(this);
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        videoView.pause();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The runnable is removed before release so no report reads a released player, and the
        // observer is then dropped so the owner no longer holds this view.
        removeCallbacks(positionRunnable);
        videoView.release();
        owner.getLifecycle().removeObserver(this);
    }

    public interface Listener {

        /** The screen came back: continue from the stored position. */
        void onPlayerResume(PlayerView playerView);

        /** The back key of the player was tapped. */
        void onBackPressed(PlayerView playerView);

        void onPlayerCompletion(PlayerView playerView);

        /** Called about once a second while playing. */
        void onPlayerPositionChanged(PlayerView playerView);
    }
}
