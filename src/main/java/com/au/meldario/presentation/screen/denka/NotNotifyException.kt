/*
 * A Throwable subclass with no fields, message or behaviour of its own.
 */
package com.au.meldario.presentation.screen.denka

class NotNotifyException : Throwable()
