package com.jaltafen.nightreading.view.view.page;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jaltafen.nightreading.bean.CollBookBean;

/**
 * Shows a page of the book its loader lays out. A tap on the left third turns back, on the right
 * third forward, and in the centre asks for the menus.
 */
public class PageView extends View {

    private PageLoader loader;
    private TouchListener touchListener;
    /** The listener refused this gesture at its start: it turns nothing. */
    private boolean ignoreGesture;

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadSettingCallback getPageLoader(CollBookBean collBook) {
        loader = new PageLoader(this, collBook);
        return loader;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /** True once the view has its size, so that pages can be laid out. */
    public boolean isPrepared() {
        return getWidth() > 0 && getHeight() > 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (loader != null) {
            loader.onSizeChanged();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (loader != null) {
            loader.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ignoreGesture = touchListener != null && !touchListener.onTouch();
        } else if (event.getAction() == MotionEvent.ACTION_UP && !ignoreGesture && loader != null && touchListener != null) {
            if (event.getX() > getWidth() / 3f && event.getX() < getWidth() * 2 / 3f) {
                touchListener.center();
            } else if (event.getX() <= getWidth() / 3f) {
                if (loader.skipToPrePage()) {
                    touchListener.prePage();
                } else {
                    touchListener.cancel();
                }
            } else if (loader.skipToNextPage()) {
                touchListener.nextPage();
            } else {
                touchListener.cancel();
            }
        }
        return true;
    }

    public interface TouchListener {
        /** Asked when a touch starts; false means the touch only closed something and turns nothing. */
        boolean onTouch();

        void prePage();

        void nextPage();

        /** A turn past the book's first or last page. */
        void cancel();

        void center();
    }
}
