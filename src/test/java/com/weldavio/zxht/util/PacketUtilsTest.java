/*
 * Checks the byte layout that PacketUtils.buildPacket produces and reads that layout back with
 * readInt and readString.
 */
package com.weldavio.zxht.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The message socket's frame: type, magic, lengths little-endian, body, footer. */
public class PacketUtilsTest {

    @Test
    public void buildPacketFramesContentThatReadIntReadsBack() {
        byte[] content = "b42|".getBytes();
        byte[] packet = PacketUtils.buildPacket(PacketUtils.TYPE_1, content);

        // For the 4-byte body "b42|" the packet is 27 bytes: the 4-byte field at offset 5 reads
        // 14, the body starts at offset 15 and the footer at 19.
        assertEquals(content.length + 23, packet.length);
        assertEquals(PacketUtils.TYPE_1, packet[0]);
        // The magic is stored little-endian, so its lowest byte, 0xfc, comes right after the type
        // byte.
        assertEquals((byte) 0xfc, packet[1]);
        assertEquals(PacketUtils.HEADER_MAGIC, PacketUtils.readInt(packet, 1));
        assertEquals(content.length + 10, PacketUtils.readInt(packet, 5));
        assertEquals(content.length, PacketUtils.readInt(packet, 10));
        assertEquals(1, packet[14]);
        assertEquals("b42|", PacketUtils.readString(packet, 15, content.length));
        assertEquals(PacketUtils.FOOTER_MAGIC, PacketUtils.readInt(packet, 15 + content.length));
        // An empty packet is only the TYPE_0 byte, with no magic or lengths, and null content
        // gives null instead of a frame.
        assertArrayEquals(new byte[] {PacketUtils.TYPE_0}, PacketUtils.buildEmptyPacket());
        assertNull(PacketUtils.buildPacket(PacketUtils.TYPE_1, null));
    }
}
