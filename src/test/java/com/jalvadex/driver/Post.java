/*
 * Sends one form-encoded POST to a named action under the server's base URL and returns the
 * decoded responseData field of the JSON reply. addCard uses it to register a settlement card for
 * carrier C100001.
 */
package com.jalvadex.driver;

import com.jalvadex.driver.utils.Des3Util;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import org.json.JSONObject;
import platform.PlatformServer;

/** Sets up server state the way the app's own requests do: one action, answers the decoded reply. */
public final class Post {
    private Post() {
    }

    public static String action(String action, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(PlatformServer.baseUrl() + "/tax_carrier_app/" + action + ".action").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // The JSON goes URL-encoded as the single requestData form field.
            out.write(("requestData=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter reads the whole body as one token; the responseData string is then
            // passed to Des3Util.decode.
            return Des3Util.decode(new JSONObject(in.useDelimiter("\\A").next()).getString("responseData"));
        }
    }

    public static void addCard(String card, String bank) throws Exception {
        // The JSON is built by concatenation, with the card number and bank name inserted as
        // given.
        action("pmscarrierbankcardsub/addSettleCard", "{\"carrierNum\":\"C100001\",\"settleCard\":\"" + card + "\",\"bankName\":\"" + bank + "\"}");
    }
}
