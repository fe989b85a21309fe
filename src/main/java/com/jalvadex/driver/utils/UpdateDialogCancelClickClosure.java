/*
 * Lets the around advice proceed into the cancel handler: run ignores args and calls doClick with
 * the handler, view and join point held at indices 0, 1 and 2.
 */
package com.jalvadex.driver.utils;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateDialogCancelClickClosure extends AroundClosure {

    public UpdateDialogCancelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UpdateDialogCancelClick.doClick((UpdateDialogCancelClick) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
