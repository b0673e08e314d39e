package com.jaltafen.nightreading.api;

import com.jaltafen.nightreading.bean.OneConfigBean;
import com.jaltafen.nightreading.bean.UpdateBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/** The book server's paths; each posts its form fields under the names the beans use. */
public interface ApiService {

    @FormUrlEncoded
    @POST("api/common/f_common_getConfig")
    Observable<ApiResult<OneConfigBean>> getConfig(@Field("key_name") String keyName);

    @FormUrlEncoded
    @POST("api/common/f_common_getVersion")
    Observable<ApiResult<UpdateBean>> getVersion(@Field("index") String index, @Field("type") String type);
}
