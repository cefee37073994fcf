package welnovel.nebulaparasites.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The core block at the bottom of a meteor crater.
 */
public class NPMeteoriteCore extends Block {

    /**
     * No behaviour of its own; everything comes from the properties given at registration.
     */
    public NPMeteoriteCore(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
