/*
 * Runs a one-slot timed recipe conversion for a block. tick is called with the level, position,
 * state and this entity. On each side of the pLevel.f_46443_ split it counts progress while slot 0
 * holds a stack that matches a MagicalCatallyzatorRecipe, then swaps that stack for the recipe's
 * result item. Each active tick also adds 59 to a sphere total, which changes only through
 * setSphere and loading, and the non-f_46443_ side explodes the block once that total reaches
 * 17500. Only the f_46443_ side plays sounds and calls spawnParticles and crafted, and the slot,
 * progress and sphere are saved in the block's tag.
 */
package com.lorremex.magical_obsession.block.tile;

import com.lorremex.magical_obsession.init.ModBlockEntities;
import com.lorremex.magical_obsession.recipe.MagicalCatallyzatorRecipe;

import java.util.Optional;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

public class MagicalCatallyzatorBlockEntity extends BlockEntity {
    /**
     * Both particle loops declare a local named direction, which shadows this static field inside
     * them.
     */
    public static Direction direction;

    /**
     * One slot, index 0, which is the only index tick, craftItem and hasRecipe touch. Every change
     * calls m_6596_ on this entity, the same call the non-f_46443_ branch of tick makes after
     * raising progress.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(1) {
        @Override
        public void onContentsChanged(int slot) {
            m_6596_();
        }
    };
    /**
     * Grows by 59 per active tick and is compared with 17500 in tick. It is saved under "sphere",
     * so the total carries over across reloads.
     */
    private int sphere = 0;
    private int progress = 0;
    /**
     * Base craft length, to which tick adds a fresh random 1..58 on the f_46443_ side or 1..31 on
     * the other side. It is not written to the tag, so a reload restores 1120 even if data changed
     * it.
     */
    private int maxProgress = 1120;
    protected final ContainerData data;

    public MagicalCatallyzatorBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.MAGICAL_CATALLYZATOR.get(), pPos, pBlockState);
        // Index 0 maps to progress and 1 to maxProgress. m_6499_ reports 5 entries, so reads of
        // indices 2 to 4 return 0 and writes to them change nothing.
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int pIndex) {
                return switch (pIndex) {
                    case 0 -> MagicalCatallyzatorBlockEntity.this.progress;
                    case 1 -> MagicalCatallyzatorBlockEntity.this.maxProgress;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int pIndex, int pValue) {
                switch (pIndex) {
                    case 0 -> MagicalCatallyzatorBlockEntity.this.progress = pValue;
                    case 1 -> MagicalCatallyzatorBlockEntity.this.maxProgress = pValue;
                }
            }

            @Override
            public int m_6499_() {
                return 5;
            }
        };
    }

    /**
     * Adds to sphere rather than replacing it, so two calls with 59 leave 118.
     */
    public void setSphere(int plus) {
        this.sphere += plus;
    }

    public int getSphere() {
        return sphere;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        // These three keys must match the ones m_142466_ reads back.
        pTag.m_128365_("inventory", itemStackHandler.serializeNBT());
        pTag.m_128405_("progress", progress);
        pTag.m_128405_("sphere", sphere);
        super.m_183515_(pTag);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        // Restores the same three keys m_183515_ writes, while maxProgress keeps its field
        // default.
        itemStackHandler.deserializeNBT(pTag.m_128469_("inventory"));
        progress = pTag.m_128451_("progress");
        sphere = pTag.m_128451_("sphere");
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        super.onDataPacket(net, pkt);
    }

    /**
     * Built by m_195640_ from this entity. m_58483_ returns this same packet.
     */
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
     * Both branches test the same pair: the slot-0 stack is not m_150930_ of ItemStack.f_41583_'s
     * item, and hasRecipe finds a match. If either fails, progress drops to 0 but sphere keeps its
     * total.
     */
    public static void tick(Level pLevel, BlockPos pPos, BlockState pState, MagicalCatallyzatorBlockEntity pEntity) {
        if (pLevel.f_46443_) {
            if (!pEntity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_()) && hasRecipe(pEntity, pLevel)) {
                pEntity.progress++;
                pEntity.setSphere(59);
                // The burst fires when progress equals a value that m_216339_ draws from a range
                // starting at progress and bounded by progress + 59. So it happens on random
                // active ticks, not on a fixed schedule.
                if (pEntity.progress == RandomSource.m_216327_().m_216339_(pEntity.progress, pEntity.progress + 59)) {
                    // nextDouble(-3, 3) places each of the five sounds up to 3 blocks from the
                    // block's position on every axis. The float pairs step down from 1.5f/0.9f to
                    // 1f/0.3f.
                    Random random = new Random();
                    pLevel.m_7785_(pPos.m_123341_() + random.nextDouble(-3d, 3d), pPos.m_123342_() + random.nextDouble(-3d, 3d), pPos.m_123343_() + random.nextDouble(-3d, 3d), SoundEvents.f_12500_, SoundSource.BLOCKS, 1.5f, 0.9f, true);
                    pLevel.m_7785_(pPos.m_123341_() + random.nextDouble(-3d, 3d), pPos.m_123342_() + random.nextDouble(-3d, 3d), pPos.m_123343_() + random.nextDouble(-3d, 3d), SoundEvents.f_12500_, SoundSource.BLOCKS, 1.3f, 0.7f, true);
                    pLevel.m_7785_(pPos.m_123341_() + random.nextDouble(-3d, 3d), pPos.m_123342_() + random.nextDouble(-3d, 3d), pPos.m_123343_() + random.nextDouble(-3d, 3d), SoundEvents.f_12500_, SoundSource.BLOCKS, 1.2f, 0.5f, true);
                    pLevel.m_7785_(pPos.m_123341_() + random.nextDouble(-3d, 3d), pPos.m_123342_() + random.nextDouble(-3d, 3d), pPos.m_123343_() + random.nextDouble(-3d, 3d), SoundEvents.f_12500_, SoundSource.BLOCKS, 1.1f, 0.4f, true);
                    pLevel.m_7785_(pPos.m_123341_() + random.nextDouble(-3d, 3d), pPos.m_123342_() + random.nextDouble(-3d, 3d), pPos.m_123343_() + random.nextDouble(-3d, 3d), SoundEvents.f_12500_, SoundSource.BLOCKS, 1f, 0.3f, true);
                    spawnParticles(pLevel, pPos);
                }
                // A new bound is drawn each tick, and nextInt(1, 59) yields 1..58. So this side
                // crafts somewhere between progress 1121 and 1178, and is certain to craft at
                // 1178. For example, at 1150 it crafts when the draw is 30 or less.
                if (pEntity.progress >= pEntity.maxProgress + new Random().nextInt(1, 59)) {
                    craftItem(pEntity, pLevel);
                    crafted(pLevel, pPos);
                    pLevel.m_7785_(pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), SoundEvents.f_11859_, SoundSource.BLOCKS, 1f, 1f, true);

                    pEntity.resetProgress();
                }
            } else {
                pEntity.resetProgress();
            }
        }
        if (!pLevel.f_46443_){
            if (!pEntity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_()) && hasRecipe(pEntity, pLevel)) {
                pEntity.progress++;
                pEntity.m_6596_();
                pEntity.setSphere(59);
                // The bound here is 1..31, so this side crafts between progress 1121 and 1151. Its
                // progress count and draws are separate from the other branch's.
                if (pEntity.progress >= pEntity.maxProgress + new Random().nextInt(1, 32)) {
                    craftItem(pEntity, pLevel);
                    pEntity.resetProgress();
                }
            } else {
                pEntity.resetProgress();
            }
        }
        // Too much accumulated sphere energy blows the block up
        if (!pLevel.f_46443_){
            // At 59 per active tick, 297 active ticks reach this limit (59 × 297 = 17523), fewer
            // than the 1121 a single craft needs. Sphere is counted across crafts, and nothing
            // shown lowers it, so the condition stays met on later ticks.
            if (pEntity.getSphere() >= 17500){
                pLevel.m_7703_(null, DamageSource.f_19319_, null, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), 8.5f, false, Explosion.BlockInteraction.DESTROY);
            }
        }
    }

    /**
     * Looks the recipe up, then calls hasRecipe, which repeats the same lookup, before reading the
     * Optional. The slot is then set to a one-item stack of the result's item, so the whole input
     * stack is replaced whatever its count.
     */
    private static void craftItem(MagicalCatallyzatorBlockEntity pEntity, Level pLevel) {
        SimpleContainer inventory = new SimpleContainer(pEntity.itemStackHandler.getStackInSlot(0));
        Optional<MagicalCatallyzatorRecipe> recipe = pLevel.m_7465_().m_44015_(MagicalCatallyzatorRecipe.Type.INSTANCE, inventory,pLevel);
        if (hasRecipe(pEntity, pLevel)) {
            pEntity.itemStackHandler.setStackInSlot(0, new ItemStack(recipe.get().m_8043_().m_41720_()));
        }
    }

    /**
     * Wraps the slot-0 stack in a SimpleContainer and asks the level's m_7465_ for a
     * MagicalCatallyzatorRecipe match. Returns true only when the Optional is present.
     */
    private static boolean hasRecipe(MagicalCatallyzatorBlockEntity pEntity, Level pLevel) {
        SimpleContainer inventory = new SimpleContainer(pEntity.itemStackHandler.getStackInSlot(0));
        Optional<MagicalCatallyzatorRecipe> recipe = pLevel.m_7465_().m_44015_(MagicalCatallyzatorRecipe.Type.INSTANCE, inventory,pLevel);
        return recipe.isPresent();
    }

    public static void spawnParticles(Level pLevel, BlockPos pPos) {
        RandomSource random = pLevel.f_46441_;

        // Visits all six neighbours and skips any face whose neighbour state is m_60804_.
        for (Direction direction : Direction.values()) {
            BlockPos blockpos = pPos.m_121945_(direction);
            if (!pLevel.m_8055_(blockpos).m_60804_(pLevel, blockpos)) {
                Direction.Axis axis = direction.m_122434_();
                // On the face's own axis the coordinate sits just past that face: with m_122429_
                // at 1, offsetX is 0.59 + 0.57551 = 1.16551, and at -1 it is 0.01449. The other
                // two axes take m_188501_ values from the level's random.
                double offsetX = axis == Direction.Axis.X ? 0.59D + 0.57551D * direction.m_122429_() : random.m_188501_();
                double offsetY = axis == Direction.Axis.Y ? 0.55D + 0.57251D * direction.m_122430_() : random.m_188501_();
                double offsetZ = axis == Direction.Axis.Z ? 0.5D + 0.55155D * direction.m_122431_() : random.m_188501_();
                // Three particle types with zero velocity, raised 1.37, 1.32 and 1.29 above the
                // offset so they appear over the block.
                pLevel.m_7106_(ParticleTypes.f_123799_, pPos.m_123341_() + offsetX, pPos.m_123342_() + offsetY + 1.37D, pPos.m_123343_() + offsetZ, 0.0D, 0.0D, 0.0D);
                pLevel.m_7106_(ParticleTypes.f_123809_, pPos.m_123341_() + offsetX, pPos.m_123342_() + offsetY + 1.32D, pPos.m_123343_() + offsetZ, 0.0D, 0.0D, 0.0D);
                pLevel.m_7106_(ParticleTypes.f_123762_, pPos.m_123341_() + offsetX, pPos.m_123342_() + offsetY + 1.29D, pPos.m_123343_() + offsetZ, 0.0D, 0.0D, 0.0D);
            }
        }

    }
    /**
     * Uses the same face placement as spawnParticles but with different constants: 0.5725 on X and
     * Y and 0.56725 on Z. It adds one particle per open face, with 0.0155 on each velocity
     * argument.
     */
    public static void crafted(Level pLevel, BlockPos pPos) {
        double faceDistance = 0.5725D;
        RandomSource random = pLevel.f_46441_;

        for (Direction direction : Direction.values()) {
            BlockPos blockpos = pPos.m_121945_(direction);
            if (!pLevel.m_8055_(blockpos).m_60804_(pLevel, blockpos)) {
                Direction.Axis axis = direction.m_122434_();
                double offsetX = axis == Direction.Axis.X ? 0.512D + faceDistance * direction.m_122429_() : random.m_188501_();
                double offsetY = axis == Direction.Axis.Y ? 0.592D + faceDistance * direction.m_122430_() : random.m_188501_();
                double offsetZ = axis == Direction.Axis.Z ? 0.512D + 0.56725D * direction.m_122431_() : random.m_188501_();
                pLevel.m_7106_(ParticleTypes.f_123799_, pPos.m_123341_() + offsetX, pPos.m_123342_() + offsetY + 1.27D, pPos.m_123343_() + offsetZ, 0.0155D, 0.0155D, 0.0155D);
            }
        }

    }

    /**
     * Returns the packet built by getUpdatePacket.
     */
    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
