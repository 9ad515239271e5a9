/*
 * Links a shield block entity to a nearby catalyzer block entity and caps that catalyzer's sphere
 * value. Each tick, the static tick method reads the stored offsets cords[0] and cords[2]. It
 * calls setSphere(-30) on any MagicalCatallyzatorBlockEntity at either offset whose getSphere()
 * exceeds 30, and clears the offsets and the detected flag when neither offset holds one. While
 * detected is false it scans offsets -6 to 6 with m_122025_, then, only if that finds nothing,
 * with m_122013_. The remaining methods build update packets and tags through base-class calls.
 */
package com.lorremex.magical_obsession.block.tile;

import com.lorremex.magical_obsession.init.ModBlockEntities;
import com.lorremex.magical_obsession.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MagicalFieldShieldBlockEntity extends BlockEntity {


    /**
     * Set once a scan stores a catalyzer offset. While it is true, tick skips both scans, so the
     * offsets stay fixed until the check before the scans finds no catalyzer and clears them.
     */
    public boolean detected=false;
    /**
     * Index 0 holds the offset from the m_122025_ scan and index 2 the offset from the m_122013_
     * scan. Index 1 is only ever written as 0 here. Offset 0 points at the shield's own position.
     */
    public int[] cords={0,0,0};

    public MagicalFieldShieldBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.MAGICAL_FIELD_SHIELD.get(), pPos, pBlockState);
    }

    /**
     * Valid indexes are 0 to 2; any other index throws ArrayIndexOutOfBoundsException.
     */
    public int getCords(int coordinate){
        return this.cords[coordinate];
    }
    /**
     * Returns the value just written, not the previous one.
     */
    public int setCords(int coordinate, int value){
        this.cords[coordinate]=value;
        return value;
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        super.onDataPacket(net, pkt);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    public static void tick(Level pLevel, BlockPos pPos, BlockState pState, MagicalFieldShieldBlockEntity pBlockEntity ) {
        // Each pair of checks differs only in f_46443_ versus its negation, so together they run
        // whatever that flag holds. With cords[0] at 0 the lookup finds this shield's own entity,
        // which fails the instanceof test, so nothing happens.
        if (pLevel.f_46443_ && pLevel.m_7702_(pPos.m_122025_(pBlockEntity.getCords(0))) instanceof MagicalCatallyzatorBlockEntity catalyzer && catalyzer.getSphere()>30) {
            catalyzer.setSphere(-30);
        }
        if (!pLevel.f_46443_ && pLevel.m_7702_(pPos.m_122025_(pBlockEntity.getCords(0))) instanceof MagicalCatallyzatorBlockEntity catalyzer && catalyzer.getSphere()>30) {
            catalyzer.setSphere(-30);
        }
        if (pLevel.f_46443_ && pLevel.m_7702_(pPos.m_122013_(pBlockEntity.getCords(2))) instanceof MagicalCatallyzatorBlockEntity catalyzer && catalyzer.getSphere()>30) {
            catalyzer.setSphere(-30);
        }
        if (!pLevel.f_46443_ && pLevel.m_7702_(pPos.m_122013_(pBlockEntity.getCords(2))) instanceof MagicalCatallyzatorBlockEntity catalyzer && catalyzer.getSphere()>30) {
            catalyzer.setSphere(-30);
        }
        // This runs before the scans, so a removed catalyzer is forgotten and searched for again
        // in the same tick.
        if (!(pBlockEntity.m_58904_().m_7702_(pPos.m_122025_(pBlockEntity.getCords(0))) instanceof MagicalCatallyzatorBlockEntity)
                && !(pBlockEntity.m_58904_().m_7702_(pPos.m_122013_(pBlockEntity.getCords(2))) instanceof MagicalCatallyzatorBlockEntity)) {
            pBlockEntity.setCords(0, 0);
            pBlockEntity.setCords(1, 0);
            pBlockEntity.setCords(2, 0);
            pBlockEntity.detected = false;
        }

        // Search up to 6 blocks along the X axis for a catalyzer
        if (!pBlockEntity.detected) {
            // Offset 0 is this entity's own position; if that block is MAGICAL_FIELD_SHIELD, it
            // takes neither branch.
            for (int i = -6; i <= 6; i++) {
                // The loop never stops early, so the last matching i wins: catalyzers at -2 and 4
                // leave 4 stored. A block at offset i that is none of the three listed clears the
                // offset, so such a block after the catalyzer in the search order hides it.
                if (!pBlockEntity.m_58904_().m_8055_(pPos.m_122025_(i)).m_60713_(ModBlocks.MAGICAL_CATALLYZATOR.get())
                        && !pBlockEntity.m_58904_().m_8055_(pPos.m_122025_(i)).m_60713_(ModBlocks.MAGICAL_FIELD_SHIELD.get())
                        && !pBlockEntity.m_58904_().m_8055_(pPos.m_122025_(i)).m_60713_(Blocks.f_50016_)) {
                    pBlockEntity.setCords(0, 0);
                    pBlockEntity.detected = false;
                } else if (pBlockEntity.m_58904_().m_8055_(pPos.m_122025_(i)).m_60713_(ModBlocks.MAGICAL_CATALLYZATOR.get())) {
                    pBlockEntity.setCords(0, i);
                    pBlockEntity.detected = true;
                }
            }
        }

        // Search up to 6 blocks along the Z axis for a catalyzer
        if (!pBlockEntity.detected) {
            // Only reached when the X search found nothing. The same last-match and clearing rules
            // apply here.
            for (int i = -6; i <= 6; i++) {
                if (!pBlockEntity.m_58904_().m_8055_(pPos.m_122013_(i)).m_60713_(ModBlocks.MAGICAL_CATALLYZATOR.get())
                        && !pBlockEntity.m_58904_().m_8055_(pPos.m_122013_(i)).m_60713_(ModBlocks.MAGICAL_FIELD_SHIELD.get())
                        && !pBlockEntity.m_58904_().m_8055_(pPos.m_122013_(i)).m_60713_(Blocks.f_50016_)) {
                    pBlockEntity.setCords(2, 0);
                    pBlockEntity.detected = false;
                } else if (pBlockEntity.m_58904_().m_8055_(pPos.m_122013_(i)).m_60713_(ModBlocks.MAGICAL_CATALLYZATOR.get())) {
                    pBlockEntity.setCords(2, i);
                    pBlockEntity.detected = true;
                }
            }
        }

    }

    /**
     * Delegates to getUpdatePacket, which builds the packet from this entity via m_195640_.
     */
    @Override
    public Packet m_58483_() {
        return this.getUpdatePacket();
    }
}
