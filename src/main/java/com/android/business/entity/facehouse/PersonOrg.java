package com.android.business.entity.facehouse;

import com.android.business.entity.CustomGroup;

/**
 * An organisation of the face repositories' persons; its dataList holds the sub-organisations
 * shown by the person-group tree.
 */
public class PersonOrg extends CustomGroup {
}
