/*
 * Checks the address arithmetic of Conversion. Dotted text, arrays of four octets and long numbers
 * must convert into one another. The validity and base checks answer 0 for yes and 1 for no, and
 * prefix lengths and block sizes must map to each other both ways.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ConversionTest {

    @Test
    void addressesRoundTripBetweenNumberOctetsAndText() {
        assertEquals(167772416L, Conversion.a2n(Conversion.s2a("10.0.1.0")));
        assertArrayEquals(new int[] {192, 168, 255, 1}, Conversion.n2a(Conversion.a2n(Conversion.s2a("192.168.255.1"))));
        // 4294967295 is 2^32 − 1, the highest address, which is why the numbers are longs.
        assertEquals("255.255.255.255", Conversion.a2s(Conversion.n2a(4294967295L)));
        assertEquals("0.0.0.0", Conversion.n2s(0));
    }

    @Test
    void onlyDottedAddressesOfFourOctetsAreValid() {
        assertEquals(0, Conversion.isIpAddress("10.0.0.1"));
        // Surrounding spaces do not make an address invalid.
        assertEquals(0, Conversion.isIpAddress(" 255.255.255.255 "));
        // The bad inputs cover empty text, too few and too many octets, an octet above 255,
        // letters, an empty octet and a negative sign.
        for (String bad : new String[] {"", "10.0.0", "10.0.0.1.2", "10.0.0.256", "a.b.c.d", "10..0.1", "-1.0.0.0"}) {
            assertEquals(1, Conversion.isIpAddress(bad), bad);
        }
    }

    @Test
    void aBaseIsTheFirstAddressOfItsBlock() {
        assertEquals(0, Conversion.isBase("10.0.0.0", 16));
        assertEquals(0, Conversion.isBase("10.0.2.0", 23));
        assertEquals(1, Conversion.isBase("10.0.0.5", 16));
        assertEquals(1, Conversion.isBase("10.0.1.0", 23));
        assertEquals("10.0.0.0/16", Conversion.getBase("10.0.0.5", 16));
        assertEquals("10.0.0.0/23", Conversion.getBase("10.0.1.0", 23));
    }

    @Test
    void prefixBitsAndBlockSizesMatch() {
        // The block size is 2^(32 − bits): /24 gives 256, /30 gives 4 and /8 gives 16777216;
        // size2Bit turns each size back into its prefix.
        assertEquals(256, Conversion.getRangeSize(24));
        assertEquals(4, Conversion.getRangeSize(30));
        assertEquals(16777216, Conversion.getRangeSize(8));
        assertEquals(24, Conversion.size2Bit(256));
        assertEquals(30, Conversion.size2Bit(4));
        assertEquals(8, Conversion.size2Bit(16777216));
    }
}
