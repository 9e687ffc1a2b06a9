/*
 * Holds the title and subtitle text for one breadcrumb entry. Plain getters and setters read and
 * replace these values, and instances can be serialized as part of a BreadcrumbList.
 */
package app.breadcrumb;

import java.io.Serializable;
import java.util.Hashtable;

public class BreadcrumbItem implements Cloneable, Serializable {
    private String title, subtitle;
    private Hashtable<String, Object> extras = null;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
