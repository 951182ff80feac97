/*
 * A wish record that can travel between Android screens inside an Intent. writeToParcel writes the
 * fourteen server fields, then imgs and mediaList. The Parcel constructor reads them back in that
 * same order, and CREATOR hands that constructor to Android. status, canHelp, imgs and mediaList
 * have setters, so the client can change them after loading.
 */
package com.netease.nim.uikit.net.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 愿望
 */
public class WishListBean implements Parcelable {

    private String id;
    private String memberId;
    private String memberName;
    private String headPic;
    private String sex;
    private String age;
    private String content;
    private String picList;
    private String addDate;
    private int status;   // 0 未完成, 其它 已完成
    private int canHelp;  // 0 还可以帮Ta实现
    private int type;     // 0 公开, 其它 私密
    private String memberLevel;
    private String superVip;

    // 客户端由 picList 拆出
    private List<String> imgs;
    /**
     * Picked media entries; they are parcelled through LocalMedia.CREATOR, so LocalMedia has to
     * remain Parcelable for this class to parcel.
     */
    private List<LocalMedia> mediaList;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field in only one of the two methods shifts every
     * later value. createStringArrayList and createTypedArrayList give back null when the writer
     * wrote a null list.
     */
    protected WishListBean(Parcel in) {
        id = in.readString();
        memberId = in.readString();
        memberName = in.readString();
        headPic = in.readString();
        sex = in.readString();
        age = in.readString();
        content = in.readString();
        picList = in.readString();
        addDate = in.readString();
        status = in.readInt();
        canHelp = in.readInt();
        type = in.readInt();
        memberLevel = in.readString();
        superVip = in.readString();
        imgs = in.createStringArrayList();
        mediaList = in.createTypedArrayList(LocalMedia.CREATOR);
    }

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getContent() {
        return content;
    }

    public String getPicList() {
        return picList;
    }

    public String getAddDate() {
        return addDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCanHelp() {
        return canHelp;
    }

    public void setCanHelp(int canHelp) {
        this.canHelp = canHelp;
    }

    public int getType() {
        return type;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getSuperVip() {
        return superVip;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    // ---------- Parcelable 实现 ----------
    public static final Creator<WishListBean> CREATOR = new Creator<WishListBean>() {
        @Override
        public WishListBean createFromParcel(Parcel in) {
            // Android looks up this static CREATOR by name when it unparcels the object, for
            // example from an Intent extra; it only calls the protected Parcel constructor.
            return new WishListBean(in);
        }

        @Override
        public WishListBean[] newArray(int size) {
            return new WishListBean[size];
        }
    };

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three ints are written with writeInt between the Strings, matching the readInt calls in
     * the constructor. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(memberId);
        dest.writeString(memberName);
        dest.writeString(headPic);
        dest.writeString(sex);
        dest.writeString(age);
        dest.writeString(content);
        dest.writeString(picList);
        dest.writeString(addDate);
        dest.writeInt(status);
        dest.writeInt(canHelp);
        dest.writeInt(type);
        dest.writeString(memberLevel);
        dest.writeString(superVip);
        dest.writeStringList(imgs);
        dest.writeTypedList(mediaList);
    }
}
