/*
 * Builds styled text for TextViews. One helper makes a part of the base text clickable and
 * recolored, and the other enlarges every occurrence of the given substrings. Both return a
 * SpannableStringBuilder that keeps the whole base text unchanged and lays spans over character
 * ranges.
 */
package com.au.meldario.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

fun linkableTextBuilder(baseText: String, linkText: String, @ColorInt linkColor: Int, onClick: () -> Unit): SpannableStringBuilder {
    return SpannableStringBuilder().also {
        // 遷移用リンクテキストをベース文字長にマージしてspanにセットする
        it.append(baseText)
        // Only the first occurrence of linkText gets the span, so linkText must appear in
        // baseText.
        it.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Calling super first keeps ClickableSpan's default link styling, such as the
                // underline, and then only the color is replaced.
                super.updateDrawState(ds)
                ds.color = linkColor
            }
        }, baseText.indexOf(linkText), baseText.indexOf(linkText) + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun sizeableTextBuilder(baseText: String, targetTexts: List<String>, textSizeSp: Int): SpannableStringBuilder {
    return SpannableStringBuilder(baseText).also { result ->
        targetTexts.forEach { targetText ->
            var indexOf = baseText.indexOf(targetText)
            while (indexOf != -1) {
                // The true flag makes the size count in density-independent pixels.
                result.setSpan(AbsoluteSizeSpan(textSizeSp, true), indexOf, indexOf + targetText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Searching again from indexOf + 1 also finds overlapping matches: target "aa" in
                // "aaa" gets spans at 0..2 and 1..3.
                indexOf = baseText.indexOf(targetText, indexOf + 1)
            }
        }
    }
}
