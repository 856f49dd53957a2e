/*
 * One centre as Gson reads it from the server's JSON: name, address and phone.
 */
package com.example.sitrad_vf

import com.google.gson.annotations.SerializedName

data class Comisaria(
    @SerializedName("name")
    val name: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("phone")
    val phone: String
)
