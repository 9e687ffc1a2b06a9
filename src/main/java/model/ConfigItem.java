package model;

/**
 * One web application of the asset MCCS-H5-Config.json.
 */
public class ConfigItem {
    private String name;
    private String accessUrl;
    private String category;

    public String getName() {
        return name;
    }

    public String getAccessUrl() {
        return accessUrl;
    }

    public String getCategory() {
        return category;
    }
}
