package com.prilenia.rainbowwifi.model;

import com.prilenia.rainbowwifi.dto.HotelsAndIslands;
import com.prilenia.rainbowwifi.dto.MemberDetailApiResponse;
import com.prilenia.rainbowwifi.dto.MessageReadApiResponse;
import com.prilenia.rainbowwifi.dto.MessageSafetyApiResponse;
import com.prilenia.rainbowwifi.dto.TokenRegisterApiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Rainbow WiFi のAPIアクセス用Interface
 */
public interface RainbowApi {
    /**
     * ホテル・島の一覧を取得する
     * @return Call<HotelsAndIslands>
     */
    @GET("master/hotels.json")
    Call<HotelsAndIslands> fetchHotelsAndIslands();

    /**
     * 会員情報を取得する
     * @param imsiNo IMSI
     * @param wifiTel WiFi電話
     * @param agentId エージェントID
     * @return Call<MemberDetailApiResponse>
     */
    @FormUrlEncoded
    @POST("api/public/order/data/tour")
    Call<MemberDetailApiResponse> fetchTourOrderData(
        @Field("imsi_no") String imsiNo,
        @Field("wifi_tel") String wifiTel,
        @Field("agent_id") int agentId
    );

    /**
     * FCMトークン登録・更新
     */
    @FormUrlEncoded
    @POST("api/public/fcm/register/token")
    Call<TokenRegisterApiResponse> registerFcmToken(
        @Field("imsi_no") String imsiNo,
        @Field("wifi_tel") String wifiTel,
        @Field("token") String token,
        @Field("island_id") Integer islandId,
        @Field("hotel_id") Integer hotelId,
        @Field("agent_id") int agentId,
        @Field("classification_masters") String classificationMasters
    );

    /**
     * FCMトークン削除
     */
    @FormUrlEncoded
    @POST("api/public/fcm/delete/token")
    Call<TokenRegisterApiResponse> deleteFcmToken(
        @Field("imsi_no") String imsiNo,
        @Field("wifi_tel") String wifiTel,
        @Field("agent_id") int agentId
    );

    /**
     * 開封通知API
     */
    @FormUrlEncoded
    @POST("api/public/message/update/read")
    Call<MessageReadApiResponse> updateMessageRead(
        @Field("group_id") long groupId,
        @Field("imsi_no") long imsiNo
    );

    /**
     * 無事通知API
     */
    @FormUrlEncoded
    @POST("api/public/message/update/safety")
    Call<MessageSafetyApiResponse> updateMessageSafety(
            @Field("group_id") long groupId,
            @Field("imsi_no") long imsiNo
    );
}
