/*
 * Implements a block with a FACING direction and one item slot, which is held in its
 * EntityDuplicatorBlockEntity. Using the block while slot 0 holds the f_41583_ item moves one item
 * from the player's hand into the slot. Using it when the slot holds something else hands that
 * stack back to the player. When world.f_46443_ is true, the same branches play a sound and set
 * the slot without touching the player's items. Breaking the block drops the stored item, or
 * causes an explosion once the entity's sphere value reaches 1250, and then negates the sphere.
 * Ticking is passed to the block entity's static tick method.
 */
package com.lorremex.magical_obsession.block;

import com.lorremex.magical_obsession.block.tile.EntityDuplicatorBlockEntity;
import com.lorremex.magical_obsession.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.items.ItemHandlerHelper;

import org.jetbrains.annotations.Nullable;

public class EntityDuplicatorBlock extends Block implements EntityBlock {
    /**
     * FACING is the same property object as HorizontalDirectionalBlock.f_54117_, and m_7926_ makes
     * it the only property this block's states carry.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * The box runs from 4,0,4 to 12,10,12, so it is square in x and z and one shape fits every
     * FACING value.
     */
    private static final VoxelShape BASE = m_49796_(4,0,4,12,10,12);

    public EntityDuplicatorBlock(Properties properties) {
        super(properties);
        // The default state has FACING set to NORTH, which works only because m_7926_ has added
        // FACING to the state definition.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    /**
     * A piston cannot push the block: the slot drop and sphere reset happen only in
     * onDestroyedByPlayer, so destroying it by a push would lose the stored item.
     */
    @Override
    public PushReaction m_5537_(BlockState state){
        return PushReaction.BLOCK;
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Only FACING changes: the stored direction is passed through the Rotation and the result
        // is written back.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // Placement starts from the default state and sets FACING to the m_122424_ of the
        // context's m_8125_ direction.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registering FACING here is what lets the m_61124_(FACING, ...) calls in the constructor,
        // m_6843_ and m_5573_ set it.
        builder.m_61104_(FACING);
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * The two halves are tested on their own, the first when world.f_46443_ is false and the
     * second when it is true, and each half takes at most one of its two branches. The result is
     * SUCCESS whether or not anything changed.
     */
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result) {
        if (!world.f_46443_){
            if(world.m_7702_(pos) instanceof EntityDuplicatorBlockEntity entity){
                // Insert branch: slot 0 holds the f_41583_ item and the m_21205_ stack does not.
                // For example, with 16 items in the main hand, the slot gets a one-item copy and
                // the main-hand count drops to 15.
                if(entity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_()) && !player.m_21205_().m_150930_(ItemStack.f_41583_.m_41720_()))
                {
                    ItemStack item = ItemHandlerHelper.copyStackWithSize(player.m_21120_(hand), 1);
                    entity.itemStackHandler.setStackInSlot(0,item);
                    player.m_21205_().m_41774_(1);
                }else if(!entity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_())){
                    // When m_41753_ is true, the player gets a copy of the stored stack instead of
                    // the stored stack itself; what has no room in the inventory drops at the player.
                    if(entity.itemStackHandler.getStackInSlot(0).m_41753_()){
                        ItemHandlerHelper.giveItemToPlayer(player, entity.itemStackHandler.getStackInSlot(0).m_41777_());
                    }else{
                        ItemHandlerHelper.giveItemToPlayer(player, entity.itemStackHandler.getStackInSlot(0));
                    }
                    // Clearing the slot after handing the stack over keeps the given stack out of
                    // the slot, so the next use takes the insert branch again.
                    entity.itemStackHandler.setStackInSlot(0,ItemStack.f_41583_);

                }
            }
        }
        // The branch tests match those above, so the sound follows the action: volume 1.0 for an
        // insert and 0.75 for a removal. Only the slot is set here, and the player's stack is left
        // unchanged.
        if (world.f_46443_) {
            if(world.m_7702_(pos) instanceof EntityDuplicatorBlockEntity entity){
                if(entity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_()) && !player.m_21205_().m_150930_(ItemStack.f_41583_.m_41720_()))
                {
                    ItemStack item = ItemHandlerHelper.copyStackWithSize(player.m_21120_(hand), 1);
                    world.m_7785_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), SoundEvents.f_11859_, SoundSource.BLOCKS, 1.0f, 1.0f, true);
                    entity.itemStackHandler.setStackInSlot(0,item);
                }else if(!entity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_())){
                    world.m_7785_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), SoundEvents.f_12019_, SoundSource.BLOCKS, 0.75f, 1.0f, true);
                    entity.itemStackHandler.setStackInSlot(0,ItemStack.f_41583_);

                }
            }
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // All work is skipped when level.m_5776_() is true, but the super call at the end runs in
        // every case.
        if(!level.m_5776_()){
            if(level.m_7702_(pos) instanceof EntityDuplicatorBlockEntity entity){
                // At a sphere value of 1250 or more, slot 0 is cleared before the explosion of
                // power 9.5, so the check below finds nothing to drop. At 1249 the item drops and
                // no explosion happens.
                if(entity.getSphere()>=1250){
                    entity.itemStackHandler.setStackInSlot(0,ItemStack.f_41583_);
                    level.m_7703_(null, DamageSource.f_19319_, null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 9.5f, false, Explosion.BlockInteraction.DESTROY);
                }
                // The ItemEntity spawns one block above pos. Whether it carries a copy or the
                // stored stack itself follows the same m_41753_ rule as in m_6227_.
                if(!entity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_())){
                    if(entity.itemStackHandler.getStackInSlot(0).m_41753_()){
                        ItemEntity itemEntity = new ItemEntity(level,pos.m_123341_(),pos.m_123342_()+1,pos.m_123343_(),entity.itemStackHandler.getStackInSlot(0).m_41777_());
                        level.m_7967_(itemEntity);
                    }else{
                        ItemEntity itemEntity = new ItemEntity(level,pos.m_123341_(),pos.m_123342_()+1,pos.m_123343_(),entity.itemStackHandler.getStackInSlot(0));
                        level.m_7967_(itemEntity);
                    }
                }
                // The sphere value is negated, not zeroed, so 1300 becomes -1300. The slot is then
                // emptied so the block entity holds no item afterwards.
                entity.setSphere(-entity.getSphere());
                entity.itemStackHandler.setStackInSlot(0,ItemStack.f_41583_);
            }
        }
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // Each placed block gets its own EntityDuplicatorBlockEntity, which holds the slot and the
        // sphere value used above.
        return new EntityDuplicatorBlockEntity(pPos,pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // Only the ENTITY_DUPLICATOR type gets a ticker that calls the static tick method. Any
        // other type gets null.
        return createTickerHelper(pBlockEntityType, ModBlockEntities.ENTITY_DUPLICATOR.get(), (level, pos, state, blockEntity) -> EntityDuplicatorBlockEntity.tick(level,pos,state,blockEntity));
    }

    @javax.annotation.Nullable
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTickerHelper(BlockEntityType<A> expectedType, BlockEntityType<E> actualType, BlockEntityTicker<? super E> ticker) {
        // The types are compared by identity, and the unchecked cast relies on a non-null result
        // arising only when both are the same object.
        return actualType == expectedType ? (BlockEntityTicker<A>)ticker : null;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The same shape is returned for every state and context, since BASE does not depend on
        // FACING.
        return BASE;
    }
}
