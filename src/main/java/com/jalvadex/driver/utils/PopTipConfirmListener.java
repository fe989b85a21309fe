/*
 * Handles taps on PopTipDialog's confirm button by routing them through the AspectDoubleClick
 * advice instead of acting directly. onClick packs itself, the view and a join point into a
 * PopTipConfirmClosure. onClickBody, which calls the dialog's messageListener.confirm(), runs only
 * if the advice proceeds through that closure. The static join point description is built once at
 * class load and shared by all instances.
 */
package com.jalvadex.driver.utils;

import android.view.View;

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

 class PopTipConfirmListener implements View.OnClickListener {
     private static JoinPoint.StaticPart onClickJoinPoint = null;
     final PopTipDialog outer;

     PopTipConfirmListener(PopTipDialog outer) {
         this.outer = outer;
     }

     @Override
     public void onClick(View v) {
         try {
             JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
             AspectDoubleClick click = AspectDoubleClick.aspectOf();
             Object[] os = new Object[]{this, v, point};
             click.onClickListener(new PopTipConfirmClosure(os).linkClosureAndJoinPoint(69648));
         } catch (Throwable thrown) {
             // rethrow never returns; the throw keyword only satisfies the compiler, and checked
             // throwables from the advice escape unwrapped.
             throw rethrow(thrown);
         }
     }

     static final void onClickBody(PopTipConfirmListener listener, View v, JoinPoint point) {
         // Throws NullPointerException if setMessageListener was never called on the dialog.
         listener.outer.messageListener.confirm();
     }

     // Rethrows any throwable from the aspect without declaring it
     private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
         throw (T) thrown;
     }

     static {
         initJoinPoints();
     }

     private static void initJoinPoints() {
         Factory factory = new Factory("PopTipDialog.java", PopTipConfirmListener.class);
         onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvadex.driver.utils.PopTipConfirmListener", "android.view.View", "v", "", "void"), 114);
     }
}
