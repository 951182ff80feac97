// Stand-in for PictureSelector 2.x LocalMedia: one picked or previewed file, Parcelable so it can
// travel in Intents and inside the app's Parcelable beans.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {
    private String path;
    private String mimeType;
    private int chooseModel;
    private long duration;
    private int width;
    private int height;
    // The stand-in neither crops nor compresses, so these stay unset.
    private boolean cut;
    private boolean compressed;
    private boolean original;
    private String cutPath;
    private String compressPath;
    private String androidQToPath;
    private String originalPath;

    public LocalMedia() {
    }

    public LocalMedia(String path, long duration, int chooseModel, String mimeType, int width, int height) {
        this.path = path;
        this.duration = duration;
        this.chooseModel = chooseModel;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getChooseModel() {
        return chooseModel;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isCut() {
        return cut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isOriginal() {
        return original;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        mimeType = in.readString();
        chooseModel = in.readInt();
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
        cut = in.readByte() != 0;
        compressed = in.readByte() != 0;
        original = in.readByte() != 0;
        cutPath = in.readString();
        compressPath = in.readString();
        androidQToPath = in.readString();
        originalPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeInt(chooseModel);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte((byte) (cut ? 1 : 0));
        dest.writeByte((byte) (compressed ? 1 : 0));
        dest.writeByte((byte) (original ? 1 : 0));
        dest.writeString(cutPath);
        dest.writeString(compressPath);
        dest.writeString(androidQToPath);
        dest.writeString(originalPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
