/*
 * Renders a fixed list of FAQ entries as expandable rows in a RecyclerView. onCreateViewHolder
 * inflates each row, and the ViewHolder wires a tap that shows or hides the row's expandable
 * section. onBindViewHolder fills in the question and image, and formatAnswer rebuilds the answer
 * so its "•" lines become BulletSpans with the bullet characters removed. Expansion state lives
 * only in each row's view visibility, not in the items.
 */
package com.example.sitrad_vf

import android.graphics.Color
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class FAQAdapter(private val items: List<FAQItem>) :
    RecyclerView.Adapter<FAQAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvQuestion: TextView = view.findViewById(R.id.tvQuestion)
        val tvAnswer: TextView = view.findViewById(R.id.tvAnswer)
        val ivImage: ImageView = view.findViewById(R.id.ivImage)
        val layoutExpandable: LinearLayout = view.findViewById(R.id.layoutExpandable)

        init {
            // Each tap flips the section between VISIBLE and GONE, and GONE lets the row shrink
            // back to the question alone.
            itemView.setOnClickListener {
                layoutExpandable.visibility =
                    if (layoutExpandable.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }

        fun formatAnswer(text: String) {
            val spannable = SpannableString(text)
            var startIndex = 0

            // Each pass spans from a "•" up to, but not including, the next newline or the end of
            // the text, then resumes after that newline, so lines without a bullet get no span.
            while (startIndex < text.length) {
                val bulletIndex = text.indexOf("•", startIndex)
                if (bulletIndex == -1) break

                val endIndex = text.indexOf('\n', bulletIndex).takeIf { it != -1 } ?: text.length

                // Aplicar el BulletSpan solo al intervalo correcto
                spannable.setSpan(
                    BulletSpan(16, Color.parseColor("#D51853")),
                    bulletIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                startIndex = endIndex + 1
            }

            // Remover los caracteres • del texto final
            val finalText = spannable.toString().replace("•", "")

            // Crear un SpannableString final sin caracteres •
            val finalSpannable = SpannableString(finalText)

            // Aplicar los BulletSpans al texto limpio
            spannable.getSpans(0, spannable.length, Any::class.java).forEach { span ->
                val spanStart = spannable.getSpanStart(span)
                val spanEnd = spannable.getSpanEnd(span)
                // Each "•" removed before this span moves it one more place left.
                val shift = text.substring(0, spanStart).count { it == '•' }
                // Example: in "A:\n• x\n• y" the spans are [3,6) and [7,10); after removal the
                // text is "A:\n x\n y", so the second span maps to [7-1, 10-1-1) = [6,8), where
                // the extra 1 is its own removed bullet.
                finalSpannable.setSpan(span, spanStart - shift, spanEnd - 1 - shift, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // The TextView gets the copy without bullet characters, so each BulletSpan draws the
            // only bullet mark on its line.
            tvAnswer.text = finalSpannable
            tvAnswer.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }



    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_faq, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvQuestion.text = item.question
        // formatAnswer turns the "•" lines into BulletSpans.
        holder.formatAnswer(item.answer)
        holder.ivImage.setImageResource(item.imageResId)
    }

    override fun getItemCount(): Int = items.size
}
