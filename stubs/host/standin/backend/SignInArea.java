// Stands in for the app's cloud backend: OIDC sign-in (authorization page, callback, api/v2/signin/o).
package standin.backend;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The authorization page sends the browser on to /openid/callback with a code; the callback
 * exchanges it for an OIDC token set as the X-Set-Token cookie; the app posts that token to
 * api/v2/signin/o and gets the session token back in the X-Set-Token header.
 */
final class SignInArea implements Backend.Area {
    static final String AUTHORIZATION_PATH = "/openid/authorize";

    @Override
    public void register(Backend.Routes routes) {
        routes.open("GET", AUTHORIZATION_PATH, call -> {
            String code = State.newToken();
            Backend.state().oidcCodes.put(code, State.newToken());
            call.redirect(call.base() + "openid/callback?code=" + code);
        });
        routes.open("GET", "/openid/callback", call -> {
            String code = call.query("code");
            String token = code == null ? null : Backend.state().oidcCodes.remove(code);
            if (token == null) {
                call.error(400, "unknown code");
                return;
            }
            Backend.state().oidcTokens.add(token);
            call.setHeader("Set-Cookie", "X-Set-Token=" + token + "; Path=/");
            call.send(200, "text/html; charset=utf-8",
                    "<html><body>Signed in</body></html>".getBytes(StandardCharsets.UTF_8));
        });
        routes.open("POST", "/api/v2/signin/o", call -> {
            State state = Backend.state();
            if (!state.oidcTokens.contains(String.valueOf(call.json().get("oidc")))) {
                call.error(401, "unknown oidc token");
                return;
            }
            String session = State.newToken();
            state.sessions.add(session);
            call.setHeader("X-Set-Token", session);
            call.json(200, Map.of(
                    "message", "OK",
                    "contractorId", state.contractorId,
                    "partnerCode", state.partnerCode,
                    "packCode", state.packCode));
        });
    }
}
