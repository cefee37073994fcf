package welnovel.nebulaparasites.entity;

/**
 * Below phaseIgnoreRule() a parasite spawns by phase only after getPointNaturalSpawn() of its kind
 * were created naturally.
 */
public interface IPNaturalSpawnSetting {

    int getPointNaturalSpawn();

    /**
     * From this phase on, the created count no longer holds the spawn back.
     */
    byte phaseIgnoreRule();
}
