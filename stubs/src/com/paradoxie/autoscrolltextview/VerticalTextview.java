// Replacement for the auto-scroll text view library (not served by any registry): a TextSwitcher
// that shows its texts one after another, every three seconds.
package com.paradoxie.autoscrolltextview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;

public class VerticalTextview extends TextSwitcher {
    /**
     * The pause between texts is fixed here, whereas the library lets callers set it through
     * setTextStillTime.
     */
    private static final long INTERVAL = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ArrayList<String> textList = new ArrayList<>();
    private int index = -1;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!textList.isEmpty()) {
                index = (index + 1) % textList.size();
                setText(textList.get(index));
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> new TextView(context));
    }

    public void setTextList(ArrayList<String> titles) {
        textList = titles;
        index = -1;
    }

    public void startAutoScroll() {
        handler.removeCallbacks(next);
        next.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }
}
