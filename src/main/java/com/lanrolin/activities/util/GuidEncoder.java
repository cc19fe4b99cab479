/*
 * Turns a GUID string into another GUID string of the same 8-4-4-4-12 shape. parseGuidBlocks reads
 * the 32 hex digits as eight byte-swapped 16-bit blocks, and encodeGuid blends the last four
 * blocks by halving and adding. formatGuid and then shuffleGuid write the result in uppercase with
 * each block's bytes swapped back. Blocks that encodeGuid leaves alone therefore come out as in
 * the input, only uppercased.
 */
package com.lanrolin.activities.util;

public class GuidEncoder {
    // Splits the GUID into eight 4-digit hex blocks and swaps the two bytes of each block.
    private static int[] parseGuidBlocks(String guid) {
	// Needs at least 32 hex digits once the dashes are removed; fewer throw
	// StringIndexOutOfBoundsException, and a non-hex digit throws NumberFormatException.
	String s = guid.replace("-", "");

	int value1;
	int value2;

	value1 = Integer.parseInt(s.substring(0, 4), 16);
	value1 = ((value1 & 0xFF) << 8) | ((value1 & 0xFF00) >> 8);

	int part1 = value1;

	value1 = Integer.parseInt(s.substring(4, 8), 16);
	value1 = ((value1 & 0xFF) << 8) | ((value1 & 0xFF00) >> 8);

	int part2 = value1;
	value2 = Integer.parseInt(s.substring(8, 12), 16);
	value2 = ((value2 & 0xFF) << 8) | ((value2 & 0xFF00) >> 8);

	int part3 = value2;
	value2 = Integer.parseInt(s.substring(12, 16), 16);
	value2 = ((value2 & 0xFF) << 8) | ((value2 & 0xFF00) >> 8);

	int part4 = value2;
	value2 = Integer.parseInt(s.substring(16, 20), 16);
	value2 = ((value2 & 0xFF) << 8) | ((value2 & 0xFF00) >> 8);

	int part5 = value2;
	value2 = Integer.parseInt(s.substring(20, 24), 16);
	value2 = ((value2 & 0xFF) << 8) | ((value2 & 0xFF00) >> 8);

	int part6 = value2;
	value2 = Integer.parseInt(s.substring(24, 28), 16);
	value2 = ((value2 & 0xFF) << 8) | ((value2 & 0xFF00) >> 8);

	int part7 = value2;
	value2 = Integer.parseInt(s.substring(28, 32), 16);

	return new int[]{
		part1,
		part2,
		part3,
		part4,
		part5,
		part6,
		part7,
		((value2 & 0xFF) << 8) | ((value2 & 0xFF00) >> 8)
	};
    }

    public static String encodeGuid(String uuId) {
	System.out.println(uuId);
	int[] guidParts = parseGuidBlocks(uuId);

	// Each block reads its right neighbour before that neighbour is overwritten, then sums the two
	// values, each halved with integer division, e.g. 0x0005 and 0x0003 give 2 + 1 = 3. The last
	// block only loses its lowest bit, e.g. 0x00FF becomes 0x00FE, and every result stays at most
	// 0xFFFE.
	guidParts[4] = guidParts[5] / 2 + guidParts[4] / 2;
	guidParts[5] = guidParts[6] / 2 + guidParts[5] / 2;
	guidParts[6] = guidParts[7] / 2 + guidParts[6] / 2;
	guidParts[7] = guidParts[7] / 2 + guidParts[7] / 2;

	String guid = padHex(Integer.toHexString(guidParts[0])) + padHex(Integer.toHexString(guidParts[1]))
		+ padHex(Integer.toHexString(guidParts[2]))
		+
		padHex(Integer.toHexString(guidParts[3])) +
		padHex(Integer.toHexString(guidParts[4]))
		+ padHex(Integer.toHexString(guidParts[5])) +
		padHex(Integer.toHexString(guidParts[6])) +
		padHex(Integer.toHexString(guidParts[7]));

	System.out.println(shuffleGuid(formatGuid(guid)));
	return shuffleGuid(formatGuid(guid));
    }

    private static String shuffleGuid(String guid) {
	// The indices assume the 36-character dashed form. The two-character pairs of every four-digit
	// block are swapped, e.g. AB12 becomes 12AB, which undoes the swap made in parseGuidBlocks.
	return guid.substring(2, 4) + guid.substring(0, 2) +
		guid.substring(6, 8) + guid.substring(4, 6) +
		guid.substring(8, 9) +
		guid.substring(11, 13) + guid.substring(9, 11) +
		guid.substring(13, 14) +
		guid.substring(16, 18) + guid.substring(14, 16) +
		guid.substring(18, 19) +
		guid.substring(21, 23) + guid.substring(19, 21) +
		guid.substring(23, 24) +
		guid.substring(26, 28) + guid.substring(24, 26) +
		guid.substring(30, 32) + guid.substring(28, 30) +
		guid.substring(34, 36) + guid.substring(32, 34);
    }

    private static String padHex(String str) {
	// Left-pads to four digits; toHexString gives at most four digits here because every block is
	// at most 0xFFFF.
	if (str.length() != 4) {
	    if (str.length() == 3)
		str = "0" + str;
	    else if (str.length() == 2)
		str = "00" + str;
	    else if (str.length() == 1)
		str = "000" + str;
	}

	return str;
    }

    private static String formatGuid(String guid) {
	guid = guid.toUpperCase();

	return guid.substring(0, 8) + "-" +
		guid.substring(8, 12) + "-" +
		guid.substring(12, 16) + "-" +
		guid.substring(16, 20) + "-" +
		guid.substring(20);
    }
}
