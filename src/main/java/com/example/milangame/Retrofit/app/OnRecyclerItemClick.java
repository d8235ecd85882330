/*
 * Lets an adapter report a tapped row's value and position.
 */
package com.example.milangame.Retrofit.app;

public interface OnRecyclerItemClick {
    void onItemClick(String value, int position);
}
