/*
 * Loads the member's profile into an editable form, lets each field be changed through a matching
 * picker, and posts the whole form back. initData fills every view from getMemberCenterInfo and
 * also sets headPic, which a gallery pick in onActivityResult can later replace. save reads each
 * view's current text, so whatever the views show at that moment is what gets sent. On success the
 * new nickname and head picture are also stored locally and the screen finishes.
 */
package com.mitaren.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.UserBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.dialog.CommunitySelector;
import com.mitaren.chat.dialog.DialogUtil;
import com.mitaren.chat.model.UserInfoModel;
import com.mitaren.chat.model.UserModel;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.view.ImageViewPlus;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 编辑个人资料：头像、昵称、生日和其他资料，保存后回到个人主页
 */
public class MyInfoActivity extends BaseActivity {
    @BindView(R.id.iv_tou)
    ImageViewPlus ivTou;
    @BindView(R.id.et_login_name)
    EditText etLoginName;
    @BindView(R.id.iv_clean_phone)
    ImageView ivCleanPhone;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.et_birthday)
    TextView et_birthday;
    @BindView(R.id.et_xingzuo)
    TextView et_xingzuo;
    @BindView(R.id.et_tizhong)
    TextView et_tizhong;
    @BindView(R.id.et_tixing)
    TextView et_tixing;
    @BindView(R.id.et_city)
    TextView etCity;
    @BindView(R.id.et_nsr)
    TextView et_nsr;
    @BindView(R.id.et_sfgc)
    TextView et_sfgc;
    @BindView(R.id.et_jsyh)
    TextView et_jsyh;
    @BindView(R.id.et_sg)
    TextView et_sg;
    @BindView(R.id.et_xl)
    TextView etXl;
    @BindView(R.id.et_work)
    TextView etWork;
    @BindView(R.id.et_imotion)
    TextView etImotion;
    @BindView(R.id.et_option)
    EditText etOption;
    @BindView(R.id.tv_reg)
    TextView tvReg;

    /** The head picture to save: the loaded one, or the local path of a new pick. */
    private String headPic = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info_layout;
    }

    @Override
    protected void initView() {
        setTitle("编辑资料");
        // The clear icon empties only the nickname field.
        ivCleanPhone.setOnClickListener(v -> etLoginName.setText(""));
    }

    @Override
    protected void initData() {
        // headPic keeps the server's value here, so a save without a new pick sends the same
        // picture back.
        SubscriberOnNextListener<BaseBean<UserBean>> listener = bean -> {
            UserBean.MemberInfoBean info = bean.getData().getMemberInfo();
            headPic = info.getHeadPic();
            Glide.with(this).load(headPic).into(ivTou);
            etLoginName.setText(info.getNcName());
            tv_sex.setText(info.getSex());
            et_birthday.setText(info.getBirthDay());
            et_xingzuo.setText(info.getXingzuo());
            et_tizhong.setText(info.getTizhong());
            et_tixing.setText(info.getTixing());
            etCity.setText(info.getCity());
            et_nsr.setText(info.getShouru());
            et_sfgc.setText(info.getSfgouche());
            et_jsyh.setText(info.getSfjsyuehui());
            et_sg.setText(info.getShengao());
            etXl.setText(info.getXueli());
            etWork.setText(info.getZhiye());
            etImotion.setText(info.getQinggan());
            etOption.setText(info.getSignInfo());
        };
        UserModel userModel = new UserModel();
        userModel.setMemberId(SharedHelper.readId(this));
        // The request model holding only the stored member id is passed through Des3Util.getJiaMi
        // and posted as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(userModel));
        HttpMethods.getInstance().getMemberCenterInfo(new ProgressSubscriber<>(listener, this, true), body);
    }

    /**
     * tv_sex is not among these ids, so sex is shown but has no picker here, and save() does not
     * send it either.
     */
    @OnClick({R.id.iv_tou, R.id.et_birthday, R.id.et_xingzuo, R.id.et_tizhong, R.id.et_tixing, R.id.et_city,
            R.id.et_nsr, R.id.et_sfgc, R.id.et_jsyh, R.id.et_sg, R.id.et_xl, R.id.et_work, R.id.et_imotion, R.id.tv_reg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tou:
                // Allows a single image from the gallery; the result comes back to
                // onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.et_birthday:
                DialogUtil.getInstance().showDatePicker(this, et_birthday);
                break;
            case R.id.et_xingzuo:
                choose(et_xingzuo, "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
                        "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座");
                break;
            case R.id.et_tixing:
                choose(et_tixing, "偏瘦", "匀称", "运动型", "微胖", "丰满");
                break;
            case R.id.et_nsr:
                choose(et_nsr, "5万以下", "5-10万", "10-20万", "20-50万", "50万以上");
                break;
            case R.id.et_sfgc:
                choose(et_sfgc, "是", "否");
                break;
            case R.id.et_jsyh:
                choose(et_jsyh, "是", "否");
                break;
            case R.id.et_xl:
                choose(etXl, "高中及以下", "大专", "本科", "硕士", "博士");
                break;
            case R.id.et_imotion:
                choose(etImotion, "单身", "恋爱中", "已婚", "离异");
                break;
            case R.id.et_work:
                // Lists without a unit pass an empty label; height and weight build their lists
                // with numbers() and use the labels "cm" and "kg".
                wheel(etWork, "职业", "", Arrays.asList("学生", "教师", "医生", "工程师", "设计师", "销售", "公务员", "自由职业", "其他"));
                break;
            case R.id.et_city:
                wheel(etCity, "城市", "", Arrays.asList("北京", "上海", "广州", "深圳", "杭州", "南京", "成都", "重庆", "武汉", "西安"));
                break;
            case R.id.et_sg:
                // numbers(140, 210) gives 71 entries, from "140" to "210".
                wheel(et_sg, "身高", "cm", numbers(140, 210));
                break;
            case R.id.et_tizhong:
                // numbers(35, 120) gives 86 entries, from "35" to "120".
                wheel(et_tizhong, "体重", "kg", numbers(35, 120));
                break;
            case R.id.tv_reg:
                save();
                break;
        }
    }

    /** A bottom list of choices; the picked one goes into tv. */
    private void choose(TextView tv, String... items) {
        // Arrays.asList keeps the argument order, so pos from the dialog indexes the same list it
        // was shown.
        List<String> list = Arrays.asList(items);
        // The listener is set on the object getInstance returns before each dialog opens, so the
        // pick goes into this call's tv and not into a field chosen earlier.
        DialogUtil.getInstance().setOnItemClickListener((v, pos) -> tv.setText(list.get(pos)));
        DialogUtil.getInstance().showDialog(this, list, tv);
    }

    /** A wheel of choices starting at tv's value; confirming puts the choice into tv. */
    private void wheel(TextView tv, String title, String label, List<String> list) {
        // setCurrentView receives tv's current text, which is empty until the profile has loaded
        // or a value has been picked.
        CommunitySelector selector = new CommunitySelector(this, label, list, tv::setText);
        selector.setTitle(title);
        selector.setCurrentView(tv.getText().toString());
        selector.show();
    }

    /**
     * Inclusive at both ends: from 140 to 210 gives 71 strings, and a from greater than to gives
     * an empty list.
     */
    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> picks = PictureSelector.obtainMultipleResult(data);
            // An empty result leaves the old picture in place; otherwise headPic becomes the
            // picked file's local path, and save() puts that path into the model.
            if (!picks.isEmpty()) {
                headPic = picks.get(0).getPath();
                Glide.with(this).load(headPic).into(ivTou);
            }
        }
    }

    private void save() {
        UserInfoModel model = new UserInfoModel();
        model.setId(SharedHelper.readId(this));
        model.setHeadPic(headPic);
        // Nickname and signature are read through getString, while every other field is the text
        // currently shown in its view.
        model.setNcName(getString(etLoginName));
        model.setBirthDay(et_birthday.getText().toString());
        model.setXingzuo(et_xingzuo.getText().toString());
        model.setTizhong(et_tizhong.getText().toString());
        model.setTixing(et_tixing.getText().toString());
        model.setCity(etCity.getText().toString());
        model.setShouru(et_nsr.getText().toString());
        model.setSfgouche(et_sfgc.getText().toString());
        model.setSfjsyuehui(et_jsyh.getText().toString());
        model.setShengao(et_sg.getText().toString());
        model.setXueli(etXl.getText().toString());
        model.setZhiye(etWork.getText().toString());
        model.setQinggan(etImotion.getText().toString());
        model.setSignInfo(getString(etOption));
        SubscriberOnNextListener<BaseBean> listener = bean -> {
            // The local nickname and head picture change only in this success callback, using the
            // values that were sent.
            SharedHelper.saveNick(this, model.getNcName());
            SharedHelper.saveHeadPic(this, headPic);
            RxToast.normal(bean.getMsg());
            finish();
        };
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().updateMember(new ProgressSubscriber<>(listener, this, true), body);
    }
}
