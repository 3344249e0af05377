package gui;

/**
 * Turns an IPv4 address between its number, its four octets and its dotted text, and a block
 * size into its prefix bits and back (256 addresses is /24).
 */
public class Conversion {

    /**
     * Takes the low 32 bits, high octet first: 3232235777 gives {192, 168, 1, 1}.
     */
    public static int[] n2a(long number) {
        return new int[] {(int) (number >> 24 & 255), (int) (number >> 16 & 255),
                          (int) (number >> 8 & 255), (int) (number & 255)};
    }

    public static String a2s(int[] octets) {
        return octets[0] + "." + octets[1] + "." + octets[2] + "." + octets[3];
    }

    public static int[] s2a(String address) {
        String[] parts = address.trim().split("\\.");
        int[] octets = new int[4];
        for (int i = 0; i < 4; i++) {
            octets[i] = Integer.parseInt(parts[i]);
        }
        return octets;
    }

    public static long a2n(int[] octets) {
        return (long) octets[0] << 24 | octets[1] << 16 | octets[2] << 8 | octets[3];
    }

    public static String n2s(long number) {
        return a2s(n2a(number));
    }

    public static int size2Bit(int size) {
        // Size must be a power of two: 256 has 8 trailing zeros, giving 24.
        return 32 - Integer.numberOfTrailingZeros(size);
    }

    public static int getRangeSize(int bits) {
        // Gives a positive size only for 2 to 32 bits: /24 gives 256, /8 gives 16777216.
        return 1 << (32 - bits);
    }

    /**
     * 0 when the text is a dotted address of four octets from 0 to 255, else 1.
     */
    public static int isIpAddress(String address) {
        if (address == null || !address.trim().matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return 1;
        }
        // The pattern allows up to 999, so each octet is still checked against 255. s2a runs only
        // after the pattern matched, so parseInt cannot fail here.
        for (int octet : s2a(address)) {
            if (octet > 255) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * 0 when the address is the first one of a block with that many prefix bits, else 1.
     */
    public static int isBase(String address, int bits) {
        return a2n(s2a(address)) % getRangeSize(bits) == 0 ? 0 : 1;
    }

    /**
     * The block of that prefix that holds the address, as a.b.c.d/bits.
     */
    public static String getBase(String address, int bits) {
        long number = a2n(s2a(address));
        return n2s(number - number % getRangeSize(bits)) + "/" + bits;
    }
}
