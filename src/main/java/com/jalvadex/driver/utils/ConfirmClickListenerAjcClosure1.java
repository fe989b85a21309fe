/*
 * Keeps the confirm click's arguments for the aspect and, when run, forwards its stored state to
 * ConfirmClickListener.onClickBody, ignoring the array passed to run.
 */
package com.jalvadex.driver.utils;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfirmClickListenerAjcClosure1 extends AroundClosure {
    public ConfirmClickListenerAjcClosure1(Object[] _args) {
        super(_args);
    }

    @Override
    public Object run(Object[] _argv) {
        Object[] state = this.state;
        ConfirmClickListener.onClickBody((ConfirmClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
