package com.obvavex.view.ss;

/**
 * State members of SuperHelper.Bridge views, forwarded to their SuperHelper. Written in Java so
 * Kotlin callers have both forms: the properties (isSuperDisable, bgLevel) and setSuperDisable(x).
 */
public interface SuperStateBridge {

    default boolean isSuperDisable() {
        SuperHelper helper = superHelper();
        return helper != null && helper.isSuperDisable();
    }

    default void setSuperDisable(boolean disable) {
        SuperHelper helper = superHelper();
        if (helper != null) helper.setSuperDisable(disable);
    }

    default int getBgLevel() {
        SuperHelper helper = superHelper();
        return helper == null ? 0 : helper.getBgLevel();
    }

    default void setBgLevel(int level) {
        SuperHelper helper = superHelper();
        if (helper != null) helper.setBgLevel(level);
    }

    default void setColorNormal(int color) {
        SuperHelper helper = superHelper();
        if (helper != null) helper.setColorNormal(color);
    }

    private SuperHelper superHelper() {
        return ((SuperHelper.Bridge) this).getHelper();
    }
}
