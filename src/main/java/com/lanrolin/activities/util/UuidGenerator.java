/*
 * Builds a random version-4-style UUID string using uppercase hex digits.
 */
package com.lanrolin.activities.util;

public class UuidGenerator {
    private static final char[] ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();

    public static String generateUuid() {
	char[] uuid = new char[36];
	uuid[23] = uuid[18] = uuid[13] = uuid[8] = '-';
	uuid[14] = '4'; // version 4
	for (int i = 0; i < uuid.length; i++) {
	    if (uuid[i] == 0) {
		int r = (int) (Math.random() * 16);
		// Only the first 16 alphabet entries are reachable; position 19 takes index 8 to 11,
		// giving 8, 9, A or B.
		uuid[i] = ALPHABET[i == 19 ? (r & 0x3) | 0x8 : r & 0xf];
	    }
	}
	return new String(uuid);
    }
}
