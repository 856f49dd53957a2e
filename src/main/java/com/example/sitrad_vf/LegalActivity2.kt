/*
 * Shows an FAQ screen: a hard-coded list of six question, answer and image entries is handed to
 * FAQAdapter inside a vertically scrolling RecyclerView. Answers with lines that begin with "•"
 * rely on FAQAdapter to turn those lines into drawn bullets. Each bullet must therefore start a
 * line and end at a newline or at the end of the text.
 */
package com.example.sitrad_vf

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LegalActivity2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal2)

        // List order is display order. Entries four and six contain "•" lines, and the sixth
        // starts with one, so its first bullet span begins at index 0 and covers text up to the
        // first "\n".
        val faqList = listOf(
            FAQItem("¿DÓNDE PUEDO DENUNCIAR?",
                "Puedes denunciar en cualquier comisaría, fiscalía de familia, juzgado de familia o a través de canales virtuales. Recuerda que hay otras instituciones como CEM, EESS y Colegios que te pueden apoyar en denunciar.", R.drawable.preg_1_ley30634),
            FAQItem("¿QUIÉNES PUEDEN DENUNCIAR?",
                "Cualquier persona que conozca de un hecho de violencia puede denunciarlo, desde vecinos, familiares, conocidos e incluso niños y adolescentes.", R.drawable.preg_2_ley30634),
            FAQItem("¿QUÉ TIPOS DE VIOLENCIA RECONOCE LA LEY 30364?",
                "No toda la violencia deja moretones. También existe la psicológica, sexual, económica o patrimonial.", R.drawable.preg_3_ley30634),
            FAQItem("¿CÓMO FUNCIONA LA LEY 30364?",
                "Existen 2 ámbitos en simultáneo:\n" +
                        "• Ámbito de protección: Es el espacio donde se dictan medidas urgentes para detener la violencia y proteger a la víctima.\n" +
                        "• Ámbito de sanción: Es donde se investiga y sanciona al agresor si cometió un delito.", R.drawable.preg_4_ley30634),
            FAQItem("¿QUÉ PLAZOS TIENEN LA POLICÍA Y EL PODER JUDICIAL?",
                "La Policía debe enviar el informe en 24 horas. El juzgado debe pronunciarse máximo en 48 horas desde conocida la denuncia.", R.drawable.preg_5_ley30634),
            FAQItem("¿A QUIÉN PROTEGE LA LEY 30364?",
                "• La ley 30364 protege a las mujeres durante todo su ciclo de vida (niña, adolescente, joven, adulta y adulta mayor).\n" +
                        "• También a los integrantes del grupo familiar y quienes habiten en el mismo hogar siempre que no medien relaciones contractuales", R.drawable.preg_6_ley30634)
        )

        val recyclerView: RecyclerView = findViewById(R.id.recyclerViewFaq)
        // LinearLayoutManager defaults to vertical orientation, so entries stack top to bottom,
        // one row each.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = FAQAdapter(faqList)
    }
}
