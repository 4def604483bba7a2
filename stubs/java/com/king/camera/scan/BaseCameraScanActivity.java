// Stand-in for zxing-lite's camera scan (com.king.camera.scan): no camera preview here; the
// screen shows its layout (or a plain frame) and analyses what analyzeFrame is given.
package com.king.camera.scan;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.king.camera.scan.analyze.Analyzer;

/** A scanning screen: sets up its CameraScan with the analyzer it creates and reports results. */
public abstract class BaseCameraScanActivity<T> extends AppCompatActivity implements CameraScan.OnScanResultCallback<T> {

    private CameraScan<T> mCameraScan;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            setContentView(new FrameLayout(this));
        }
        initUI();
    }

    /** The screen's layout; 0 for a plain frame. */
    public int getLayoutId() {
        return 0;
    }

    public void initUI() {
        initCameraScan(getCameraScan());
    }

    public void initCameraScan(@NonNull CameraScan<T> cameraScan) {
        cameraScan.setAnalyzer(createAnalyzer()).setOnScanResultCallback(this);
    }

    @Nullable
    public abstract Analyzer<T> createAnalyzer();

    @NonNull
    public CameraScan<T> getCameraScan() {
        if (mCameraScan == null) {
            mCameraScan = new CameraScan<>();
        }
        return mCameraScan;
    }

    @Override
    protected void onDestroy() {
        getCameraScan().release();
        super.onDestroy();
    }
}
