/*
 * Ten constants, each naming one Denka operation an error can belong to.
 */
package com.au.meldario.presentation.screen.denka

enum class DenkaError {
    DENKA_TOKEN_POST,
    DENKA_LIST_POST,
    DENKA_UPDATE_INFO_POST,
    DENKA_REMOVE_POST,
    DENKA_REGISTER_POST,
    DENKA_REGISTER_REQUEST_POST,
    DENKA_AVAILABILITY_POST,
    DENKA_UPLOAD_IMAGE,
    DENKA_GET_IMAGE,
    DENKA_REMOVE_IMAGE
}
