package com.example.milangame.Retrofit.Model;

/**
 * Holds one bid as typed: the digit in value and the points in tv_pointsvalue, both kept as
 * unparsed strings.
 */
public class MultipleBidPlaceModel {
    String value, tv_pointsvalue;

    public MultipleBidPlaceModel(String value, String tv_pointsvalue) {
        this.value = value;
        this.tv_pointsvalue = tv_pointsvalue;
    }

    public String getValue() {
        return value;
    }

    public String getTv_pointsvalue() {
        return tv_pointsvalue;
    }
}
