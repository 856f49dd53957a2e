/*
 * These Robolectric tests run ComisariaActivity against a real HttpServer on loopback, bound to
 * the port named in the odoo_url resource. serve starts that server with a fixed status and body.
 * open builds the activity and pumps the main looper until a condition holds or 10 s pass, and
 * stop shuts the server after each test. One test checks that there is one row per JSON entry. The
 * other checks the error toast both with no server and with a 500 answer.
 */
package com.example.sitrad_vf

import android.os.Looper
import android.widget.ListView

import com.sun.net.httpserver.HttpServer

import java.net.InetSocketAddress
import java.net.URI

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ComisariaActivityTest {

    private var server: HttpServer? = null

    /** Answers the centres' path on loopback, at the port of the odoo_url setting. */
    private fun serve(status: Int, body: String) {
        // The URL must name an explicit port: URI.port is -1 otherwise, and InetSocketAddress
        // rejects that.
        val port = URI(RuntimeEnvironment.getApplication().getString(R.string.odoo_url)).port
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/sitrad/get_cem_data_android") {
                // A length of 0 selects chunked transfer, so the body may be any size. Closing the
                // stream in use ends the exchange.
                it.sendResponseHeaders(status, 0)
                it.responseBody.use { out -> out.write(body.toByteArray()) }
            }
            start()
        }
    }

    /** Opens the screen and runs the main looper until [done], for 10 s at most. */
    private fun open(done: (ListView) -> Boolean): ListView {
        val list = Robolectric.buildActivity(ComisariaActivity::class.java).setup().get()
            .findViewById<ListView>(R.id.listViewComisarias)
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(list) && System.currentTimeMillis() < deadline) {
            // The Retrofit call answers on another thread and posts its callback to the main
            // looper. Idling runs whatever has been posted, and the 20 ms sleep gives the network
            // time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return list
    }

    /**
     * This waits until any toast exists, then returns its text, or null if the deadline passes
     * first.
     */
    private fun toast() = open { ShadowToast.getTextOfLatestToast() != null }.let { ShadowToast.getTextOfLatestToast() }

    @After
    fun stop() {
        server?.stop(0)
    }

    @Test
    fun listsOneRowPerCentre() {
        serve(200, """[{"name":"CEM Tacna","address":"Av. Bolognesi 1","phone":"052 1"},
            {"name":"Comisaría Gregorio Albarracín","address":"Calle 2","phone":"052 2"}]""")
        val rows = open { it.adapter != null }.adapter
        assertEquals(
            listOf("CEM Tacna", "Comisaría Gregorio Albarracín"),
            (0 until rows.count).map { rows.getItem(it).toString().lines()[0] }
        )
    }

    @Test
    fun failuresShowToast() {
        val error = "No se pudo cargar la lista de comisarías."
        assertEquals(error, toast()) // nothing listening
        // Clearing the first toast makes the next check see only the toast caused by the 500
        // answer.
        ShadowToast.reset()
        serve(500, "error")
        assertEquals(error, toast())
    }
}
