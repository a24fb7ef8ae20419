/*
 * Shows a text view in which the first occurrence of a chosen substring works as a clickable,
 * colored and optionally underlined link. The init block reads the substring, color and underline
 * flag from XML attributes and styles the text that is already set. setLinkText restyles the text
 * with a new substring, and clickLinkEvent stores the callback that the link runs.
 */
package com.au.meldario.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.au.meldario.application.HomeApp
import com.au.gartanix.R

class LinkTextView @JvmOverloads public constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attr, defStyleAttr) {

    private var clickHandler:(() -> Unit)? = null
    private var linkText = ""
    private var linkColor = 0
    private var withUnderLine = false
    // Spans set for the current link text; removed before the next link text is styled.
    private var linkSpans: List<Any> = emptyList()

    init {
        val attrs = context.obtainStyledAttributes(attr, R.styleable.LinkTextView)
        withUnderLine = attrs.getBoolean(R.styleable.LinkTextView_withUnderLine,false)
        // Without the attribute, the link color falls back to colorPrimary, resolved through the
        // app instance.
        linkColor = attrs.getColor(R.styleable.LinkTextView_linkTextColor,  HomeApp.instance.baseContext.resources.getColor(R.color.colorPrimary))
        linkText = attrs.getString(R.styleable.LinkTextView_linkText) ?: ""
        attrs.recycle()
        // A ClickableSpan only receives taps when a LinkMovementMethod is installed.
        movementMethod = LinkMovementMethod.getInstance()
        text = createLinkText()
    }

    /**
     * The handler is read at click time, so it can be set either before or after the link text.
     */
    fun clickLinkEvent(handler:() -> Unit) {
        clickHandler = handler
    }

    fun setLinkText(linkText:String) {
        this.linkText = linkText
        text = createLinkText()
    }

    private fun createLinkText(): SpannableStringBuilder = SpannableStringBuilder(text).apply {
        // Only the earlier link's spans are dropped; any other styling of the text stays.
        linkSpans.forEach { removeSpan(it) }
        linkSpans = emptyList()

        if(linkText.isEmpty()) return@apply
        // Splitting on the link text makes the first piece's length equal to the index of the
        // first match. For example, "Read terms here" with "terms" gives "Read ", so the spans
        // cover characters 5 to 10.
        if(text.contains(linkText)) {
            val color = linkColor
            val list = text.split(linkText);
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickHandler?.invoke()
                }
            }
            linkSpans = listOfNotNull(clickableSpan, ForegroundColorSpan(color), if(withUnderLine) UnderlineSpan() else null)
            linkSpans.forEach { setSpan(it,list.first().length,list.first().length + linkText.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
    }
}
