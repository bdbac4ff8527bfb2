/*
 * Reaches the locally stored FCM registration and the related server calls. Counting, saving,
 * reading and clearing go to registrationDao on the database held by MyApplication. The other
 * methods create a RainbowApi from the shared Retrofit instance and return an unsent Call, adding
 * MyApplication's agent id for endpoints that take one.
 */
package com.prilenia.rainbowwifi.repository;

import com.prilenia.rainbowwifi.MyApplication;
import com.prilenia.rainbowwifi.dto.HotelsAndIslands;
import com.prilenia.rainbowwifi.dto.MemberDetailApiResponse;
import com.prilenia.rainbowwifi.dto.TokenRegisterApiResponse;
import com.prilenia.rainbowwifi.model.RainbowApi;
import com.prilenia.rainbowwifi.entity.Registration;

import retrofit2.Call;

/**
 * FCM送信先レジストリ
 */
public final class RegistrationRepository {
    /**
     * A non-zero count means registered; isRegistered simply returns this.
     */
    private final boolean hasRegistrations() {
        return getRegistrationCount() != 0;
    }

    public final int getRegistrationCount() {
        return MyApplication.Companion.getDatabase().registrationDao().count();
    }

    /**
     * islandId and hotelId may be null; the agent id comes from MyApplication rather than the
     * caller.
     */
    public final Call<TokenRegisterApiResponse> registerToken(String imsiNo, String wifiTel, String token, Integer islandId, Integer hotelId, String classificationMasters) {
        return MyApplication.Companion.getRetrofit().create(RainbowApi.class)
                .registerFcmToken(imsiNo, wifiTel, token, islandId, hotelId, MyApplication.Companion.getAgentId(), classificationMasters);
    }

    public final void clearRegistrations() {
        MyApplication.Companion.getDatabase().registrationDao().deleteAll();
    }

    public final Call<TokenRegisterApiResponse> unregisterToken(String imsiNo, String wifiTel) {
        return MyApplication.Companion.getRetrofit().create(RainbowApi.class).deleteFcmToken(imsiNo, wifiTel, MyApplication.Companion.getAgentId());
    }

    /**
     * Reads element 0 of findAll without an emptiness check, so callers should first confirm
     * isRegistered; when several rows are stored, the first one returned is used.
     */
    public final Registration getRegistration() {
        return MyApplication.Companion.getDatabase().registrationDao().findAll().get(0);
    }


    public final Call<HotelsAndIslands> fetchHotelsAndIslands() {
        return MyApplication.Companion.getRetrofit().create(RainbowApi.class).fetchHotelsAndIslands();
    }

    public final Call<MemberDetailApiResponse> fetchTourOrderData(String imsiNo, String wifiTel) {
        return MyApplication.Companion.getRetrofit().create(RainbowApi.class).fetchTourOrderData(imsiNo, wifiTel, MyApplication.Companion.getAgentId());
    }

    public final boolean isRegistered() {
        return this.hasRegistrations();
    }

    /**
     * Always returns true once insert returns.
     */
    public final boolean saveRegistration(Registration registration) {
        MyApplication.Companion.getDatabase().registrationDao().insert(registration);
        return true;
    }
}
