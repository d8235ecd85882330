package com.example.milangame.Retrofit.Model.ResponseGetUserProfile;

/** A user's profile; status "true" lets the user place bids. */
public class ResultItem {
    String status;

    public String getStatus() {
        return status;
    }
}
