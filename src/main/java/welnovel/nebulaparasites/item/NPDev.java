package welnovel.nebulaparasites.item;

import net.minecraft.world.item.Item;

/**
 * The creative tab's icon item.
 */
public class NPDev extends Item {

    /**
     * Only passes its properties on; the item has no behaviour of its own.
     */
    public NPDev(Item.Properties properties) {
        super(properties);
    }
}
