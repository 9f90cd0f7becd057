// Stand-in for Honor UI kit HwAlphaIndexerListView: a plain View drawing a column of index letters; a touch
// reports the letter under it (UI kit served by no registry).
package com.hihonor.uikit.hwalphaindexerlistview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HwAlphaIndexerListView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] letters = new String[0];
    private String overlay;
    private OnLetterListener listener;

    interface OnLetterListener {
        void onLetter(String letter);
    }

    public HwAlphaIndexerListView(Context c) { this(c, null); }
    public HwAlphaIndexerListView(Context c, AttributeSet a) { this(c, a, 0); }
    public HwAlphaIndexerListView(Context c, AttributeSet a, int s) {
        super(c, a, s);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * c.getResources().getDisplayMetrics().scaledDensity);
    }

    public void buildIndexer(String[] letters, boolean portrait) {
        this.letters = letters == null ? new String[0] : letters;
        invalidate();
    }

    public void setOverLayInfo(String letter) {
        overlay = letter;
    }

    void setOnLetterListener(OnLetterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        float step = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            canvas.drawText(letters[i], getWidth() / 2f, step * i + step / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int i = (int) (event.getY() * letters.length / getHeight());
        i = Math.max(0, Math.min(letters.length - 1, i));
        if (listener != null) {
            listener.onLetter(letters[i]);
        }
        return true;
    }
}
