package model;

import androidx.fragment.app.Fragment;

/**
 * A card of the home page: its fragment, the key it is registered and saved under, and the
 * snapshot of it shown while the home page is customised.
 */
public class HomeWidget {
    private Fragment fragment;
    private String moduleKey;
    private String coverPath;

    public HomeWidget() {
    }

    public HomeWidget(String moduleKey, Fragment fragment) {
        this.moduleKey = moduleKey;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /** The snapshot as Glide loads it (a file path). */
    public String getCoverUrl() {
        return coverPath;
    }
}
