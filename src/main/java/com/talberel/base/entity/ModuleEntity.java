/*
 * Holds one feature that another module adds to the main page, fixed once constructed. The tap
 * behaviour travels with it as a listener, so whoever shows the entry only has to call
 * onModuleClick with a Context.
 */
package com.talberel.base.entity;

/**
 * A feature another module adds to the main page: key, name, industry (category), icon and what
 * a tap does.
 */
public class ModuleEntity {
    private final String moduleKey;
    private final String moduleName;
    private final String industry;
    private final int iconRes;
    private final OnModuleLinstener listener;

    public ModuleEntity(String moduleKey, String moduleName, String industry, int iconRes, OnModuleLinstener listener) {
        this.moduleKey = moduleKey;
        this.moduleName = moduleName;
        this.industry = industry;
        this.iconRes = iconRes;
        this.listener = listener;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getIndustry() {
        return industry;
    }

    public int getIconRes() {
        return iconRes;
    }

    public OnModuleLinstener getListener() {
        return listener;
    }

    /**
     * Implemented by the contributing module, which decides what a tap opens from the Context it
     * is handed.
     */
    public interface OnModuleLinstener {
        void onModuleClick(android.content.Context context);
    }
}
