/*
 * Declares a Retrofit GET call whose response becomes a Comisaria list.
 */
package com.example.sitrad_vf

import retrofit2.Call
import retrofit2.http.GET

interface OdooApiService {
    @GET("/sitrad/get_cem_data_android")
    fun getCemData(): Call<List<Comisaria>>
}
