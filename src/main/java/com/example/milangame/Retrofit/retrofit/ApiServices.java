/*
 * Retrofit interface for the server's two POST endpoints, resolved against the base URL set in
 * API_Config.
 */
package com.example.milangame.Retrofit.retrofit;

import com.example.milangame.Retrofit.Model.ResponseGetGames.ResponseGetGames;
import com.example.milangame.Retrofit.Model.ResponseGetUserProfile.ResponseGetUserProfile;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiServices {

    @POST("get_games")
    Call<ResponseGetGames> getGames();

    @FormUrlEncoded
    @POST("get_user_profile")
    Call<ResponseGetUserProfile> getUserProfile(@Field("user_id") String user_id);
}
