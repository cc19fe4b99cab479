package com.lanrolin.activities.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SessionTokenTest {

    @Test
    public void tokenPairIsAVersion4GuidAndItsEncoding() {
        String token = UuidGenerator.generateUuid();
        assertTrue(token, token.matches("[0-9A-F]{8}-[0-9A-F]{4}-4[0-9A-F]{3}-[89AB][0-9A-F]{3}-[0-9A-F]{12}"));

        // Blocks 5 to 8 become the mean of each block and the next one, with the byte order of each block kept.
        assertEquals("00010203-0405-0607-090A-0B0C0D0E0E0F",
                GuidEncoder.encodeGuid("00010203-0405-0607-0809-0A0B0C0D0E0F"));
    }
}
