// Stand-in for the game's FriendlyByteBuf: what one side writes for the other to read.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.Registry;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private final ByteBuffer buffer = ByteBuffer.allocate(1 << 16);
    private int readerIndex;

    public void writeInt(int value) {
        buffer.putInt(value);
    }

    public int readInt() {
        int value = buffer.getInt(readerIndex);
        readerIndex += 4;
        return value;
    }

    public void writeUtf(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        buffer.put(bytes);
    }

    public String readUtf() {
        byte[] bytes = new byte[readInt()];
        buffer.get(readerIndex, bytes);
        readerIndex += bytes.length;
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * The count, 0 for an empty stack, then the item's id.
     */
    public void writeItemStack(ItemStack stack, boolean limitedTag) {
        // The game writes a present flag, a numeric id, a byte count and the tag; this writes an
        // int count and the id text, ignoring limitedTag.
        writeInt(stack.getCount());
        if (!stack.isEmpty()) writeUtf(stack.m_41720_().toString());
    }

    public ItemStack m_130267_() {
        int count = readInt();
        return count == 0 ? ItemStack.f_41583_ : new ItemStack(Registry.of(ForgeRegistries.ITEMS).get(readUtf()), count);
    }
}
