package com.android.business.adapter.intelligentexp;

import com.google.gson.JsonElement;
import com.talberel.autonet.dataadapterexpress.bean.DataResp;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The platform calls of the intelligent search (face, archives, case library, vehicle watch list,
 * video analysis): a query or a body on a path, answered as {code, desc, data}.
 */
public interface IntelligentApi {
    @GET
    Observable<DataResp<JsonElement>> get(@Url String path, @QueryMap Map<String, String> query);

    @POST
    Observable<DataResp<JsonElement>> post(@Url String path, @Body Object body);
}
