/*
 * A full-screen video player screen. A caller fills a Parameters object and calls its start
 * method, which puts the object into the launch intent under EXTRA_PARAMETERS. initData reads it
 * back, gives the title, path and auto-play flag to the PlayerView, and starts playback when
 * auto-play is set. initData uses playerView, so it relies on initView having run first. As the
 * activity listens to the player, position reports are written back into parameters, resume seeks
 * to the stored position, and completion either restarts the video or closes the screen. The same
 * object is saved to and restored from the instance state bundle.
 */
package com.calmeno.ssfc.app.ui.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.widget.PlayerView;

import com.calmeno.ssfc.app.base.BaseActivity;

import java.io.File;

public class VideoPlayActivity extends BaseActivity implements PlayerView.Listener {

    /**
     * One key serves both the launch intent extra and the saved-state bundle, so both paths read
     * and write the same Parameters object.
     */
    public static final String EXTRA_PARAMETERS = "parameters";

    //对外公开入口
    public static final class Parameters implements Parcelable{
        /**
         * Used when building by hand with the chained setters; Android uses the Parcel constructor
         * below instead, through CREATOR.
         */
        public Parameters(){

        }

        // 播放路径
        public String path;
        // 视频名字
        public String name;
        public int startIndex = -1;
        // 启动的位置
        public int startPosition;
        /**
         * With the default true, initData starts playback at once unless a caller turns it off.
         */
        public boolean autoPlay = true;
        // 自动循环
        public boolean looping = false;
        public boolean showControls = true;
        // 播放完成后销毁页面
        public boolean finishOnComplete = true;

        public final boolean isAutoPlay() {
            return autoPlay;
        }

        public final int getStartPosition() {
            return startPosition;
        }

        public final String getPath() {
            return path;
        }

        public final boolean isLooping() {
            return looping;
        }

        public boolean isShowControls() {
            return showControls;
        }

        public final String getName() {
            return name;
        }

        public final boolean isFinishOnComplete() {
            return finishOnComplete;
        }

        /**
         * Each setter returns this so calls chain, e.g. new
         * Parameters().setFile(f).setLooping(true).start(context).
         */
        public Parameters setPath(String path) {
            this.path = path;
            return this;
        }

        public Parameters setName(String name) {
            this.name = name;
            return this;
        }

        public Parameters setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Parameters setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public Parameters setStartPosition(int startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public Parameters setFinishOnComplete(boolean finishOnComplete) {
            this.finishOnComplete = finishOnComplete;
            return this;
        }

        public Parameters setShowControls(boolean showControls) {
            this.showControls = showControls;
            return this;
        }

        public Parameters setStartIndex(int startIndex) {
            this.startIndex = startIndex;
            return this;
        }

        /**
         * The path is always overwritten, but the name is only taken from the file when none is
         * set yet, so setName before setFile keeps the chosen title; a null file throws
         * NullPointerException.
         */
        public Parameters setFile(File file) {
            this.path = file.getPath();
            if (this.name == null) {
                this.name = file.getName();
            }
            return this;
        }

        public void start(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, VideoPlayActivity.class);
            intent.putExtra(EXTRA_PARAMETERS, this);
            // Starting an activity from a non-activity context such as the application needs
            // FLAG_ACTIVITY_NEW_TASK, or Android refuses the launch.
            if (!(context instanceof Activity)) {
                //如果从上下文中启动，则添加task栈标记
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        /**
         * Android calls this to rebuild Parameters from the intent extra or the saved bundle.
         */
        public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
            @Override
            public Parameters createFromParcel(Parcel in) {
                return new Parameters(in);
            }

            @Override
            public Parameters[] newArray(int size) {
                return new Parameters[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The write order here must match Parameters(Parcel) exactly: two strings, two ints,
            // then four booleans as single bytes. If one side changes without the other, every
            // later field is misread.
            parcel.writeString(this.path);
            parcel.writeString(this.name);
            parcel.writeInt(this.startIndex);
            parcel.writeInt(this.startPosition);
            parcel.writeByte((byte) (this.autoPlay ? 1 : 0));
            parcel.writeByte((byte)(this.looping ? 1 : 0));
            parcel.writeByte((byte)(this.showControls ? 1 : 0));
            parcel.writeByte((byte)(this.finishOnComplete ? 1 : 0));
        }


        /**
         * Reads in the same order as writeToParcel; any nonzero byte becomes true.
         */
        public Parameters(Parcel in) {
            path = in.readString();
            name = in.readString();
            startIndex = in.readInt();
            startPosition = in.readInt();
            autoPlay = in.readByte() != 0;
            looping = in.readByte() != 0;
            showControls = in.readByte() != 0;
            finishOnComplete = in.readByte() != 0;
        }
    }

    /**
     * These empty subclasses behave exactly like the base screen, and Parameters.start always
     * launches VideoPlayActivity itself, not these.
     */
    public static final class VariantA extends VideoPlayActivity {

    }

    public static final class VariantB extends VideoPlayActivity {

    }

    public PlayerView playerView;

    public Parameters parameters;


    @Override
    public @NonNull ImmersionBar getImmersiveConfig() {
        // Builds on the base bar configuration and hides the system bars for full-screen playback.
        return super.getImmersiveConfig().hideBar(BarHide.FLAG_HIDE_BAR);
    }

    // PlayerView.Listener
    @Override
    public void onPlayerResume(PlayerView playerView) {
        // Seeks only when the stored position is above 0, so a fresh start at 0 skips the seek.
        // Since onPlayerPositionChanged keeps updating this value, a resume continues from the
        // last reported position.
        int position = parameters.getStartPosition();
        if (position > 0) {
            this.playerView.seekTo(position);
        }
    }

    @Override
    public void onBackPressed(PlayerView playerView) {
        // Sends the player's own back control through the activity's normal back handling.
        onBackPressed();
    }

    @Override
    public void onPlayerCompletion(PlayerView playerView) {
        // Looping wins over finishOnComplete: with both true the video restarts at 0 and the
        // screen stays open; with both false the player simply stays at the end.
        if (parameters.isLooping()) {
            this.playerView.seekTo(0);
            this.playerView.start();
        } else if (parameters.isFinishOnComplete()) {
            finish();
        }
    }

    @Override
    public void onPlayerPositionChanged(PlayerView playerView) {
        // Each report overwrites startPosition, which onSaveInstanceState then saves and
        // onPlayerResume seeks to.
        parameters.setStartPosition(playerView.getPosition());
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_play_activity;
    }

    @Override
    public void initView() {
        playerView = findViewById(R.id.pv_video_play_view);
        playerView.setLifecycleOwner(this);
        playerView.setListener(this);
    }

    // 初始化视频播放界面
    @Override
    public void initData() {
        // A launch without this extra fails at once, so every start must go through
        // Parameters.start or put a Parameters under EXTRA_PARAMETERS.
        parameters = (Parameters) getParcelable(EXTRA_PARAMETERS);
        if (parameters == null) {
            throw new IllegalArgumentException("are you ok?");
        }
        playerView.setTitle(parameters.getName());
        playerView.setPath(parameters.getPath());
        playerView.setAutoPlay(parameters.isAutoPlay());
        // The flag is both handed to the view and used here to start playback directly.
        if (parameters.isAutoPlay()) {
            playerView.start();
        }
    }

    // 异常情况
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Replaces the launch copy with the saved one, which holds the last reported position
        // rather than the original start position.
        parameters = savedInstanceState.getParcelable(EXTRA_PARAMETERS);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_PARAMETERS, parameters);
    }

}
