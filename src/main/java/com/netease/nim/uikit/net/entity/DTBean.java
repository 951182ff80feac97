/*
 * Carries a record made of text, image lists, local media, a video path, author details and
 * counters between Android components as a Parcelable. The protected Parcel constructor and
 * writeToParcel handle the same 26 values in the same order with matching types, because a Parcel
 * stores no field names. CREATOR is the entry point Android uses to rebuild the object. equals and
 * hashCode depend on id alone.
 */
package com.netease.nim.uikit.net.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;
import java.util.Objects;

public class DTBean implements Parcelable {

    private List<String> imgs;
    /**
     * Parceled through LocalMedia's own CREATOR, pairing writeTypedList below with
     * createTypedArrayList in the Parcel constructor.
     */
    private List<LocalMedia> mediaList;

    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Declaration order has no effect on parceling; the parcel position comes from the constructor
     * and writeToParcel, where videoPath is the tenth value.
     */
    private String videoPath;

    private String headPic;
    private int zanNum;
    private int sfxh;

    private String picList;
    private String plNum;
    private String sex;
    private String gzNum;
    private String memberName;
    private String id;
    private int sfdz;
    private int sfgz;
    private int sfdc;
    private String age;
    private String content;
    private String memberId;

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    private int readNum;
    private String city;
    private String addDate;

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getSuperVip() {
        return superVip;
    }

    public void setSuperVip(String superVip) {
        this.superVip = superVip;
    }

    private String memberLevel;
    private String superVip;


    private int width;
    private int height;
    private int status;

    /**
     * Reads must follow the exact order of writeToParcel. Adding a field means inserting its read
     * here at the same position as its write, or every later value shifts into the wrong field. A
     * list written as null by writeStringList or writeTypedList is read back as null, not as an
     * empty list.
     */
    protected DTBean(Parcel in) {
        imgs = in.createStringArrayList();
        mediaList = in.createTypedArrayList(LocalMedia.CREATOR);
        headPic = in.readString();
        zanNum = in.readInt();
        readNum = in.readInt();
        city = in.readString();
        addDate = in.readString();
        sfxh = in.readInt();
        picList = in.readString();
        videoPath = in.readString();
        plNum = in.readString();
        sex = in.readString();
        gzNum = in.readString();
        memberName = in.readString();
        id = in.readString();
        sfdz = in.readInt();
        sfgz = in.readInt();
        sfdc = in.readInt();
        age = in.readString();
        content = in.readString();
        memberId = in.readString();
        memberLevel = in.readString();
        superVip = in.readString();
        width = in.readInt();
        height = in.readInt();
        status = in.readInt();
    }

    public int getSfxh() {
        return sfxh;
    }

    public void setSfxh(int sfxh) {
        this.sfxh = sfxh;
    }
    public String getPicList() {
        return picList;
    }

    public void setPicList(String picList) {
        this.picList = picList;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public String getPlNum() {
        return plNum;
    }

    public void setPlNum(String plNum) {
        this.plNum = plNum;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGzNum() {
        return gzNum;
    }

    public void setGzNum(String gzNum) {
        this.gzNum = gzNum;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // 同一条动态或视频的不同副本（列表里的、广播带来的）按编号视为相等
    @Override
    public boolean equals(Object o) {
        // Two beans whose id is null count as equal to each other.
        return o instanceof DTBean && Objects.equals(id, ((DTBean) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes id alone, giving 0 when it is null. Changing id after the bean is put in a
        // HashSet or used as a HashMap key makes it unfindable there.
        return Objects.hashCode(id);
    }

    public int getSfdz() {
        return sfdz;
    }

    public void setSfdz(int sfdz) {
        this.sfdz = sfdz;
    }

    public int getSfgz() {
        return sfgz;
    }

    public void setSfgz(int sfgz) {
        this.sfgz = sfgz;
    }

    public int getSfdc() {
        return sfdc;
    }

    public void setSfdc(int sfdc) {
        this.sfdc = sfdc;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }


    // ---------- Parcelable 实现 ----------
    public static final Creator<DTBean> CREATOR = new Creator<DTBean>() {
        @Override
        public DTBean createFromParcel(Parcel in) {
            return new DTBean(in);
        }

        @Override
        public DTBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new DTBean[size];
        }
    };

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(imgs);
        dest.writeTypedList(mediaList);
        dest.writeString(headPic);
        dest.writeInt(zanNum);
        dest.writeInt(readNum);
        dest.writeString(city);
        dest.writeString(addDate);
        dest.writeInt(sfxh);
        dest.writeString(picList);
        dest.writeString(videoPath);
        dest.writeString(plNum);
        dest.writeString(sex);
        dest.writeString(gzNum);
        dest.writeString(memberName);
        dest.writeString(id);
        dest.writeInt(sfdz);
        dest.writeInt(sfgz);
        dest.writeInt(sfdc);
        dest.writeString(age);
        dest.writeString(content);
        dest.writeString(memberId);
        dest.writeString(memberLevel);
        dest.writeString(superVip);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(status);
    }
}
