/*
 * Groups the download callback; IProgress reports a whole-number percentage.
 */
package com.mitaren.chat.utils.fileutils;

/**
 * 视频缓存下载的回调
 */
public class DownLoad {

    /** 下载进度，0 到 100 */
    public interface IProgress {
        void onProgress(int progress);
    }
}
