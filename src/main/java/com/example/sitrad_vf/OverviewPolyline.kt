/*
 * Holds the encoded "points" string mapped by Gson from JSON.
 */
package com.example.sitrad_vf

import com.google.gson.annotations.SerializedName

data class OverviewPolyline(
    @SerializedName("points")
    val points: String
)
