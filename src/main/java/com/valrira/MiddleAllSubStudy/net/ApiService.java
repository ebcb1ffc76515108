/*
 * Retrofit interface for the two home-page requests; both answer with MobileHomeBean wrapped in
 * BaseResponse.
 */
package com.valrira.MiddleAllSubStudy.net;

import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.MobileHomeBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The course API.
 */
public interface ApiService {

    /**
     * The path is relative and resolved against the base URL. Retrofit leaves out any query
     * parameter passed as null, such as a guest's tokens.
     */
    @GET("mobile/home")
    Call<BaseResponse<MobileHomeBean>> getMobileHomeAndToken(@Query("subject_id") String subjectId,
            @Query("token") String token, @Query("csrf_token") String csrfToken);

    @GET("mobile/home/index")
    Call<BaseResponse<MobileHomeBean>> getMobileHomeWithIndexAndToken(@Query("index") String index,
            @Query("json") String json, @Query("token") String token, @Query("csrf_token") String csrfToken);
}
