/*
 * Click listener that finishes the activity it was given, routed through AspectJ around advice.
 * The static initializer builds one static join point for onClick. Each click then builds a
 * runtime join point, packs it with this listener and the view into a TopBackClickClosure, and
 * passes that to AspectDoubleClick. The finish call in onClickAroundBody runs only when that
 * advice invokes the closure's run.
 */
package com.jalvadex.driver.activity;

import android.view.View;

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TopBackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;

    private static void ajc$preClinit() {
        Factory factory = new Factory("WebActivity.java", TopBackClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvadex.driver.activity.WebActivity$2", "android.view.View", "view", "", "void"), 190);
    }

    static {

        ajc$preClinit();
    }

    final /* synthetic */ android.app.Activity activity;

    TopBackClickListener(android.app.Activity webActivity) {
        this.activity = webActivity;
    }


    static final void onClickAroundBody(TopBackClickListener topBackClickListener, View v, JoinPoint joinPoint) {
        topBackClickListener.activity.finish();
    }


    @Override
    public void onClick(View view) {
        /*aspect start*/
        try {
            // A new runtime join point is made per click, with this listener as both this and
            // target and the clicked view as the only argument.
            JoinPoint makeJP = Factory.makeJP(clickJoinPoint, this, this, view);
            AspectDoubleClick.aspectOf().onClickListener(new TopBackClickClosure(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, leaves onClick unchanged, because
            // rethrow's generic cast is unchecked.
            throw rethrow(throwable);
        }
        /*aspect end*/
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
