/*
 * Click listener for a CommonDialog's confirm action. It routes each click through the
 * AspectDoubleClick aspect as an AspectJ join point, and onClickAroundBody holds the real work:
 * dialog.messageListener.confirm(). The join point's static part is created once at class load and
 * shared by all instances. Throwables from the aspect propagate unchanged through rethrow.
 */
package com.jalvadex.driver.utils;

import android.view.View;

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * confirm() runs only if AspectDoubleClick proceeds with the closure it is handed.
 */
class CommonDialogConfirmClickListener implements View.OnClickListener{
        /**
         * The listener is looked up through this dialog at click time, so it may be set later.
         */
        final CommonDialog dialog;

        CommonDialogConfirmClickListener(CommonDialog dialog) {
        this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
        try {
            // Each click gets its own join point: the shared static part, this listener as this
            // and target, and the clicked view as argument.
            JoinPoint point = Factory.makeJP(pointStatic, this, this, v);
            AspectDoubleClick click = AspectDoubleClick.aspectOf();
            // The same order, listener then view then join point, as onClickAroundBody's
            // parameters.
            Object[] args = {this, v, point};
            // the click runs through the double-click aspect
            click.onClickListener(new ConfirmAjcClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns; the throw only satisfies the compiler.
            throw rethrow(thrown);
        }
        }

    /**
     * Set once in the static initializer, before any click builds a join point from it.
     */
    private static JoinPoint.StaticPart pointStatic = null;
    static {
        preClinit();
    }
    /**
     * Runs from the static block, before any click can read pointStatic.
     */
    private static void preClinit() {
        Factory factory
                = new Factory("CommonDialog.java", CommonDialogConfirmClickListener.class);
        pointStatic = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvadex.driver.utils.CommonDialog$1", "android.view.View", "v", "", "void"), 109);
    }
    /**
     * Requires the dialog's messageListener to be set.
     */
    static final void onClickAroundBody(CommonDialogConfirmClickListener clickDialogTouch, View v, JoinPoint joinPoint) {
        clickDialogTouch.dialog.messageListener.confirm();
    }

    /**
     * Rethrows any Throwable unchanged without wrapping it, including checked ones.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // An erased generic cast, so any Throwable, checked or not, leaves unchanged and without a
        // ClassCastException.
        throw (T) thrown;
    }
}
