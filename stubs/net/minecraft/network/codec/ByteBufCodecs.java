// Stand-in of Minecraft's ByteBufCodecs: the codecs the mod names, on Netty buffers.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public final class ByteBufCodecs {
    /** A long in groups of 7 bits, low group first; the top bit of each byte says another follows. */
    public static final StreamCodec<ByteBuf, Long> VAR_LONG = new StreamCodec<>() {
        @Override
        public Long decode(ByteBuf buffer) {
            long value = 0L;
            int shift = 0;
            byte next;
            // No length limit here; the game throws past ten bytes.
            do {
                next = buffer.readByte();
                value |= (long) (next & 0x7F) << shift;
                shift += 7;
            } while ((next & 0x80) != 0);
            return value;
        }

        @Override
        public void encode(ByteBuf buffer, Long value) {
            long rest = value;
            while ((rest & ~0x7FL) != 0L) {
                buffer.writeByte((int) (rest & 0x7F) | 0x80);
                rest >>>= 7;
            }
            buffer.writeByte((int) rest);
        }
    };
}
