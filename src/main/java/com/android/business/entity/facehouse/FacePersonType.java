package com.android.business.entity.facehouse;

import java.io.Serializable;

/**
 * A person type of the face repositories (for example staff, visitor).
 */
public class FacePersonType implements Serializable {
    public String personTypeId;
    public String personTypeName;
}
