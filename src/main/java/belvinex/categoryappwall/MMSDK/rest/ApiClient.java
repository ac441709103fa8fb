/*
 * Builds the Retrofit service through which the app-wall requests run. A new Retrofit is made on
 * each call and reads MyUrls.baseUrl() every time. Gson turns JSON answers into the model classes
 * by their @SerializedName keys.
 */
package belvinex.categoryappwall.MMSDK.rest;

import belvinex.categoryappwall.MMSDK.rest.urls.MyUrls;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Builds the service on the server's base URL as it stands now, so a changed setting applies
     * to the next request.
     */
    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyUrls.baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The returned proxy implements the interface; each of its methods hands back a Call that
        // sends nothing until it is executed or enqueued.
        return retrofit.create(serviceClass);
    }
}
