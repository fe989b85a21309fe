package com.jalvadex.driver.utils;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State order is listener, view, join point, matching the args array built in
 * CommonDialogConfirmClickListener.
 */
public class ConfirmAjcClosure extends AroundClosure {
  public ConfirmAjcClosure(Object[] _args) {
    super(_args);
  }

  @Override
  public Object run(Object[] _args) {
    Object[] state = this.state;
    CommonDialogConfirmClickListener.onClickAroundBody((CommonDialogConfirmClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
