/*
 * Holds one FAQ entry: question, answer text and drawable resource id.
 */
package com.example.sitrad_vf

data class FAQItem(val question: String, val answer: String, val imageResId: Int)
