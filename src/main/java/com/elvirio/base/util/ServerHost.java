package com.elvirio.base.util;

/**
 * The one setting for the server hosts that the code names (the API host, the seller and employee
 * services, the mall's dictionary host, the file hosts). When the system property
 * {@link #SETTING} holds a base URL such as "http://127.0.0.1:8080", {@link #of(String)} puts it in
 * place of the scheme and host of each such URL; unset, every URL stays as the code wrote it.
 */
public class ServerHost {
    public static final String SETTING = "eruimall.server";

    public static String of(String url) {
        String server = System.getProperty(SETTING);
        if (server == null || server.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("//") + 2;
        int pathStart = url.indexOf('/', hostStart);
        return server + (pathStart < 0 ? "" : url.substring(pathStart));
    }
}
