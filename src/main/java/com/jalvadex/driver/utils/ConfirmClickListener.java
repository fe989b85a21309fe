/*
 * Handles the confirm button of AgainTipDialog the same way the cancel listener does. Each click
 * is wrapped with this listener, the view and a join point into a ConfirmClickListenerAjcClosure1
 * and handed to AspectDoubleClick. Only when the aspect runs that closure does onClickBody call
 * the dialog's MessageListener.confirm.
 */
package com.jalvadex.driver.utils;

import android.view.View;

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConfirmClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final AgainTipDialog dialog;

    static {
        initStaticParts();
    }

    // 生成onClick执行的连接点信息，供防重复点击切面使用
    private static void initStaticParts() {
        Factory factory = new Factory("ConfirmClickListener.java", ConfirmClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.jalvadex.driver.utils.ConfirmClickListener", "android.view.View", "v",
                        "", "void"), 113);
    }

    /**
     * Needs the dialog's messageListener to be set; the view and join point arguments are not
     * used.
     */
    static final void onClickBody(ConfirmClickListener listener, View v, JoinPoint point) {
        listener.dialog.messageListener.confirm();
    }

    // 点击交给防重复点击切面，由切面决定是否执行onClickBody
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick click = AspectDoubleClick.aspectOf();
            Object[] args = {this, v, point};
            // The args order (listener, view, join point) must match the indexes read by
            // ConfirmClickListenerAjcClosure1.run.
            click.onClickListener(new ConfirmClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    ConfirmClickListener(AgainTipDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
