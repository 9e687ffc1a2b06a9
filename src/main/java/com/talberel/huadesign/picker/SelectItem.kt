package com.talberel.huadesign.picker

import java.io.Serializable

open class SelectItem : Serializable {
    private var title: String? = null
    private var subTitle: String? = null
    /**
     * Items start disabled and unchecked, so HDSelectLayout disables them and files a checked one
     * under its disabled set.
     */
    private var enabled = false

    /**
     * is checked
     *
     * @return boolean
     */
    var isChecked = false

    /**
     * get sub title
     *
     * @return String?
     */
    fun getSubTitle(): String? {
        return subTitle
    }

    /**
     * get title
     *
     * @return String?
     */
    fun getTitle(): String? {
        return title
    }

    /**
     * set title
     *
     * @param title String?
     */
    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * set sub title
     *
     * @param subTitle String?
     */
    fun setSubTitle(subTitle: String?) {
        this.subTitle = subTitle
    }

    /**
     * is enabled
     *
     * @return boolean
     */
    fun isEnabled(): Boolean {
        return enabled
    }
}
