package com.mivatro.mcsharecar.bean;

/**
 * The latest app version: version is an integer versionCode.
 */
public class VersionBean {
    /**
     * Text; parse with Integer.parseInt before comparing with the installed versionCode.
     */
    private String version;
    private String desc;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
