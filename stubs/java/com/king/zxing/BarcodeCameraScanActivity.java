// Stand-in for zxing-lite (com.king.zxing): the barcode scanning screen, a viewfinder over no
// camera preview; only the members the app calls.
package com.king.zxing;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.zxing.Result;
import com.king.camera.scan.BaseCameraScanActivity;
import com.king.camera.scan.analyze.Analyzer;
import com.king.view.viewfinderview.ViewfinderView;

public abstract class BarcodeCameraScanActivity extends BaseCameraScanActivity<Result> {

    protected ViewfinderView viewfinderView;

    @Override
    public void initUI() {
        viewfinderView = new ViewfinderView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(viewfinderView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.initUI();
    }

    @Nullable
    @Override
    public Analyzer<Result> createAnalyzer() {
        return new com.king.zxing.analyze.QRCodeAnalyzer(new DecodeConfig());
    }
}
