package com.calmeno.ssfc.app.ui.activity.common;

import android.content.Intent;
import android.graphics.Point;

import com.calmeno.ssfc.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ij.n_2;

import java.util.Collections;

import nj.e_2;

import zg.r_2;
import zg.t_2;

public class FullScreenQRCodeScanActivity extends nj.a_2 {
    @Override
    public int p2() {
        return super.p2();
    }

    @Override
    public void r2(@NonNull n_2<r_2> builder) {
        super.r2(builder);
        builder.x(true);
    }

    @Nullable
    @Override
    public jj.a_2<r_2> l2() {
        nj.d_2 scanEngineConfig = new nj.d_2();
        scanEngineConfig.q(e_2.c)
                .p(true);
        return new oj.e_2(scanEngineConfig);
    }

    @Override
    public void s2() {
        super.s2();
        e0.setViewfinderStyle(1);
        e0.setPointColor(getResources().getColor(R.color.common_accent_color));
        e0.setLaserColor(getResources().getColor(R.color.common_accent_color));
    }

    /**
     * 显示平均点的位置
     */
    public void showAveragePoint(@NonNull ij.a_2<r_2> result) {
        int imageWidth = result.c();
        int imageHeight = result.b();
        float averageX = 0;
        float averageY = 0;
        t_2[] points = result.g()
                .f();
        int pointsSize = points.length;
        // With no points nothing is drawn; the guard also keeps the average below from dividing 0
        // by 0.
        if (pointsSize > 0) {
            for (int i = 0; i < points.length; i++) {
                averageX += points[i].c();
                averageY += points[i].d();
            }
            // The int cast truncates each average: points (10,20) and (31,41) average to (20.5,
            // 30.5), which is passed on as (20, 30).
            Point point = mj.d_2.a((int) (averageX / pointsSize), (int) (averageY / pointsSize), imageWidth, imageHeight, e0.getWidth(), e0.getHeight());
            e0.showResultPoints(Collections.singletonList(point));
        }
    }

    @Override
    public void G0(@NonNull ij.a_2<r_2> result) {
        n2().q(false);
        showAveragePoint(result);
        Intent intent = new Intent();
        intent.putExtra(n_2.c, result.g().g());
        // The result must be set before finish() so the caller receives RESULT_OK together with
        // the extra.
        setResult(RESULT_OK, intent);
        finish();
    }
}
