package com.torlaro.moreapps;

/**
 * One app of the More Apps grid: its label, the package its market link names, and its icon.
 */
class AppInfo {

    private final String name;
    private final String packageName;
    private final int iconId;

    AppInfo(String name, String packageName, int iconId) {
        this.name = name;
        this.packageName = packageName;
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getIconId() {
        return iconId;
    }
}
