/*
 * Gson target for a category list: the array under "Apps" becomes a list of Apps.
 */
package belvinex.categoryappwall.MMSDK.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A category's answer: the apps under the "Apps" key.
 */
public class AllAppResponse {

    @SerializedName("Apps")
    private List<Apps> apps;

    public List<Apps> getApps() {
        return apps;
    }
}
