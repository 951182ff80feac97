/*
 * Shows one image full screen and closes when the image is tapped. The image comes from the
 * launching intent's "path" extra and Glide loads it into iv_splash. The window is made title-less
 * and given translucent status and navigation bars before the layout is used.
 */
package com.mitaren.chat.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.net.SharedHelper;
import com.mitaren.chat.R;
import com.mitaren.chat.application.APP;

public class PicBigActivity extends AppCompatActivity {
    //定义上下文对象
    private Context mContext;
    private ImageView back;
    private ImageView iv_splash;
    private SharedHelper sharedHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, which is why it runs ahead of
        // the layout being set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_big_activity);
        APP.getInstance().add(this);
        mContext = this;


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        );

        getSharedPreferences("login",MODE_PRIVATE);
        String picUrl = getIntent().getStringExtra("path");
        back = (ImageView) findViewById(R.id.iv_back);
        iv_splash = (ImageView) findViewById(R.id.iv_splash);


        // The placeholder, the fallback for a null model and the error image are all the same
        // default, so a missing "path" extra or a failed load still fills the view rather than
        // leaving it blank.
        RequestOptions mOption = new RequestOptions()
                .placeholder(R.mipmap.img_default)
                .fallback(R.mipmap.img_default)
                .error(R.mipmap.img_default);
        Glide.with(this).load(picUrl).apply(mOption).into(iv_splash);

        // The whole image is the close target; tapping anywhere on it finishes the activity.
        iv_splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

}
