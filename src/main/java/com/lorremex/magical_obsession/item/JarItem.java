package com.lorremex.magical_obsession.item;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/**
 * A soul jar that holds the soul of one entity type.
 */
public class JarItem extends Item {
    private final EntityType<?> entityType;

    public JarItem(EntityType<?> entityType, Properties pProperties) {
        super(pProperties);
        this.entityType = entityType;
    }

    public EntityType<?> getEntityType() {
        return entityType;
    }
}
