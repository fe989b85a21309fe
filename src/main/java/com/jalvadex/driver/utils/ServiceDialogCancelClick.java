/*
 * Routes the service dialog's cancel button to its MessageListener.cancel. onClick packs itself,
 * the view and a new JoinPoint into a ServiceDialogCancelClickClosure and passes it to the
 * AspectDoubleClick around advice. doClick is reached only through that closure.
 */
package com.jalvadex.driver.utils;

import android.view.View;

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ServiceDialogCancelClick implements View.OnClickListener {

    final ServiceDialog dialog;

    public ServiceDialogCancelClick(ServiceDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * setMessageListener must have been called on the dialog first, since the listener is
     * dereferenced without a check.
     */
    static final void doClick(ServiceDialogCancelClick click, View view, JoinPoint point) {
        click.dialog.messageListener.cancel();


    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    //    这里的作用就是在onClick之前静态初始化，所以这里先记录下
    static {
        ajc$preClinit();
    }

    /**
     * Runs once from the static block, so ajc$tjp_0 is set before any onClick builds a join point
     * from it.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ServiceDialog.java", ServiceDialogCancelClick.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvadex.driver.utils.ServiceDialog$1", "android.view.View", "v", "", "void"), 92);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);

            AspectDoubleClick aspectDoubleClick = AspectDoubleClick.aspectOf();
            ServiceDialogCancelClickClosure closure = new ServiceDialogCancelClickClosure(new Object[]{this, view, joinPoint});
            aspectDoubleClick.onClickListener(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    // 原样抛出切面声明的 Throwable
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred RuntimeException is erased, so the original Throwable
        // leaves onClick without being wrapped.
        throw (T) thrown;
    }


}
