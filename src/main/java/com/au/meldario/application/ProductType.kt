/*
 * Lists the product variants that app-wide checks such as JComUtils compare against.
 */
package com.au.meldario.application

enum class ProductType {
    AU_HOME,
    WITH_HOME,
    JCOM_HOME,
    HOME_SECURITY_CAMERA,
}
