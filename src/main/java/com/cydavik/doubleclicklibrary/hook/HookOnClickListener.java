/*
 * Wraps a View.OnClickListener and drops any click that arrives within min_click_delay_time
 * milliseconds of the last accepted one. onClick packs itself, the view and a JoinPoint built from
 * the static part set up at class load into an OnClickAroundClosure, then hands that closure to
 * AspectDoubleClick. When the closure runs, it calls doOnClick, which applies the time filter and
 * forwards the click to the wrapped listener. Call setOnclickListener before the first click is
 * accepted, because doOnClick calls the listener without a null check.
 */
package com.cydavik.doubleclicklibrary.hook;

import android.view.View;

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick;

import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HookOnClickListener implements View.OnClickListener {

    private View.OnClickListener onClickListener;

    public HookOnClickListener() {
    }

    public HookOnClickListener(long min_click_delay_time) {
        this.min_click_delay_time = min_click_delay_time;
    }

    public void setOnclickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    // 避免快速点击
    private long min_click_delay_time = 500;
    private long lastClickTime = 0;

    /**
     * 切入点，点击事件交给 AspectDoubleClick 处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] args = {this, v, point};
            // The aspect's advice decides whether to go on; going on runs the closure, which calls
            // doOnClick.
            aspect.onClickListener(new OnClickAroundClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked or not, leave onClick unwrapped, because the
            // cast to T is erased at runtime.
            throw HookOnClickListener.<RuntimeException>rethrow(throwable);
        }
    }

    static final void doOnClick(final HookOnClickListener hookOnClickListener, final View v, final JoinPoint pjp) {
        //过滤快速点击
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The comparison is strict: with lastClickTime 1000 and the default 500, a click at 1500
        // is dropped and one at 1501 passes. The initial 0 lets the first click through.
        if (currentTime - hookOnClickListener.lastClickTime > hookOnClickListener.min_click_delay_time) {
            hookOnClickListener.onClickListener.onClick(v);
            // The time is updated only after the delegate returns, so dropped clicks never extend
            // the window.
            hookOnClickListener.lastClickTime = currentTime;
        }
    }

    // 不经声明直接抛出advice中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart joinPointStaticPart;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("HookOnClickListener.java",
                HookOnClickListener.class);
        joinPointStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.cydavik.doubleclicklibrary.hook.HookOnClickListener",
                        "android.view.View", "v", "", "void"), 35);
    }
}
