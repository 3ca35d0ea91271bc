package com.bravenex.apps.myservice.Core.ExtraViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lies over the camera preview and frames the part of it that is read: a wide strip for the
 * scratch card's PIN row, with the rest shaded.
 */
public class FocusBoxView extends View {

    private final Paint framePaint = new Paint();
    private final Paint shadePaint = new Paint();

    public FocusBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x80000000);
    }

    /**
     * The frame in this view's coordinates: centred, 80% of the width and a quarter of the height.
     */
    public Rect getBox() {
        int boxWidth = getWidth() * 8 / 10;
        int boxHeight = getHeight() / 4;
        int left = (getWidth() - boxWidth) / 2;
        int top = (getHeight() - boxHeight) / 2;
        return new Rect(left, top, left + boxWidth, top + boxHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect box = getBox();
        canvas.drawRect(0, 0, getWidth(), box.top, shadePaint);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, box.top, box.left, box.bottom, shadePaint);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, shadePaint);
        canvas.drawRect(box, framePaint);
    }
}
