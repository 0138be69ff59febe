/* Host stand-in for Fabric Loader's ModInitializer (no loader here): the main entrypoint. */
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
