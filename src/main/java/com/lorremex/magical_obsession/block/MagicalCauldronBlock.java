/*
 * Defines a block that faces one of four horizontal directions, carries a
 * MagicalCauldronBlockEntity and holds one item in slot 0 of that entity's itemStackHandler.
 * Right-clicking, in m_6227_, inserts a single item or hands the stored one back. It can also blow
 * up when the block below is tagged. Breaking by a player, in onDestroyedByPlayer, either explodes
 * or drops the item depending on getSphere() and the item's tag, then resets the entity's state.
 * m_142354_ routes ticking to MagicalCauldronBlockEntity.tick through createTickerHelper, and the
 * static block at the end builds INSIDE before SHAPE because SHAPE is made from it.
 */
package com.lorremex.magical_obsession.block;

import com.lorremex.magical_obsession.block.tile.MagicalCauldronBlockEntity;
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

public class MagicalCauldronBlock extends Block implements EntityBlock {
    public MagicalCauldronBlock(final BlockBehaviour.Properties properties) {
        super(properties);
        // FACING starts at Direction.NORTH; the state can only carry it because m_7926_ adds
        // FACING to the builder.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    /**
     * Assigned in the static block and returned by m_6079_; it is also one of the pieces SHAPE is
     * built from.
     */
    private static final VoxelShape INSIDE;

    /**
     * Returned by m_5940_ for every state, so the outline does not turn with FACING.
     */
    protected static final VoxelShape SHAPE;

    /**
     * Reuses the property object from HorizontalDirectionalBlock rather than declaring a new one.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public BlockState m_6843_(final BlockState state, final Rotation rotation) {
        // Reads the stored FACING, maps it through rotation.m_55954_ and writes the result back,
        // so no other property changes.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(final BlockState state, final Mirror mirror) {
        // Routes mirroring through the rotation path: mirror.m_54846_ turns the current FACING
        // into a Rotation, which state.m_60717_ then applies.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    public BlockState m_5573_(final BlockPlaceContext context) {
        // Takes the direction from context.m_8125_() and stores it after m_122424_.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(final StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    public RenderShape m_7514_(final BlockState state) {
        return RenderShape.MODEL;
    }

    public InteractionResult m_6227_(final BlockState state, final Level level, final BlockPos pos, final Player player, final InteractionHand hand, final BlockHitResult result) {
        // Needs three things: level.f_46443_ false, a MagicalCauldronBlockEntity at pos, and the
        // block at pos.m_7495_() carrying SPECIAL_CAULDRON_EXPLODES. The power 3.5 blast is
        // centred on the integer corner of pos. It comes before the slot handling, which looks the
        // block entity up at pos again.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof MagicalCauldronBlockEntity magicalCauldronBlockEntity && level.m_8055_(pos.m_7495_()).m_204336_(ModTags.Blocks.SPECIAL_CAULDRON_EXPLODES)){
            level.m_7703_(null, DamageSource.f_19319_, null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 3.5f, false, Explosion.BlockInteraction.DESTROY);
        }

        if (!level.f_46443_ && level.m_7702_(pos) instanceof MagicalCauldronBlockEntity magicalCauldronBlockEntity){
            // Item identity is compared with m_150930_ against ItemStack.f_41583_'s item. The test
            // and the m_41774_(1) below use m_21205_, while the copy is taken from m_21120_(hand).
            if (magicalCauldronBlockEntity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_()) && !player.m_21205_().m_150930_(ItemStack.f_41583_.m_41720_())){
                // copyStackWithSize makes a one-item copy. If the player holds 16, slot 0 gets a
                // count of 1 and m_41774_(1) leaves 15.
                ItemStack item = ItemHandlerHelper.copyStackWithSize(player.m_21120_(hand), 1);
                magicalCauldronBlockEntity.itemStackHandler.setStackInSlot(0, item);
                player.m_21205_().m_41774_(1);
            }else if(!magicalCauldronBlockEntity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_())){

                // When m_41753_ is true, the player receives a copy of the stored stack rather
                // than the stored stack itself; what has no room in the inventory drops at the player.
                if (magicalCauldronBlockEntity.itemStackHandler.getStackInSlot(0).m_41753_()){
                    // giveItemToPlayer puts the stack into the inventory and drops whatever does
                    // not fit at the player.
                    ItemHandlerHelper.giveItemToPlayer(player, magicalCauldronBlockEntity.itemStackHandler.getStackInSlot(0).m_41777_());
                }else {
                    ItemHandlerHelper.giveItemToPlayer(player, magicalCauldronBlockEntity.itemStackHandler.getStackInSlot(0));
                }
                // Slot 0 is reset after handing back, so the next click takes the insert branch.
                magicalCauldronBlockEntity.itemStackHandler.setStackInSlot(0, ItemStack.f_41583_);
            }
        }

        // The opposite side of the f_46443_ test, so at most one of the two blocks runs per call.
        // It plays f_11859_ at volume 1 on insert and f_12019_ at 0.75 on removal, and it changes
        // slot 0 the same way, but it never alters the player's stacks.
        if (level.f_46443_ && level.m_7702_(pos) instanceof MagicalCauldronBlockEntity magicalCauldronBlockEntity){
            if (magicalCauldronBlockEntity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_()) && !player.m_21205_().m_150930_(ItemStack.f_41583_.m_41720_())){
                ItemStack item = ItemHandlerHelper.copyStackWithSize(player.m_21120_(hand), 1);
                level.m_7785_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), SoundEvents.f_11859_, SoundSource.BLOCKS, 1, 1, true);
                magicalCauldronBlockEntity.itemStackHandler.setStackInSlot(0, item);
            }else if (!magicalCauldronBlockEntity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_())){
                level.m_7785_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), SoundEvents.f_12019_, SoundSource.BLOCKS, 0.75F, 1, true);
                magicalCauldronBlockEntity.itemStackHandler.setStackInSlot(0, ItemStack.f_41583_);
            }
        }
        // SUCCESS is returned on every path, even when no MagicalCauldronBlockEntity is found.
        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean onDestroyedByPlayer(final BlockState state,final Level level,final BlockPos pos,final Player player,final boolean willHarvest,final FluidState fluid) {

        // Gated by level.m_5776_(), not f_46443_ as in m_6227_.
        if (!level.m_5776_() && level.m_7702_(pos) instanceof MagicalCauldronBlockEntity magicalCauldronBlockEntity){
            // Slot 0 is cleared before the 5.5 blast. Because of that, the drop branch below finds
            // ItemStack.f_41583_ and drops nothing. Example: sphere 3700 holding a stored item
            // causes the 5.5 blast and no drop, while sphere 3699 with a tagged item causes only
            // the 3.5 blast.
            if (magicalCauldronBlockEntity.getSphere() >= 3700){
                magicalCauldronBlockEntity.itemStackHandler.setStackInSlot(0, ItemStack.f_41583_);
                level.m_7703_(null, DamageSource.f_19319_, null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 5.5f, false, Explosion.BlockInteraction.DESTROY);
            }
            // A stack tagged SPECIAL_CAULDRON_DANGEROUS_ITEMS is never dropped; it explodes at
            // power 3.5 and is cleared at the end.
            if (magicalCauldronBlockEntity.itemStackHandler.getStackInSlot(0).m_204117_(ModTags.Items.SPECIAL_CAULDRON_DANGEROUS_ITEMS)){
                level.m_7703_(null, DamageSource.f_19319_, null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 3.5f, false, Explosion.BlockInteraction.DESTROY);
            }else if (!magicalCauldronBlockEntity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_())) {

                if (magicalCauldronBlockEntity.itemStackHandler.getStackInSlot(0).m_41753_()) {

                    // The stack is spawned one block above the corner of pos, as a copy when
                    // m_41753_ is true. Otherwise the stored stack object itself is spawned.
                    ItemEntity itemEntity = new ItemEntity(level, pos.m_123341_(), pos.m_123342_() + 1, pos.m_123343_(), magicalCauldronBlockEntity.itemStackHandler.getStackInSlot(0).m_41777_());
                    level.m_7967_(itemEntity);
                } else {
                    ItemEntity itemEntity = new ItemEntity(level, pos.m_123341_(), pos.m_123342_() + 1, pos.m_123343_(), magicalCauldronBlockEntity.itemStackHandler.getStackInSlot(0));
                    level.m_7967_(itemEntity);
                }
            }

            // The sphere value is negated rather than zeroed, so 3700 becomes -3700 and -50
            // becomes 50.
            magicalCauldronBlockEntity.setSphere(-magicalCauldronBlockEntity.getSphere());
            // Clearing here also covers the exploded case, which dropped nothing.
            magicalCauldronBlockEntity.itemStackHandler.setStackInSlot(0, ItemStack.f_41583_);
        }

        // Runs after the custom handling and passes its result through unchanged.
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // Each placed block gets its own entity, so each cauldron keeps its own slot and sphere
        // value.
        return new MagicalCauldronBlockEntity(pPos, pState);
    }
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> blockEntityType) {
        // Supplies a ticker only when the requested type is
        // ModBlockEntities.MAGICAL_CAULDRON.get(); any other type gets null.
        return createTickerHelper(
                blockEntityType,
                ModBlockEntities.MAGICAL_CAULDRON.get(),
                (level1, blockPos, blockState1, magicalCauldronBlockEntity) ->
                        MagicalCauldronBlockEntity.tick(level1, blockPos, blockState1, magicalCauldronBlockEntity));
    }

    @javax.annotation.Nullable
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTickerHelper(BlockEntityType<A> expectedType, BlockEntityType<E> actualType, BlockEntityTicker<? super E> ticker) {
        // The types are compared by reference. The unchecked cast is only reached when the two
        // types are the same object.
        return actualType == expectedType ? (BlockEntityTicker<A>) ticker : null;
    }

    public VoxelShape m_5940_(final BlockState state, final BlockGetter level, final BlockPos pos, final CollisionContext context) {
        // FACING and the context are ignored here.
        return SHAPE;
    }

    public VoxelShape m_6079_(final BlockState state, final BlockGetter level, final BlockPos pos) {
        // INSIDE is returned here regardless of state.
        return INSIDE;
    }

    static {
        // INSIDE spans 2,4,2 to 14,16,14. It must be assigned before the next line reads it.
        INSIDE = m_49796_(2.0D, 4.0D, 2.0D, 14.0D, 16.0D, 14.0D);
        // Shapes.m_83144_() is combined with f_82685_ against four parts: the m_83124_ of three
        // boxes of height 0 to 3 (16 by 8, 8 by 16, and 12 by 12) and INSIDE.
        SHAPE = Shapes.m_83113_(Shapes.m_83144_(), Shapes.m_83124_(m_49796_(0.0D, 0.0D, 4.0D, 16.0D, 3.0D, 12.0D), new VoxelShape[]{m_49796_(4.0D, 0.0D, 0.0D, 12.0D, 3.0D, 16.0D), m_49796_(2.0D, 0.0D, 2.0D, 14.0D, 3.0D, 14.0D), INSIDE}), BooleanOp.f_82685_);
    }
}
