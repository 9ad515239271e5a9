/*
 * Runs a one-slot timed conversion using MagicalCauldronRecipe. tick is called with the level,
 * position, state and this entity. On each side of the pLevel.f_46443_ split it counts progress
 * while slot 0 holds a matching stack, then replaces that stack with the result item. Each active
 * tick adds 1 to sphere, or 3 when the block below is m_60713_ Blocks.f_50683_, and the
 * non-f_46443_ side explodes the block once sphere reaches 5500. Sounds and particles come only
 * from the f_46443_ side, and the slot, progress and sphere persist in the block's tag.
 */
package com.lorremex.magical_obsession.block.tile;

import com.lorremex.magical_obsession.init.ModBlockEntities;
import com.lorremex.magical_obsession.recipe.MagicalCauldronRecipe;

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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

public class MagicalCauldronBlockEntity extends BlockEntity {
    /**
     * The loop variables in spawnParticles and crafted shadow this static field.
     */
    public static Direction direction;

    /**
     * A single slot, index 0, shared by tick, craftItem and hasRecipe. Each change calls m_6596_.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(1) {
        @Override
        public void onContentsChanged(int slot) {
            m_6596_();
        }
    };
    private int sphere = 0;
    private int progress = 0;
    /**
     * Base craft length. Both branches add a fresh 1..58 on each check, so crafts land between
     * progress 521 and 578. It is not saved in the tag.
     */
    private int maxProgress = 520;
    protected final ContainerData data;

    public MagicalCauldronBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.MAGICAL_CAULDRON.get(), pPos, pBlockState);
        // Index 0 is progress and 1 is maxProgress. m_6499_ says 5, so indices 2 to 4 read 0 and
        // ignore writes.
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int pIndex) {
                return switch (pIndex) {
                    case 0 -> MagicalCauldronBlockEntity.this.progress;
                    case 1 -> MagicalCauldronBlockEntity.this.maxProgress;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int pIndex, int pValue) {
                switch (pIndex) {
                    case 0 -> MagicalCauldronBlockEntity.this.progress = pValue;
                    case 1 -> MagicalCauldronBlockEntity.this.maxProgress = pValue;
                }
            }

            @Override
            public int m_6499_() {
                return 5;
            }
        };
    }

    /**
     * Adds its argument to sphere. tick calls it with 1 and then with 2 over the matching block,
     * for a gain of 3.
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
        // Writes the three keys that m_142466_ reads back.
        pTag.m_128365_("inventory", itemStackHandler.serializeNBT());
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

    /**
     * m_58483_ delegates to this method.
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
     * Both branches require the slot-0 stack not to be m_150930_ of ItemStack.f_41583_'s item and
     * require a recipe match. Otherwise progress returns to 0 while sphere keeps its total.
     */
    public static void tick(Level pLevel, BlockPos pPos, BlockState pState, MagicalCauldronBlockEntity pEntity) {
        if (pLevel.f_46443_) {
            if (!pEntity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_()) && hasRecipe(pEntity, pLevel)) {
                pEntity.progress++;
                // Particles appear when progress equals a value that m_216339_ draws from a range
                // starting at progress and bounded by progress + 75.
                if (pEntity.progress == RandomSource.m_216327_().m_216339_(pEntity.progress, pEntity.progress + 75)) {
                    spawnParticles(pLevel, pPos);
                }
                pEntity.setSphere(1);
                // m_7495_ gives the position below. Over Blocks.f_50683_ each active tick adds 3
                // to sphere instead of 1.
                if (pLevel.m_8055_(pPos.m_7495_()).m_60713_(Blocks.f_50683_)){
                    pEntity.setSphere(2);
                }
                // With a fresh draw of 1..58 each tick, a craft is certain once progress reaches
                // 578. At 550 it happens when the draw is 30 or less.
                if (pEntity.progress >= pEntity.maxProgress + new Random().nextInt(1, 59)) {
                    craftItem(pEntity, pLevel);
                    crafted(pLevel, pPos);
                    pLevel.m_7785_(pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), SoundEvents.f_11772_, SoundSource.BLOCKS, 1f, 1f, true);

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
                pEntity.setSphere(1);
                if (pLevel.m_8055_(pPos.m_7495_()).m_60713_(Blocks.f_50683_)){
                    pEntity.setSphere(2);
                }
                if (pEntity.progress >= pEntity.maxProgress + new Random().nextInt(1, 59)) {
                    craftItem(pEntity, pLevel);
                    pEntity.resetProgress();
                }
            } else {
                pEntity.resetProgress();
            }
        }
        // Too much accumulated sphere energy blows the block up
        if (!pLevel.f_46443_){
            // At 1 per active tick, this limit takes 5500 active ticks, about ten crafts of 521 to
            // 578 ticks. At 3 per tick it takes 1834 ticks (3 × 1834 = 5502), between three and
            // four crafts.
            if (pEntity.getSphere() >= 5500){
                pLevel.m_7703_(null, DamageSource.f_19319_, null, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), 8.5f, false, Explosion.BlockInteraction.DESTROY);
            }
        }
    }

    /**
     * Repeats the lookup through hasRecipe before reading the Optional. It then swaps the entire
     * slot stack for a one-item stack of the result's item.
     */
    private static void craftItem(MagicalCauldronBlockEntity pEntity, Level pLevel) {
        SimpleContainer inventory = new SimpleContainer(pEntity.itemStackHandler.getStackInSlot(0));
        Optional<MagicalCauldronRecipe> recipe = pLevel.m_7465_().m_44015_(MagicalCauldronRecipe.Type.INSTANCE, inventory,pLevel);
        if (hasRecipe(pEntity, pLevel)) {
            pEntity.itemStackHandler.setStackInSlot(0, new ItemStack(recipe.get().m_8043_().m_41720_()));
        }
    }

    /**
     * Matches the slot-0 stack, wrapped in a SimpleContainer, against MagicalCauldronRecipe
     * entries from m_7465_. Returns true only when a match is found.
     */
    private static boolean hasRecipe(MagicalCauldronBlockEntity pEntity, Level pLevel) {
        SimpleContainer inventory = new SimpleContainer(pEntity.itemStackHandler.getStackInSlot(0));
        Optional<MagicalCauldronRecipe> recipe = pLevel.m_7465_().m_44015_(MagicalCauldronRecipe.Type.INSTANCE, inventory,pLevel);
        return recipe.isPresent();
    }

    public static void spawnParticles(Level pLevel, BlockPos pPos) {
        RandomSource random = pLevel.f_46441_;

        for (Direction direction : Direction.values()) {
            BlockPos blockpos = pPos.m_121945_(direction);
            if (!pLevel.m_8055_(blockpos).m_60804_(pLevel, blockpos)) {
                Direction.Axis axis = direction.m_122434_();
                // On the face's own axis the coordinate sits 0.5625 past the centre: with
                // m_122429_ at 1, offsetX is 1.0625, and at -1 it is -0.0625. Y starts from 0.59,
                // and the other two axes use random m_188501_ values.
                double offsetX = axis == Direction.Axis.X ? 0.5D + 0.5625D * direction.m_122429_() : random.m_188501_();
                double offsetY = axis == Direction.Axis.Y ? 0.59D + 0.5625D * direction.m_122430_() : random.m_188501_();
                double offsetZ = axis == Direction.Axis.Z ? 0.5D + 0.5625D * direction.m_122431_() : random.m_188501_();
                // Two particles with zero velocity, raised 1.29 and 1.11 above the offset.
                pLevel.m_7106_(ParticleTypes.f_123762_, pPos.m_123341_() + offsetX, pPos.m_123342_() + offsetY + 1.29D, pPos.m_123343_() + offsetZ, 0.0D, 0.0D, 0.0D);
                pLevel.m_7106_(ParticleTypes.f_123809_, pPos.m_123341_() + offsetX, pPos.m_123342_() + offsetY + 1.11D, pPos.m_123343_() + offsetZ, 0.0D, 0.0D, 0.0D);
            }
        }

    }
    /**
     * Places one particle per open face, using 0.5725 as the face distance on X and Y and 0.56725
     * on Z, with 0.0111 on each velocity argument.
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

                pLevel.m_7106_(ParticleTypes.f_123799_, pPos.m_123341_() + offsetX, pPos.m_123342_() + offsetY + 1.27D, pPos.m_123343_() + offsetZ, 0.0111D, 0.0111D, 0.0111D);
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
