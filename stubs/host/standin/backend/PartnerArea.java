// Stands in for the app's cloud backend: partner (corporation) settings, their images and push endpoints.
package standin.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

/** Answers for the partner code that sign-in issued, sent as X-Partner-Code. */
final class PartnerArea implements Backend.Area {
    /** The service id of the home product in the app's WHomeService. */
    static final String SERVICE_ID = "10000011";

    @Override
    public void register(Backend.Routes routes) {
        routes.add("GET", "/api/v1/wh/partner/settings", call -> {
            if (knownPartner(call)) {
                call.json(200, settings(call.base() + "partner/images/"));
            }
        });
        routes.add("POST", "/api/v1/wh/partner/mobileEndpoint", call -> {
            if (knownPartner(call)) {
                AccountArea.register(call, Backend.state().partnerPushEndpoints);
            }
        });
        routes.add("DELETE", "/api/v1/wh/partner/mobileEndpoint", call -> {
            if (knownPartner(call)) {
                AccountArea.unregister(call, Backend.state().partnerPushEndpoints);
            }
        });
        // The app downloads these with a plain client, without its headers.
        routes.open("GET", "/partner/images/*", call -> {
            String name = call.path.substring(call.path.lastIndexOf('/') + 1);
            if (name.equals("logo.png")) {
                call.send(200, "image/png", png(120, 40));
            } else if (name.equals("icon.png")) {
                call.send(200, "image/png", png(48, 48));
            } else {
                call.error(404, "no such image");
            }
        });
    }

    private static boolean knownPartner(Call call) throws IOException {
        if (Backend.state().partnerCode.equals(call.header("X-Partner-Code"))) {
            return true;
        }
        call.error(404, "unknown partner");
        return false;
    }

    /** The CorporationConfig shape: corporationCode and ui. */
    private static Map<String, Object> settings(String images) {
        State state = Backend.state();
        Map<String, Object> ui = new HashMap<>();
        ui.put("serviceId", SERVICE_ID);
        ui.put("corporationColorHex", state.corporationColorHex);
        ui.put("corporationLogoUrl", images + "logo.png");
        ui.put("isSecom", state.isSecom);
        ui.put("isTroubleSupport", state.isTroubleSupport);
        ui.put("ownersSiteMenu", element(images, "Owners site", null));
        Map<String, Object> banner = element(images, "Banner", "Banner text");
        banner.put("url", "https://www.company.example/banner/");
        ui.put("banner", banner);
        ui.put("inquiry", element(images, "Inquiry", null));
        ui.put("devicePurchaseUrl", "https://shop.example/");
        ui.put("applianceDisplayType", "ALL");
        return Map.of("corporationCode", state.partnerCode, "ui", ui);
    }

    private static Map<String, Object> element(String images, String title, String text) {
        Map<String, Object> element = new HashMap<>();
        element.put("enabled", true);
        element.put("icon", images + "icon.png");
        element.put("title", title);
        element.put("text", text);
        element.put("url", "https://www.company.example/");
        return element;
    }

    /** A solid PNG in the partner colour. */
    private static byte[] png(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(Backend.state().corporationColorHex).getRGB();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
