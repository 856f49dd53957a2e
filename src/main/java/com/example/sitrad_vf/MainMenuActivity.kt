/*
 * Serves as the main menu: each of five image buttons starts its own activity with a plain Intent
 * carrying no extras. The menu is never finished, so pressing back from any of those screens
 * returns here.
 */
package com.example.sitrad_vf

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity

class MainMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_menu)

        // Configurar el botón 'btn_auxilio' para abrir la AuxilioActivity
        findViewById<ImageButton>(R.id.btn_auxilio).setOnClickListener {
            startActivity(Intent(this, AuxilioActivity::class.java))
        }

        // Configurar el botón 'btn_sitrad' para abrir la SitradActivity
        findViewById<ImageButton>(R.id.btn_sitrad).setOnClickListener {
            startActivity(Intent(this, SitradActivity::class.java))
        }

        // Configurar el botón 'btn_legal' para abrir la LegalActivity2
        findViewById<ImageButton>(R.id.btn_legal).setOnClickListener {
            startActivity(Intent(this, LegalActivity2::class.java))
        }

        // Like the buttons above, these two only launch a screen; nothing is passed to it or read
        // back from it.
        findViewById<ImageButton>(R.id.btn_atencion).setOnClickListener {
            startActivity(Intent(this, AtencionActivity::class.java))
        }

        findViewById<ImageButton>(R.id.btn_violentometro).setOnClickListener {
            startActivity(Intent(this, ViolentometroActivity::class.java))
        }
    }
}
