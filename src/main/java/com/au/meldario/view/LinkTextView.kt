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

    init {
        val attrs = context.obtainStyledAttributes(attr, R.styleable.LinkTextView)
        withUnderLine = attrs.getBoolean(R.styleable.LinkTextView_withUnderLine,false)
        // Falls back to the app's colorPrimary when linkTextColor is not set.
        linkColor = attrs.getColor(R.styleable.LinkTextView_linkTextColor,  HomeApp.instance.baseContext.resources.getColor(R.color.colorPrimary))
        linkText = attrs.getString(R.styleable.LinkTextView_linkText) ?: ""
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        movementMethod = LinkMovementMethod.getInstance()
        text = createLinkText()
    }

    fun clickLinkEvent(handler:() -> Unit) {
        clickHandler = handler
    }

    fun setLinkText(linkText:String) {
        this.linkText = linkText
        text = createLinkText()
    }

    private fun createLinkText(): SpannableStringBuilder = SpannableStringBuilder(text).apply {

        // An empty linkText would match at every position, so no span is added.
        if(linkText.isEmpty()) return@apply
        if(text.contains(linkText)) {
            val color = linkColor
            // The length of the first split piece is the index of the first occurrence, and only
            // that one is styled. For example, "Agree to terms" with "terms" gives a span from 9
            // to 14.
            val list = text.split(linkText);
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The handler is read at tap time, so clickLinkEvent may be called after the
                    // text is built.
                    clickHandler?.invoke()
                }
            }
            setSpan(clickableSpan,list.first().length,list.first().length + linkText.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(color),list.first().length,list.first().length + linkText.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if(withUnderLine)
                setSpan(UnderlineSpan(),list.first().length,list.first().length + linkText.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
