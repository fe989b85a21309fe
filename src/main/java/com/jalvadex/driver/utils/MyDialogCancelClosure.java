/*
 * Holds the listener, clicked view and join point captured by MyDialogCancelListener.onClick, and
 * runs the cancel body when the double-click advice proceeds.
 */
package com.jalvadex.driver.utils;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

 public class MyDialogCancelClosure extends AroundClosure{
    public MyDialogCancelClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyDialogCancelListener.onClickBody((MyDialogCancelListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
