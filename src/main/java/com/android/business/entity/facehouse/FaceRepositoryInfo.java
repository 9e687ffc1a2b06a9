package com.android.business.entity.facehouse;

import java.io.Serializable;

/**
 * A face repository (person library) of the platform: name, number of persons, description and
 * colour level.
 */
public class FaceRepositoryInfo implements Serializable {
    public String id;
    public String name;
    public String description;
    public String counts;
    /** The colour level as a decimal number; empty for none. */
    public String color = "";

    public String getName() {
        return name;
    }

    public String getCounts() {
        return counts;
    }

    public String getDescription() {
        return description;
    }

    public String getColor() {
        return color;
    }
}
