// Stand-in for DragPhotoView (com.wingsofts, not served by any registry): a plain ImageView without
// zoom/drag animation. A tap (click) calls OnTapListener.onTap; a touch released more than 300 px
// below where it went down calls OnExitListener.onExit(view, x, y, width, height) instead.
package com.wingsofts.dragphotoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class DragPhotoView extends ImageView {
    public interface OnExitListener {
        void onExit(DragPhotoView view, float x, float y, float w, float h);
    }

    public interface OnTapListener {
        void onTap(DragPhotoView view);
    }

    private static final float EXIT_DRAG_Y = 300;
    private OnExitListener exitListener;
    private OnTapListener tapListener;
    private float downY;

    public DragPhotoView(Context context) {
        this(context, null);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setOnExitListener(OnExitListener listener) {
        exitListener = listener;
    }

    public void setOnTapListener(OnTapListener listener) {
        tapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getY() - downY > EXIT_DRAG_Y && exitListener != null) {
            exitListener.onExit(this, getX(), getY(), getWidth(), getHeight());
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (tapListener != null) {
            tapListener.onTap(this);
            return true;
        }
        return handled;
    }
}
