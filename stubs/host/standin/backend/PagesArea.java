// Stands in for the app's cloud backend: the web pages that the app's WebViews show (tutorial, news, empty tabs, CDN pages).
package standin.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Plain HTML pages at the paths the URL strings name; the tutorial's link ends it through the app's script interface. */
final class PagesArea implements Backend.Area {
    /** The pages under /pages/ that the app loads into its own WebViews. */
    private static final List<String> PAGES = List.of("info_url", "devices_carousel_mainpage_no_devices",
            "devices_carousel_banner", "simple_scene_carousel_mainpage_no_scene", "simple_scene_wizard_url",
            "applicable_product_list", "cocoa", "trouble_support_LP_url", "ghome_guidance_remoconinfo_url");

    @Override
    public void register(Backend.Routes routes) {
        // WebViews and the tutorial's OkHttp call load these without the app's headers.
        routes.open("GET", "/pages/tutorial_html_file_url", call -> page(call, "はじめに",
                "<p>アプリの使い方をご案内します。</p>"
                        + "<p><a id=\"finish\" href=\"javascript:AndroidJsInterface.finish()\">はじめる</a></p>"));
        for (String name : PAGES) {
            routes.open("GET", "/pages/" + name, call -> page(call, name, "<p>" + call.path + "</p>"));
        }
        routes.open("GET", "/cdn_host/*", call -> page(call, call.path.substring(call.path.lastIndexOf('/') + 1),
                "<p>" + call.path + "</p>"));
    }

    private static void page(Call call, String title, String body) throws IOException {
        call.send(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
