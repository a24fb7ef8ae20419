/*
 * An Exception subclass that takes only a message string and passes it up, with no cause attached.
 */
package com.au.meldario.manager

class CameraConnectException(message: String) : Exception(message)
