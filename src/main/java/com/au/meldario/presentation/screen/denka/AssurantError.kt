/*
 * Names which claim API call failed, so the error handler can choose its 400 message.
 */
package com.au.meldario.presentation.screen.denka

enum class AssurantError {
    GET_CLAIM_LIST,
    GET_CALIM_HISTORY,
    POST_CLAIM_REGISTER
}
