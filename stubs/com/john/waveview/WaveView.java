// Stand-in for the wave view library, which can't be had here: it shows the fill level as one
// solid rectangle rising from the bottom.
package com.john.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    private Paint mPaint = new Paint();
    private int mProgress;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.rgb(109, 76, 65));
    }

    /**
     * The fill level in percent, 0 to 100.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, getHeight() * (100 - mProgress) / 100f, getWidth(), getHeight(), mPaint);
    }
}
