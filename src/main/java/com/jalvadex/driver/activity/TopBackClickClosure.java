/*
 * Wraps the back-button click body as an AspectJ around-closure: run ignores its arguments and
 * calls TopBackClickListener.onClickAroundBody with the listener, view and join point captured in
 * state at construction.
 */
package com.jalvadex.driver.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopBackClickClosure extends AroundClosure {
    public TopBackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the state captured at construction, not the passed arguments
        TopBackClickListener.onClickAroundBody((TopBackClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
