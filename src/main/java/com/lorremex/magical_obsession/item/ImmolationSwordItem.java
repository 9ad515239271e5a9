/*
 * Makes a sword that, on each hit, spawns flame-like particles around the target's block and
 * raises the attacker's health by 1. If the attacker holds a soul jar in the off hand and the
 * target is down to zero health, it runs a server give command for a jar item named after the
 * target's entity type and uses up one empty jar. Otherwise the first kill shows a one-time tip.
 * The class also implements the baked-model interface with constant answers.
 */
package com.lorremex.magical_obsession.item;

import com.lorremex.magical_obsession.init.ModItems;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ImmolationSwordItem extends SwordItem implements BakedModel {
    public ImmolationSwordItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // The entity type's text loses its first "entity." and then its dots, so
        // "entity.minecraft.zombie" becomes "minecraft.zombie", then "minecraft_zombie", giving
        // the item "magical_obsession:soul_jar_minecraft_zombie".
        String entityType = pTarget.m_6095_().toString().replaceFirst("entity.","");
        String entityId = entityType.replace('.','_');
        // The command names the receiving player by the string from m_20149_, so the jar goes to
        // the attacker.
        String giveCommand = "give " + pAttacker.m_20149_() + " magical_obsession:soul_jar_" + entityId;
        Level level = pAttacker.m_9236_();
        spawnParticles(level, new BlockPos(pTarget.m_20185_(), pTarget.m_20186_(), pTarget.m_20189_()));
        spawnParticles(level, new BlockPos(pTarget.m_20185_(), pTarget.m_20186_(), pTarget.m_20189_()));
        // Health is read and set again here, so the hit heals 1 before any capture check.
        pAttacker.m_21153_(pAttacker.m_21223_() + 1.0f);
        if (pAttacker.m_21120_(InteractionHand.OFF_HAND).m_150930_(ModItems.SOUL_JAR.get())) {
            // A killed, non-respawned mob with low max health is captured into a soul jar via a give command
            if (!pTarget.m_19880_().contains("respawned") && pTarget.m_21223_() <= 0.0f && pTarget.m_21233_() <= 50.0f) {
                // The source sits at the attacker's position in the server's m_129783_ level with
                // permission level 2, so the give command can run. It has no rotation and no
                // entity, and uses the attacker's name.
                pAttacker.m_20194_().m_129892_().m_230957_(
                        new CommandSourceStack(
                                CommandSource.f_80164_,
                                pAttacker.m_20318_(1.0F),
                                null,
                                pAttacker.m_20194_().m_129783_(),
                                2,
                                pAttacker.m_5446_().getString(),
                                pAttacker.m_5446_(),
                                pAttacker.m_20194_(),
                                null
                        ), giveCommand
                );
                // Exactly one jar from the off-hand stack is spent for each capture.
                pAttacker.m_21120_(InteractionHand.OFF_HAND).m_41774_(1);
            }
        } else {
            // Only on the server side, and only when the target is out of health.
            if (pTarget.m_21223_() <= 0.0f && !pAttacker.m_9236_().f_46443_) {
                // The tag works as a once-only flag: the message is sent the first time, and the
                // tag added after it stops any repeat.
                if(!pAttacker.m_19880_().contains("get_immolation_sword_tip")) {
                    pAttacker.m_213846_(Component.m_237115_("message.magical_obsession.player.immolation_sword"));
                    pAttacker.m_20049_("get_immolation_sword_tip");
                }
            }
        }
        return super.m_7579_(pStack, pTarget, pAttacker);
    }

    /**
     * Places one particle next to each of the six faces of pPos, but only faces whose neighbour
     * fails the m_60804_ check get one.
     */
    public static void spawnParticles(Level pLevel, BlockPos pPos) {
        RandomSource random = pLevel.f_46441_;

        for (Direction direction : Direction.values()) {
            BlockPos blockpos = pPos.m_121945_(direction);
            if (!pLevel.m_8055_(blockpos).m_60804_(pLevel, blockpos)) {
                Direction.Axis axis = direction.m_122434_();
                // On the face's own axis the offset is 0.5 ± 0.5625, which lands 1/16 outside the
                // block (east gives 1.0625, west −0.0625). The other two axes take a random value
                // from 0 up to 1.
                double offsetX = axis == Direction.Axis.X ? 0.5D
                        + 0.5625D * direction.m_122429_() : random.m_188501_();
                // Y starts from 0.59 rather than 0.5, so the up face gives 1.1525 and, with the
                // 1.29 below, 2.4425 above pPos.
                double offsetY = axis == Direction.Axis.Y ? 0.59D
                        + 0.5625D * direction.m_122430_() : random.m_188501_();
                double offsetZ = axis == Direction.Axis.Z ? 0.5D
                        + 0.5625D * direction.m_122431_() : random.m_188501_();
                // The extra 1.29 on Y raises the particles above the given position. A server level
                // only shows particles by sending them to the players who see them.
                if (pLevel instanceof ServerLevel serverLevel) {
                    // One particle, with no spread and no speed.
                    serverLevel.m_8767_(ParticleTypes.f_123808_, pPos.m_123341_() + offsetX, pPos.m_123342_() + offsetY + 1.29D, pPos.m_123343_() + offsetZ, 1, 0.0D, 0.0D, 0.0D, 0.0D);
                } else {
                    // On a client level the particle is added directly, with zero velocity.
                    pLevel.m_7106_(ParticleTypes.f_123808_, pPos.m_123341_() + offsetX, pPos.m_123342_() + offsetY + 1.29D, pPos.m_123343_() + offsetZ, 0.0D, 0.0D, 0.0D);
                }
            }
        }

    }

    /**
     * The baked-model methods below return fixed values: null quads, sprite and overrides, and
     * constant flags.
     */
    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState pState, @Nullable Direction pDirection, RandomSource pRand) {
        return null;
    }

    @Override
    public boolean m_7541_() {
        return false;
    }

    @Override
    public boolean m_7539_() {
        return true;
    }

    @Override
    public boolean m_7547_() {
        return false;
    }

    @Override
    public boolean m_7521_() {
        return true;
    }

    @Override
    public @Nullable TextureAtlasSprite m_6160_() {
        return null;
    }

    @Override
    public ItemOverrides m_7343_() {
        return null;
    }
}
