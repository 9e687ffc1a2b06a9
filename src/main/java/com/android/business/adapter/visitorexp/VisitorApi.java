package com.android.business.adapter.visitorexp;

import com.google.gson.JsonElement;
import com.talberel.autonet.dataadapterexpress.bean.DataResp;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The platform calls of the visitor module: a query or a body on a path, answered as
 * {code, desc, data}.
 */
public interface VisitorApi {
    @GET
    Observable<DataResp<JsonElement>> get(@Url String path, @QueryMap Map<String, String> query);

    @POST
    Observable<DataResp<JsonElement>> post(@Url String path, @Body Object body);

    @PUT
    Observable<DataResp<JsonElement>> put(@Url String path, @Body Object body);
}
