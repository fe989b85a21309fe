/*
 * Opens WebActivity with fixed extras when the service dialog's body text is tapped. onClick
 * doesn't run that body directly. It packs itself, the view and a fresh JoinPoint into a
 * ServiceDialogAgreementClickClosure and hands it to the AspectDoubleClick around advice. doClick
 * runs only when that advice proceeds the closure.
 */
package com.jalvadex.driver.utils;

import android.content.Intent;
import android.view.View;

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick;
import com.jalvadex.driver.activity.WebActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ServiceDialogAgreementClick implements View.OnClickListener {

    final ServiceDialog dialog;

    public ServiceDialogAgreementClick(ServiceDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The point argument is unused, and the extras are constants, so every tap launches the same
     * page title and type from the dialog's context.
     */
    static final void doClick(ServiceDialogAgreementClick click, View view, JoinPoint point) {

        Intent intent = new Intent(click.dialog.context, WebActivity.class);
        intent.putExtra("url", "");
        intent.putExtra("title", "APP用户注册协议");
        intent.putExtra("type", "1");
        click.dialog.context.startActivity(intent);


    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    //    这里的作用就是在onClick之前静态初始化，所以这里先记录下
    static {
        ajc$preClinit();
    }

    /**
     * Builds the shared static join point once, at class initialization. Its file and method names
     * are plain strings, so renaming this class or method leaves them unchanged.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ServiceDialog.java", ServiceDialogAgreementClick.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvadex.driver.utils.ServiceDialog$3", "android.view.View", "v", "", "void"), 111);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);

            AspectDoubleClick aspectDoubleClick = AspectDoubleClick.aspectOf();
            ServiceDialogAgreementClickClosure closure = new ServiceDialogAgreementClickClosure(new Object[]{this, view, joinPoint});
            aspectDoubleClick.onClickListener(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    // 原样抛出切面声明的 Throwable
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the cast is erased, so the
        // caught Throwable propagates unchanged, checked or not. The throw in onClick only
        // satisfies the compiler.
        throw (T) thrown;
    }


}
