package com.android.business.entity;

import java.io.Serializable;

/**
 * One line of the personal-information collection list: a heading (purpose, scene) and its text.
 */
public class PersonalInformationCollectionInfo implements Serializable {
    private final String title;
    private final String content;

    public PersonalInformationCollectionInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
