/*
 * Holds one app entry as four strings that Gson maps to and from JSON objects with capitalized
 * keys, exposed through plain getters and setters.
 */
package belvinex.categoryappwall.MMSDK.model;

import com.google.gson.annotations.SerializedName;

public class Apps {

    /**
     * Gson writes these fields directly rather than through the setters, and keys are
     * case-sensitive, so an absent or differently spelled JSON key leaves the field null.
     */
    @SerializedName("Id")
    private String Id;
    @SerializedName("AppName")
    private String AppName;
    @SerializedName("AppIcon")
    private String AppIcon;
    @SerializedName("AppUrl")
    private String AppUrl;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String AppName) {
        this.AppName = AppName;
    }

    public String getAppIcon() {
        return AppIcon;
    }

    public void setAppIcon(String AppIcon) {
        this.AppIcon = AppIcon;
    }

    public String getAppUrl() {
        return AppUrl;
    }

    public void setAppUrl(String AppUrl) {
        this.AppUrl = AppUrl;
    }
}
