package com.obvavex.base.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvavex.base.BuildConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constants {
    /** PublicInfo key of the host set chosen in SwitchServerDialog (JSON object like one of BuildConfig.hosts). */
    public static final String keyServerHosts = "server_hosts";
    private static final long timeOutMillis = 60 * 1000L;

    public static final boolean isRelease = BuildConfig.isRelease;
    public static final boolean isDevEnv = !BuildConfig.isRelease;

    /** Host sets offered by SwitchServerDialog, each with "name" and the six hosts. */
    public static final List<Map<String, String>> hosts = new Gson().fromJson(BuildConfig.hosts,
            new TypeToken<List<Map<String, String>>>() {}.getType());

    public static String configHost;
    public static String wealHost;
    public static String apiHost;
    public static String userHost;
    public static String webHost;
    public static String miniHost;
    public static String urlUserProtocol;
    public static String urlUserPrivacy;

    /** Whether the user has bound an invite code. */
    public static boolean inviteState = false;
    public static int currentTab = 0;

    private static final Map<String, Long> timeOutKeys = new HashMap<>();

    static {
        loadHosts();
    }

    public static boolean isRelease() {
        return isRelease;
    }

    public static boolean getInviteState() {
        return inviteState;
    }

    public static boolean isCommander() {
        return UserConfig.INSTANCE.getUserInfo().isCommander();
    }

    /**
     * True when key was never seen or its last true answer is over 60 s old; a true answer records now.
     */
    public static synchronized boolean isTimeOut(String key) {
        long now = System.currentTimeMillis();
        Long last = timeOutKeys.get(key);
        if (last != null && now - last <= timeOutMillis) return false;
        timeOutKeys.put(key, now);
        return true;
    }

    /**
     * (Re)reads the hosts from the stored host set, else from BuildConfig.
     */
    public static void loadHosts() {
        String json = PublicInfo.INSTANCE.getString(keyServerHosts);
        Map<String, String> set = TextUtils.isEmpty(json) ? null
                : new Gson().<Map<String, String>>fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
        if (set == null) set = new HashMap<>();
        configHost = host(set, "configHost", BuildConfig.configHost);
        wealHost = host(set, "wealHost", BuildConfig.wealHost);
        apiHost = host(set, "apiHost", BuildConfig.apiHost);
        userHost = host(set, "userHost", BuildConfig.userHost);
        webHost = host(set, "webHost", BuildConfig.webHost);
        miniHost = host(set, "miniHost", BuildConfig.miniHost);
        urlUserProtocol = webHost + "/agreement/user.html";
        urlUserPrivacy = webHost + "/agreement/privacy.html";
    }

    private static String host(Map<String, String> set, String name, String def) {
        String value = set.get(name);
        return TextUtils.isEmpty(value) ? def : value;
    }
}
