// Stand-in for the game's ItemStack: an item and a count.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item m_41720_() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean m_150930_(Item item) {
        return m_41720_() == item;
    }

    public boolean m_204117_(TagKey<Item> tag) {
        return tag.contains(Registry.of(ForgeRegistries.ITEMS).getKey(m_41720_()));
    }

    public boolean m_41753_() {
        // Damage is not checked here, where the game also needs the item undamaged or not
        // damageable.
        return m_41720_().maxStackSize > 1;
    }

    public int getMaxStackSize() {
        return m_41720_().maxStackSize;
    }

    public ItemStack m_41777_() {
        return isEmpty() ? f_41583_ : new ItemStack(item, count);
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void grow(int n) {
        count += n;
    }

    public void m_41774_(int n) {
        count -= n;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", m_41720_().toString());
        // Count is written as an int here, where the game stores it as a byte.
        tag.m_128405_("Count", getCount());
        return tag;
    }

    public static ItemStack of(CompoundTag tag) {
        Item item = Registry.of(ForgeRegistries.ITEMS).get(tag.getString("id").isEmpty() ? "air" : tag.getString("id"));
        return item == null ? f_41583_ : new ItemStack(item, tag.m_128451_("Count"));
    }

    @Override
    public String toString() {
        return getCount() + " " + m_41720_();
    }
}
