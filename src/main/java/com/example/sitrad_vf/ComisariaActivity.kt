/*
 * Fetches the list of centres over HTTP with Retrofit and Gson and shows each one as a three-line
 * row in a ListView. If the request fails, returns an error status or has no body, it shows a long
 * toast instead. The call is queued in onCreate and runs off the main thread. Its callbacks come
 * back on the main executor, so they can touch views directly.
 */
package com.example.sitrad_vf

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Lists the centres that the Odoo server at R.string.odoo_url returns.
 */
class ComisariaActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comisaria)

        // The base URL comes from the odoo_url string resource, and Retrofit rejects a base URL
        // whose path does not end in '/'. The main executor delivers callbacks on the UI thread,
        // which setting the adapter and showing a toast both require.
        val service = Retrofit.Builder()
            .baseUrl(getString(R.string.odoo_url))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(ContextCompat.getMainExecutor(this))
            .build()
            .create(OdooApiService::class.java)

        service.getCemData().enqueue(object : Callback<List<Comisaria>> {
            override fun onResponse(call: Call<List<Comisaria>>, response: Response<List<Comisaria>>) {
                val comisarias = response.body()
                // A 4xx or 5xx status and a null body both lead to the toast. An empty list still
                // sets an adapter, just with no rows.
                if (response.isSuccessful && comisarias != null) {
                    // A row reads, for example, "CEM Tacna\nAv. Bolognesi 1\nTel.: 052 1". The
                    // tests rely on the name being its first line.
                    findViewById<ListView>(R.id.listViewComisarias).adapter = ArrayAdapter(
                        this@ComisariaActivity,
                        android.R.layout.simple_list_item_1,
                        comisarias.map { "${it.name}\n${it.address}\nTel.: ${it.phone}" }
                    )
                } else {
                    mostrarError()
                }
            }

            // This is reached when the connection or the JSON parsing fails, for example when
            // nothing answers at the port.
            override fun onFailure(call: Call<List<Comisaria>>, t: Throwable) {
                mostrarError()
            }
        })
    }

    private fun mostrarError() {
        Toast.makeText(this, "No se pudo cargar la lista de comisarías.", Toast.LENGTH_LONG).show()
    }
}
