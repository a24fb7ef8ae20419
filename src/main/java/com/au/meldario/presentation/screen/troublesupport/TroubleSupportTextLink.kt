/*
 * Pairs each trouble-support link label with the address it opens, so screens take both values
 * from one constant.
 */
package com.au.meldario.presentation.screen.troublesupport

enum class TroubleSupportTextLink(val linkText:String,val linkStringURL:String) {
    /**
     * LIST_KADEN and WARRANTY_SERVICE share both text and address, and NOT_SUPPORT shares their
     * label, so linkText alone does not identify an entry.
     */
    LIST_KADEN("こちら","https://cdn.service.example/faq/trouble-support/list_kaden.html"),
    TERMS_OF_SERVICE("トラブルサポート利用規約"
        ,"https://cdn.service.example/faq/trouble-support/riyou_kiyaku_trouble-support.pdf"),
    YAKKAN_TROUBLE_SUPPORT("トラブルサポート家電保証保険約款"
        , "https://cdn.service.example/faq/trouble-support/yakkan_trouble-support.pdf"),
    NOT_SUPPORT("こちら", "https://cdn.service.example/faq/trouble-support/list_ouchi.html"),
    KADEN_MENU("家電保証のメニュー", ""),
    WARRANTY_SERVICE("こちら", "https://cdn.service.example/faq/trouble-support/list_kaden.html"),
    SERVICE_DESCRIPTION("修理依頼の全体の流れについて","https://link.example/8kY")

}
