/*
 * Builds a request signature from a parameter map: a TreeMap copy orders the keys by natural
 * string order, the pairs are joined into one string, and its UTF-8 bytes are hashed.
 */
package com.calnelin.dadloan.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: the lower-case MD5 hex of the entries sorted by key, written key=value and
 * joined with &.
 */
public class SignParamsUtils {

    public static String sign(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // String.valueOf writes a null value as "null", so a=1 and b=null sign the string
            // "a=1&b=null".
            sb.append(entry.getKey()).append('=').append(String.valueOf(entry.getValue()));
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so %032x pads back to 32 hex digits; signum 1
            // keeps the value non-negative.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
