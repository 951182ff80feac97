/*
 * Read-only version string and APK path; nothing here compares versions.
 */
package com.netease.nim.uikit.net.rxjava;

public class VersionBean {
    private String version;
    private String apkPath;

    public String getVersion() {
        return version;
    }

    public String getApkPath() {
        return apkPath;
    }
}
