/*
 * Three connection states that keep connected-but-unavailable apart from not connected at all.
 */
package com.au.meldario.data.api

enum class ExternalConnectStateType {
  CONNECTED_AVAILABLE,
  CONNECTED_UNAVAILABLE,
  NOT_CONNECTED
}
