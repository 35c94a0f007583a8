/*
 * Holds one promoted app's listing: a name, logo, package name, banner, short and full
 * descriptions, and an adMarketing int. It is built with no arguments and filled field by field
 * through setters. Until a field is set, its strings read as null and adMarketing reads as 0.
 */
package unnamed;

public class MoreAppItem {
    private String name;
    private String logo;
    private String packageName;
    private String banner;
    private String shortDescription;
    private String fullDescription;
    private int adMarketing;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public int getAdMarketing() {
        return adMarketing;
    }

    public void setAdMarketing(int adMarketing) {
        this.adMarketing = adMarketing;
    }
}
