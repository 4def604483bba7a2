// Stand-in for zxing-lite's viewfinder (com.king.view.viewfinderview): a plain view that keeps
// its style and the result points it is shown; only the members the app calls.
package com.king.view.viewfinderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewfinderStyle;
    private int pointColor = 0xFF1FB3E2;
    private int laserColor = 0xFF1FB3E2;
    private final List<Point> resultPoints = new ArrayList<>();

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewfinderStyle(int style) {
        viewfinderStyle = style;
        invalidate();
    }

    public int getViewfinderStyle() {
        return viewfinderStyle;
    }

    public void setPointColor(int color) {
        pointColor = color;
        invalidate();
    }

    public void setLaserColor(int color) {
        laserColor = color;
        invalidate();
    }

    public void showResultPoints(List<Point> points) {
        resultPoints.clear();
        resultPoints.addAll(points);
        invalidate();
    }

    public List<Point> getResultPoints() {
        return resultPoints;
    }

    /**
     * Unlike the library's view, which can draw a scan frame and moving laser, this stub draws a
     * still line across the middle plus result dots; the style changes nothing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(laserColor);
        canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
        paint.setColor(pointColor);
        for (Point point : resultPoints) {
            canvas.drawCircle(point.x, point.y, 12, paint);
        }
    }
}
