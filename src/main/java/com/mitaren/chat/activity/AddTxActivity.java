/*
 * Lets the member view and edit a real name plus two payout account identifiers, loading the
 * stored values from the server and saving edits back. initData posts the member id with type 2 to
 * getInfoByMemberId and fills the three fields from the reply. The title-bar button checks the
 * input and calls tixian, which posts all three values to updateTiXianInfo. Only after that
 * request succeeds are the values copied into SharedHelper under trueName, zfbNo and wxNo, result
 * code 3 set, and the screen closed.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.TxBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.model.TxModel;
import com.mitaren.chat.model.TxMsgModel;
import com.mitaren.chat.utils.Des3Util;
import com.vondear.rxtool.view.RxToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddTxActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_tx_layout;

    }

    @BindView(R.id.et_true_name)
    EditText etTrueName;
    @BindView(R.id.et_ali_name)
    EditText etAliName;
    @BindView(R.id.et_login_name)
    EditText etLoginName;

    @Override
    protected void initView() {
        setTitle("账户信息绑定");
        btnRight.setText("保存");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The real name is required, but either account field alone is enough, so saving
                // is refused only when both account fields are empty.
                if (isNull(etTrueName)) {
                    RxToast.normal("请输入真实姓名");
                    return;
                }
                if (isNull(etAliName) && isNull(etLoginName)) {
                    RxToast.normal("请至少输入一个提现信息");
                    return;
                }
                tixian();
            }
        });
    }

    /**
     * Local copies are written inside the success callback, after the server reply, so a failed
     * request leaves the saved values unchanged.
     */
    private void tixian() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean data) {
                RxToast.normal("保存成功");
                // etAliName is stored as zfbNo and etLoginName as wxNo, the same pairing the
                // request below and initData use; change all three together.
                SharedHelper.saveKeyValue(mContext, "trueName", getString(etTrueName));
                SharedHelper.saveKeyValue(mContext, "zfbNo", getString(etAliName));
                SharedHelper.saveKeyValue(mContext, "wxNo", getString(etLoginName));
                // setResult must come before finish so the caller receives code 3.
                setResult(3);
                finish();
            }
        };
        TxMsgModel msgModel = new TxMsgModel();
        msgModel.setId(SharedHelper.readId(this));
        msgModel.setTrueName(getString(etTrueName));
        msgModel.setWxNo(getString(etLoginName));
        msgModel.setZfbNo(getString(etAliName));
        // The body is declared as UTF-8 JSON and its content is whatever Des3Util.getJiaMi returns
        // for the model.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(msgModel));
        HttpMethods.getInstance().updateTiXianInfo(new ProgressSubscriber<>(subscriberOnNextListener, this, true), requestBody);

    }

    @Override
    protected void initData() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<BaseBean<TxBean>>() {
            @Override
            public void onNext(BaseBean<TxBean> data) {
                // Fills each field from the matching server value, using the same field-to-key
                // pairing as the save.
                etTrueName.setText(data.getData().getTrueName());
                etAliName.setText(data.getData().getZfbNo());
                etLoginName.setText(data.getData().getWxNo());
            }
        };
        TxModel msgModel = new TxModel();
        msgModel.setMemberId(SharedHelper.readId(this));
        msgModel.setType(2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(msgModel));
        HttpMethods.getInstance().getInfoByMemberId(new ProgressSubscriber<>(subscriberOnNextListener, this, true), requestBody);
    }

}
