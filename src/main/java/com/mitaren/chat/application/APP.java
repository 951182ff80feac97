package com.mitaren.chat.application;

import android.app.Activity;
import android.app.Application;

import com.mitaren.chat.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.vondear.rxtool.RxTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存打开的页面，初始化网络地址
 */
public class APP extends Application {

    private static APP instance;
    private final List<Activity> activities = new ArrayList<>();

    public static APP getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RxTool.init(this);
        NimUIKit.init(this);
        // 服务器地址取自设置 base_url，启动参数 -Dbase_url 可以改写
        HttpMethods.BASE_URL = System.getProperty("base_url", getString(R.string.base_url));
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    //关闭所有页面
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
