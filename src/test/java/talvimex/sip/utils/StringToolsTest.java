/*
 * Checks StringTools.isChinaMobilePhoneNumber: it accepts eleven digits that start with 1 followed
 * by a digit from 3 to 9, and rejects everything else, including empty and null.
 */
package talvimex.sip.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringToolsTest {

    @Test
    public void mobileNumberIsElevenDigitsFromOneThree() {
        assertTrue(StringTools.isChinaMobilePhoneNumber("13800138000"));
        assertTrue(StringTools.isChinaMobilePhoneNumber("19912345678"));
        // Ten digits is one too few.
        assertFalse(StringTools.isChinaMobilePhoneNumber("1380013800"));
        assertFalse(StringTools.isChinaMobilePhoneNumber("138001380001"));
        // A second digit of 2 is rejected.
        assertFalse(StringTools.isChinaMobilePhoneNumber("12800138000"));
        assertFalse(StringTools.isChinaMobilePhoneNumber("0755123456"));
        // A letter in the last place is rejected.
        assertFalse(StringTools.isChinaMobilePhoneNumber("1380013800a"));
        assertFalse(StringTools.isChinaMobilePhoneNumber(""));
        // Null gives false rather than throwing.
        assertFalse(StringTools.isChinaMobilePhoneNumber(null));
    }
}
