/*
 * Wraps every subclass page in a shared frame with a back arrow, a title and a right-hand button.
 * onCreate inflates the subclass layout into the frame, binds ButterKnife, registers the page with
 * APP, and then calls initView and initData in that order; onDestroy unbinds and unregisters.
 */
package com.mitaren.chat.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mitaren.chat.R;
import com.mitaren.chat.application.APP;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：标题栏（返回、标题、右侧按钮）加子类布局，绑定 ButterKnife
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity activity;
    protected TextView btnRight;
    private TextView tvTitle;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        activity = this;
        setContentView(R.layout.activity_base);
        FrameLayout content = findViewById(R.id.fl_base_content);
        // The child layout must be inflated before ButterKnife.bind so that its views exist when
        // the fields are bound.
        LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        tvTitle = findViewById(R.id.tv_base_title);
        btnRight = findViewById(R.id.btn_right);
        findViewById(R.id.iv_base_back).setOnClickListener(v -> finish());
        unbinder = ButterKnife.bind(this);
        APP.getInstance().add(this);
        // Called only after binding and registration, so subclasses can use bound fields in both
        // hooks.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        APP.getInstance().remove(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * True for empty or whitespace-only input, because getString trims first.
     */
    public boolean isNull(EditText editText) {
        return getString(editText).isEmpty();
    }

    public String getString(EditText editText) {
        return editText.getText().toString().trim();
    }

    public void showToams(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
