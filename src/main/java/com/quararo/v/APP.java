/*
 * Sets up process-wide services when the application starts: social sharing, vector resources, the
 * gesture-lock helper, image loading, Xiaomi push registration in the main process only, push
 * logging and the default font. It keeps a static reference to itself. It also keeps a static
 * handler that turns push messages into app broadcasts. hasLogin reads the saved login flag.
 */
package com.quararo.v;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.quararo.R;
import com.quararo.view.gesture.LockPatternUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import util.SPUtils;

public class APP extends Application {
    String appId;
    String appVersion;


    public static final String TAG = "com.quararo";

    private static APP mInstance; // 静态实例化对象，便于其他模块方便访问
    private LockPatternUtils mLockPatternUtils;
    public static APP getInstance() {
        return mInstance;
    }

    public LockPatternUtils getLockPatternUtils() {
        return mLockPatternUtils;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Config.DEBUG = true;
        UMShareAPI.get(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // mInstance is set early in onCreate. Until then getInstance returns null, and DemoHandler
        // checks for that null before it broadcasts.
        mInstance = this;
        mLockPatternUtils = new LockPatternUtils(this);
        Fresco.initialize(this);
        initShare();//初始化分享平台

        if (shouldInit()) {
            // Application.onCreate runs once in every process of the app, so push registration is
            // limited to the main process.
            MiPushClient.registerPush(this, MI_APP_ID, MI_APP_KEY);
        }
        initLog();

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/PINGFANG_MEDIUM.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        // DemoHandler uses the no-argument Handler constructor. Because it is created here in
        // onCreate, it is bound to the main thread's looper.
        sHandler = new DemoHandler(this);
    }

    public boolean hasLogin(){
        // The login flag is stored as a string. Only "1" counts as logged in, and a missing key
        // defaults to "0", which is logged out.
        if("1".equals(SPUtils.get(getApplicationContext(),"isLogin","0"))){
            return true ;
        }else{
            return false;
        }
    }


    private void initShare() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
    }
    /**
     * 初始化日志信息
     */
    private void initLog() {
        LoggerInterface newLogger = new LoggerInterface() {

            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                Log.d(TAG, content, t);
            }

            @Override
            public void log(String content) {
                Log.d(TAG, content);
            }
        };
        // Sends the push SDK's log output to Log.d under TAG. Any tag the SDK passes in is
        // ignored.
        Logger.setLogger(this, newLogger);
    }

    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        // Returns true only for an entry with this process's pid and a name equal to the package
        // name, which is the main process's name. If no entry matches, push is not registered.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }



    private static final String MI_APP_ID = "YOUR_MI_APP_ID";
    private static final String MI_APP_KEY = "YOUR_MI_APP_KEY";
    /**
     * This is the what code that handleMessage matches. A sender must use it and put a
     * MiPushMessage in obj.
     */
    public static int MI_PUSH_MSG_ID = -222 ;
    /**
     * 小米推送消息处理
     */
    private static DemoHandler sHandler = null;
    public static class DemoHandler extends Handler {
        private Context context;

        public DemoHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == APP.MI_PUSH_MSG_ID){
                MiPushMessage message = (MiPushMessage) msg.obj;
                // The message title is rebroadcast under the action "mimessage", with the title in
                // an extra of the same name.
                Intent intent  = new Intent("mimessage");
                intent.putExtra("mimessage",message.getTitle());
                if(APP.getInstance()!=null){
                    APP.getInstance().sendBroadcast(intent);
                }
            }
        }
    }

    public static DemoHandler getHandler() {
        return sHandler;
    }

    public static void setHandler(DemoHandler sHandler) {
        APP.sHandler = sHandler;
    }
}
