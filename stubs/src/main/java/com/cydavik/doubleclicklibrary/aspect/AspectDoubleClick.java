// Stand-in for the double-click aspect of the doubleclicklibrary (not served by any registry).
// The app's woven code calls aspectOf().onClickListener(closure.linkClosureAndJoinPoint(69648));
// the click body runs (joinPoint.proceed()) unless the same view - the join point's first argument,
// when it is a View - was let through less than 500 ms before (android.os.SystemClock.elapsedRealtime,
// so Robolectric tests can move the clock). Join points without a View argument always proceed.
package com.cydavik.doubleclicklibrary.aspect;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import org.aspectj.lang.ProceedingJoinPoint;

public class AspectDoubleClick {
    private static final long MIN_CLICK_DELAY = 500;
    private static final AspectDoubleClick INSTANCE = new AspectDoubleClick();
    private final Map<View, Long> lastClick = new WeakHashMap<>();

    public static AspectDoubleClick aspectOf() {
        return INSTANCE;
    }

    public void onClickListener(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        if (args != null && args.length > 0 && args[0] instanceof View) {
            View v = (View) args[0];
            long now = SystemClock.elapsedRealtime();
            Long last = lastClick.get(v);
            if (last != null && now - last < MIN_CLICK_DELAY) return;
            lastClick.put(v, now);
        }
        joinPoint.proceed();
    }
}
