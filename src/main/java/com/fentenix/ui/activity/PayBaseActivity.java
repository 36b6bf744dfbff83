/*
 * Base for the pay screens. Each instance owns a MessageHandler on the creating thread's looper
 * and registers it with the pay hub in onCreate and again in onResume, so hub messages go to the
 * screen shown most recently. The handler turns message codes into a toast, a refresh through the
 * subclass's refreshData, a confirm dialog, opening the charge screen, or finishWithResult.
 * finishWithResult clears the SDK's shared singletons and activity stack before it reports the
 * result. A static activeHandler records the last registration, so onDestroy unhooks the hub only
 * while this screen still owns it.
 */
package com.fentenix.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fentenix.DeviceInfo;
import com.fentenix.imageloader.ImageLoader;
import com.fentenix.interfaces.account.AccountCache;
import com.fentenix.interfaces.activity.ActivityStack;
import com.fentenix.interfaces.activity.BaseActivity;
import com.fentenix.interfaces.bean.AppConfig;
import com.fentenix.interfaces.bean.PayConfigHelper;
import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.log.Logger;
import com.fentenix.pay.PaySdk;
import com.fentenix.sdk.main.SdkMainBegsession;
import com.fentenix.sdk.main.SdkMainPayHub;
import com.fentenix.sdk.main.WebActivity;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.ui.widget.IpayCommonDialog;
import com.fentenix.utils.EventTracker;
import com.fentenix.utils.StorageManager;

public abstract class PayBaseActivity extends BaseActivity
{
    private static final String TAG2 = PayBaseActivity.class.getSimpleName();
    
    /**
     * The field initializer runs while the activity is being built, so Looper.myLooper() is the
     * looper of that thread, and every message is handled there.
     */
    protected MessageHandler handler = new MessageHandler(Looper.myLooper());
    
    /** The handler most recently given to the pay hub by a pay screen. */
    private static MessageHandler activeHandler;
    
    /**
     * Set only through updatePosition; this class reads it nowhere else.
     */
    protected int currentPosition = 0;
    
    /**
     * Called for codes 90100, 90200 and 90502, and after every activity result, to reload whatever
     * the subclass shows.
     */
    protected abstract void refreshData();

    class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Senders must put a String or null in obj, or this cast throws ClassCastException.
            String desc = (String) msg.obj;
            Bundle bundle = msg.getData();
            // Stays empty only when there is no bundle; a bundle without an AppResp key yields
            // null instead.
            String appResp = "";
            if (null != bundle) {
                appResp = bundle.getString("AppResp");
            }
            switch (msg.what) {
            // 5515, 5521 and 6201 all show the text and then end the whole pay session, passing
            // the original code on to the result callback.
            case 5515:
            case 5521:
                showToastAtCenter(desc);
                finishWithResult(msg.what, appResp, desc);
                break;

            case 6201:
                showToastAtCenter(desc);
                finishWithResult(msg.what, appResp, desc);
                break;
                
            case 90100:
                refreshData();
                break;
                
            case 90200:
                refreshData();
                break;
                
            // Shows the recharge-success string and closes every screen except the person center
            // and pay hub ones; this screen itself is not finished here.
            case 90300:
                showToastAtCenter(getString(ResourceHelper.getStringId(PayBaseActivity.this, "ipay_recharge_success")));
                ActivityStack.getInstance().finishAllExceptPersonCenterAndPayHub();
                break;
                
            case 90301:
                showToastAtCenter(desc);
                PayBaseActivity.this.finish();
                break ;
                
            case 90303:
                Intent intent = new Intent();
                intent.setClass(PayBaseActivity.this, ChargeActivity.class);
                PayBaseActivity.this.startActivity(intent);
                break ;
                
            case 90500:
                // Ends the session like the codes above, but reports 0 instead of msg.what.
                finishWithResult(0, appResp, desc);
                break ;
                
            case 90502:
                showToastAtCenter(desc);
                refreshData();
                break;
                
            case 90503:
                showToastAtCenter(desc);
                break;
                
            case 90504:
                showToastAtCenter(desc);
                break;
                
            // 90601 and 90602 only show the text in a dialog with a single confirm button and
            // leave the screen open.
            case 90601:
                showConfirmDialog(desc);
                break;
                
            case 90602:
                showConfirmDialog(desc);
                break;
                
            default:
                break;
            }
        }
    }
    
    /**
     * Releases tracking and the pay hub, finishes all activities in the stack, and empties the
     * account, config, session, pay-config, image, storage and device caches. Only then does it
     * hand the code and texts to SdkMainBegsession and finish this screen, so the result callback
     * runs after all of that state has been cleared.
     */
    private void finishWithResult(int msgWhat, String appResp, String desc) {
        EventTracker.release();//释放EventTracker资源

        SdkMainPayHub.getInstance().onDestroy();
        
        //clear activity stack.
        ActivityStack.getInstance().finishAll();
        
        AccountCache.getInstance().clear();

        AppConfig.getInstance().clearInstance();
        
        SessionCache.getInstance().clear();
        
        PayConfigHelper.getInstance().destroy();
        
        //ImageLoader
        ImageLoader.getInstance().clear();
        
        //storage
        StorageManager.getInstance().clear();

        //clear device info.
        DeviceInfo.getInstance().reset();
        
        //begsession interface.
        SdkMainBegsession.getInstance().onPayResult(msgWhat, appResp, desc);
        
        finish();
    }
    private void showConfirmDialog(String msg)
    {
        // The dialog is cancelable, so Back or an outside tap also closes it without the button.
        new IpayCommonDialog.Builder(this)
                .setCancelable(true)
                .setMessage(msg)
                .setPositiveButton(getString(
                                ResourceHelper.getStringId(PayBaseActivity.this, "ipay_confirm")),
                        new CancelDialogListener(this)).show();
    }
    
    /**
     * Opens the help url from the session cache in WebActivity with a localized title. If no
     * activity can handle the intent, it posts 90502 with a manifest tip, and the handler toasts
     * that tip and calls refreshData.
     */
    protected void openServerCenter() {
        try {
            Intent intent = new Intent();
            intent.putExtra("PARAM_URL", SessionCache.getInstance()
                    .getHelpUrl2());
            intent.putExtra(
                    "PARAM_TITLE",
                    getString(ResourceHelper.getStringId(PayBaseActivity.this,
                    		"ipay_person_center_server_center")));
            intent.setClass(PayBaseActivity.this, WebActivity.class);
            PayBaseActivity.this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            handler.obtainMessage(90502, getString(
                            ResourceHelper.getStringId(PayBaseActivity.this,
                                    "ipay_tips_android_mani_fest"))).sendToTarget();
        }
    }
    public void account(Activity activity)
    {
    	// buildRequest(94) asks for the log-in or switch-account screen, and the "login_ui" tag
    	// and the callback go along with it.
    	PaySdk.startPaymentForResult(activity, buildRequest(94), "login_ui",
                new LoginResponseCallback(this, activity));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Refreshes after every result, whatever the request code or result code.
    	super.onActivityResult(requestCode, resultCode, data);
    	Logger.debug(TAG2, "requestCode:" + requestCode);
    	refreshData();
    };
    
    /** The account screen PaySdk opens: 94 log in or switch account, 60 change password. */
    protected int buildRequest(int type)
    {
        // Returns type unchanged; subclasses may override it to change the request.
        return type;
    }

    public void updatePosition(int position)
    {
        this.currentPosition = position;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // Points the pay hub at this screen's handler, and records it so that onDestroy can tell
        // whether it is still the registered one.
        SdkMainPayHub.getInstance().setHandler(handler);
        activeHandler = handler;
    };
    @Override
    protected void onDestroy()
    {
    	// Unhooks only if no later screen has registered since. Example: A is created, B is
    	// created (active = B), A is destroyed; A's handler differs from active, so the hub keeps
    	// B's handler.
    	if (activeHandler == handler) {
    		activeHandler = null;
    		SdkMainPayHub.getInstance().setHandler(null);
    	}
    	super.onDestroy();
    }
    @Override
    protected void onResume()
    {
    	super.onResume();
    	// Re-registers on every return to the foreground, so a screen uncovered after another one
    	// closes gets hub messages again.
    	SdkMainPayHub.getInstance().setHandler(handler);
    	activeHandler = handler;
    }
}
