/*
 * Each path is resolved against the base URL from ApiClient, so the server sees, for example,
 * /GeneralStart. The six GETs share one answer shape, AllAppResponse, and differ only in path:
 * Start or Exit crossed with General, Adult or Religious.
 */
package belvinex.categoryappwall.MMSDK.rest;

import belvinex.categoryappwall.MMSDK.model.AllAppResponse;
import belvinex.categoryappwall.MMSDK.model.CheckSuccess;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app-wall server's requests: one list per category, and the click report.
 */
public interface ApiInterface {

    @GET("GeneralStart")
    Call<AllAppResponse> getGeneralStart();

    @GET("AdultStart")
    Call<AllAppResponse> getAdultStart();

    @GET("ReligiousStart")
    Call<AllAppResponse> getReligiousStart();

    @GET("GeneralExit")
    Call<AllAppResponse> getGeneralExit();

    @GET("AdultExit")
    Call<AllAppResponse> getAdultExit();

    @GET("ReligiousExit")
    Call<AllAppResponse> getReligiousExit();

    /**
     * Sent as a form body with the fields in this order, for example
     * application_id=9&TabName=CEGeneralAppWall.
     */
    @FormUrlEncoded
    @POST("Clicks")
    Call<CheckSuccess> Clicks(@Field("application_id") String application_id, @Field("TabName") String TabName);
}
