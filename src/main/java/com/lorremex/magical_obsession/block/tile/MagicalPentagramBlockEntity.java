/*
 * Keeps one item slot on the pentagram and writes it to the block's saved tag, then reads it back.
 * It builds its client update packet from this block entity. Changes to the slot go through
 * onContentsChanged, which calls m_6596_ on the owning block entity.
 */
package com.lorremex.magical_obsession.block.tile;

import com.lorremex.magical_obsession.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Single-slot block entity that only holds the item placed on the pentagram.
 */
public class MagicalPentagramBlockEntity extends BlockEntity {
    /**
     * One slot only, so slot index 0 is the only valid index.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(1) {
        @Override
        public void onContentsChanged(int slot) {
            m_6596_();
        }
    };

    public MagicalPentagramBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.MAGICAL_PENTAGRAM.get(), pPos, pBlockState);
    }

    /**
     * Writes the slot under "inventory"; the load method reads the same key, so a rename must
     * change both.
     */
    @Override
    protected void m_183515_(CompoundTag pTag) {
        pTag.m_128365_("inventory", itemStackHandler.serializeNBT());
        super.m_183515_(pTag);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        // Reads after the parent has loaded its own data.
        itemStackHandler.deserializeNBT(pTag.m_128469_("inventory"));
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        super.onDataPacket(net, pkt);
    }

    /**
     * m_58483_ below returns this packet, so both paths build it the same way.
     */
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187482_();
    }

    /**
     * The pentagram only holds its item, so there is nothing to do each tick.
     */
    public static void tick(Level pLevel, BlockPos pPos, BlockState pState, MagicalPentagramBlockEntity pEntity) {
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
