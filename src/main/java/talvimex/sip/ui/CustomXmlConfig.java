/*
 * Puts a custom layout on the verify helper's auth page. configAuthPage swaps in custom_full_port
 * and wires its three buttons once the SDK has made the view; release takes the layout off again.
 * The helper passed to init is kept for the object's life, and every button uses it to close the
 * page.
 */
package talvimex.sip.ui;

import android.app.Activity;
import android.view.View;

import cn.solreren.hidecall.R;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;

import talvimex.sip.models.LoginResult;

import org.greenrobot.eventbus.EventBus;

/**
 * Title: CustomXmlConfig<br>
 * Description: 一键登录授权页的自定义布局(custom_full_port)：“密码登录”“验证码登录”关闭授权页，回到登录页；
 * “微信登录”关闭授权页并发出 LoginResult("LOGIN_WITH_WX")，由 ActivityLogin 接着做微信登录<br>
 */
public class CustomXmlConfig implements AuthPageConfig {
    /**
     * Helper the layout is registered with; every button closes the page through it.
     */
    private final UMVerifyHelper mAuthHelper;

    private CustomXmlConfig(UMVerifyHelper authHelper) {
        this.mAuthHelper = authHelper;
    }

    /** The SDK makes the page's views itself, so the activity is not needed here. */
    public static AuthPageConfig init(Activity activity, UMVerifyHelper authHelper) {
        return new CustomXmlConfig(authHelper);
    }

    @Override
    public void configAuthPage() {
        // Clears any layout registered earlier, so only this one stays registered.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_full_port, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // One listener serves both the password and code buttons; it only closes
                        // the page.
                        View.OnClickListener quit = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAuthHelper.quitLoginPage();
                            }
                        };
                        view.findViewById(R.id.layout_login_by_password).setOnClickListener(quit);
                        view.findViewById(R.id.layout_login_by_phone).setOnClickListener(quit);
                        view.findViewById(R.id.layout_login_by_wx).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The page is closed first, then the event goes out with null as
                                // its second argument.
                                mAuthHelper.quitLoginPage();
                                EventBus.getDefault().post(new LoginResult("LOGIN_WITH_WX", null));
                            }
                        });
                    }
                })
                .build());
    }

    /** The page is opened by getLoginToken, not in onResume, so there is nothing to redo. */
    @Override
    public void onResume() {
    }

    @Override
    public void release() {
        // After this, configAuthPage must run again before the page can use the layout.
        mAuthHelper.removeAuthRegisterXmlConfig();
    }
}
