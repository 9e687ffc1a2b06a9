package com.talberel.base.entity;

/**
 * One entry of the frame's component catalogue: its key, how it shows and the industry it belongs
 * to.
 */
public class ComponentEntity {
    private final String key;
    private final ComponentMode style;
    private final String industry;

    public ComponentEntity(String key, ComponentMode style, String industry) {
        this.key = key;
        this.style = style;
        this.industry = industry;
    }

    public String getKey() {
        return key;
    }

    public ComponentMode getStyle() {
        return style;
    }

    public String getIndustry() {
        return industry;
    }
}
