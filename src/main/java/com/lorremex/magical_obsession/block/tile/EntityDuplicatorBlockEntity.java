/*
 * Turns a JarItem placed in a one-slot duplicator into a new entity of the jar's type after a
 * randomised delay. The static tick runs both when f_46443_ is true and when it is false, on
 * separate counters: one side plays sounds and particles and clears the slot, the other spawns the
 * entity and saves. Both sides add to sphere on every working tick, and the side where f_46443_ is
 * false calls m_7703_ once sphere reaches 1500. progress and maxProgress are exposed through a
 * ContainerData. progress, sphere and the slot are saved and sent in the update packet.
 */
package com.lorremex.magical_obsession.block.tile;

import com.lorremex.magical_obsession.init.ModBlockEntities;
import com.lorremex.magical_obsession.item.JarItem;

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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

public class EntityDuplicatorBlockEntity extends BlockEntity {
    /**
     * In the shown code sphere only grows, by 1 per working tick; it is saved and never reset when
     * a run finishes.
     */
    private int sphere = 0;
    private int progress = 0;
    /**
     * maxProgress is not written to NBT, so a loaded entity starts again at 275 unless
     * data.m_8050_ changes it.
     */
    private int maxProgress = 275;
    public static Direction direction;

    protected final ContainerData data;

    /**
     * Single slot; every content change calls m_6596_ on the enclosing block entity.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(1)
    {
        @Override
        public void onContentsChanged(int slot)
        {
            EntityDuplicatorBlockEntity.this.m_6596_();
        }
    };

    public EntityDuplicatorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ENTITY_DUPLICATOR.get(), pos, state);

        // Index 0 maps to progress and index 1 to maxProgress; reads of other indices give 0, and
        // writes to them are ignored.
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                return switch (index) {
                    case 0 -> EntityDuplicatorBlockEntity.this.progress;
                    case 1 -> EntityDuplicatorBlockEntity.this.maxProgress;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int index, int value) {
                switch (index) {
                    case 0 -> EntityDuplicatorBlockEntity.this.progress = value;
                    case 1 -> EntityDuplicatorBlockEntity.this.maxProgress = value;
                }
            }

            @Override
            public int m_6499_() {
                return 5;
            }
        };
    }

    /**
     * Adds rather than assigns: calling setSphere(1) three times raises sphere from 0 to 3.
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

    private void resetProgress() {
        this.progress = 0;
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        nbt.m_128365_("inventory", itemStackHandler.serializeNBT());
        nbt.m_128405_("progress", this.progress);
        nbt.m_128405_("sphere", this.sphere);

        super.m_183515_(nbt);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        itemStackHandler.deserializeNBT(nbt.m_128469_("inventory"));
        this.progress = nbt.m_128451_("progress");
        this.sphere = nbt.m_128451_("sphere");
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        super.onDataPacket(connection, pkt);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    public static void tick(Level level, BlockPos pos, BlockState state, EntityDuplicatorBlockEntity entity) {
        // Both side blocks reset progress when the slot is empty or not a JarItem, so taking the
        // jar out loses its progress but keeps sphere.
        if(level.f_46443_) {
            if(!entity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_()) && entity.itemStackHandler.getStackInSlot(0).m_41720_() instanceof JarItem item) {

                entity.progress++;
                entity.setSphere(1);
                // The sound and particles fire only when the random draw between progress and
                // progress + 59 lands on the current value, so they appear on scattered ticks.
                if(entity.progress == RandomSource.m_216327_().m_216339_(entity.progress, entity.progress + 59)){
                    Random random = new Random();
                    // Each axis gets its own offset in [-3.0, 3.0), so the sound comes from a
                    // random point in a cube around the block.
                    level.m_7785_(pos.m_123341_() + random.nextDouble(-3.0, 3.0), pos.m_123342_() + random.nextDouble(-3.0, 3.0), pos.m_123343_() + random.nextDouble(-3.0, 3.0), SoundEvents.f_215670_, SoundSource.BLOCKS, 1.5F, 0.9F, true);
                    spawnParticles(level, pos);
                }

                // Random.nextInt(1, 59) gives 1 to 58 and is drawn again each tick, so the finish
                // point is 276 to 333. Example: at progress 280, the run ends if the draw is 5 or
                // less, a chance of 5 in 58.
                if(entity.progress >= entity.maxProgress + new Random().nextInt(1, 59)) {
                    level.m_7785_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), SoundEvents.f_11859_, SoundSource.BLOCKS, 1.0f, 1.0f, true);
                    entity.itemStackHandler.setStackInSlot(0, ItemStack.f_41583_);
                    level.m_7785_(entity.m_58899_().m_123341_(), entity.m_58899_().m_123342_(), entity.m_58899_().m_123343_(), SoundEvents.f_11928_, SoundSource.WEATHER, 1.1f, 1.1f, true);
                    spawnSuperParticles(level, new BlockPos(entity.m_58899_().m_123341_() + 0.5f, entity.m_58899_().m_123342_() + 1.5f, entity.m_58899_().m_123343_() + 0.5f));
                    entity.resetProgress();
                }
            } else {
                entity.resetProgress();
            }
        }


        if(!level.f_46443_) {
            if(!entity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_()) && entity.itemStackHandler.getStackInSlot(0).m_41720_() instanceof JarItem item) {

                entity.progress++;
                // Only this side calls m_6596_ per tick, so only its progress gets saved.
                entity.m_6596_();
                entity.setSphere(1);

                // This side draws its own threshold, so it may finish on a different tick than the
                // other side's branch.
                if(entity.progress >= entity.maxProgress + new Random().nextInt(1, 59)) {
                    EntityType<?> entityType = item.getEntityType();
                    Entity livingEntity = entityType.m_20615_(level);
                    // The new entity is placed half a block in on x and z and 1.5 above the
                    // block's corner, then tagged "respawned" before m_7967_ adds it.
                    livingEntity.m_6027_(entity.m_58899_().m_123341_() + 0.5f, entity.m_58899_().m_123342_() + 1.5f, entity.m_58899_().m_123343_() + 0.5f);
                    livingEntity.m_20049_("respawned");

                    level.m_7967_(livingEntity);

                    entity.itemStackHandler.setStackInSlot(0, ItemStack.f_41583_);
                    entity.resetProgress();
                }
            } else {
                entity.resetProgress();
            }
        }
        if(!level.f_46443_) {
            // This check runs on every tick where f_46443_ is false, even with an empty slot. A
            // full run adds 276 to 333, so sphere crosses 1500 during the fifth or sixth run.
            if(entity.getSphere() >= 1500) {
                level.m_7703_(null, DamageSource.f_19319_, null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 8.5f, false, Explosion.BlockInteraction.DESTROY);
            }
        }

    }


    /**
     * For each of the six directions whose neighbour fails m_60804_, three particle types are
     * spawned at slightly different heights above the block.
     */
    public static void spawnParticles(Level level, BlockPos pos) {
        RandomSource random = level.f_46441_;

        for(Direction direction : Direction.values()) {
            BlockPos blockpos = pos.m_121945_(direction);
            if (!level.m_8055_(blockpos).m_60804_(level, blockpos)) {
                Direction.Axis axis = direction.m_122434_();
                // On the direction's own axis the offset is fixed: if m_122429_ gives 1, offsetX
                // is 1.16551, and if it gives -1, 0.01449. The other two axes use m_188501_ from
                // the level's RandomSource.
                double offsetX = axis == Direction.Axis.X ? 0.59D + 0.57551D * direction.m_122429_() : random.m_188501_();
                double offsetY = axis == Direction.Axis.Y ? 0.55D + 0.57251D * direction.m_122430_() : random.m_188501_();
                double offsetZ = axis == Direction.Axis.Z ? 0.5D + 0.55155D * direction.m_122431_() : random.m_188501_();
                level.m_7106_(ParticleTypes.f_123799_, pos.m_123341_() + offsetX, pos.m_123342_() + offsetY + 1.37D, pos.m_123343_() + offsetZ, 0.0D, 0.0D, 0.0D);
                level.m_7106_(ParticleTypes.f_123809_, pos.m_123341_() + offsetX, pos.m_123342_() + offsetY + 1.32D, pos.m_123343_() + offsetZ, 0.0D, 0.0D, 0.0D);
                level.m_7106_(ParticleTypes.f_123762_, pos.m_123341_() + offsetX, pos.m_123342_() + offsetY + 1.29D, pos.m_123343_() + offsetZ, 0.0D, 0.0D, 0.0D);
            }
        }

    }

    /**
     * Same neighbour test and axis scheme as spawnParticles, but with a 0.5625 spread, a single
     * particle type and a +1.11 height.
     */
    public static void spawnSuperParticles(Level level, BlockPos pos) {
        RandomSource random = level.f_46441_;

        for(Direction direction : Direction.values()) {
            BlockPos blockpos = pos.m_121945_(direction);
            if (!level.m_8055_(blockpos).m_60804_(level, blockpos)) {
                Direction.Axis axis = direction.m_122434_();
                double offsetX = axis == Direction.Axis.X ? 0.5D + 0.5625D * direction.m_122429_() : random.m_188501_();
                double offsetY = axis == Direction.Axis.Y ? 0.59D + 0.5625D * direction.m_122430_() : random.m_188501_();
                double offsetZ = axis == Direction.Axis.Z ? 0.5D + 0.5625D * direction.m_122431_() : random.m_188501_();
                level.m_7106_(ParticleTypes.f_123747_, pos.m_123341_() + offsetX, pos.m_123342_() + offsetY + 1.11D, pos.m_123343_() + offsetZ, 0.0D, 0.0D, 0.0D);
            }
        }

    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
