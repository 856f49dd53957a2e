/*
 * These Robolectric tests check the FAQ list of LegalActivity2. rows lazily starts the activity
 * and, for every adapter position, creates and binds a fresh view holder directly through
 * FAQAdapter, so each item can be inspected without scrolling. JUnit makes a new instance per
 * test, so every test gets its own activity. The tests cover question order, how the bullet lines
 * of the last answer become BulletSpans, and the expand toggle.
 */
package com.example.sitrad_vf

import android.text.Spanned
import android.text.style.BulletSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegalActivity2Test {

    /** Every row of the screen's list, bound by its adapter. */
    private val rows by lazy {
        val activity = Robolectric.buildActivity(LegalActivity2::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewFaq)
        val adapter = list.adapter as FAQAdapter
        (0 until adapter.itemCount).map { adapter.createViewHolder(list, 0).apply { adapter.bindViewHolder(this, it) } }
    }

    @Test
    fun listsTheSixQuestionsInOrder() {
        assertEquals(
            listOf(
                "¿DÓNDE PUEDO DENUNCIAR?",
                "¿QUIÉNES PUEDEN DENUNCIAR?",
                "¿QUÉ TIPOS DE VIOLENCIA RECONOCE LA LEY 30364?",
                "¿CÓMO FUNCIONA LA LEY 30364?",
                "¿QUÉ PLAZOS TIENEN LA POLICÍA Y EL PODER JUDICIAL?",
                "¿A QUIÉN PROTEGE LA LEY 30364?"
            ),
            rows.map { it.tvQuestion.text.toString() }
        )
    }

    @Test
    fun bulletLinesBecomeOneBulletSpanEach() {
        val answer = rows[5].tvAnswer.text as Spanned
        // The bullet characters must be gone from the text and replaced by spans. For example,
        // with the newline at index 10, the spans must be (0, 10) and (11, length).
        assertFalse(answer.contains('•'))
        val lineEnd = answer.indexOf('\n')
        val spans = answer.getSpans(0, answer.length, BulletSpan::class.java)
            .map { answer.getSpanStart(it) to answer.getSpanEnd(it) }
        assertEquals(setOf(0 to lineEnd, lineEnd + 1 to answer.length), spans.toSet())
        // Comparing as a set would hide a duplicate span, so the size check pins exactly two.
        assertEquals(2, spans.size)
    }

    @Test
    fun tappingARowTogglesItsAnswer() {
        rows[0].itemView.performClick()
        // Since one tap is expected to give GONE, answers start out visible.
        assertEquals(View.GONE, rows[0].layoutExpandable.visibility)
        rows[0].itemView.performClick()
        assertEquals(View.VISIBLE, rows[0].layoutExpandable.visibility)
    }
}
