/*
 * Reply of get_user_profile: a status flag and the list of profile entries.
 */
package com.example.milangame.Retrofit.Model.ResponseGetUserProfile;

import java.util.List;

public class ResponseGetUserProfile {
    boolean status;
    List<ResultItem> result;

    public boolean isStatus() {
        return status;
    }

    public List<ResultItem> getResult() {
        return result;
    }
}
