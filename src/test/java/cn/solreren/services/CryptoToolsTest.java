/*
 * Checks that the md5, sha1 and sha256 helpers return lowercase hex digests of a string's UTF-8
 * bytes, against fixed expected values.
 */
package cn.solreren.services;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CryptoToolsTest {

    @Test
    public void digestsAreLowercaseHexOfUtf8() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptoTools.md5("abc"));
        // A non-ASCII input pins the string-to-bytes encoding to UTF-8.
        assertEquals("fe0e8bf76839940dac08c7941e6f98f2", CryptoTools.md5("注册"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", CryptoTools.sha1("abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", CryptoTools.sha256("abc"));
    }
}
