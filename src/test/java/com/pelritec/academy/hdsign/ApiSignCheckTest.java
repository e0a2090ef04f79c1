/*
 * Checks the API request signature. The source joins method, path, parameters and id with
 * ampersands, and the signature must equal an HMAC-SHA1 of that source, Base64-encoded, computed
 * here with the JDK.
 */
package com.pelritec.academy.hdsign;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class ApiSignCheckTest {

    @Test
    public void signatureIsBase64OfHmacSha1OverTheJoinedSource() throws Exception {
        String source = ApiSignCheck.makeSource("POST", "course/getList", "[\"a=1\"]", "id-1");
        assertEquals("POST&course/getList&[\"a=1\"]&id-1", source);

        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("secret".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(source.getBytes(StandardCharsets.UTF_8)));

        String sig = ApiSignCheck.makeSig("POST", "course/getList", "[\"a=1\"]", "id-1", "secret");
        assertEquals(expected, sig);
        // HMAC-SHA1 gives 20 bytes, which Base64 turns into 28 characters, the last one padding.
        assertEquals(28, sig.length());
    }

    @Test
    public void urlsArePercentEncoded() throws Exception {
        // A space becomes %20, and both * and + are percent-encoded too.
        assertEquals("a%20b%2A%2B", ApiSignCheck.encodeUrl("a b*+"));
    }
}
