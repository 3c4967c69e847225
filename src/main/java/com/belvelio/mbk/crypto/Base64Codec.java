/*
 * Converts between bytes and Base64 text using the standard alphabet with '+', '/' and '='
 * padding. A static block builds the 64-character alphabet and a 128-entry reverse table once, and
 * encodeBlock and decodeChars share them; every public method funnels into one of those two.
 * encodeChunked splits its output into 76-character lines. decodeLenient strips whitespace first
 * so it can read such output back, while decode requires unbroken input.
 */
package com.belvelio.mbk.crypto;

public final class Base64Codec {

	static final String lineSeparator;

	static final char alphabet[];

	static final byte decodeTable[];
	
	static {
		lineSeparator = System.getProperty("line.separator");
		alphabet = new char[64];
		char ch = 'A';
		int i = 0;
		do {
			if (ch > 'Z')
				break;
			alphabet[i] = ch;
			ch++;
			i++;
		} while (true);
		for (ch = 'a'; ch <= 'z'; ch++)
			alphabet[i++] = ch;
		for (ch = '0'; ch <= '9'; ch++)
			alphabet[i++] = ch;
		alphabet[i++] = '+';
		alphabet[i++] = '/';
		// Reverse lookup indexed by character code; every entry outside the alphabet stays -1 so
		// that decodeChars can reject it.
		decodeTable = new byte[128];
		for (i = 0; i < decodeTable.length; i++)
			decodeTable[i] = -1;
		for (i = 0; i < 64; i++)
			decodeTable[alphabet[i]] = (byte) i;
	}

	public static String encodeString(String s) {
		byte bytes[] = s.getBytes();
		return new String(encodeBlock(bytes, 0, bytes.length));
	}

	// Encodes in lines of 57 input bytes, each line followed by the line separator
	public static String encodeChunked(byte input[]) {
		int length = input.length;
		String separator = Base64Codec.lineSeparator;
		// 57 input bytes encode to exactly 76 characters. For 100 bytes, lineCount is 2 and
		// encodedLength is 136, giving chunks of 57 and 43 bytes. Empty input yields an empty
		// string.
		int lineCount = ((length + 57) - 1) / 57;
		int encodedLength = ((length + 2) / 3) * 4;
		int capacity = encodedLength + lineCount * separator.length();
		StringBuilder builder = new StringBuilder(capacity);
		for (int offset = 0; offset < length; ) {
			int chunk = Math.min(length - offset, 57);
			builder.append(encodeBlock(input, offset + 0, chunk));
			builder.append(separator);
			offset += chunk;
		}
		return builder.toString();
	}

	private static byte[] decodeChars(char input[], int length) {
		if (length % 4 != 0) {
			throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
		}
		// Trailing '=' are dropped before the output is sized: for "TWE=" the length becomes 3 and
		// outLength is 9/4 = 2 bytes.
		while (length > 0) {
			if (input[(0 + length) - 1] != '=') {
				break;
			}
			length--;
		}
		int outLength = (length * 3) / 4;
		byte output[] = new byte[outLength];
		int end = 0 + length;
		int outPos = 0;
		int pos = 0;
		do {
			int out0;
			int out1;
			int out2;
			if (pos >= end) {
				break;
			}
			char c = input[pos++];
			char c1 = input[pos++];
			// A missing third or fourth character decodes as 'A', value 0, and the outLength
			// checks below discard the extra bytes it would produce.
			char c2 = pos < end ? input[pos++] : 'A';
			char c3 = pos < end ? input[pos++] : 'A';
			// Checked before indexing because decodeTable has only 128 entries.
			if (c > '\177' || c1 > '\177' || c2 > '\177' || c3 > '\177') {
				throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
			}
			byte b0 = decodeTable[c];
			byte b1 = decodeTable[c1];
			byte b2 = decodeTable[c2];
			byte b3 = decodeTable[c3];
			if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
				throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
			}
			out0 = (b0 << 2) | b1 >>> 4;
			out1 = ((b1 & 0xf) << 4) | b2 >>> 2;
			out2 = ((b2 & 3) << 6) | b3;
			output[outPos++] = (byte) out0;
			if (outPos < outLength) {
				output[outPos++] = (byte) out1;
			}
			if (outPos < outLength) {
				output[outPos++] = (byte) out2;
			}
		} while (true);
		return output;
	}

	private static char[] encodeBlock(byte input[], int offset, int length) {
		int end = offset + length;
		int outLength = ((length + 2) / 3) * 4;
		// dataLength counts the real output characters. One input byte gives 2, so the last two of
		// the four become '='; two bytes give 3, so one '=' follows.
		int dataLength = (length * 4 + 2) / 3;
		char output[] = new char[outLength];
		int outPos = 0;
		while (offset < end) {
			int in0 = input[offset++] & 0xff;

			int in1 = offset < end ? input[offset++] & 0xff : 0;
			int in2, out0, out1;
			if (offset < end) { 
				in2 = input[offset++] & 0xff;
			} else {
				in2 = 0;
			}
			out0 = in0 >>> 2;
			out1 = ((in0 & 3) << 4) | in1 >>> 4;
			int out2 = ((in1 & 0xf) << 2) | in2 >>> 6;
			int out3 = in2 & 0x3f;
			output[outPos++] = alphabet[out0];
			output[outPos++] = alphabet[out1];
			// Positions beyond the encoded data length are padded with '='
			output[outPos] = outPos < dataLength ? alphabet[out2] : '=';
			outPos++;
			output[outPos] = outPos < dataLength ? alphabet[out3] : '=';
			outPos++;
		}
		return output;
	}

	public static byte[] decodeLenient(String s) {
		char chars[] = new char[s.length()];
		int count = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c != ' ' && c != '\r' && c != '\n' && c != '\t') {
				chars[count++] = c;
			}
		}

		return decodeChars(chars, count);
	}

	public static byte[] decode(String string) {
		char chars[] = string.toCharArray();
		byte bytes[] = decodeChars(chars, chars.length);
		return bytes;
	}

}
