/*
 * Runs a one-slot cauldron block that holds a single item in its SpecialCauldronBlockEntity, with
 * a FACING property and a fixed outline built from boxes. m_6227_ first makes a tagged block at
 * pos.m_7495_() set off the 3.5f m_7703_ call, then swaps an item between slot 0 and the player.
 * When f_46443_ is true, the same slot swap is repeated with sounds but without moving items to or
 * from the player. onDestroyedByPlayer empties the slot before the block goes: it may call
 * m_7703_, or drop the item one block above. Ticking is handed to SpecialCauldronBlockEntity.tick
 * through createTickerHelper.
 */
package com.lorremex.magical_obsession.block;

import com.lorremex.magical_obsession.block.tile.SpecialCauldronBlockEntity;
import com.lorremex.magical_obsession.init.ModBlockEntities;
import com.lorremex.magical_obsession.tags.ModTags;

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
import net.minecraft.world.level.block.Mirror;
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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.items.ItemHandlerHelper;

import org.jetbrains.annotations.Nullable;

public class SpecialCauldronBlock extends Block implements EntityBlock {

    /**
     * INSIDE is used twice: it is one of the boxes merged into SHAPE, and m_6079_ returns it on
     * its own.
     */
    private static final VoxelShape INSIDE = m_49796_(2.0D, 4.0D, 2.0D, 14.0D, 16.0D, 14.0D);
    /**
     * Built once: the three low boxes and INSIDE are joined with m_83124_, then combined with
     * Shapes.m_83144_() by m_83113_ using BooleanOp.f_82685_. m_5940_ returns this same shape for
     * every state, so turning FACING never changes it.
     */
    protected static final VoxelShape SHAPE = Shapes.m_83113_(Shapes.m_83144_(), Shapes.m_83124_(m_49796_(0.0D, 0.0D, 4.0D, 16.0D, 3.0D, 12.0D), new VoxelShape[]{m_49796_(4.0D, 0.0D, 0.0D, 12.0D, 3.0D, 16.0D), m_49796_(2.0D, 0.0D, 2.0D, 14.0D, 3.0D, 14.0D), INSIDE}), BooleanOp.f_82685_);

    /**
     * FACING is the only property registered in m_7926_, so every state of this block differs only
     * in this direction.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public SpecialCauldronBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces NORTH, and m_5573_ builds its placement state from this default.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // The current facing is passed through rotation.m_55954_ and written back, so only FACING
        // changes.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // The stored facing is m_122424_ applied to the context's m_8125_ direction, not that
        // direction itself.
        return this.m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result) {

        // This check does not return, so the slot handling below still runs in the same call, even
        // after m_7703_ has been called.
        if(!level.f_46443_) {
            if(level.m_7702_(pos) instanceof SpecialCauldronBlockEntity cauldron) {
                if (level.m_8055_(pos.m_7495_()).m_204336_(ModTags.Blocks.SPECIAL_CAULDRON_EXPLODES)) {
                    level.m_7703_(null, DamageSource.f_19319_, null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 3.5f, false, Explosion.BlockInteraction.DESTROY);
                }
            }
        }
        if(!level.f_46443_) {
            if(level.m_7702_(pos) instanceof SpecialCauldronBlockEntity cauldron) {
                // The insert case needs an f_41583_-item slot and a main-hand stack that is not
                // that item; each use therefore either fills an empty slot or empties a full one.
                if (cauldron.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_()) &&
                        !player.m_21205_().m_150930_(ItemStack.f_41583_.m_41720_())) {

                    // Slot 0 gets a one-item copy of the stack in the given hand, then the main-hand
                    // stack loses that item.
                    ItemStack item = ItemHandlerHelper.copyStackWithSize(player.m_21120_(hand), 1);
                    cauldron.itemStackHandler.setStackInSlot(0, item);
                    player.m_21205_().m_41774_(1);
                }
                else if (!cauldron.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_())) {
                    // When m_41753_ is true the player gets a copy of the stack, not the slot's own
                    // stack object; what has no room in the inventory drops at the player.
                    if (cauldron.itemStackHandler.getStackInSlot(0).m_41753_()) {
                        ItemHandlerHelper.giveItemToPlayer(player, cauldron.itemStackHandler.getStackInSlot(0).m_41777_());
                    }
                    else {
                        ItemHandlerHelper.giveItemToPlayer(player, cauldron.itemStackHandler.getStackInSlot(0));
                    }

                    cauldron.itemStackHandler.setStackInSlot(0, ItemStack.f_41583_);
                }
            }
        }
        // This block runs only when f_46443_ is true, the opposite of the two blocks above, so
        // each call takes one side. It repeats the slot change locally and plays a sound at pos,
        // but it neither shrinks the player's stack nor hands anything out.
        if(level.f_46443_) {
            if(level.m_7702_(pos) instanceof SpecialCauldronBlockEntity cauldron) {
                if (cauldron.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_()) &&
                        !player.m_21205_().m_150930_(ItemStack.f_41583_.m_41720_())) {

                    ItemStack item = ItemHandlerHelper.copyStackWithSize(player.m_21120_(hand), 1);
                    level.m_7785_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), SoundEvents.f_11859_, SoundSource.BLOCKS, 1.0f, 1.0f, true);
                    cauldron.itemStackHandler.setStackInSlot(0, item);
                }
                else if (!cauldron.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_())) {
                    level.m_7785_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), SoundEvents.f_12019_, SoundSource.BLOCKS, 0.75f, 1.0f, true);
                    cauldron.itemStackHandler.setStackInSlot(0, ItemStack.f_41583_);
                }
            }
        }
        // SUCCESS is returned on every path, including when there is no matching block entity or
        // nothing changed.
        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        if(!level.m_5776_()) {
            if(level.m_7702_(pos) instanceof SpecialCauldronBlockEntity cauldron) {
                // Example: with getSphere() at 3200, the slot is cleared before m_7703_ runs; the
                // drop branch below then finds the f_41583_ item and spawns nothing, so the
                // contents are lost.
                if(cauldron.getSphere() >= 3200) {
                    cauldron.itemStackHandler.setStackInSlot(0, ItemStack.f_41583_);
                    level.m_7703_(null, DamageSource.f_19319_, null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 5.5f, false, Explosion.BlockInteraction.DESTROY);
                }
                // A stack in the dangerous-items tag is never dropped: it leads to the 3.5f
                // m_7703_ call, and the slot is cleared afterwards.
                if(cauldron.itemStackHandler.getStackInSlot(0).m_204117_(ModTags.Items.SPECIAL_CAULDRON_DANGEROUS_ITEMS)) {
                    level.m_7703_(null, DamageSource.f_19319_, null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 3.5f, false, Explosion.BlockInteraction.DESTROY);
                }
                else if (!cauldron.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_())) {
                    if (cauldron.itemStackHandler.getStackInSlot(0).m_41753_()) {
                        // The ItemEntity is placed at the block's coordinates with y raised by
                        // 1.0.
                        ItemEntity itemEntity = new ItemEntity(level, pos.m_123341_(), pos.m_123342_() + 1.0, pos.m_123343_(), cauldron.itemStackHandler.getStackInSlot(0).m_41777_());

                        level.m_7967_(itemEntity);
                    }
                    else {
                        ItemEntity itemEntity = new ItemEntity(level, pos.m_123341_(), pos.m_123342_() + 1.0, pos.m_123343_(), cauldron.itemStackHandler.getStackInSlot(0));

                        level.m_7967_(itemEntity);
                    }
                }

                // setSphere gets the negation of the current value, and the slot is cleared,
                // before super removes the block.
                cauldron.setSphere(-cauldron.getSphere());
                cauldron.itemStackHandler.setStackInSlot(0, ItemStack.f_41583_);
            }
        }

        // super runs on every path, after the block entity has been handled, so removal itself is
        // unchanged.
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
       return new SpecialCauldronBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The lambda forwards each tick to SpecialCauldronBlockEntity.tick, but only when
        // createTickerHelper sees the SPECIAL_CAULDRON type.
        return createTickerHelper(type, ModBlockEntities.SPECIAL_CAULDRON.get(), (pLevel1, pPos1, pState1, pBlockEntity) -> SpecialCauldronBlockEntity.tick(pLevel1, pPos1, pState1, pBlockEntity));
    }

    @javax.annotation.Nullable
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTickerHelper(BlockEntityType<A> expectedType, BlockEntityType<E> actualType, BlockEntityTicker<? super E> ticker) {
        // Types are compared by reference; the unchecked cast holds only because both are the same
        // object, and null means no ticker for other types.
        return actualType == expectedType ? (BlockEntityTicker<A>)ticker : null;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    public VoxelShape m_6079_(BlockState state, BlockGetter getter, BlockPos pos) {
        return INSIDE;
    }
}
