/*
 * Block for the field shield. For each placed block it supplies a MagicalFieldShieldBlockEntity,
 * and it gives the game a ticker that forwards to that entity's static tick, so the game drives
 * the entity's per-tick work.
 */
package com.lorremex.magical_obsession.block;

import com.lorremex.magical_obsession.block.tile.MagicalFieldShieldBlockEntity;
import com.lorremex.magical_obsession.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Block whose block entity drains the sphere of a nearby catallyzator every tick.
 */
public class MagicalFieldShieldBlock extends Block implements EntityBlock {
    public MagicalFieldShieldBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * MODEL means the block is drawn from its block model.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new MagicalFieldShieldBlockEntity(pPos, pState);
    }

    /**
     * The game asks for a ticker with whatever type it has; the helper returns null unless that
     * type is this block's registered field shield type.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return createTickerHelper(type, ModBlockEntities.MAGICAL_FIELD_SHIELD.get(),
                (level1, pos, state1, blockEntity) -> MagicalFieldShieldBlockEntity.tick(level1, pos, state1, blockEntity));
    }

    /**
     * Matches the types by identity, so the unchecked cast only happens when both are the same
     * type object. A null result means the block entity is not ticked.
     */
    @javax.annotation.Nullable
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTickerHelper(BlockEntityType<A> expectedType, BlockEntityType<E> actualType, BlockEntityTicker<? super E> ticker) {
        return actualType == expectedType ? (BlockEntityTicker<A>) ticker : null;
    }
}
