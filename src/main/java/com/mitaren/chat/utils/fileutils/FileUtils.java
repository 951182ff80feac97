/*
 * Maps video URLs to file paths in a fixed cache folder on external storage. It creates that
 * folder on demand and reports whether storage is mounted or a finished file exists.
 */
package com.mitaren.chat.utils.fileutils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    public static final String ROOT_PATH = Environment.getExternalStorageDirectory()+"/com.mitaren.chat/cache/video/";


    public static boolean isSdOk(){
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return true;
        }
        return false;
    }

    public static File getRootFile(){
        File file = new File(ROOT_PATH);
        if(!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    public static File getFinishFile(String fileName){
        // Every "mp4" in the name is removed, so "clip.mp4" becomes "clip.", the same name that
        // isDownLoadSuccess builds from a URL.
        String filePath = ROOT_PATH + fileName.replace("mp4","");
        return new File(filePath);
    }

    /**
     * 判断是否下载成功
     */
    public static boolean isDownLoadSuccess(String url){
        String fileName = url.substring(url.lastIndexOf("/")+1);
        String filePath = ROOT_PATH + fileName.replace("mp4","");
        File file = new File(filePath);
        return file.exists();
    }

}
