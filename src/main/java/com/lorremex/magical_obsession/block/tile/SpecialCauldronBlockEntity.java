/*
 * Runs a one-slot cauldron that turns its item into a recipe result after enough ticks. Each tick
 * asks findRecipe for a match. While one exists, tick advances progress and adds to sphere, and it
 * swaps the slot for the result once progress passes maxProgress plus a random 1 to 58; otherwise
 * it sets progress back to 0. tick only ever adds to sphere, which is saved with the slot and
 * progress. Once sphere reaches 5500, the server side explodes at the block.
 */
package com.lorremex.magical_obsession.block.tile;

import com.lorremex.magical_obsession.init.ModBlockEntities;
import com.lorremex.magical_obsession.recipe.SpecialCauldronCampfireRecipe;
import com.lorremex.magical_obsession.recipe.SpecialCauldronRecipe;

import java.util.Optional;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Single-slot block entity that works as MagicalCauldronBlockEntity does, but crafts by
 * SpecialCauldronRecipe, or by SpecialCauldronCampfireRecipe over a campfire.
 */
public class SpecialCauldronBlockEntity extends BlockEntity {
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(1) {
        @Override
        public void onContentsChanged(int slot) {
            m_6596_();
        }
    };
    /**
     * Grows by 1 each working tick, or by 3 over a campfire (1 plus 2). That gives 5500 working
     * ticks to the explosion, about ten crafts, or about 1834 ticks over a campfire. Nothing in
     * this class lowers it.
     */
    private int sphere = 0;
    private int progress = 0;
    /**
     * The finish needs progress of at least 520 + r with r in 1..58, drawn anew each tick. So a
     * craft ends between the 521st and the 578th working tick.
     */
    private int maxProgress = 520;

    public SpecialCauldronBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.SPECIAL_CAULDRON.get(), pPos, pBlockState);
    }

    /**
     * Adds rather than assigns, as in the other block entities.
     */
    public void setSphere(int plus) {
        this.sphere += plus;
    }

    public int getSphere() {
        return sphere;
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        pTag.m_128365_("inventory", itemStackHandler.serializeNBT());
        // Progress and sphere are saved with the slot, so a reloaded cauldron resumes its count
        // and keeps its built-up sphere.
        pTag.m_128405_("progress", progress);
        pTag.m_128405_("sphere", sphere);
        super.m_183515_(pTag);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        itemStackHandler.deserializeNBT(pTag.m_128469_("inventory"));
        progress = pTag.m_128451_("progress");
        sphere = pTag.m_128451_("sphere");
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        super.onDataPacket(net, pkt);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187482_();
    }

    private void resetProgress() {
        this.progress = 0;
    }

    /**
     * Each side counts its own progress and rolls its own finish; only the client shows particles
     * and plays the sound, and only the server explodes.
     */
    public static void tick(Level pLevel, BlockPos pPos, BlockState pState, SpecialCauldronBlockEntity pEntity) {
        Optional<? extends Recipe<SimpleContainer>> recipe = findRecipe(pEntity, pLevel);
        // Work needs both a non-empty slot by this check and a matching recipe. Losing either
        // drops progress to 0, so a removed or swapped item restarts the count.
        if (!pEntity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_()) && recipe.isPresent()) {
            pEntity.progress++;
            pEntity.m_6596_();
            // Particles show only on ticks when a random draw starting at progress lands exactly
            // on progress, so they appear on some working ticks only.
            if (pLevel.f_46443_ && pEntity.progress == RandomSource.m_216327_().m_216339_(pEntity.progress, pEntity.progress + 75)) {
                MagicalCauldronBlockEntity.spawnParticles(pLevel, pPos);
            }
            pEntity.setSphere(1);
            // The campfire adds 2 more on top of the 1 above, for 3 per working tick.
            if (pLevel.m_8055_(pPos.m_7495_()).m_60713_(Blocks.f_50683_)) {
                pEntity.setSphere(2);
            }
            // A new Random per tick makes the bound change every tick; the test waits 578 ticks
            // because by then any draw passes.
            if (pEntity.progress >= pEntity.maxProgress + new Random().nextInt(1, 59)) {
                // Puts a single item of the result's type in the slot, so any count or tag on the
                // input stack is not carried over.
                pEntity.itemStackHandler.setStackInSlot(0, new ItemStack(recipe.get().m_8043_().m_41720_()));
                if (pLevel.f_46443_) {
                    MagicalCauldronBlockEntity.crafted(pLevel, pPos);
                    pLevel.m_7785_(pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), SoundEvents.f_11772_, SoundSource.BLOCKS, 1f, 1f, true);
                }
                // Restarts the count so the new item can be crafted again if a recipe takes it.
                pEntity.resetProgress();
            }
        } else {
            pEntity.resetProgress();
        }
        // This check is outside the recipe branch, so a saved sphere of 5500 or more explodes the
        // block even with no recipe running.
        if (!pLevel.f_46443_ && pEntity.getSphere() >= 5500) {
            pLevel.m_7703_(null, DamageSource.f_19319_, null, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), 8.5f, false, Explosion.BlockInteraction.DESTROY);
        }
    }

    /**
     * Over a campfire only the campfire recipes count.
     */
    private static Optional<? extends Recipe<SimpleContainer>> findRecipe(SpecialCauldronBlockEntity pEntity, Level pLevel) {
        // Wraps the slot stack in a container only for matching.
        SimpleContainer inventory = new SimpleContainer(pEntity.itemStackHandler.getStackInSlot(0));
        // Looks at the block under this entity's own position, the same block tick checks for the
        // extra sphere.
        if (pLevel.m_8055_(pEntity.m_58899_().m_7495_()).m_60713_(Blocks.f_50683_)) {
            return pLevel.m_7465_().m_44015_(SpecialCauldronCampfireRecipe.Type.INSTANCE, inventory, pLevel);
        }
        return pLevel.m_7465_().m_44015_(SpecialCauldronRecipe.Type.INSTANCE, inventory, pLevel);
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
