package com.talberel.base.entity;

/**
 * One module of the JSON module configuration: its key, priority and display style
 * (a {@link ComponentMode} name).
 */
public class ModuleInfo {
    private String moduleKey;
    private int priority;
    private String style;

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
