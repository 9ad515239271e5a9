/*
 * Defines a facing-aware block with a MagicalPentagramBlockEntity whose slot 0 is filled and
 * emptied by right-clicking, in the same way as the cauldron but without explosions or a sphere
 * value. Pushing destroys it, and m_180643_ depends on the position below. Breaking by a player
 * drops the stored stack one block up and clears the slot before calling super. Ticking goes to
 * MagicalPentagramBlockEntity.tick through createTickerHelper, and collision uses the one-unit
 * slab BASE.
 */
package com.lorremex.magical_obsession.block;

import com.lorremex.magical_obsession.block.tile.MagicalPentagramBlockEntity;
import com.lorremex.magical_obsession.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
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

public class MagicalPentagramBlock extends Block implements EntityBlock {
    public MagicalPentagramBlock(final BlockBehaviour.Properties properties) {
        super(properties);
        // FACING defaults to Direction.NORTH; this works because m_7926_ registers FACING on the
        // builder.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    /**
     * The same property object as HorizontalDirectionalBlock.f_54117_. There is no mirror override
     * in this class, unlike the cauldron.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public BlockState m_6843_(final BlockState state, final Rotation rotation) {
        // Only FACING is remapped, through rotation.m_55954_.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_5573_(final BlockPlaceContext context) {
        // The placement context's m_8125_() direction is stored after m_122424_.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(final StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    public RenderShape m_7514_(final BlockState state) {
        // MODEL is returned for every state.
        return RenderShape.MODEL;
    }

    public PushReaction m_5537_(final BlockState state) {
        // PushReaction.DESTROY is returned for every state.
        return PushReaction.DESTROY;
    }

    public boolean m_180643_(BlockState state, BlockGetter getter, BlockPos pos) {
        // Tests this block's own state with m_60838_ against the position below, not the state
        // found at that position. The if/else just returns that boolean.
        if (state.m_60838_(getter, pos.m_7495_())){
            return true;
        }else {
            return false;
        }
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result) {

        // Runs only when level.f_46443_ is false. It moves items between the player and slot 0
        // exactly as the cauldron does.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof MagicalPentagramBlockEntity magicalPentagramBlockEntity){

            if (magicalPentagramBlockEntity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_()) && !player.m_21205_().m_150930_(ItemStack.f_41583_.m_41720_())){
                // Puts in a one-item copy of the stack in hand, so holding 8 stores 1 and
                // m_41774_(1) leaves 7 in m_21205_.
                ItemStack item = ItemHandlerHelper.copyStackWithSize(player.m_21120_(hand), 1);
                magicalPentagramBlockEntity.itemStackHandler.setStackInSlot(0, item);
                player.m_21205_().m_41774_(1);
            }else if(!magicalPentagramBlockEntity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_())){

                // When m_41753_ is true the player gets a copy, otherwise the stored stack itself.
                // giveItemToPlayer drops any overflow at the player.
                if (magicalPentagramBlockEntity.itemStackHandler.getStackInSlot(0).m_41753_()){
                    ItemHandlerHelper.giveItemToPlayer(player, magicalPentagramBlockEntity.itemStackHandler.getStackInSlot(0).m_41777_());
                }else {
                    ItemHandlerHelper.giveItemToPlayer(player, magicalPentagramBlockEntity.itemStackHandler.getStackInSlot(0));
                }
                magicalPentagramBlockEntity.itemStackHandler.setStackInSlot(0, ItemStack.f_41583_);
            }
        }

        // Runs only when f_46443_ is true. It plays a sound and updates slot 0 but never changes
        // the player's stacks.
        if (level.f_46443_ && level.m_7702_(pos) instanceof MagicalPentagramBlockEntity magicalPentagramBlockEntity){

            if (magicalPentagramBlockEntity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_()) && !player.m_21205_().m_150930_(ItemStack.f_41583_.m_41720_())){
                ItemStack item = ItemHandlerHelper.copyStackWithSize(player.m_21120_(hand), 1);
                // f_11859_ plays at volume 1 and pitch 1 at the block's corner coordinates.
                level.m_7785_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), SoundEvents.f_11859_, SoundSource.BLOCKS, 1, 1, true);
                magicalPentagramBlockEntity.itemStackHandler.setStackInSlot(0, item);
            }else if (!magicalPentagramBlockEntity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_())){
                // The removal sound is quieter at 0.75, and slot 0 is reset to ItemStack.f_41583_.
                level.m_7785_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), SoundEvents.f_12019_, SoundSource.BLOCKS, 0.75F, 1, true);
                magicalPentagramBlockEntity.itemStackHandler.setStackInSlot(0, ItemStack.f_41583_);
            }
        }

        // Every path returns SUCCESS, even when the block entity is missing.
        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean onDestroyedByPlayer(final BlockState state,final Level level,final BlockPos pos,final Player player,final boolean willHarvest,final FluidState fluid) {

        // Uses m_5776_ for the side check rather than the f_46443_ field used in m_6227_.
        if (!level.m_5776_() && level.m_7702_(pos) instanceof MagicalPentagramBlockEntity magicalPentagramBlockEntity){

            // Nothing is spawned when slot 0 already holds ItemStack.f_41583_'s item.
            if (!magicalPentagramBlockEntity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_())) {

                if (magicalPentagramBlockEntity.itemStackHandler.getStackInSlot(0).m_41753_()) {
                    // Spawns a copy one block above the corner of pos when m_41753_ is true.
                    ItemEntity itemEntity = new ItemEntity(level, pos.m_123341_(), pos.m_123342_() + 1, pos.m_123343_(), magicalPentagramBlockEntity.itemStackHandler.getStackInSlot(0).m_41777_());
                    level.m_7967_(itemEntity);
                } else {
                    // Otherwise the stored stack object itself is spawned, and the slot is then
                    // reset below.
                    ItemEntity itemEntity = new ItemEntity(level, pos.m_123341_(), pos.m_123342_() + 1, pos.m_123343_(), magicalPentagramBlockEntity.itemStackHandler.getStackInSlot(0));
                    level.m_7967_(itemEntity);
                }
            }

            // Cleared on every path inside this check, so the item cannot be given out again
            // later.
            magicalPentagramBlockEntity.itemStackHandler.setStackInSlot(0, ItemStack.f_41583_);
        }

        // The super call follows the drop, and its boolean is returned unchanged.
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // A fresh entity is created per placement, so each pentagram has its own slot.
        return new MagicalPentagramBlockEntity(pPos, pState);
    }
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> blockEntityType) {
        // A ticker is returned only for ModBlockEntities.MAGICAL_PENTAGRAM.get(); any other type
        // yields null.
        return createTickerHelper(
                blockEntityType,
                ModBlockEntities.MAGICAL_PENTAGRAM.get(),
                (level1, blockPos, blockState1, magicalPentagramBlockEntity) ->
                        MagicalPentagramBlockEntity.tick(level1, blockPos, blockState1, magicalPentagramBlockEntity));
    }

    @javax.annotation.Nullable
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTickerHelper(BlockEntityType<A> expectedType, BlockEntityType<E> actualType, BlockEntityTicker<? super E> ticker) {
        // Reference equality on the types guards the unchecked cast, and a mismatch returns null.
        return actualType == expectedType ? (BlockEntityTicker<A>) ticker : null;
    }

    /**
     * A full-width slab from height 0 to 1.
     */
    private static final VoxelShape BASE = m_49796_(0.0F, 0.0F, 0.0F, 16.0F, 1.0F, 16.0F);
    @Override
    public VoxelShape m_5940_(final BlockState state, final BlockGetter level, final BlockPos pos, final CollisionContext context) {
        // BASE is returned for every state and context, so the collision shape ignores FACING.
        return BASE;
    }
}
